/*
 * Shows the user's order-taking history as a paged list with pull-to-refresh and load-more.
 * initWidget sets up the adapter, fires the first request and wires both gestures to httpInfo. The
 * shared page field links them: refresh resets it to 1, and each request asks for the current
 * value. httpInfo fetches one page and, on the main thread, either replaces the list (page 1) or
 * appends to it. It then advances page and turns load-more off once the server reports the last
 * page.
 */
package com.ok100.oder.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ok100.oder.OderHistoryList;
import com.ok100.oder.adapter.OderHistoryAdapter;
import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.remote.RemoteRepository;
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

//接单记录
public class OderActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View {
    /**
     * Next page number to request. A successful errno 0 response increments it, so after the first
     * load it is 2 and load-more asks for page 2. It is not advanced on an error, so the next
     * attempt retries the same page.
     */
    int page = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.relativelayout_title)
    RelativeLayout relativelayoutTitle;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.recycle_view)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initWidget before the first request, so the success callback can always write
     * into it.
     */
    OderHistoryAdapter adapter;

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_oder_list;
    }

    public void complete() {
    }

    public void showError() {
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        adapter = new OderHistoryAdapter(getBaseContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));
        recycleview.setAdapter(adapter);

        // Initial load uses page 1, which sends the result through the setNewData branch in
        // onSuccess.
        httpInfo();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // No page change here, because page already points one past the last successfully
                // loaded page.
                httpInfo();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess replace the list instead of appending. Clearing
                // no-more-data re-enables load-more after it was disabled at the last page.
                page = 1;
                refreshLayout.setNoMoreData(false);
                httpInfo();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // Binds the @BindView fields and the @OnClick handler below to this activity's views.
      ButterKnife.bind(this);
    }

    /**
     * tv_title is registered, but the switch only handles iv_back, so a title click does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The request runs on the io scheduler and the result is observed on the main thread, which
     * lets the callbacks touch views directly. The response goes through MyFunction before it
     * reaches the observer.
     */
    private void httpInfo() {
        RemoteRepository.getInstance().getApi().getOderHistoryList(page).
                map(new MyFunction<OderHistoryList>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OderHistoryList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(OderHistoryList stringBaseResult) {
                        try {
                            OderHistoryList fiveBean = stringBaseResult;
                            // Both indicators are finished whichever gesture started the request,
                            // so neither spinner is left running.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            String msg = fiveBean.getErrmsg();
                            // A non-zero errno shows the server message as a toast, leaves the
                            // list as is and keeps page unchanged.
                            if (fiveBean.getErrno() == 0) {
                                // Page 1 means an initial load or a refresh, so the old rows are
                                // replaced instead of duplicated.
                                if (page == 1) {
                                    adapter.setNewData(fiveBean.getData().getList());
                                } else {
                                    adapter.addData(fiveBean.getData().getList());
                                }
                                page++;
                                // For example, page 3 of pages 3 blocks further load-more until a
                                // refresh clears the flag.
                                if (fiveBean.getData().getPage() == fiveBean.getData().getPages()) {//已经全部加载完成
                                    //禁止触发下一页
                                    refreshLayout.setNoMoreData(true);
                                }
                            } else {
                                Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request, both indicators are stopped and the message is
                        // logged. page stays the same, so a retry requests the same page.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            Log.e("eeeee", String.valueOf(e.getMessage()));
                        }

                    }
                });
    }
}
