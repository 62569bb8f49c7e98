/*
 * Shows a guard ranking for the user whose id arrives in the "userId" intent extra. initWidget
 * sets up the list and starts httpListAllGift, which posts that id as JSON and, on the main
 * thread, hands a successful response to setHttpDate. setHttpDate keeps the entries in listData,
 * fills three top slots (avatar, name, contribution) from the first three entries and gives any
 * further entries to the RecyclerView adapter. Taps on a top slot or a list row pass that entry's
 * toUserId, as a string, to showHeadViewDialog, and onDestroy disposes the pending request.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ok100.okreader.adapter.ShouhuAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.ShouhubangBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.NumberUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的守护
 */
public class ShouhuActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top1_head)
    ImageView tvTop1Head;
    @BindView(R.id.tv_top1_name)
    TextView tvTop1Name;
    @BindView(R.id.tv_top1_gongxian)
    TextView tvTop1Gongxian;
    @BindView(R.id.tv_top2_head)
    ImageView tvTop2Head;
    @BindView(R.id.tv_top2_name)
    TextView tvTop2Name;
    @BindView(R.id.tv_top2_gongxian)
    TextView tvTop2Gongxian;
    @BindView(R.id.tv_top3_head)
    ImageView tvTop3Head;
    @BindView(R.id.tv_top3_name)
    TextView tvTop3Name;
    @BindView(R.id.tv_top3_gongxian)
    TextView tvTop3Gongxian;
    @BindView(R.id.recyclerview)
    RecyclerView recycleview;

    String userId;
    ShouhuAdapter shouhuAdapter;
    /**
     * Full ranked list from the last successful response, null until one arrives; the top-slot
     * click handlers index into it by rank.
     */
    ArrayList<ShouhubangBean.AppUserGiftGuardWallResponseBean> listData;
    /**
     * Held so onDestroy can cancel the request and stop its callbacks from touching views after
     * the activity is gone.
     */
    private Disposable listGuardDisposable;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_shouhu;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        userId = getIntent().getStringExtra("userId");

        shouhuAdapter = new ShouhuAdapter(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(shouhuAdapter);
        recycleview.setNestedScrollingEnabled(false);
        // The custom empty view is shown while the adapter has no data, which also holds whenever
        // the response has three or fewer entries, since those all go to the top slots.
        View view = View.inflate(this, R.layout.empty_view_zidingyi, null);
        shouhuAdapter.setEmptyView(view);
        shouhuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which starts at the fourth-ranked
                // entry, so row 0 is listData index 3.
                showHeadViewDialog(shouhuAdapter.getData().get(position).getToUserId() + "");
            }
        });
        // Started last, after the adapter exists, because setHttpDate may write into it.
        httpListAllGift();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    /**
     * Back closes the screen; each head tap is checked against listData's size, so a missing rank,
     * or a tap before any data has loaded, does nothing. Example: with two entries, tapping the
     * third head fails size() > 2 and is ignored.
     */
    @OnClick({R.id.iv_back, R.id.tv_top1_head,R.id.tv_top2_head,R.id.tv_top3_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_top1_head:
                if(listData != null && listData.size()>0){
                    showHeadViewDialog(listData.get(0).getToUserId()+"");
                }
                break;
            case R.id.tv_top2_head:
                if(listData != null && listData.size()>1){
                    showHeadViewDialog(listData.get(1).getToUserId()+"");
                }
                break;
            case R.id.tv_top3_head:
                if(listData != null && listData.size()>2){
                    showHeadViewDialog(listData.get(2).getToUserId()+"");
                }
                break;
        }
    }

    //守护列表
    public void httpListAllGift() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Maps the response through MyFunction, runs the call on the io scheduler and delivers the
        // result on the main thread, so onSuccess can update views directly.
        RemoteRepository.getInstance().getApi()
                .listGuard(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ShouhubangBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listGuardDisposable = d;
                    }

                    @Override
                    public void onSuccess(ShouhubangBean shouhubangBean) {
                        // errno 0 renders the data, 604 opens LoginAActivity, and any other value
                        // shows the server's errmsg as a toast.
                        if (shouhubangBean.getErrno() == 0) {
                            setHttpDate(shouhubangBean);
                        } else if (shouhubangBean.getErrno() == 604) {
                            Intent intent = new Intent(ShouhuActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(ShouhuActivity.this, shouhubangBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the screen keeps whatever it showed before.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Chooses a branch by list size: 0 leaves every slot as laid out, 1 to 3 fill that many top
     * slots in rank order, and more than 3 fill all three and pass the rest to the adapter. Slots
     * without an entry are not cleared, so they keep their layout content.
     */
    public void setHttpDate(ShouhubangBean shouhubangBean) {
        listData = shouhubangBean.getData();

        // Circle-cropped avatars with disk caching for all data and memory caching left on, shared
        // by every load below.
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);

        if (listData.size() == 0) {

        } else if (listData.size() == 1) {
            ShouhubangBean.AppUserGiftGuardWallResponseBean data = listData.get(0);
            Glide.with(this).load(data.getToUserLogo()).apply(options).into(tvTop1Head);
            tvTop1Name.setText(data.getToUserName());
            // The contribution text is a fixed label followed by the price total turned into a
            // string and formatted by NumberUtils.setStringWan.
            tvTop1Gongxian.setText("贡献值 " + NumberUtils.setStringWan(data.getGiftPriceTotal() + ""));
        } else if (listData.size() == 2) {
            ShouhubangBean.AppUserGiftGuardWallResponseBean data1 = listData.get(0);
            ShouhubangBean.AppUserGiftGuardWallResponseBean data2 = listData.get(1);

            Glide.with(this).load(data1.getToUserLogo()).apply(options).into(tvTop1Head);
            tvTop1Name.setText(data1.getToUserName());
            tvTop1Gongxian.setText("贡献值 " + NumberUtils.setStringWan(data1.getGiftPriceTotal() + ""));

            Glide.with(this).load(data2.getToUserLogo()).apply(options).into(tvTop2Head);
            tvTop2Name.setText(data2.getToUserName());
            tvTop2Gongxian.setText("贡献值 " + NumberUtils.setStringWan(data2.getGiftPriceTotal() + ""));
        } else if (listData.size() == 3) {
            ShouhubangBean.AppUserGiftGuardWallResponseBean data1 = listData.get(0);
            ShouhubangBean.AppUserGiftGuardWallResponseBean data2 = listData.get(1);
            ShouhubangBean.AppUserGiftGuardWallResponseBean data3 = listData.get(2);

            Glide.with(this).load(data1.getToUserLogo()).apply(options).into(tvTop1Head);
            tvTop1Name.setText(data1.getToUserName());
            tvTop1Gongxian.setText("贡献值 " + NumberUtils.setStringWan(data1.getGiftPriceTotal() + ""));

            Glide.with(this).load(data2.getToUserLogo()).apply(options).into(tvTop2Head);
            tvTop2Name.setText(data2.getToUserName());
            tvTop2Gongxian.setText("贡献值 " + NumberUtils.setStringWan(data2.getGiftPriceTotal() + ""));

            Glide.with(this).load(data3.getToUserLogo()).apply(options).into(tvTop3Head);
            tvTop3Name.setText(data3.getToUserName());
            tvTop3Gongxian.setText("贡献值 " + NumberUtils.setStringWan(data3.getGiftPriceTotal() + ""));
        } else {
            ShouhubangBean.AppUserGiftGuardWallResponseBean data1 = listData.get(0);
            ShouhubangBean.AppUserGiftGuardWallResponseBean data2 = listData.get(1);
            ShouhubangBean.AppUserGiftGuardWallResponseBean data3 = listData.get(2);

            Glide.with(this).load(data1.getToUserLogo()).apply(options).into(tvTop1Head);
            tvTop1Name.setText(data1.getToUserName());
            tvTop1Gongxian.setText("贡献值 " + NumberUtils.setStringWan(data1.getGiftPriceTotal() + ""));

            Glide.with(this).load(data2.getToUserLogo()).apply(options).into(tvTop2Head);
            tvTop2Name.setText(data2.getToUserName());
            tvTop2Gongxian.setText("贡献值 " + NumberUtils.setStringWan(data2.getGiftPriceTotal() + ""));

            Glide.with(this).load(data3.getToUserLogo()).apply(options).into(tvTop3Head);
            tvTop3Name.setText(data3.getToUserName());
            tvTop3Gongxian.setText("贡献值 " + NumberUtils.setStringWan(data3.getGiftPriceTotal() + ""));

            // Example: with 5 entries, indexes 0 to 2 fill the top slots and subList(3, 5) gives
            // entries 3 and 4 to the adapter as its rows 0 and 1.
            List<ShouhubangBean.AppUserGiftGuardWallResponseBean> newData = listData.subList(3, listData.size());
            shouhuAdapter.setNewData(newData);
        }
    }

    public void showHeadViewDialog(String userId) {
    }

    @Override
    protected void onDestroy() {
        // Guarded because the field is only set once the request has subscribed.
        if (listGuardDisposable != null) {
            listGuardDisposable.dispose();
        }
        super.onDestroy();
    }
}
