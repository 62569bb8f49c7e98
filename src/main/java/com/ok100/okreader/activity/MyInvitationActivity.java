/*
 * Shows the list that myArtList returns, page by page, with pull-to-refresh and load-more, and
 * lets the user mark rows in an edit mode and delete them on the server. initWidget wires the
 * adapter and listeners, and onResume resets page to 1 and calls httpMyArtList, which replaces the
 * list for page 1 and appends for later pages. The fields page and limit shape every list request.
 * Each row's click flag carries the selection from taps to httpDelete. After the confirm dialog,
 * commitDelete posts the ids to artdeleted directly, then leaves edit mode and reloads from page
 * 1.
 */
package com.ok100.okreader.activity;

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
import com.ok100.okreader.adapter.MyInvitationAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.ArtListBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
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
 * The list and the deletes go through RemoteRepository, not through the bound BookShelfPresenter.
 */
public class MyInvitationActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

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
     * Owns the loaded rows; click positions index into its data list, and httpDelete scans it for
     * marked rows.
     */
    MyInvitationAdapter myInvitationAdapter;


    /**
     * Page size sent with every myArtList request.
     */
    public int limit=10;//每页返回多少条数据
    /**
     * Counts from 1. Refresh, onResume and a finished delete set it back to 1, and load-more
     * raises it before the request.
     */
    public int page=1;//当前第几页

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
//设置沉浸式
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);
        myInvitationAdapter=new MyInvitationAdapter(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(myInvitationAdapter);
        recycleview.setNestedScrollingEnabled(false);

        // The default empty layout is attached to the list and shown whenever the adapter has no
        // rows.
        myInvitationAdapter.setEmptyView(R.layout.empty_view,recycleview);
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
                // Starting again at page 1 makes the response replace the rows rather than append
                // to them.
                page=1;
                httpMyArtList();

            }
        });
        //加载更多事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so httpMyArtList fetches the next page; onError lowers
                // it if the call fails.
                page++;
                httpMyArtList();
            }
        });
        myInvitationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_edit child flips the row's click flag, which is the selection
                // httpDelete reads; every row is then redrawn.
                if (view.getId()==R.id.iv_edit){
                    ArtListBean.DataBeanX.ListBean listBean = myInvitationAdapter.getData().get(position);
                    listBean.setClick(!listBean.isClick());
                    myInvitationAdapter.notifyDataSetChanged();
                }
            }
        });

        myInvitationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row id as a string extra, artId, and its picture type as pictype to
                // the detail screen.
                ArtListBean.DataBeanX.ListBean listBean = myInvitationAdapter.getData().get(position);
                Intent intent = new Intent(MyInvitationActivity.this, MyInvitationDetailNewActivity.class);
                intent.putExtra("artId",""+listBean.getId());
                intent.putExtra("pictype",listBean.getArtPicType());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    /**
     * Edit shows delete and cancel and hides the add button; cancel and back reverse this.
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
                startActivity(new Intent(this, AddInvitationActivity.class));
                break;
        }
    }

    /**
     * Requests the current page on the io scheduler and handles the result on the main thread,
     * where the adapter and refresh layout are updated.
     */
    private void httpMyArtList() {
        RemoteRepository.getInstance()
                .getApi()
                .myArtList(page,limit)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ArtListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ArtListBean myArtListBean) {
                        // One try block covers both branches and the empty-view reset, so an
                        // exception in any step skips the steps after it without reporting
                        // anything.
                        try {
                            if (myArtListBean.getErrno()==0){
                                // Page 1 replaces the data and later pages append. For example,
                                // with limit 10, loading pages 1 to 3 leaves 30 rows.
                                if (page==1){
                                    myInvitationAdapter.setNewData(myArtListBean.getData().getList());
                                }else {
                                    myInvitationAdapter.addData(myArtListBean.getData().getList());
                                    myInvitationAdapter.notifyDataSetChanged();
                                }
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                // When the loaded page reaches the server's page count, the layout
                                // stops offering more. For example, with pages = 2, this happens
                                // after page 2.
                                if (page>=myArtListBean.getData().getPages()){
                                    refreshLayout.setNoMoreData(true);
                                }
                            }else {
                                // Any non-zero errno clears the list, whatever page was asked for,
                                // so the empty view appears.
                                List<ArtListBean.DataBeanX.ListBean> beanList=new ArrayList<>();
                                myInvitationAdapter.setNewData(beanList);
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);

                            }
                            // Re-attaches the empty layout after every handled response, so an
                            // empty result shows it.
                            myInvitationAdapter.setEmptyView(R.layout.empty_view,recycleview);
                        }catch (Exception e){    }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                        // Gives back the page a failed load-more took, so the next pull-up asks
                        // for the same page. Unlike the success path, the finish calls here are
                        // not wrapped in a try.
                        if (page>1){
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });

    }

    /**
     * Collects the ids of marked rows. With no marks it returns before the dialog, so an unmarked
     * delete tap does nothing.
     */
    private void httpDelete() {
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        List<ArtListBean.DataBeanX.ListBean> data = myInvitationAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isClick()) {
                jsonArray.add( data.get(i).getId());
            }
        }
        if (jsonArray.size()==0){
            return;
        }

        // setChoose1 only dismisses the dialog; setChoose2 dismisses it and sends the delete.
        DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(this, "确定删除所选内容?");
        defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String type) {
                defultDialogIOSpop.dismiss();
            }

            @Override
            public void setChoose2(String type) {
                defultDialogIOSpop.dismiss();
                commitDelete(jsonObject, jsonArray);
            }
        });
        showDialog(defultDialogIOSpop, "defultDialogIOSpop");
    }

    /**
     * Adds the ids under "ids" and posts them as JSON to artdeleted. For example, marked rows with
     * ids 7 and 9 produce {"ids":[7,9]}.
     */
    private void commitDelete(JsonObject jsonObject, JsonArray jsonArray) {
            jsonObject.add("ids", jsonArray);
            MediaType JSON;
            JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RemoteRepository.getInstance()
                    .getApi()
                    .artdeleted(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<DefultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(DefultBean defultBean) {
                            // Shows the server's errmsg for any errno, then leaves edit mode and
                            // reloads from page 1 so the list matches the server.
                            String errmsg = defultBean.getErrmsg();
                            Toast.makeText(MyInvitationActivity.this, errmsg, Toast.LENGTH_SHORT).show();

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
     * Reloads page 1 every time the screen resumes, so posts added or changed on another screen
     * appear on return.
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
        // Binds the annotated views and the click handler to this activity.
        ButterKnife.bind(this);
    }

    /**
     * The BookShelfContract.View callbacks from here down take no action on this screen.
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
        return R.layout.activity_my_invitation;
    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String error) {

    }

}
