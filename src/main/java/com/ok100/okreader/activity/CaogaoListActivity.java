/*
 * Shows a paged list of the user's draft audio items and lets the user play, publish, delete one,
 * or clear all of them. initWidget wires the adapter and the pull-to-refresh and load-more
 * listeners, and processLogic triggers the first fetch. Every list fetch goes through
 * httpSelectChapters, which reads the shared page and limit fields to decide between replacing and
 * appending adapter data. Tapping a row's edit control opens a dialog whose buttons send the
 * publish or single-delete request, while the clear button asks for confirmation before the
 * delete-all request. After publishing or clearing, page is reset to 1 and the list is reloaded
 * from the first page.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.MyDisplayAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.dialog.DeleteDisplayDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DeleteBookBean;
import com.ok100.okreader.model.bean.my.MyPlayListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 草稿列表
 */
public class CaogaoListActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.nestedscrollView)
    NestedScrollView nestedscrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the draft rows; httpSelectChapters replaces or extends its data, and httpDelete(int)
     * removes rows from its list directly.
     */
    MyDisplayAdapter myDisplayAdapter;
    /**
     * Starts as an empty string but is overwritten in initWidget by the "uid" extra, which is null
     * when the launching intent does not carry it.
     */
    private String uid="";

    @BindView(R.id.tv_edit)
    TextView tvEdit;//清空全部

    @BindView(R.id.tv_all_choose)
    TextView tvAllChoose;//全选

    @BindView(R.id.tv_all_cancle)
    TextView tvAllCancle;//取消 全选

    public int limit = 10;//每页10条数据
    /**
     * One-based page cursor shared by every fetch: refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more steps it back so the same page is asked for
     * again.
     */
    public int page = 1;//默认页数


    @Override
    protected int getContentId() {
        return R.layout.activity_caogao_list;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    /**
     * The BookShelfContract.View callbacks here have empty bodies; all list data on this screen
     * comes from the direct RemoteRepository requests further down.
     */
    @Override
    public void complete() {
    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String errorMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(CaogaoListActivity.this, true);

        // getStringExtra returns null when the extra is absent, so uid can end up null despite its
        // empty-string default.
        uid = getIntent().getStringExtra("uid");

        //实例化音乐播放器
        mediaPlayer= new MediaPlayer();
        myDisplayAdapter = new MyDisplayAdapter(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(myDisplayAdapter);
        recycleview.setNestedScrollingEnabled(false);
        /** 当前页面无数据的时候显示的view */
        View view = View.inflate(this, R.layout.empty_view_zidingyi, null);
        ImageView sometext = (ImageView) view.findViewById(R.id.imageview);
        sometext.setImageResource(R.mipmap.kong_wodeguanzhu);
        // The empty view appears whenever the adapter's data list is empty, including after a
        // response with a non-zero errno clears it.
        myDisplayAdapter.setEmptyView(view);


        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能

        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能

        // Pull-to-refresh restarts paging at page 1 so the response replaces the adapter data
        // rather than appending to it.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;

            httpSelectChapters();

        });
        // Load-more advances page before fetching; after the first screen, one pull requests page
        // 2 with limit 10 and its rows are appended.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;

            httpSelectChapters();//加载更多
        });

        // Taps on the row itself do nothing; only the child views handled below react.
        myDisplayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        myDisplayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding ListBean rows, which are the items
                // httpSelectChapters loads into it; position indexes that current data list.
                MyPlayListBean.DataBean.ListBean listBean = (MyPlayListBean.DataBean.ListBean) adapter.getData().get(position);

                switch (view.getId()) {

                    case R.id.linearlayout_bofang://点击播放音频
                        // The play icon's background is cast to AnimationDrawable, so the layout
                        // must give it an animation-list background or the cast throws.
                        ImageView imageview_play = (ImageView) view.findViewById(R.id.imageview_play);
                        //加载动画图片
                        AnimationDrawable bofangAnim = (AnimationDrawable) imageview_play.getBackground();
                        bofangAnim.start();
                        // Playback and the animation it started are handed to the MediaHelper
                        // singleton together with the row's audio source.
                        MediaHelper.getInstance(CaogaoListActivity.this).broadcastMusic(listBean.getPlaySource(),bofangAnim);

                        break;

                    case R.id.iv_edit://编辑信息

                        // The row's server id goes to the dialog so both publish and delete act on
                        // this draft.
                        int playId = listBean.getId();

                        showPayDialog(playId);

                        break;
                }
            }
        });
    }


    @Override
    protected void processLogic() {
        // Runs after the widgets are set up, so the first request uses page 1 from the field
        // default and the listeners are already attached.
        super.processLogic();


        httpSelectChapters();
    }


    /**
     * 分页加载草稿列表
     */
    private void httpSelectChapters() {

        // Sends the current page and limit; the raw response passes through MyFunction before
        // onSuccess sees it, and any error there reaches onError.
        RemoteRepository.getInstance().getApi().myPlayListDraft(page, limit).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程处理请求结果
                .subscribe(new SingleObserver<MyPlayListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MyPlayListBean myPlayListBean) {
                        // Errno 0 means success; any other value empties the list, which shows the
                        // empty view, and stops both indicators.
                        if (myPlayListBean.getErrno() == 0) {
                            if (page == 1) {
                                //清空原有数据，使用新数据，刷新
                                myDisplayAdapter.setNewData(myPlayListBean.getData().getList());
                            } else {
                                //在原有的基础上添加新数据
                                myDisplayAdapter.addData(myPlayListBean.getData().getList());

                                myDisplayAdapter.notifyDataSetChanged();
                            }

                            // Both indicators are finished because this one method serves
                            // pull-to-refresh, load-more and the other reloads alike.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);

                            // Once page reaches the server's page count, load-more is switched
                            // off; with pages 3, loading page 3 ends further load-more requests.
                            if (page >= myPlayListBean.getData().getPages()) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            List<MyPlayListBean.DataBean.ListBean> data = new ArrayList<>();
                            myDisplayAdapter.setNewData(data);

                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        // A failed load-more undoes its increment so the next pull asks for the
                        // same page again; page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        // Passing false marks the refresh or load-more as failed in the
                        // SmartRefreshLayout indicators.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }


    AnimationDrawable bofangAnimNew;
    /**
     * Single player created in initWidget and reused by broadcastMusic, which resets it before
     * each new source.
     */
    MediaPlayer mediaPlayer ;

    /**
     * Plays one uri at a time: stops and rewinds the previous animation to its first frame, resets
     * the shared player and starts the new source; a null or empty uri returns before touching
     * anything.
     */
    public void broadcastMusic(String uri, AnimationDrawable bofangAnim) {
        try{
            if (TextUtils.isEmpty(uri)) {
                return;
            }

            if (bofangAnimNew != null) {
                bofangAnimNew.stop();
                bofangAnimNew.selectDrawable(0);
            }
            // The new animation is remembered so the completion listener and the next call can
            // stop it.
            bofangAnimNew = bofangAnim;

            // reset puts the player back into the idle state, which setDataSource requires after
            // an earlier track.
            mediaPlayer.reset();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The listener reads the field when playback ends, so it stops whichever
                    // animation is current at that moment.
                    bofangAnimNew.stop();
                    bofangAnimNew.selectDrawable(0);
                }
            });

            mediaPlayer.setDataSource(CaogaoListActivity.this, Uri.parse(uri));
            mediaPlayer.setLooping(false);
            // prepare is synchronous and blocks the calling thread until the source is ready,
            // which for a remote uri includes loading over the network.
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (IOException e){
            // Only IOException from setDataSource or prepare is caught here; by then the previous
            // animation has already been stopped and the new one stored.
            e.printStackTrace();
        }
    }


    /**
     * Clears every draft: posts an empty JSON object to the delete-all endpoint, toasts the
     * server's message and reloads the list.
     */
    private void httpDelete() {
        JsonObject jsonObject = new JsonObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().deleteMyPlayAll(body)
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程处理请求结果
                .subscribe(new SingleObserver<DeleteBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DeleteBookBean value) {
                        String errmsg = value.getErrmsg();
                        Toast.makeText(CaogaoListActivity.this, errmsg, Toast.LENGTH_SHORT).show();

                        // Resetting page makes the reload replace the adapter data instead of
                        // appending to it.
                        page = 1;
                        httpSelectChapters();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Opens the per-draft action dialog; publish and delete each fire their request and dismiss at
     * once, without waiting for the response.
     */
    public void showPayDialog(int playId) {
        DeleteDisplayDialog deleteDisplayDialog = new DeleteDisplayDialog(this);
        deleteDisplayDialog.setCancelable(true);
        deleteDisplayDialog.setOnOffDialogListener(new DeleteDisplayDialog.DelteteDialogListener() {
            @Override
            public void clickFabu() {
                // playId is sent as a string on this path, while the single delete adds it as a
                // JSON number.
                httpSendMyDreaft(playId+"");

                deleteDisplayDialog.dismiss();
            }

            @Override
            public void clickDelet() {

                httpDelete(playId);

                deleteDisplayDialog.dismiss();
            }

            @Override
            public void clickCancel() {
                deleteDisplayDialog.dismiss();
            }

        });
        showDialogStateLoss(deleteDisplayDialog, "deleteDisplayDialog");
    }


    /**
     * 删除单个信息
     * @param playId
     */
    private void httpDelete(int playId) {
        JsonObject jsonObject = new JsonObject();
        // playId goes in as a JSON number, so id 42 produces the body {"playId":42}.
        jsonObject.addProperty("playId", playId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().deleteMyPlayOne(body)
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程处理请求结果
                .subscribe(new SingleObserver<DeleteBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DeleteBookBean value) {
                        String errmsg = value.getErrmsg();
                        Toast.makeText(CaogaoListActivity.this, errmsg, Toast.LENGTH_SHORT).show();

                        // On success the row is taken out locally instead of refetching, so the
                        // current page and loaded rows stay as they are.
                        List<MyPlayListBean.DataBean.ListBean> data = myDisplayAdapter.getData();
                        // getData returns the adapter's own backing list, so removing from it
                        // changes what the adapter shows once notified.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getId() == playId) {
                                data.remove( i);
                            }
                        }
                        myDisplayAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 点赞
     */
    public void httpAddZan(String playId) {
        // Likes a play; playId is added as a JSON string, so "42" produces {"playId":"42"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", playId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().addZan(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程处理请求结果
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(CaogaoListActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();

                            // page is left unchanged, so the reload is handled like a load of the
                            // current page: replaced at page 1, appended beyond it.
                            httpSelectChapters();

                        } else if (defultBean.getErrno() == 604) {
                            // Errno 604 sends the user to the login screen instead of showing the
                            // server's message.
                            Intent intent = new Intent(CaogaoListActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(CaogaoListActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 取消点赞
     */
    public void httpUpZan(String playId) {
        // Same request shape and errno handling as httpAddZan, sent to the upZan endpoint.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", playId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().upZan(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程处理请求结果
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(CaogaoListActivity.this, "取消成功", Toast.LENGTH_SHORT).show();

                            // As in httpAddZan, page is not reset, so only a reload at page 1
                            // replaces the list.
                            httpSelectChapters();

                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(CaogaoListActivity.this, LoginAActivity.class);
                            startActivity(intent);

                        } else {
                            Toast.makeText(CaogaoListActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * 发布草稿
     *
     * @param playId
     */
    public void httpSendMyDreaft(String playId) {
        // Publishes one draft by id; the body carries playId as a JSON string.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", playId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().sendMyDreaft(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程处理请求结果
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(CaogaoListActivity.this, "发布成功", Toast.LENGTH_SHORT).show();

                            // On success the list restarts from page 1 so the refetch replaces all
                            // loaded rows.
                            page = 1;
                            httpSelectChapters();

                        } else if (defultBean.getErrno() == 604) {
                            // Errno 604 opens the login screen; any other non-zero errno shows the
                            // server's message.
                            Intent intent = new Intent(CaogaoListActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(CaogaoListActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and mapping failures are only logged; no toast is shown for
                        // them.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Back closes the screen; clear goes through a confirmation dialog before anything is deleted.
     */
    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;

            case R.id.tv_edit://清空全部
                isCommitDeleteDialog();
                break;

        }
    }

    /**
     * 确认清空全部草稿的弹窗
     */
    public void isCommitDeleteDialog() {
        // setChoose1 only dismisses; setChoose2 sends the delete-all request and then dismisses.
        String content = "确定清空全部?";
        DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(CaogaoListActivity.this, content);
        defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String c) {
                defultDialogIOSpop.dismiss();
            }

            @Override
            public void setChoose2(String c) {
                // Called only after the user confirms in the dialog, so the list is never cleared
                // by a single tap.
                httpDelete();

                defultDialogIOSpop.dismiss();
            }
        });
        showDialog(defultDialogIOSpop, "defultDialogIOSpop");
    }
}
