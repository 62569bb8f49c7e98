/*
 * Shows the list that myDynamicList returns, page by page, with pull-to-refresh and load-more, and
 * lets the user mark rows in an edit mode and delete them on the server. initWidget wires the
 * adapter and the refresh listeners, and onResume resets page to 1 and calls httpMyArtList, which
 * replaces the list for page 1 and appends for later pages. The fields page and limit drive every
 * list request. Each row's click flag carries the selection from taps to httpDelete. A delete runs
 * httpDelete, then a confirm dialog, then httpFabuDongtai for a token, then commitDelete, which
 * leaves edit mode and reloads from page 1.
 */
package com.ok100.okreader.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.MyDongtaiAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.MyDongtaiListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The presenter bound here is a BookShelfPresenter, but the list and the deletes go straight
 * through RemoteRepository rather than through it.
 */
public class MyDongtaictivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_all_choose)
    TextView tvAllChoose;
    @BindView(R.id.tv_all_cancle)
    TextView tvAllCancle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_add_invation)
    ImageView ivAddInvation;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Holds the loaded rows; item clicks index into its data list by position, and httpDelete
     * scans the same list for marked rows.
     */
    MyDongtaiAdapter myInvitationAdapter;


    /**
     * Page size sent with every myDynamicList request.
     */
    public int limit=10;//每页返回多少条数据
    /**
     * Counts from 1. Refresh, onResume and a finished delete set it back to 1, and load-more
     * raises it before the request, so the value always names the page in flight.
     */
    public int page=1;//当前第几页

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void initWidget() {
        super.initWidget();
//设置沉浸式
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);
        myInvitationAdapter=new MyDongtaiAdapter(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(myInvitationAdapter);
        // Stops the list from passing nested scroll events to its parents, so scrolling stays
        // within the refresh layout's handling.
        recycleview.setNestedScrollingEnabled(false);

        // Inflated with no parent and given the empty-posts image; the adapter shows it whenever
        // its data list is empty, for example after a failed errno check.
        View inflate = View.inflate(this, R.layout.empty_view_zidingyi, null);
        ImageView imageView = inflate.findViewById(R.id.imageview);
        imageView.setImageResource(R.mipmap.kong_wodedongtai);
        myInvitationAdapter.setEmptyView(inflate);
        // A blank 100-pixel footer leaves space below the last row.
        TextView footerview = new TextView(this);
        footerview.setHeight(100);
        myInvitationAdapter.addFooterView(footerview);

        // With auto load-more on, scrolling near the end fires onLoadMore without a pull-up
        // gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
//下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes httpMyArtList replace the rows instead of appending
                // them.
                page=1;
                httpMyArtList();

            }
        });
        //加载更多事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so httpMyArtList asks for the next page;
                // onError lowers it again.
                page++;
                httpMyArtList();
            }
        });
        myInvitationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_edit child toggles selection. It flips the row's click flag, which
                // httpDelete later reads, and redraws every row.
                if (view.getId()==R.id.iv_edit){
                    MyDongtaiListBean.DataBeanX.ListBean listBean = myInvitationAdapter.getData().get(position);
                    listBean.setClick(!listBean.isClick());
                    myInvitationAdapter.notifyDataSetChanged();
                }
            }
        });

        myInvitationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id is passed as a string extra named dongtaiId.
                MyDongtaiListBean.DataBeanX.ListBean listBean = myInvitationAdapter.getData().get(position);
                Intent intent = new Intent(MyDongtaictivity.this, DongtaiDetailNewActivity.class);
                intent.putExtra("dongtaiId",""+listBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    /**
     * Edit switches the title bar to delete and cancel and hides the add button; cancel and back
     * reverse this.
     */
    @OnClick({R.id.tv_edit, R.id.tv_delete, R.id.tv_cancel, R.id.iv_back, R.id.iv_add_invation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                //编辑
                myInvitationAdapter.setEdit(true);
                myInvitationAdapter.notifyDataSetChanged();
                tvEdit.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                ivAddInvation.setVisibility(View.GONE);
                break;
            case R.id.tv_delete:
                //删除
                httpDelete();
                break;
            case R.id.tv_cancel:
                //取消
                myInvitationAdapter.setEdit(false);
                myInvitationAdapter.notifyDataSetChanged();
                tvEdit.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                ivAddInvation.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                //返回
                if (myInvitationAdapter.isEdit()) {
                    myInvitationAdapter.setEdit(false);
                    myInvitationAdapter.notifyDataSetChanged();
                    tvEdit.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    ivAddInvation.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.iv_add_invation:
                //新增发帖
                startActivity(new Intent(this, FabuDontaiActivity.class));
                break;
        }
    }

    /**
     * Loads the current page. The request runs on the io scheduler and the result is delivered on
     * the main thread, so the adapter and refresh layout are touched only from the UI thread.
     */
    private void httpMyArtList() {
        RemoteRepository.getInstance()
                .getApi()
                .myDynamicList(page,limit)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MyDongtaiListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MyDongtaiListBean myArtListBean) {
                        if (myArtListBean.getErrno()==0){
                            // Page 1 replaces the data and later pages append. For example, with
                            // limit 10, pages 1 and 2 leave 20 rows.
                            if (page==1){
                                myInvitationAdapter.setNewData(myArtListBean.getData().getList());
                            }else {
                                myInvitationAdapter.addData(myArtListBean.getData().getList());
                                myInvitationAdapter.notifyDataSetChanged();
                            }
                            // Both finish calls run whatever gesture started the load, so
                            // whichever spinner is active stops; any exception they throw is
                            // dropped.
                            try {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }catch (Exception e){

                            }

                            // Once the loaded page reaches the server's page count, load-more is
                            // marked as exhausted. For example, with pages = 3, this happens after
                            // page 3 arrives.
                            if (page>=myArtListBean.getData().getPages()){
                                refreshLayout.setNoMoreData(true);
                            }
                        }else {
                            // A non-zero errno clears the list on any page, so the empty view
                            // appears.
                            List<MyDongtaiListBean.DataBeanX.ListBean> beanList=new ArrayList<>();
                            myInvitationAdapter.setNewData(beanList);
                            try {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }catch (Exception e){

                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                        // A failed load-more gives its page back so the next attempt asks for it again.
                        if (page>1){
                            page--;
                        }
                        try {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }catch (Exception ex){

                        }
                    }
                });

    }

    /**
     * Gathers the ids of rows whose click flag is set. With none marked, it returns before showing
     * any dialog, so nothing is sent.
     */
    private void httpDelete() {
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        List<MyDongtaiListBean.DataBeanX.ListBean> data = myInvitationAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isClick()) {
                jsonArray.add( data.get(i).getId());
            }
        }
        if (jsonArray.size()==0){
            return;
        }

        // setChoose1 only dismisses the dialog; setChoose2 dismisses it and starts the
        // token-then-delete chain.
        DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(this, "确定删除所选内容?");
        defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String type) {
                defultDialogIOSpop.dismiss();
            }

            @Override
            public void setChoose2(String type) {
                defultDialogIOSpop.dismiss();
                httpFabuDongtai(jsonObject, jsonArray);
            }
        });
        showDialog(defultDialogIOSpop, "defultDialogIOSpop");
    }



    /**
     * Runs HttpGetTokenUtil and calls commitDelete only from its success callback; on fail nothing
     * is sent.
     */
    public void httpFabuDongtai(JsonObject jsonObject, JsonArray jsonArray) {
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean thirdjdbean) {
                commitDelete(jsonObject, jsonArray);
            }

            @Override
            public void fail() {

            }
        });
        httpGetTokenUtil.httpGetToken();
    }

    /**
     * Adds the marked ids under "ids" and posts them as a JSON body to deleteMyDynamic. For
     * example, two marked rows with ids 12 and 15 give {"ids":[12,15]}.
     */
    private void commitDelete(JsonObject jsonObject, JsonArray jsonArray) {
        jsonObject.add("ids", jsonArray);
        MediaType JSON;
        JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .deleteMyDynamic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        // Shows the server's errmsg whatever errno came back, then leaves edit
                        // mode and reloads from page 1 so the deleted rows disappear.
                        String errmsg = defultBean.getErrmsg();
                        Toast.makeText(MyDongtaictivity.this, errmsg, Toast.LENGTH_SHORT).show();

                        myInvitationAdapter.setEdit(false);
                        myInvitationAdapter.notifyDataSetChanged();
                        tvEdit.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        ivAddInvation.setVisibility(View.VISIBLE);
                        page = 1;
                        httpMyArtList();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Reloads page 1 each time the screen comes to the front, including the first show and a
     * return from the detail or publish screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        httpMyArtList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * The BookShelfContract.View callbacks from here down do nothing on this screen.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_my_dongtai;
    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String error) {

    }
}
