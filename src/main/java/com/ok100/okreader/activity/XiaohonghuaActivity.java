/*
 * Shows two gift leaderboards for the pk id passed in the starting intent: a flower list (received
 * gifts) and a rich list (given gifts), each as a daily or all-time board. initWidget wires one
 * adapter and RecyclerView per board and starts both requests. httpListForHs and httpListForFh
 * post the pk id and then fill the adapters, the header for yesterday's winners, the current
 * user's values and the activity dates. chooseType and isZongbang are shared state: onClick sets
 * them, and every response reads them when it arrives to pick which list to show. A gift sent from
 * a row triggers a reload of the board that is currently selected.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ok100.okreader.adapter.Xiaohonghua1Adapter;
import com.ok100.okreader.adapter.XiaohonghuaAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ListForFhBean;
import com.ok100.okreader.bean.ListForHsBean;
import com.ok100.okreader.dialog.SendFlowerDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.utils.UserIdUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The presenter is created through the base class, but the rankings are loaded by the two http
 * methods here, and the View callbacks at the end have empty bodies.
 */
public class XiaohonghuaActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View{
    @BindView(R.id.rl_huashen)
    RelativeLayout rlHuashen;
    @BindView(R.id.rl_fugui)
    RelativeLayout rlFugui;
    @BindView(R.id.iv_head_hs)
    ImageView ivHeadHs;
    @BindView(R.id.tv_hs)
    TextView tvHs;
    @BindView(R.id.tv_history_hs_nubmer)
    TextView tvHistoryHsNubmer;
    @BindView(R.id.iv_hs_bg)
    ImageView ivHsBg;
    @BindView(R.id.iv_fh_bg)
    ImageView ivFhBg;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    @BindView(R.id.iv_head_fh)
    ImageView ivHeadFh;
    @BindView(R.id.tv_fh)
    TextView tvFh;
    @BindView(R.id.tv_history_fh_nubmer)
    TextView tvHistoryFhNubmer;
    @BindView(R.id.ll_huashen_head)
    LinearLayout llHuashenHead;
    /**
     * The flower board adapter is backed by recycleview, and the rich board adapter by
     * recycleview1. Only one of the two views is visible at a time.
     */
    XiaohonghuaAdapter xiaohonghuaAdapter;
    Xiaohonghua1Adapter xiaohonghuaAdapter1;
    @BindView(R.id.iv_my_head)
    ImageView ivMyHead;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_xianhua_number)
    TextView tvMyXianhuaNumber;
    @BindView(R.id.tv_my_fuhao_number)
    TextView tvMyFuhaoNumber;
    @BindView(R.id.iv_guize)
    ImageView iv_guize;


    /**
     * These hold the last successful response of each list. Tab switches show them at once, before
     * the fresh request returns.
     */
    ListForHsBean listForHsBean;//鲜花列表
    ListForFhBean listForFhBean;//富豪列表

    /**
     * Sets which board the gift dialog's success callback reloads and which branch the
     * daily/all-time toggle takes.
     */
    public int chooseType = 1;//1 鲜花榜，2富豪榜
    /**
     * Only the flower response fills this, with the first entry of the activity's gift ids. It
     * stays null until then, so send-flower taps on either board do nothing before that response
     * arrives.
     */
    private String giftId;//礼物ID
    /**
     * This is read when a response arrives, not when its request was sent. A response that comes
     * back after the user toggles is therefore shown as the newly chosen board.
     */
    private boolean isZongbang = false;//是否选中总榜
    @BindView(R.id.rl_choose_bang_style)
    RelativeLayout rl_choose_bang_style;//选中框
    @BindView(R.id.tv_ad_time)
    TextView tv_ad_time;//活动时间
    @BindView(R.id.tv_choose_name)
    TextView tv_choose_name;//选中文字
    @BindView(R.id.rl_yestoryday)
    RelativeLayout rl_yestoryday;//昨日排行顶部显示/隐藏

    /**
     * This same list instance is handed to the rich adapter in initWidget. httpListForFh clears
     * and refills it in place instead of passing the response list through.
     */
    List<ListForFhBean.DataBean.AllTopListBean>adapterListData1=new ArrayList<>();
    /**
     * Returns a new presenter each time. The base class decides when this is called.
     */
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_xiaohonghua;
    }

    public boolean isRight=false;
    /**
     * Both adapters and listeners have to be set up before the two requests at the end start.
     * Otherwise a fast response would call setNewData on a null adapter.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        xiaohonghuaAdapter =new XiaohonghuaAdapter(this);
        xiaohonghuaAdapter1=new Xiaohonghua1Adapter(this);

        // The rich adapter starts on the empty shared list, so later in-place refills of that list
        // are what it displays.
        xiaohonghuaAdapter1.setNewData(adapterListData1);
        recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recycleview1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recycleview.setAdapter(xiaohonghuaAdapter);
        recycleview1.setAdapter(xiaohonghuaAdapter1);
        // Nested scrolling is turned off on both lists, so each list scrolls with its parent
        // container instead of on its own.
        recycleview.setNestedScrollingEnabled(false);
        recycleview1.setNestedScrollingEnabled(false);



        xiaohonghuaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the send-flower icon inside a row reacts. Taps on other child views are
                // ignored.
                if(view.getId()==R.id.iv_send_flower){
                    if(TextUtils.isEmpty(giftId))
                        return;
                    ListForHsBean.DataBean.AllTopListBean bean=xiaohonghuaAdapter.getData().get(position);
                    // The user id is turned into a string by prefixing "", which the self-check
                    // and the dialog need. The current user gets a toast instead of a dialog.
                    if(UserIdUtils.isMyself(""+bean.getUserId())){
                        Toast.makeText(XiaohonghuaActivity.this, "不能给自己送礼物", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog receives the target's id and name plus the shared giftId. With
                    // the flower board in use, that giftId comes from the flower response.
                    SendFlowerDialog dialog = new SendFlowerDialog(XiaohonghuaActivity.this, ""+bean.getUserId(),giftId,bean.getUserName());
                    dialog.setSendFlowerDialogListener(new SendFlowerDialog.SendFlowerDialogListener() {
                        @Override
                        public void success() {
                            // The reload follows chooseType at the moment the gift succeeds, not
                            // which board the row was on. In practice they match, because only the
                            // visible list can be tapped.
                            if(chooseType==1){
                                httpListForHs();
                            }else {
                                httpListForFh();
                            }
                        }

                        @Override
                        public void fail() {

                        }
                    });
                    dialog.setCancelable(true);
                    // showDialogStateLoss is passed a fixed tag, the same one the rich-board
                    // listener uses.
                    showDialogStateLoss(dialog, "sendFlowerDialog");
                }
            }
        });

        // Mirrors the flower-board listener, but reads the row from the rich adapter's data, whose
        // rows are of the rich-list bean type.
        xiaohonghuaAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.iv_send_flower){
                    if(TextUtils.isEmpty(giftId))
                        return;
                    ListForFhBean.DataBean.AllTopListBean bean=xiaohonghuaAdapter1.getData().get(position);
                    if(UserIdUtils.isMyself(""+bean.getUserId())){
                        Toast.makeText(XiaohonghuaActivity.this, "不能给自己送礼物", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SendFlowerDialog dialog = new SendFlowerDialog(XiaohonghuaActivity.this, ""+bean.getUserId(),giftId,bean.getUserName());
                    dialog.setSendFlowerDialogListener(new SendFlowerDialog.SendFlowerDialogListener() {
                        @Override
                        public void success() {
                            if(chooseType==1){
                                httpListForHs();
                            }else {
                                httpListForFh();
                            }
                        }

                        @Override
                        public void fail() {

                        }
                    });
                    dialog.setCancelable(true);
                    showDialogStateLoss(dialog, "sendFlowerDialog");
                }
            }
        });
        // The two requests run at the same time, and their responses can arrive in either order.
        // Both write the yesterday header and the user's value texts, so whichever response
        // arrives last decides those views.
        httpListForHs();
        httpListForFh();
    }

    @OnClick({R.id.iv_guize, R.id.iv_back, R.id.tv_ribang, R.id.tv_zongbang, R.id.ll_huashen_head,
            R.id.rl_choose_bang_style, R.id.rl_huashen, R.id.rl_fugui, R.id.iv_my_head})
    public void onClick(View view) {
        // Each tab case sets the state first and then calls setChooseItem, which moves the
        // highlight and relabels it. Only after that does it show cached data and start a reload.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_guize:
                startActivity(new Intent(XiaohonghuaActivity.this,XiaohonghuaInfoActivity.class));
                break;
            case R.id.rl_huashen:
                chooseType = 1;
                isZongbang = false;
                setChooseItem();
                // If no flower response has arrived yet, the list keeps its current rows until
                // httpListForHs returns.
                if(listForHsBean!=null)
                    xiaohonghuaAdapter.setNewData(listForHsBean.getData().getTodayTopList());
                httpListForHs();
                // Selecting a board swaps the two background images and the two title colors. The
                // pink shade marks the selected board in both cases.
                ivHsBg.setImageResource(R.mipmap.xiaohonghua_huashen);
                ivFhBg.setImageResource(R.mipmap.xiaohonghua_fuhao);
                tvHs.setTextColor(Color.parseColor("#fff02e68"));
                tvFh.setTextColor(Color.parseColor("#ffbeb7fc"));
                recycleview.setVisibility(View.VISIBLE);
                recycleview1.setVisibility(View.GONE);
                break;

            case R.id.rl_fugui:
                chooseType = 2;
                isZongbang = false;
                setChooseItem();
                // Unlike the flower tab, this tab shows no cached rows first. recycleview1 keeps
                // whatever the last rich response left in adapterListData1 until the new one
                // arrives.
                httpListForFh();
                ivHsBg.setImageResource(R.mipmap.xiaohonghua_fuhao);
                ivFhBg.setImageResource(R.mipmap.xiaohonghua_huashen);
                tvHs.setTextColor(Color.parseColor("#ffbeb7fc"));
                tvFh.setTextColor(Color.parseColor("#fff02e68"));
                // Both lists are made non-focusable when switching to the rich board, so neither
                // list takes focus while they swap visibility.
                recycleview1.setFocusable(false);
                recycleview.setFocusable(false);
                recycleview1.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
                break;
            case R.id.tv_ribang:

                isZongbang = false;
                setChooseItem();
                // Daily toggle: for example, with chooseType 2 it shows the cached rich daily list
                // and refetches the rich board. The flower board is left untouched.
                if (chooseType == 1) {
                    if(listForHsBean!=null)
                        xiaohonghuaAdapter.setNewData(listForHsBean.getData().getTodayTopList());
                    httpListForHs();
                } else {
                    if(listForFhBean!=null)
                        xiaohonghuaAdapter1.setNewData(listForFhBean.getData().getTodayTopList());
                    httpListForFh();
                }
                break;
            case R.id.tv_zongbang:

                isZongbang = true;
                setChooseItem();
                // The all-time toggle works like the daily one but uses getAllTopList. The
                // isZongbang flag set above makes the later response also pick the all-time list.
                if (chooseType == 1) {
                    if(listForHsBean!=null)
                        xiaohonghuaAdapter.setNewData(listForHsBean.getData().getAllTopList());
                    httpListForHs();
                } else {
                    if(listForFhBean!=null)
                        xiaohonghuaAdapter1.setNewData(listForFhBean.getData().getAllTopList());
                    httpListForFh();
                }
                break;
        }
    }

    /**
     * 选中日榜或者总榜
     */

    private void setChooseItem() {
        // The label text and the box position are both derived from isZongbang alone, so calling
        // this again with the same flag changes nothing.
        if (isZongbang) {
            tv_choose_name.setText("总榜");
        }else{
            tv_choose_name.setText("日榜");
        }

            // The new params reuse the box's current measured width and height, so only its
            // horizontal alignment changes. If this runs before the first layout pass, both values
            // are 0.
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(rl_choose_bang_style.getWidth(), rl_choose_bang_style.getHeight());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
            // The box slides to the right edge for the all-time board and to the left edge for the
            // daily board. Only that one rule is set.
            if (isZongbang){
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }else{
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            // These params replace the box's existing layout params completely, so rules set in
            // the layout file are not carried over.
            rl_choose_bang_style.setLayoutParams(layoutParams);

    }


    /**
     * 鲜花列表
     */
    public void httpListForHs() {
        // The request body is a single JSON object with pkId taken from the intent extra. A
        // missing extra adds a JSON null for pkId.
        JsonObject object = new JsonObject();
        object.addProperty("pkId", getIntent().getStringExtra("pkId"));
        //参数解析
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), object.toString());
        // MyFunction maps the raw response before the observer sees it. The network call runs on
        // the io scheduler and the callbacks run on the main thread. The Disposable is not kept,
        // so the request is not cancelled when the activity finishes.
        RemoteRepository.getInstance().getApi().listForHs(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ListForHsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ListForHsBean bean) {

                        listForHsBean=bean;
                        // If the list is empty, giftId keeps its previous value. That value is
                        // null on the first load, which leaves send-flower taps disabled.
                        List<?> gf = bean.getData().getActivityInfo().getGiftIds();
                        if (gf.size() > 0){
                            giftId = gf.get(0)+"";
                        }

                        String startTime = "";
                        String endTime ="";
                        // A missing history entry or receiving user throws a NullPointerException
                        // here. It is caught, and the yesterday header is hidden.
                        try{
                        //昨日排行最强王者
                            RequestOptions options = RequestOptions.circleCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false);
                            Glide.with(XiaohonghuaActivity.this)
                                    .load(bean.getData().getHistoryTop().getReceiveUser().getUserLogo())
                                    .apply(options)
                                    .into(ivHeadHs);

                            tvHistoryHsNubmer.setText(bean.getData().getHistoryTop().getReceiveUser().getUserName());
                            rl_yestoryday.setVisibility(View.VISIBLE);
                        }catch (Exception e){
                            rl_yestoryday.setVisibility(View.GONE);
                        }

                        // The visibility set by this block overrides the one above. If yesterday
                        // has a receiver but no giver, the header ends up hidden.
                        try{
                            RequestOptions options = RequestOptions.circleCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false);
                            Glide.with(XiaohonghuaActivity.this)
                                    .load(bean.getData().getHistoryTop().getGiveUser().getUserLogo())
                                    .apply(options)
                                    .into(ivHeadFh);
                            tvHistoryFhNubmer.setText(bean.getData().getHistoryTop().getGiveUser().getUserName());
                            rl_yestoryday.setVisibility(View.VISIBLE);
                        }catch (Exception e){
                            rl_yestoryday.setVisibility(View.GONE);
                        }

                        // Only the flower response sets the avatar and name of the current user.
                        // If user info is missing, the section keeps its previous values.
                        try{
                            RequestOptions options = RequestOptions.circleCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false);
                            Glide.with(XiaohonghuaActivity.this)
                                    .load(bean.getData().getUserInfo().getUserLogo())
                                    .apply(options)
                                    .into(ivMyHead);



                            tvMyName.setText(bean.getData().getUserInfo().getUserName());
                            tvMyXianhuaNumber.setText("鲜花值："+bean.getData().getUserInfo().getReceiveGiftPrice());
                            tvMyFuhaoNumber.setText("富豪值："+bean.getData().getUserInfo().getGiveGiftPrice());
                        }catch (Exception e){
                        }

                        // Both dates go through TimeUtils.adStartTime. If either one fails to
                        // parse, tv_ad_time keeps its old text and the stack trace is printed.
                        try{
                            startTime = TimeUtils.adStartTime(bean.getData().getActivityInfo().getStartTime());
                            endTime = TimeUtils.adStartTime(bean.getData().getActivityInfo().getEndTime());
                            tv_ad_time.setText("活动时间："+startTime+"-"+endTime);
                        }catch (ParseException e){
                            e.printStackTrace();
                        }

                        // The flower adapter receives the response's list directly. Because this
                        // branch reads isZongbang now, the list matches the current toggle even if
                        // the user changed it during the request.
                        if(!isZongbang)
                            xiaohonghuaAdapter.setNewData(bean.getData().getTodayTopList());
                        else
                            xiaohonghuaAdapter.setNewData(bean.getData().getAllTopList());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged under the tag "eee". The lists and the cached
                        // bean keep their earlier contents, and no message is shown to the user.
                        Log.e("eee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 富豪列表
     */
    public void httpListForFh() {
        JsonObject object = new JsonObject();
        object.addProperty("pkId", getIntent().getStringExtra("pkId"));
        //参数解析
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), object.toString());
        RemoteRepository.getInstance().getApi().listForFh(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ListForFhBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ListForFhBean bean) {

                        // This response also writes the flower-side avatar and name of yesterday's
                        // header. That header shows the same data no matter which board sent it.
                        listForFhBean=bean;
                        try{
                            //昨日排行最强王者
                            RequestOptions options = RequestOptions.circleCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false);
                            Glide.with(XiaohonghuaActivity.this)
                                    .load(bean.getData().getHistoryTop().getReceiveUser().getUserLogo())
                                    .apply(options)
                                    .into(ivHeadHs);
                            tvHistoryHsNubmer.setText(bean.getData().getHistoryTop().getReceiveUser().getUserName());
                            rl_yestoryday.setVisibility(View.VISIBLE);

                        }catch (Exception e){
                            rl_yestoryday.setVisibility(View.GONE);
                        }

                        try{
                            RequestOptions options = RequestOptions.circleCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false);
                            Glide.with(XiaohonghuaActivity.this)
                                    .load(bean.getData().getHistoryTop().getGiveUser().getUserLogo())
                                    .apply(options)
                                    .into(ivHeadFh);
                            tvHistoryFhNubmer.setText(bean.getData().getHistoryTop().getGiveUser().getUserName());
                            rl_yestoryday.setVisibility(View.VISIBLE);
                        }catch (Exception e){
                            rl_yestoryday.setVisibility(View.GONE);
                        }


                        // The rich response sets only the two value texts and leaves the current
                        // user's name and avatar to the flower response.
                        try{
                            tvMyXianhuaNumber.setText("鲜花值："+bean.getData().getUserInfo().getReceiveGiftPrice());
                            tvMyFuhaoNumber.setText("富豪值："+bean.getData().getUserInfo().getGiveGiftPrice());
                        }catch (Exception e){
                        }

                        if(!isZongbang) {
                            // The list is cleared before refilling so that old rows are not mixed
                            // with new ones. addAll throws if the response's list is null. That
                            // exception would escape onSuccess, and the rows would stay cleared.
                            adapterListData1.clear();
                            adapterListData1.addAll(bean.getData().getTodayTopList());
                            // setNewData is given the same shared list the adapter may already
                            // hold, and notifyDataSetChanged then redraws every row from it.
                            xiaohonghuaAdapter1.setNewData(adapterListData1);
                            xiaohonghuaAdapter1.notifyDataSetChanged();
                        }
                        else {
                            adapterListData1.clear();
                            adapterListData1.addAll(bean.getData().getAllTopList());
                            xiaohonghuaAdapter1.setNewData(adapterListData1);
                            xiaohonghuaAdapter1.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eee", String.valueOf(e.getMessage()));

                    }
                });

    }

    /**
     * BookShelfContract.View requires these callbacks. They do nothing here, so presenter results
     * or errors sent to this screen would not be shown.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

}
