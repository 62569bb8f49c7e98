/*
 * Shows the current user's orders as a list loaded ten at a time, with pull-to-refresh and pull-up
 * loading handled by a SmartRefreshLayout around a RecyclerView. Every fetch goes through
 * httpMyGetOrder, which posts the shared page counter and either replaces or appends the adapter's
 * data. Row callbacks from the adapter can cancel an order after a confirmation dialog, accept an
 * order, or react to a finished countdown. Each successful action resets page to 1 and reloads the
 * list from the start. Network calls run on the io scheduler and deliver results on the main
 * thread, where the views and page are changed.
 */
package com.ok100.okreader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.newoder.ui.dialog.IsThisDialog;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.PeiwanOrderAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.MyGetOrderBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.ToastUtils;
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

import org.jetbrains.annotations.NotNull;

public class PeiwanOrderActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    /**
     * Starts empty; httpMyGetOrder fills it through setNewData for page 1 and through addData for
     * later pages.
     */
    private PeiwanOrderAdapter adapter;
    /**
     * Number of the next page to request, starting at 1; it only advances after a successful
     * fetch, so a failed or rejected request leaves it pointing at the same page.
     */
    private int page=1;
    /**
     * False until the first onResume, so that first resume skips the reload and leaves the first
     * load to the request made in initWidget.
     */
    private Boolean isNoFrist=false;

    @Override
    protected int getContentId() {
        return R.layout.activity_peiwan_order;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void onResume() {
        // On later resumes, such as returning from another screen, the list is rebuilt from page 1
        // and pull-up loading is enabled again.
        if (isNoFrist){
            page = 1;
            refreshLayout.setNoMoreData(false);//恢复上拉状态
            httpMyGetOrder();
        }
      isNoFrist=true;
      super.onResume();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(PeiwanOrderActivity.this,true);
        adapter=new PeiwanOrderAdapter(getBaseContext(),new ArrayList());
        adapter.setItemListener(new PeiwanOrderAdapter.ItemListener() {
            @Override
            public void cancelOder(@NotNull String orderNo) {
                // The cancel request is sent only from the dialog's confirm callback; the lambda
                // returns null because the callback must return a value.
                IsThisDialog dialog=new IsThisDialog("小姐姐小哥哥正在等你一起游戏，确定要取消订单么？",() -> {
                    httpOderCancel(orderNo);
                    return null;
                });
                showDialogStateLoss(dialog,"isThis");
            }

            @Override
            public void aceeptOder(@NotNull String orderNo) {
                httpOderAccetpt(orderNo);
            }

            // Called by the adapter when a row's countdown ends; the list is reloaded from page 1
            // so it matches the server again.
            @Override
            public void countFinsh() {
                page = 1;
                try {refreshLayout.setNoMoreData(false);}catch (Exception e){}//恢复上拉状态
                httpMyGetOrder();
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(getBaseContext(),LinearLayoutManager.VERTICAL,false));
        recycleview.setAdapter(adapter);
        // First load of page 1; later loads come from the two listeners below, from onResume and
        // from the row actions.
        httpMyGetOrder();

//        加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current page without resetting it, so it requests the page after the
                // last successful one.
                httpMyGetOrder();
            }
        });
//        刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setNoMoreData(false);//恢复上拉状态
                httpMyGetOrder();
            }
        });

    }

    private void httpOderCancel(String orderNo) {
        try {
            // Falls back to -1 when no user id is stored, which toString turns into the text "-1"
            // sent as cancelUserId.
            String userId = SharePreferencesUtil.get(App.getContext(), "locationUserId", -1).toString();
            JsonObject object=new JsonObject();
            object.addProperty("orderNo",orderNo);
            // cancelType and cancelUserType are both sent as the fixed value 1.
            object.addProperty("cancelType",1);
            object.addProperty("cancelUserType",1);
            object.addProperty("cancelUserId",userId);
            object.addProperty("remark","已取消");

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            RemoteRepository.getInstance().getApi().skillOderCancel( body)
                    .map(new MyFunction<DefultBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<DefultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(DefultBean defultBean) {
                            // errno 0 means success; any other value shows the server's message
                            // and leaves the list as it is, and a network failure is ignored.
                            if (defultBean.getErrno()==0){
                                page = 1;
                                refreshLayout.setNoMoreData(false);//恢复上拉状态
                                httpMyGetOrder();
                            }else{
                                ToastUtils.show(defultBean.getErrmsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }catch (Exception e){}
    }

    /**
     * Posts pageSize 10 and the current page. For example, the first call sends pageNo 1 and gets
     * 10 items, which sets page to 2. A load-more then sends pageNo 2 and gets 4 items, which are
     * appended. Page becomes 3, and no more data is marked because 4 is less than 10.
     */
    private void httpMyGetOrder() {

        JsonObject object=new JsonObject();
        object.addProperty("pageSize",10);
        object.addProperty("pageNo",page);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().myNewGetOrder( body)
                .map(new MyFunction<MyGetOrderBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MyGetOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MyGetOrderBean myGetOrderBean) {
                        try {
                            // Both indicators are stopped, whichever gesture started the request.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }catch (Exception e){}
                        String errmsg = myGetOrderBean.getErrmsg();
                        if (myGetOrderBean.getErrno() == 0) {
                            // Page 1 replaces the whole list, so a refresh or a reload after an
                            // action drops rows loaded from later pages.
                            if (page == 1) {
                                adapter.setNewData(myGetOrderBean.getData().getBean());
                            } else {
                                adapter.addData(myGetOrderBean.getData().getBean());
                            }
                            page++;
                            if (myGetOrderBean.getData().getBean().size() < 10){
                                try {refreshLayout.setNoMoreData(true);}catch (Exception e){}
                            }
                        } else {
                            // The page counter is not advanced on an error reply.
                            Toast.makeText(getBaseContext(), errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure only the indicators are stopped; page is unchanged,
                        // so the next pull retries the same page.
                        try {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }catch (Exception a){}
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the title is bound but does nothing.
            case R.id.tv_title:
                break;
        }
    }

    /**
     * The BookShelfContract.View callbacks below have empty bodies; this screen loads its data
     * directly through RemoteRepository instead of through the presenter.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorTip(String msgRes) {

    }
    @Override
    public void finishRefresh(List<CollBookBean> collBooks) {

    }

    @Override
    public void finishUpdate() {

    }
    /**
     * Sends only the order number; a success reloads from page 1, an error reply is shown as a
     * toast, and a network failure is ignored.
     */
    private void httpOderAccetpt(String orderNo) {
        JsonObject object=new JsonObject();
        object.addProperty("orderNo",orderNo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().skillOderYes(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno()==0){
                            page = 1;
                            refreshLayout.setNoMoreData(false);//恢复上拉状态
                            httpMyGetOrder();
                        }else{
                            ToastUtils.show(defultBean.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
