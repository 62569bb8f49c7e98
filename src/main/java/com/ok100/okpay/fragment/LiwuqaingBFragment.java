/*
 * Shows one user's guard list from the listGuard request: the first three entries fill fixed top
 * slots with a round avatar, a name and a contribution value, and every later entry goes into a
 * vertical list. init takes the user id from the arguments, sets up the list with an empty view
 * and calls httpListAllGift. That request's successful result reaches setHttpDate on the main
 * thread. listData keeps the full result so onClick can map a tapped head back to its entry, and
 * the request is held in guardDisposable and cancelled in onDestroyView.
 */
package com.ok100.okpay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.adapter.ShouhuAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.ShouhubangBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.NumberUtils;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiwuqaingBFragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Holds only the entries from fourth place on; with three or fewer entries it is never filled
     * and keeps showing the empty view.
     */
    ShouhuAdapter shouhuAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recycleview;
    private DialogDismissListener dismissListener;
    /**
     * Owner of the list, sent as userId in the listGuard request.
     */
    String userId;
    /**
     * Head, name and contribution views for first, second and third place, filled by setHttpDate;
     * taps on the three head images are routed through onClick.
     */
    @BindView(R.id.tv_top1_head)
    ImageView tvTop1Head;
    @BindView(R.id.tv_top2_head)
    ImageView tvTop2Head;
    @BindView(R.id.tv_top3_head)
    ImageView tvTop3Head;
    @BindView(R.id.tv_top1_name)
    TextView tvTop1Name;
    @BindView(R.id.tv_top2_name)
    TextView tvTop2Name;
    @BindView(R.id.tv_top3_name)
    TextView tvTop3Name;
    @BindView(R.id.tv_top1_gongxian)
    TextView tvTop1Gongxian;
    @BindView(R.id.tv_top2_gongxian)
    TextView tvTop2Gongxian;
    @BindView(R.id.tv_top3_gongxian)
    TextView tvTop3Gongxian;
    /**
     * The whole list as the server returned it; null until the first successful load, which
     * onClick checks before indexing.
     */
    ArrayList<ShouhubangBean.AppUserGiftGuardWallResponseBean> listData;
    /**
     * Kept from onSubscribe so onDestroyView can cancel a request still in flight.
     */
    private Disposable guardDisposable;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shouhu1;
    }

    /**
     * Used by the framework on re-creation; userId then comes only from the arguments read in
     * init.
     */
    public LiwuqaingBFragment() {
    }

    /**
     * uid is also kept in the arguments, so a fragment re-created by the framework reads it back in
     * init.
     */
    public LiwuqaingBFragment(String uid, String isMyself) {
        this.userId = uid;
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        setArguments(bundle);
    }

    public interface DialogDismissListener {
        void disMissMine(String word);
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        if (getArguments() != null) {
            // The arguments override the field, since after re-creation they are the only copy of
            // the id that survives.
            userId = getArguments().getString("uid");
        }
        shouhuAdapter = new ShouhuAdapter(getContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleview.setAdapter(shouhuAdapter);

        // Disabled so the list does not take part in nested scrolling with its parent.
        recycleview.setNestedScrollingEnabled(false);
        //无数据时显示
        View emptyView = View.inflate(getContext(), R.layout.empty_view_zidingyi, null);
        // Shown whenever the adapter has no data, which is always the case after a load with three
        // or fewer entries.
        shouhuAdapter.setEmptyView(emptyView);
        shouhuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position counts within the adapter's data, which starts at fourth place, so
                // position 0 here is listData index 3. The id is turned into a String by
                // concatenation.
                String toUserId = shouhuAdapter.getData().get(position).getToUserId() + "";
                showHeadViewDialog(toUserId);
            }
        });
        this.httpListAllGift();
    }

    /**
     * 获取守护榜
     */
    public void httpListAllGift() {
        // The body has the single key userId; for userId "42" it is {"userId":"42"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        // Runs on the io scheduler and delivers on the main thread, so setHttpDate may touch views
        // directly.
        RemoteRepository.getInstance()
                .getApi()
                .listGuard(requestBody)
                .map(new MyFunction<ShouhubangBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ShouhubangBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        guardDisposable = d;
                    }

                    @Override
                    public void onSuccess(ShouhubangBean info) {
                        // errno 0 fills the screen, 604 opens LoginAActivity, and any other value
                        // shows the server's errmsg.
                        if (info.getErrno() == 0) {
                            setHttpDate(info);
                        } else if (info.getErrno() == 604) {
                            Intent intent = new Intent(getContext(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), info.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the top slots and the list keep what they
                        // showed.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }

                });
    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps a late response from reaching setHttpDate while the view is being
        // destroyed; clearing the field makes a second call do nothing.
        if (guardDisposable != null) {
            guardDisposable.dispose();
            guardDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Fills the top slots by list size: zero entries leave the slots untouched, one to three
     * entries fill that many slots in order, and more than three fill all three and give the rest
     * to the adapter. Example: five entries fill places one to three from indexes 0 to 2, and the
     * list shows indexes 3 and 4.
     */
    public void setHttpDate(ShouhubangBean info) {
        // Stored before any branch, so even an empty result replaces the previous list, and
        // onClick then ignores all three heads.
        listData = info.getData();
        // Circle-cropped avatars, cached on disk in every form Glide keeps, with the memory cache
        // left on.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        // Returning here leaves any slot text and images from an earlier fill in place.
        if (listData.size() == 0) {
            return;
        } else if (listData.size() == 1) {
            ShouhubangBean.AppUserGiftGuardWallResponseBean bean1 = listData.get(0);
            //第一位头像
            Glide.with(this)
                    .load(bean1.getToUserLogo())
                    .apply(options)
                    .into(tvTop1Head);
            tvTop1Name.setText(bean1.getToUserName());
            // The total is made a String by concatenation before NumberUtils.setStringWan formats
            // it, and the label 贡献值 is put in front.
            tvTop1Gongxian.setText("贡献值 " + NumberUtils.setStringWan(bean1.getGiftPriceTotal() + ""));
        } else if (listData.size() == 2) {
            ShouhubangBean.AppUserGiftGuardWallResponseBean bean1 = listData.get(0);
            ShouhubangBean.AppUserGiftGuardWallResponseBean bean2 = listData.get(1);
            //第一位头像
            Glide.with(this)
                    .load(bean1.getToUserLogo())
                    .apply(options)
                    .into(tvTop1Head);
            tvTop1Name.setText(bean1.getToUserName());
            tvTop1Gongxian.setText("贡献值 " + NumberUtils.setStringWan(bean1.getGiftPriceTotal() + ""));
            //第二位头像
            Glide.with(this)
                    .load(bean2.getToUserLogo())
                    .apply(options)
                    .into(tvTop2Head);
            tvTop2Name.setText(bean2.getToUserName());
            tvTop2Gongxian.setText("贡献值 " + NumberUtils.setStringWan(bean2.getGiftPriceTotal() + ""));
        } else if (listData.size() == 3) {
            ShouhubangBean.AppUserGiftGuardWallResponseBean bean1 = listData.get(0);
            ShouhubangBean.AppUserGiftGuardWallResponseBean bean2 = listData.get(1);
            ShouhubangBean.AppUserGiftGuardWallResponseBean bean3 = listData.get(2);

            //第一位头像
            Glide.with(this)
                    .load(bean1.getToUserLogo())
                    .apply(options)
                    .into(tvTop1Head);
            tvTop1Name.setText(bean1.getToUserName());
            tvTop1Gongxian.setText("贡献值 " + NumberUtils.setStringWan(bean1.getGiftPriceTotal() + ""));
            //第二位头像
            Glide.with(this)
                    .load(bean2.getToUserLogo())
                    .apply(options)
                    .into(tvTop2Head);
            tvTop2Name.setText(bean2.getToUserName());
            tvTop2Gongxian.setText("贡献值 " + NumberUtils.setStringWan(bean2.getGiftPriceTotal() + ""));
            //第三位头像
            Glide.with(this)
                    .load(bean3.getToUserLogo())
                    .apply(options)
                    .into(tvTop3Head);
            tvTop3Name.setText(bean3.getToUserName());
            tvTop3Gongxian.setText("贡献值 " + NumberUtils.setStringWan(bean3.getGiftPriceTotal() + ""));
        } else {
            ShouhubangBean.AppUserGiftGuardWallResponseBean bean1 = listData.get(0);
            ShouhubangBean.AppUserGiftGuardWallResponseBean bean2 = listData.get(1);
            ShouhubangBean.AppUserGiftGuardWallResponseBean bean3 = listData.get(2);
            // Only the three image loads are guarded; an exception in one skips the loads after
            // it, but the names, values and list below are still set.
            try {
                //第一位头像
                Glide.with(this)
                        .load(bean1.getToUserLogo())
                        .apply(options)
                        .into(tvTop1Head);
                //第二位头像
                Glide.with(this)
                        .load(bean2.getToUserLogo())
                        .apply(options)
                        .into(tvTop2Head);
                //第三位头像
                Glide.with(this)
                        .load(bean3.getToUserLogo())
                        .apply(options)
                        .into(tvTop3Head);
            } catch (Exception e) {

            }
            tvTop1Name.setText(bean1.getToUserName());
            tvTop1Gongxian.setText("贡献值 " + NumberUtils.setStringWan(bean1.getGiftPriceTotal() + ""));
            tvTop2Name.setText(bean2.getToUserName());
            tvTop2Gongxian.setText("贡献值 " + NumberUtils.setStringWan(bean2.getGiftPriceTotal() + ""));
            tvTop3Name.setText(bean3.getToUserName());
            tvTop3Gongxian.setText("贡献值 " + NumberUtils.setStringWan(bean3.getGiftPriceTotal() + ""));
            // subList(3, size) holds every entry after the third; it is a view backed by listData,
            // not a copy.
            List<ShouhubangBean.AppUserGiftGuardWallResponseBean> list = listData.subList(3, listData.size());
            shouhuAdapter.setNewData(list);
        }
    }


    public void showHeadViewDialog(String toUserId) {}


    /**
     * ivBack closes the host activity. Each head is acted on only when listData reaches that
     * place, so with two entries a tap on the third head does nothing.
     */
    @OnClick({R.id.ivBack, R.id.tv_top1_head, R.id.tv_top2_head, R.id.tv_top3_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // finish ends the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_top1_head:
                if (listData != null && listData.size() > 0) {
                    ShouhubangBean.AppUserGiftGuardWallResponseBean bean1 = listData.get(0);
                    String s = bean1.getToUserId() + "";
                    showHeadViewDialog(s);
                }
                break;
            case R.id.tv_top2_head:
                if (listData != null && listData.size() > 1) {
                    ShouhubangBean.AppUserGiftGuardWallResponseBean bean1 = listData.get(1);
                    String s = bean1.getToUserId() + "";
                    showHeadViewDialog(s);
                }
                break;
            case R.id.tv_top3_head:
                if (listData != null && listData.size() > 2) {
                    ShouhubangBean.AppUserGiftGuardWallResponseBean bean1 = listData.get(2);
                    String s = bean1.getToUserId() + "";
                    showHeadViewDialog(s);
                }
                break;
        }
    }


    /**
     * Adds the dialog through the child fragment manager with commitAllowingStateLoss, so it
     * doesn't throw after the state is saved but can be lost on restore; an instance that is
     * already added is skipped.
     */
    public void showDialogStateLoss(final BaseDialog dialog, String tag) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        if (!dialog.isAdded()) {
            beginTransaction.add(dialog, tag);
            beginTransaction.commitAllowingStateLoss();
        }
    }
}
