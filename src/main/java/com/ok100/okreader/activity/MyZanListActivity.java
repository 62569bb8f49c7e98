/*
 * Shows either the user's fans or the users they follow. The "title" extra picks the list and is
 * also shown as the heading. initWidget creates just one of two adapters, sets up pull-to-refresh
 * and avatar or follow-button clicks, and then loads the list. httpMyFans and httpMyStar fetch the
 * list: with an empty id they replace the list, and with an id they only flip that user's follow
 * flag. httpAddFans calls them with an id after it succeeds, while httpDelFans flips the flag
 * locally without a new request. listDataFans and listDataStar are shared by the loaders and the
 * click handlers, which index them by adapter position.
 */
package com.ok100.okreader.activity;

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
import com.ok100.okreader.adapter.MyFansAdapter;
import com.ok100.okreader.adapter.MyStarAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.HeadViewDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DeleteBookBean;
import com.ok100.okreader.model.bean.my.MyFansBean;
import com.ok100.okreader.model.bean.my.MyStarBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyZanListActivity extends BaseMVPActivity<BookShelfContract.Presenter>
        implements BookShelfContract.View {

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This default is overwritten in initWidget. A title matching neither compared string sets no
     * adapter and loads nothing.
     */
    private String title = "我的关注";
    /**
     * Replaced by the server list on each full load; the click handlers read it by adapter
     * position, so it must stay in adapter order.
     */
    private List<MyFansBean.DataBean.ListBean> listDataFans = new ArrayList<>();
    private List<MyStarBean.DataBean.ListBean> listDataStar = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_my_zan_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        // The extra must be present, because equals is called on title here and in the refresh
        // listener.
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is off, so pull-to-refresh is the only way to reload; it passes an empty id,
        // which replaces the whole list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (title.equals("我的粉丝")) {
                    httpMyFans("");
                } else if (title.equals("我的关注")) {
                    httpMyStar("");
                }
            }
        });
        if (title.equals("我的粉丝")) {
            // Only the adapter for the matching title is created, and the other adapter field
            // stays null.
            myFansAdapter = new MyFansAdapter(this);
            recycleview.setAdapter(myFansAdapter);
            myFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // listBean comes from the adapter's data, while the follow button further down
                    // reads listDataFans at the same position.
                    MyFansBean.DataBean.ListBean listBean = myFansAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_head:
                            // Compares the stored locationUserId (default 0) with the item id as
                            // strings. For example, a stored 42 and an item id 42 give
                            // "42".equals("42"), so tapping your own avatar does nothing; any
                            // other avatar opens the profile dialog.
                            if (!(SharePreferencesUtil.get(App.getContext(),"locationUserId",0)+"").equals(listBean.getId()+"")){
                                showHeadViewDialog(listBean.getId()+"");

                            }else {
                                return;
                            }
                            break;
                        case R.id.tv_guanzhu:
                            // If the follow flag is false, the tap follows the user; if it is
                            // true, the tap removes the follow.
                            if (!listDataFans.get(position).isFansStar()){
                                httpAddFans(listDataFans.get(position).getId()+"");
                            }else {
                                httpDelFans(listDataFans.get(position).getId()+"");
                            }
                            break;
                    }
                }
            });
            // The empty id makes this first load replace the list.
            httpMyFans("");
        } else if (title.equals("我的关注")) {
            myStarAdapter = new MyStarAdapter(this);
            recycleview.setAdapter(myStarAdapter);
            myStarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    MyStarBean.DataBean.ListBean listBean = myStarAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_head:
                            if (!(SharePreferencesUtil.get(App.getContext(),"locationUserId",0)+"").equals(listBean.getId()+"")){
                                showHeadViewDialog(listBean.getId()+"");

                            }else {
                                return;
                            }
                            break;
                        case R.id.tv_guanzhu:
                            // Reads listDataStar at the adapter position, the same way as in the
                            // fans branch.
                            if (!listDataStar.get(position).isFansStar()){
                                httpAddFans(listDataStar.get(position).getId()+"");
                            }else {
                                httpDelFans(listDataStar.get(position).getId()+"");
                            }
                            break;
                    }
                }
            });
            httpMyStar("");
        }
    }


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
    public void showErrorTip(String errMsg) {

    }

    @Override
    public void finishUpdate() {

    }
    /**
     * Only the adapter matching the title is ever assigned.
     */
    MyFansAdapter myFansAdapter;
    MyStarAdapter myStarAdapter;
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    // A non-empty id only flips that user's follow flag; an empty id reloads the whole list.
    private void httpMyStar(String id0) {
        // The whole list is fetched even when only one flag will change.
        RemoteRepository.getInstance().getApi().myStar().map(new MyFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<MyStarBean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(MyStarBean myStarBean) {
                // Runs on every response, including loads not started by a pull, such as the first
                // load or the reload after a follow.
                refreshLayout.finishRefresh(true);
                String msg = myStarBean.getErrmsg();
                int code = myStarBean.getErrno();
                if (code == 0) {
                    if (!TextUtils.isEmpty(id0)) {
                        // With id0 "7", each item whose id string is "7" has its flag flipped and
                        // the adapter redrawn. The fetched list is not used in this branch.
                        for (int i = 0; i < listDataStar.size(); i++) {
                            if ((listDataStar.get(i).getId() + "").equals(id0)) {
                                listDataStar.get(i).setFansStar(!listDataStar.get(i).isFansStar());
                                myStarAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Replaces the shared list, so later position lookups and flag flips act
                        // on the new data.
                        listDataStar = myStarBean.getData().getList();
                        myStarAdapter.setNewData(listDataStar);
                    }
                } else {
                    Toast.makeText(MyZanListActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
                // On failure the refresh indicator ends as failed, and the list is left as it was.
                refreshLayout.finishRefresh(false);
            }
        });
    }

    // A non-empty id only flips that user's follow flag; an empty id reloads the whole list.
    private void httpMyFans(String id0) {
        // Same flow as httpMyStar, using the fans endpoint, listDataFans and myFansAdapter.
        RemoteRepository.getInstance().getApi().myFans().map(new MyFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<MyFansBean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(MyFansBean myFansBean) {
                refreshLayout.finishRefresh(true);
                String msg = myFansBean.getErrmsg();
                int code = myFansBean.getErrno();
                if (code == 0) {
                    if (!TextUtils.isEmpty(id0)) {
                        // Flips only the matching user's flag; the fetched fans list is not used
                        // here.
                        for (int i = 0; i < listDataFans.size(); i++) {
                            if ((listDataFans.get(i).getId() + "").equals(id0)) {
                                listDataFans.get(i).setFansStar(!listDataFans.get(i).isFansStar());
                                myFansAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Replaces the shared fans list that the click handlers index into.
                        listDataFans = myFansBean.getData().getList();
                        myFansAdapter.setNewData(listDataFans);
                    }
                } else {
                    Toast.makeText(MyZanListActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
                refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Posts {"uid": id} as JSON. On success it reloads the current list with that id, so only that
     * user's flag flips, and then shows a confirmation toast.
     */
    public void httpAddFans(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid",id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().addFans(body).map(new MyFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DefultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DefultBean defultBean) {
                if (defultBean.getErrno() == 0) {
                    if (title.equals("我的粉丝")) {
                        // Passing the id rather than "" keeps the list and only toggles that one
                        // entry.
                        httpMyFans(id);
                    } else if (title.equals("我的关注")) {
                        httpMyStar(id);
                    }
                    Toast.makeText(MyZanListActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                } else {
                    // A nonzero errno shows the server message and leaves the flag unchanged.
                    Toast.makeText(MyZanListActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are only logged; no toast appears and the flag stays the same.
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }


        });

    }

    /**
     * Sends the same {"uid": id} body to delFans. It subscribes to the raw response, without the
     * MyFunction mapping the other requests use. On success it flips the matching flag locally
     * instead of fetching the list again.
     */
    private void httpDelFans(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid",id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().delFans(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DeleteBookBean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DeleteBookBean deleteBookBean) {
                if (deleteBookBean.getErrno() == 0) {
                    Toast.makeText(MyZanListActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                    if (title.equals("我的粉丝")){
                        // Every item whose id string equals id is toggled, and the adapter is
                        // redrawn after each match.
                        for (int i = 0; i < listDataFans.size(); i++) {
                            if ((listDataFans.get(i).getId() + "").equals(id)) {
                                listDataFans.get(i).setFansStar(!listDataFans.get(i).isFansStar());
                                myFansAdapter.notifyDataSetChanged();
                            }
                        }
                    }else if (title.equals("我的关注")){
                        // Same local toggle for the followed list.
                        for (int i = 0; i < listDataStar.size(); i++) {
                            if ((listDataStar.get(i).getId() + "").equals(id)) {
                                listDataStar.get(i).setFansStar(!listDataStar.get(i).isFansStar());
                                myStarAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                } else {
                    Toast.makeText(MyZanListActivity.this, deleteBookBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }

            }

            // Failures show nothing, and the flag stays unchanged.
            @Override
            public void onError(Throwable e) {
            }

        });

    }
    /**
     * Opens the profile dialog for userId. The dialog can be cancelled, and its off callback
     * dismisses it.
     */
    public void showHeadViewDialog(String userId){
        HeadViewDialog editBookInfoDialog=new HeadViewDialog(this,userId);
        editBookInfoDialog.setCancelable(true);
        editBookInfoDialog.setOnOffDialogListener(new HeadViewDialog.HeadViewDialogListener() {
            @Override
            public void offDialog() {
                editBookInfoDialog.dismiss();
            }
        });
        // Shown through the base class's showDialogStateLoss under a fixed tag.
        showDialogStateLoss(editBookInfoDialog, "gotoGetshowEndlDialog");
    }

}
