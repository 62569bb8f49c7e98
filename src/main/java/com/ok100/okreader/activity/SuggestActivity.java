/*
 * Feedback screen: loads the categories from getDictList into a two-column grid, lets the user
 * mark one, and on commit sends the chosen category's value with the typed text to feedback.
 * Tapping a grid cell stores its position in the adapter and redraws every cell. Commit first runs
 * HttpGetTokenUtil and calls httpAddReport only from its success callback, so a failed token step
 * sends nothing. A successful submit shows a toast and closes the screen.
 */
package com.ok100.okreader.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.SuggestListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.packages.SuggestListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SuggestActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_zhubo_name)
    TextView tvZhuboName;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Holds the category list; its getPoition() value is the selection that httpAddReport reads.
     */
    private SuggestListAdapter jvbaoAdapter;

    /**
     * Filled from the selected item on each commit; as fields they persist, so a null item leaves
     * the values from the previous attempt in place.
     */
    private String reportType = "";
    private String reportId = "";
    public String reportLobel = "";

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);

        // Two columns in vertical orientation; the grid stays empty until httpGetReportList
        // returns.
        recycleview.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        jvbaoAdapter = new SuggestListAdapter(this);
        recycleview.setAdapter(jvbaoAdapter);
        jvbaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole set is refreshed so both the previously and newly selected cells
                // redraw.
                jvbaoAdapter.setPoition(position);
                adapter.notifyDataSetChanged();
            }
        });
        httpGetReportList();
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

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // The submit is chained behind the token callback; fail() does nothing, so the
                // user gets no message when that step fails.
                new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bean) {
                        httpAddReport();
                    }

                    @Override
                    public void fail() {

                    }
                }).httpGetToken();
                break;
        }
    }

    private void httpAddReport() {
        // Text is read as typed, without trimming, so spaces alone count as content for the check
        // below.
        String context = edittext.getText().toString();
        JsonObject request = new JsonObject();

        SuggestListBean.DataBean.ListBean bean;
        // Any exception from the lookup, such as a position that does not index into the loaded
        // list, shows the select prompt and stops the submit.
        try {
            bean = jvbaoAdapter.getData().get(jvbaoAdapter.getPoition());
        } catch (Exception e) {
            Toast.makeText(this, "请选择反馈的项", Toast.LENGTH_SHORT).show();
            return;
        }
        if (bean != null) {
            reportType = bean.getValue();
            reportId = bean.getDictId() + "";
            reportLobel = bean.getLabel();

        }

        // Checks run category first, then text, so a missing category is reported even when the
        // text is also empty.
        if (TextUtils.isEmpty(reportType)) {
            Toast.makeText(this, "请选择反馈的项", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(context)) {
            Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // The body carries the text as feedbackContent and the category value as feedbackType.
        request.addProperty("feedbackContent", context);
        request.addProperty("feedbackType", reportType);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                request.toString()
        );
        RemoteRepository.getInstance().getApi()
                .feedback(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // errno 0 thanks the user and closes the screen; any other value shows
                        // errmsg and keeps the typed text for another try.
                        if (bean.getErrno() == 0) {
                            Toast.makeText(SuggestActivity.this, "已提交，我们尽快帮您解决！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(SuggestActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping failures are only logged; the user sees no message
                        // and can tap commit again.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    private void httpGetReportList() {
        RemoteRepository.getInstance().getApi()
                .getDictList()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SuggestListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SuggestListBean bean) {
                        // A response without data leaves the grid as it was, which is empty on
                        // first load.
                        if (bean.getData() != null) {
                            List<SuggestListBean.DataBean.ListBean> list = bean.getData().getList();
                            jvbaoAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
}
