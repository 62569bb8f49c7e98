/*
 * Lets the user pick seated room members and send them a gift. The constructor takes a room id and
 * a member list. init filters that list in place and shows it in a horizontal row, where each tap
 * toggles an entry's isClick flag. init also loads the gift catalogue so the two gift buttons get
 * their images. Tapping a gift button looks the gift up by name, obtains a token, then posts the
 * selected user ids for that gift with a count of 5; a successful post dismisses the dialog, a
 * server error opens the payment choice dialog, and every dismissal notifies the listener set
 * through setOnDissmissListener.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.DashangAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.AddGiftUserCommitBean;
import com.ok100.okreader.bean.PayBoxBean;
import com.ok100.okreader.bean.RanksGiftBean;
import com.ok100.okreader.bean.UserIdBean;
import com.ok100.okreader.dialog.BaoxiangDialog.BaoxiangAgainListener;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.PlayGiftBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("ValidFragment")
public class DashangDialog extends BaseDialog implements View.OnClickListener {

    RecyclerView recycleview;
    private Context mContext;
    /**
     * Members passed in by the caller; this same list object is filtered by removeList and then
     * handed to the adapter, and httpAddGiftUsers reads ids from here by adapter position, so both
     * must list members in the same order.
     */
    List<UserIdBean> maiweiList = new ArrayList();
    RelativeLayout relativalayout3;
    private String homeId;
    PayBoxBean payBoxBean;
    LinearLayout relativalayout2;
    LinearLayout relativalayout1;
    /**
     * Gift catalogue from the last successful httpRanksGiftList response; it stays empty until
     * that arrives, so a gift button tapped earlier sends nothing.
     */
    List<RanksGiftBean.DataBean.ListBean> giftList = new ArrayList();
    ImageView iv_xiaohonghua;
    ImageView iv_anquanmao;
    private DissmissListener baoxiaoDialogListener;
    /**
     * Id of the gift most recently tapped; the token callback reads this field when it fires, not
     * at tap time, so a later tap in between changes which gift is posted.
     */
    public int giftId = 0;
    DashangAdapter dashangAdapter;

    /**
     * Only stores its arguments; the views exist only once init runs, and the list is filtered
     * there too.
     */
    public DashangDialog(Context mContext, String homeId, List<UserIdBean> maiweiList) {
        this.mContext = mContext;
        this.homeId = homeId;
        this.maiweiList = maiweiList;

    }

    public List<UserIdBean> getMaiweiList() {
        return maiweiList;
    }

    public void setMaiweiList(List<UserIdBean> maiweiList) {
        this.maiweiList = maiweiList;
    }

    public BaoxiangAgainListener getBaoxiangAgainListener() {
        return baoxiangAgainListener;
    }

    public void setBaoxiangAgainListener(BaoxiangAgainListener baoxiangAgainListener) {
        this.baoxiangAgainListener = baoxiangAgainListener;
    }

    private BaoxiangAgainListener baoxiangAgainListener;

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_dashang;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setCancelable(true);
        // Both background views get a click handler that does nothing, so taps on them are
        // consumed there rather than reaching views behind.
        view.findViewById(R.id.rl_all_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        view.findViewById(R.id.ll_all_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        recycleview = view.findViewById(R.id.recycleview);
        relativalayout3 = view.findViewById(R.id.relativalayout3);
        relativalayout2 = view.findViewById(R.id.relativalayout2);
        relativalayout1 = view.findViewById(R.id.relativalayout1);
        iv_xiaohonghua = view.findViewById(R.id.iv_xiaohonghua);
        iv_anquanmao = view.findViewById(R.id.iv_anquanmao);
        relativalayout1.setOnClickListener(this);
        relativalayout2.setOnClickListener(this);
        relativalayout3.setOnClickListener(this);
        dashangAdapter = new DashangAdapter(mContext);
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycleview.setAdapter(dashangAdapter);
        // Must run before setNewData so the current user and empty seats never show up as gift
        // targets.
        removeList();
        dashangAdapter.setNewData(maiweiList);
        dashangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A first tap marks the member and a second tap unmarks it; the whole row is
                // redrawn after each toggle.
                dashangAdapter.getData().get(position).setClick(!dashangAdapter.getData().get(position).isClick);
                dashangAdapter.notifyDataSetChanged();
            }
        });
        // Started after the views are found because its success handler loads images into
        // iv_xiaohonghua and iv_anquanmao.
        httpRanksGiftList();
    }

    /**
     * Removes in place every entry whose id is 0 or equals the id stored under locationUserId,
     * which defaults to 0 when absent; for example ids [12, 0, 34] with 34 stored leave [12]. The
     * iterator's remove lets the list shrink while it is walked, and since this is the caller's
     * list object the caller sees the removal too.
     */
    public void removeList() {
        Iterator<UserIdBean> iterator = maiweiList.iterator();
        Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        while (iterator.hasNext()) {
            UserIdBean bean = iterator.next();
            if (bean.getUserId() == locationUserId.intValue() || bean.getUserId() == 0)
                iterator.remove();
        }

    }

    @Override
    public void onClick(View view) {
        // relativalayout3 only closes the dialog; the other two each send one gift chosen by its
        // name.
        switch (view.getId()) {
            case R.id.relativalayout3:
                dismiss();
                break;

            case R.id.relativalayout1:
                // Each catalogue entry whose name equals the literal sets giftId and starts its
                // own token request, so duplicate names send the gift more than once, and no match
                // sends nothing.
                for (int i = 0; i < giftList.size(); i++) {
                    if (giftList.get(i).getGiftName().equals("小红花")) {
                        giftId = giftList.get(i).getId();
                        // The gift is posted only after HttpGetTokenUtil reports success; on
                        // failure nothing happens and the dialog stays open.
                        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                            @Override
                            public void success(DefultBean defaultBean) {
                                // The count is fixed at 5, and the gift id is passed as a string.
                                httpAddGiftUsers(homeId, giftId + "", "5");
                            }

                            @Override
                            public void fail() {

                            }
                        }).httpGetToken();
                    }
                }
                break;
            case R.id.relativalayout2:
                // Same flow as relativalayout1, for the other gift matched by name.
                for (int i = 0; i < giftList.size(); i++) {
                    if (giftList.get(i).getGiftName().equals("原谅帽")) {
                        giftId = giftList.get(i).getId();
                        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                            @Override
                            public void success(DefultBean defaultBean) {
                                httpAddGiftUsers(homeId, giftId + "", "5");
                            }

                            @Override
                            public void fail() {

                            }
                        }).httpGetToken();
                    }
                }
                break;
        }
    }


    /**
     * Implemented by the host; closeDialog runs from onDismiss on every close, whatever caused it.
     */
    public interface DissmissListener {
        void closeDialog();
    }

    public void setOnDissmissListener(DissmissListener listener) {
        this.baoxiaoDialogListener = listener;
    }

    /**
     * Fetches the gift catalogue on the io scheduler and handles the result on the main thread. On
     * errno 0 it replaces giftList and, for each of the two gifts matched by name, loads the first
     * image URL into its button image with Glide; any other errno toasts the server message.
     * Transport errors are only logged.
     */
    private void httpRanksGiftList() {
        RemoteRepository.getInstance().getApi().ranksGiftList().map(new MyFunction<>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RanksGiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RanksGiftBean response) {
                        if (response.getErrno() == 0) {
                            // Clearing first makes a repeated call replace the catalogue rather
                            // than append to it.
                            giftList.clear();
                            giftList.addAll(response.getData().getList());
                            for (int i = 0; i < giftList.size(); i++) {
                                if (giftList.get(i).getGiftName().equals("小红花")) {
                                    Glide.with(mContext).load(giftList.get(i).getImageDot().getData().get(0).getUrl()).into(iv_xiaohonghua);
                                } else if (giftList.get(i).getGiftName().equals("原谅帽")) {
                                    Glide.with(mContext).load(giftList.get(i).getImageDot().getData().get(0).getUrl()).into(iv_anquanmao);
                                }
                            }

                        } else {
                            Toast.makeText(getActivity(), response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

    private void httpAddGiftRanksUsers(String homeId, String giftId, String num) {
        AddGiftUserCommitBean commitBean = new AddGiftUserCommitBean();
        commitBean.setGiftId(giftId);
        commitBean.setHomeId(homeId);
        commitBean.setNum(num);
        List<Long> list = new ArrayList<>();
        List<UserIdBean> data = dashangAdapter.getData();
        try {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isClick) {
                    list.add(Long.parseLong(maiweiList.get(i).getUserId() + ""));
                }
            }
        } catch (Exception e) {

        }
        if (list.size() == 0) {
            Toast.makeText(getActivity(), "请选择打赏的队友", Toast.LENGTH_SHORT).show();
            return;
        }
        commitBean.setUserIds(list);
        String jsonStr = new Gson().toJson(commitBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RemoteRepository.getInstance().getApi().addGiftRanksUsers(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PlayGiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PlayGiftBean playGiftBean) {
                        if (playGiftBean.getErrno() != 0) {
                            Toast.makeText(mContext, playGiftBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            showGiftDialog("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Builds the gift request for the members marked in the adapter and posts it as JSON. Marked
     * positions are turned into ids through maiweiList at the same index; for example isClick set
     * at positions 0 and 2 sends the ids of maiweiList entries 0 and 2. An exception while
     * collecting ends the loop quietly and keeps the ids gathered so far.
     */
    private void httpAddGiftUsers(String homeId, String giftId, String num) {
        AddGiftUserCommitBean commitBean = new AddGiftUserCommitBean();
        commitBean.setGiftId(giftId);
        commitBean.setHomeId(homeId);
        commitBean.setNum(num);
        List<Long> list = new ArrayList<>();
        List<UserIdBean> data = dashangAdapter.getData();
        try {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isClick) {
                    list.add(Long.parseLong(maiweiList.get(i).getUserId() + ""));
                }
            }
        } catch (Exception e) {

        }
        // With nobody marked, a toast is shown and no request is made.
        if (list.size() == 0) {
            Toast.makeText(getActivity(), "请选择打赏的队友", Toast.LENGTH_SHORT).show();
            return;
        }
        commitBean.setUserIds(list);
        String jsonStr = new Gson().toJson(commitBean);
        // The body is the commit bean serialised by Gson, sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RemoteRepository.getInstance().getApi().addGiftUsers(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PlayGiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PlayGiftBean playGiftBean) {
                        // errno 0 means the gift went through, so the dialog closes and fires the
                        // dismiss listener; any other errno shows the server message and opens the
                        // payment choice dialog.
                        if (playGiftBean.getErrno() == 0) {
                            dismiss();
                        } else {
                            Toast.makeText(mContext, playGiftBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            showGiftDialog("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Opens ChoosePayListDialog with the given pay info. The host activity must be a
     * BaseMVPActivity, and when the dialog has no activity the method returns without showing
     * anything. A reported payment success closes that dialog, while a failure is ignored.
     */
    public void showGiftDialog(String payinfo) {
        BaseMVPActivity activity = (BaseMVPActivity) getActivity();
        if (activity == null) {
            return;
        }
        ChoosePayListDialog choosePayListDialog = new ChoosePayListDialog(getActivity(), payinfo);
        choosePayListDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                choosePayListDialog.dismiss();
            }

            @Override
            public void payFail() {
            }
        });
        activity.showDialogStateLoss(choosePayListDialog, "choosePayListDialog");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        baoxiaoDialogListener.closeDialog();
    }
}
