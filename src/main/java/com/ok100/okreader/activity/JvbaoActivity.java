/*
 * Lets the user report someone. The reported name from the intent is shown at the top, report
 * reasons load from the server into a two-column grid where at most one can be selected, and the
 * commit button submits the report. Selecting a reason stores its value, dict id and label in
 * reportType, reportId and reportLobel. httpAddReport reads those fields plus the typed text to
 * build the JSON body. Submission goes through HttpGetTokenUtil first, and only its success
 * callback sends the report.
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
import com.ok100.okreader.adapter.JvbaoAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.packages.ReportListBean;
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

public class JvbaoActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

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
    private JvbaoAdapter jvbaoAdapter;
    public String userName;
    /**
     * Values of the selected reason, empty while nothing is selected. httpAddReport refuses to
     * submit while reportType is empty.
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
        return R.layout.activity_jvbao;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //把顶部的状态栏改成和app一样的色调（状态栏的字体也就会是黑色g）
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        // The name is shown only when the extra is present and non-empty; otherwise the layout's
        // own text stays.
        userName = getIntent().getStringExtra("userName");
        if (!TextUtils.isEmpty(userName)) {
            tvZhuboName.setText(userName);
        }
        // Two reasons per row, scrolling vertically.
        recycleview.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        jvbaoAdapter = new JvbaoAdapter(this);
        recycleview.setAdapter(jvbaoAdapter);
        jvbaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap checks only the tapped item and stores its reportType, reportId and
                // reportLobel. Tapping the checked item again unchecks it and clears its values.
                List<ReportListBean.DataBean.ListBean> data = adapter.getData();
                // The new state is computed before the reset loop, because the loop also clears
                // the tapped item's own flag.
                boolean check = !data.get(position).isCheck();
                for (ReportListBean.DataBean.ListBean bean : data) {
                    bean.setCheck(false);
                }
                data.get(position).setCheck(check);
                reportType = check ? data.get(position).getValue() : "";
                reportId = check ? "" + data.get(position).getDictId() : "";
                reportLobel = check ? data.get(position).getLabel() : "";
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Fills the grid. This relies on jvbaoAdapter having been created in initWidget, because
        // the response handler writes into it.
        httpGetReportList();
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // A token is fetched first. fail() is empty, so a failed token request sends
                // nothing and shows nothing to the user.
                new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        httpAddReport();
                    }

                    @Override
                    public void fail() {

                    }
                }).httpGetToken();
                break;
        }
    }

    //获取举报类型列表
    private void httpGetReportList() {
        // Fetches the list of report reasons shown in the grid.
        RemoteRepository.getInstance().getApi().getReportList()
                .map(new MyFunction<ReportListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ReportListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ReportListBean reportListBean) {
                        // A null data object leaves the grid as it is. Otherwise the list replaces
                        // the adapter's data, which is the list the item click handler reads and
                        // changes.
                        if (reportListBean.getData() != null) {
                            List<ReportListBean.DataBean.ListBean> list = reportListBean.getData().getList();
                            jvbaoAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //提交举报网络请求
    private void httpAddReport() {
        String content = edittext.getText().toString();
        JsonObject jsonObject = new JsonObject();
        // Validation runs before anything is added to the body, so with no reason selected only a
        // toast is shown and no request is made.
        if (TextUtils.isEmpty(reportType)) {
            Toast.makeText(this, "请选择举报的项", Toast.LENGTH_SHORT).show();
            return;
        }
        // When the text box is empty, the selected reason's label is sent as the content. For
        // example, picking a reason labelled "A" with no typed text sends reportContent "A".
        if (TextUtils.isEmpty(content)) {
            jsonObject.addProperty("reportContent", reportLobel);
        } else {
            jsonObject.addProperty("reportContent", content);
        }
        // reportScene is always "0" from this screen, while reportId carries the selected reason's
        // dict id as text.
        jsonObject.addProperty("reportScene", "0");
        jsonObject.addProperty("reportId", reportId);
        jsonObject.addProperty("reportType", reportType);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        RemoteRepository.getInstance().getApi().addReport(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        // On errno 0 the screen closes after a confirmation toast; any other errno
                        // keeps it open and shows the server's errmsg.
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(JvbaoActivity.this, "已提交，我们尽快帮您解决！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(JvbaoActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The contract callbacks are empty; the requests here bypass the presenter.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void finishRefresh(List<CollBookBean> books) {

    }

    @Override
    public void finishUpdate() {

    }
}
