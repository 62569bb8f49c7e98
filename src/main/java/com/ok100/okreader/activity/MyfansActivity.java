/*
 * Shows one of two people lists, followers or followed accounts, picked by the "title" intent
 * extra, and lets the user follow or unfollow each row. initWidget reads the title, sets up
 * pull-to-refresh and the matching adapter, and loads the list with an empty uid. The follow and
 * unfollow calls post a JSON body holding the row's uid. On success they flip that row's local
 * isFansStar flag and redraw rather than reloading the list. The follow call does this by fetching
 * the list again with the uid, and the unfollow call does it directly. Each network call
 * subscribes on the io scheduler and delivers its result on the main thread, so UI updates happen
 * on the main thread.
 */
package com.ok100.okreader.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

/**
 * 我的粉丝  和  我的关注
 */
public class MyfansActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {


    /**
     * Supplies the book-shelf presenter the base activity requires; none of the shown code in this
     * screen calls it, and the contract callbacks further down are left empty.
     */
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * Both ids are bound, but only iv_back has a case: it closes the screen. A click on img_top
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.img_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * The default is replaced in initWidget by the intent extra. Every later branch compares this
     * string against the two exact titles, so any other value sets up no adapter and loads
     * nothing.
     */
    private String title = "我的关注";

    MyFansAdapter myFansAdapter;
    MyStarAdapter myStarAdapter;
    /**
     * These hold the list last handed to the adapter. Follow-button clicks index into them by
     * adapter position, so their order must match the rows on screen.
     */
    private List<MyFansBean.DataBean.ListBean> listDataFans = new ArrayList<>();
    private List<MyStarBean.DataBean.ListBean> listDataStar = new ArrayList<>();

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);

        // The title is read before any other setup because it decides which adapter, empty image
        // and request the rest of the method uses.
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is switched off; the list is fetched in one request and refreshed only by
        // pulling down.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新
                if (title.equals("我的粉丝")) {
                    // An empty uid tells httpMyFans to replace the whole list instead of toggling
                    // one row.
                    httpMyFans("");

                } else if (title.equals("我的关注")) {
                    httpMyStar("");
                }

            }
        });

        // Fans mode: install the fans adapter and its empty-state image, wire the row buttons,
        // then start the first load.
        if (title.equals("我的粉丝")) {
            myFansAdapter = new MyFansAdapter(this);
            recycleview.setAdapter(myFansAdapter);
            View empty_view = View.inflate(this, R.layout.empty_view_zidingyi, null);
            ImageView imageview = empty_view.findViewById(R.id.imageview);
            imageview.setImageResource(R.mipmap.kong_guanzhuwode);
            myFansAdapter.setEmptyView(empty_view);

            myFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    MyFansBean.DataBean.ListBean mData = myFansAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_cover:
                            // The logged-in user's id comes from preferences, defaulting to 0, and
                            // both sides are compared as strings. For example, a stored 42 and a
                            // row id 42 both become "42", so tapping your own avatar opens no
                            // dialog.
                            if (("" + (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0)).equals(mData.getId() + "")) {
                                return;
                            }
                            showHeadViewDialog(mData.getId() + "");
                            break;

                        // The row's current flag chooses the call: false sends a follow request,
                        // true sends an unfollow. Each success path then flips the flag, so the
                        // button shows the opposite state.
                        case R.id.tv_guanzhu:
                            //关注、取消关注

                            if (!listDataFans.get(position).isFansStar()) {
                                //没有关注添加关注
                                httpAddFans(listDataFans.get(position).getId() + "");
                            } else {

                                httpDelFans(listDataFans.get(position).getId() + "");
                            }

                            break;

                    }

                }
            });


            httpMyFans("");
        } else if (title.equals("我的关注")) {
            // Followed-accounts mode mirrors the fans branch, using the star adapter, a different
            // empty image and the star list.
            myStarAdapter = new MyStarAdapter(this);
            recycleview.setAdapter(myStarAdapter);
            View empty_view = View.inflate(this, R.layout.empty_view_zidingyi, null);
            ImageView imageview = empty_view.findViewById(R.id.imageview);
            imageview.setImageResource(R.mipmap.kong_wodeguanzhu);
            myStarAdapter.setEmptyView(empty_view);

            myStarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    MyStarBean.DataBean.ListBean mData = myStarAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_cover:
                            if (("" + (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0)).equals(mData.getId() + "")) {
                                return;
                            }
                            showHeadViewDialog(mData.getId() + "");
                            break;

                        case R.id.tv_guanzhu:
                            //关注、取消关注

                            if (!listDataStar.get(position).isFansStar()) {
                                //没有关注添加关注
                                httpAddFans(listDataStar.get(position).getId() + "");
                            } else {

                                httpDelFans(listDataStar.get(position).getId() + "");
                            }

                            break;

                    }

                }
            });


            httpMyStar("");

        }

    }

    /**
     * Fetches the followed-accounts list. With an empty uid it replaces listDataStar and the
     * adapter data with the server list. With a non-empty uid the returned list is ignored; the
     * call only serves as a success check after a follow, and then the local row is flipped.
     */
    private void httpMyStar(String uid) {
        RemoteRepository.getInstance().getApi()
                .myStar()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MyStarBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MyStarBean myStarBean) {

                        // The refresh indicator is closed on every successful response, including
                        // server errors, so a pull never leaves the spinner running.
                        refreshLayout.finishRefresh(true);

                        String errmsg = myStarBean.getErrmsg();
                        int errno = myStarBean.getErrno();
                        if (errno == 0) {
                            if (!TextUtils.isEmpty(uid)) {
                                // Every row whose id matches the uid is flipped, not just the
                                // first. For example, with uid "42" and a row 42 whose flag is
                                // false, that row becomes true and the list redraws.
                                for (int i = 0; i < listDataStar.size(); i++) {
                                    if ((listDataStar.get(i).getId() + "").equals(uid)) {
                                        listDataStar.get(i).setFansStar(!listDataStar.get(i).isFansStar());
                                        myStarAdapter.notifyDataSetChanged();
                                    }
                                }

                            } else {
                                // The server list becomes the field itself, so later follow clicks
                                // and toggles work on exactly the rows the adapter shows.
                                listDataStar = myStarBean.getData().getList();

                                myStarAdapter.setNewData(listDataStar);
                            }

                        } else {
                            Toast.makeText(MyfansActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        // Passing false ends the pull-to-refresh animation in its failed state.
                        refreshLayout.finishRefresh(false);

                    }
                });
    }

    /**
     * Same flow as httpMyStar, applied to the fans list and adapter: an empty uid reloads the
     * list, and a non-empty uid flips the matching row's follow flag after a successful response.
     */
    private void httpMyFans(String uid) {
        RemoteRepository.getInstance().getApi()
                .myFans()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MyFansBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MyFansBean myFansBean) {

                        refreshLayout.finishRefresh(true);

                        String errmsg = myFansBean.getErrmsg();
                        int errno = myFansBean.getErrno();

                        if (errno == 0) {
                            if (!TextUtils.isEmpty(uid)) {
                                for (int i = 0; i < listDataFans.size(); i++) {
                                    if ((listDataFans.get(i).getId() + "").equals(uid)) {
                                        listDataFans.get(i).setFansStar(!listDataFans.get(i).isFansStar());
                                        myFansAdapter.notifyDataSetChanged();
                                    }
                                }

                            } else {
                                listDataFans = myFansBean.getData().getList();

                                myFansAdapter.setNewData(listDataFans);
                            }

                        } else {
                            Toast.makeText(MyfansActivity.this, errmsg, Toast.LENGTH_SHORT).show();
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
     * Sends a follow request whose body is the JSON object {"uid": "<uid>"}. On errno 0 it
     * re-requests the list for the current mode with that uid, which flips the row flag without
     * replacing the list. It then toasts success, or shows the server message otherwise.
     */
    public void httpAddFans(String uid) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),//将要发送的字符串转化为requestBody
                jsonObject.toString());

        RemoteRepository.getInstance().getApi()
                .addFans(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean homeBean) {

                        // The list refresh runs only after the server accepts the follow, so the
                        // button never shows "followed" for a request that failed.
                        if (homeBean.getErrno() == 0) {
                            if (title.equals("我的粉丝")) {
                                httpMyFans(uid);
                            } else if (title.equals("我的关注")) {
                                httpMyStar(uid);
                            }

                            Toast.makeText(MyfansActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyfansActivity.this, homeBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Sends the same {"uid": ...} body to the unfollow endpoint. Its result is read raw, without
     * the MyFunction mapping the other calls use. On errno 0 it toggles matching rows in place for
     * the current mode, with no second request.
     */
    private void httpDelFans(String uid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),//将要发送的字符串转化为requestBody
                jsonObject.toString());

        RemoteRepository.getInstance().getApi()
                .delFans(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeleteBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DeleteBookBean deleteBookBean) {

                        if (deleteBookBean.getErrno() == 0) {
                            Toast.makeText(MyfansActivity.this, "取消成功", Toast.LENGTH_SHORT).show();


                            // The flag is toggled, not set to false. This relies on the click
                            // handler having sent this request only for rows whose flag was true.
                            if (title.equals("我的粉丝")) {
                                for (int i = 0; i < listDataFans.size(); i++) {
                                    if ((listDataFans.get(i).getId() + "").equals(uid)) {
                                        listDataFans.get(i).setFansStar(!listDataFans.get(i).isFansStar());
                                        myFansAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (title.equals("我的关注")) {
                                for (int i = 0; i < listDataStar.size(); i++) {
                                    if ((listDataStar.get(i).getId() + "").equals(uid)) {
                                        listDataStar.get(i).setFansStar(!listDataStar.get(i).isFansStar());
                                        myStarAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        } else {
                            Toast.makeText(MyfansActivity.this, deleteBookBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A network failure on unfollow is not reported to the user and leaves the row
                    // unchanged.
                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    /**
     * Supplies the layout that holds the views bound above.
     */
    @Override
    protected int getContentId() {
        return R.layout.activity_myfans;
    }




    /**
     * These contract callbacks belong to the book-shelf view interface and have no work to do on
     * this screen.
     */
    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
    }

    @Override
    public void showErrorTip(String error) {
    }

    /**
     * Opens a profile dialog for the given user id. The dialog's close callback dismisses it, and
     * it can also be cancelled with back or an outside tap. It is shown through
     * showDialogStateLoss under a fixed tag.
     */
    public void showHeadViewDialog(String uId) {
        final HeadViewDialog headViewDialog = new HeadViewDialog(this, uId);
        headViewDialog.setCancelable(true);
        headViewDialog.setOnOffDialogListener(new HeadViewDialog.HeadViewDialogListener() {
            @Override
            public void offDialog() {
                headViewDialog.dismiss();
            }
        });
        showDialogStateLoss(headViewDialog, "gotoGetshowEndlDialog");

    }


}
