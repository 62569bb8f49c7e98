/*
 * Shows the users who liked a post, article or play item, loaded page by page from the server into
 * a pull-to-refresh list, and lets the viewer follow or unfollow each of them. initWidget reads
 * the target id from the intent, wires the refresh and load-more listeners to httpZanList, and
 * starts the first load. httpZanList shares the page counter and listDataZan with those listeners.
 * Because the adapter is bound to that same list, every response edits listDataZan and then
 * notifies the adapter. The follow button calls httpAddFans or httpDelFans, whose responses flip
 * the isFansStar flag on the matching rows in place.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ZanListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.HeadViewDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DeleteBookBean;
import com.ok100.okreader.model.bean.my.DongtaiZanListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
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

public class DongtaiZanListActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    private String title = "点赞列表";
    ZanListAdapter zanListAdapter;
    private List<DongtaiZanListBean.DataBean.ListBean> listDataZan = new ArrayList<>();
    private String dongtaiId = "";
    /**
     * Page number requested by httpZanList, starting at 1. A refresh resets it to 1, load-more
     * raises it, and a failed load-more request lowers it again.
     */
    private int page = 1;
    /**
     * Page size sent with every request, so each response carries up to 100 rows.
     */
    private int limit = 100;
    /**
     * Type code sent as the first argument of getZanList. initWidget picks it from whichever
     * intent extra is present: 2 for dongtaiId, 1 for artId, 0 for playId.
     */
    private int zanTyep = 1;
    private String artId = "";
    /**
     * Id sent together with zanTyep, naming the item whose likes are listed.
     */
    private String commitId = "";
    private String playId = "";

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_dongtai_zan_list;
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                break;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        dongtaiId = getIntent().getStringExtra("dongtaiId");
        artId = getIntent().getStringExtra("artId");
        playId = getIntent().getStringExtra("playId");
        // The checks run in order and later ones override earlier ones, so playId wins over artId,
        // which wins over dongtaiId. For example, dongtaiId "5" with artId "7" sends type 1 with
        // id "7". With no extras set, zanTyep stays 1 and commitId keeps the artId value.
        commitId = artId;
        if (!TextUtils.isEmpty(dongtaiId)) {
            zanTyep = 2;
            commitId = dongtaiId;
        }
        if (!TextUtils.isEmpty(artId)) {
            zanTyep = 1;
            commitId = artId;
        }
        if (!TextUtils.isEmpty(playId)) {
            zanTyep = 0;
            commitId = playId;
        }
        //把顶部的状态栏改成和app一样的色调（状态栏的字体也就会是黑色g）
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        tvTitle.setText(title);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again from the first page, and httpZanList then
                // replaces the rows instead of appending.
                page = 1;
                httpZanList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the response handler sees the new page
                // number when deciding whether to append and whether this was the last page.
                page++;
                httpZanList();
            }
        });
        zanListAdapter = new ZanListAdapter(this);
        recycleview.setAdapter(zanListAdapter);
        // The adapter is given the listDataZan instance itself, so clear/addAll on that list
        // followed by notifyDataSetChanged is what updates the rows. The item-child click below
        // reads the row by adapter position and depends on both being the same list.
        zanListAdapter.setNewData(listDataZan);
        zanListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data, which is the same list as listDataZan,
                // so the position indexes both.
                DongtaiZanListBean.DataBean.ListBean item = zanListAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.headview:
                        // locationUserId is read as an int with 0 as default and compared as text
                        // with the row id. A stored 42 and a row id 42 both become "42", so
                        // tapping one's own avatar opens nothing.
                        int s = (int) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                        if (("" + s).equals("" + item.getId())) {
                            return;
                        }
                        showHeadViewDialog("" + item.getId());
                        break;
                    case R.id.tv_guanzhu:
                        // The row's current isFansStar decides the request: not followed sends a
                        // follow, already followed sends an unfollow. The flag itself only changes
                        // once the server answers.
                        if (!listDataZan.get(position).isFansStar()) {
                            httpAddFans("" + listDataZan.get(position).getId());
                        } else {
                            httpDelFans("" + listDataZan.get(position).getId());
                        }
                        break;
                }
            }
        });
        // First load, requested with page 1.
        httpZanList();
    }

    //显示用户详情
    public void showHeadViewDialog(String uid) {
        // The dialog is given the user id as text; its offDialog callback dismisses the dialog
        // itself.
        HeadViewDialog headViewDialog = new HeadViewDialog(this, uid);
        headViewDialog.setCancelable(true);
        headViewDialog.setOnOffDialogListener(new HeadViewDialog.HeadViewDialogListener() {
            @Override
            public void offDialog() {
                headViewDialog.dismiss();
            }
        });
        showDialogStateLoss(headViewDialog, "gotoGetshowEndlDialog");
    }

    //----------------------------------------点赞列表网络请求
    private void httpZanList() {
        // Requests one page of likers for the chosen type and id, then handles the result on the
        // main thread using the current value of page.
        RemoteRepository.getInstance().getApi().getZanList(zanTyep, commitId, page, limit)
                .map(new MyFunction<DongtaiZanListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DongtaiZanListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DongtaiZanListBean dongtaiListBean) {
                        String errmsg = dongtaiListBean.getErrmsg();
                        if (dongtaiListBean.getErrno() == 0) {
                            List<DongtaiZanListBean.DataBean.ListBean> list = dongtaiListBean.getData().getList();
                            // Page 1 replaces the list and later pages append to it. On a refresh
                            // the clear happens only when data arrives, so the old rows stay
                            // visible during the request.
                            if (page == 1) {
                                listDataZan.clear();
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }
                            listDataZan.addAll(list);
                            zanListAdapter.notifyDataSetChanged();
                            // Once the requested page equals the server's page count, load-more is
                            // switched off. For example, with pages 3, the response to page 3
                            // marks that there is no more data.
                            if (page == dongtaiListBean.getData().getPages()) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else if (dongtaiListBean.getErrno() == 403) {
                            // For errno 403 the refresh indicator is ended, the list is emptied
                            // and the layout's empty view is shown inside the RecyclerView.
                            refreshLayout.finishRefresh(true);
                            listDataZan.clear();
                            zanListAdapter.setNewData(listDataZan);
                            zanListAdapter.setEmptyView(R.layout.empty_view, recycleview);

                        } else {
                            // Any other errno ends whichever indicator is running and shows the
                            // server's errmsg as a toast.
                            if (page == 1) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }

                            Toast.makeText(DongtaiZanListActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        // A failed load-more steps page back, so the next load-more asks for the
                        // same page again. For instance, a failed page 2 leaves page at 1, and the
                        // retry requests 2.
                        if (page == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    //---------------------------------------------------关注网络请求
    public void httpAddFans(String uid) {
        // The body is the JSON object {"uid": uid}, sent with a UTF-8 JSON content type.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        RemoteRepository.getInstance().getApi().addFans(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            // Every row whose id text equals uid has its isFansStar flipped, so a
                            // user listed twice updates in both rows.
                            for (int i = 0; i < listDataZan.size(); i++) {
                                if (("" + listDataZan.get(i).getId()).equals(uid)) {
                                    listDataZan.get(i).setFansStar(!listDataZan.get(i).isFansStar());
                                    zanListAdapter.notifyDataSetChanged();
                                }
                            }
                            Toast.makeText(DongtaiZanListActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(DongtaiZanListActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DongtaiZanListActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //----------------------------------------------------取消关注网络请求
    private void httpDelFans(String uid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        // The unfollow response is received directly as DeleteBookBean, with no MyFunction mapping
        // step in between.
        RemoteRepository.getInstance().getApi().delFans(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeleteBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DeleteBookBean deleteBookBean) {
                        if (deleteBookBean.getErrno() == 0) {
                            Toast.makeText(DongtaiZanListActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                            // Matching rows are flipped the same way as after a follow, so the
                            // button state follows the server's answer.
                            for (int i = 0; i < listDataZan.size(); i++) {
                                if (("" + listDataZan.get(i).getId()).equals(uid)) {
                                    listDataZan.get(i).setFansStar(!listDataZan.get(i).isFansStar());
                                    zanListAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Toast.makeText(DongtaiZanListActivity.this, deleteBookBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * The BookShelfContract.View callbacks are left empty: this class issues its requests directly
     * through RemoteRepository, and no call in it goes through the presenter.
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
