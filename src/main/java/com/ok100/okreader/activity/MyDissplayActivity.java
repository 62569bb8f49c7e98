/*
 * Lists the user's own plays in a paged RecyclerView. Pull-to-refresh sets page to 1 and load-more
 * adds 1, and both then call httpSelectChapters. That method replaces the adapter data for page 1,
 * appends it for later pages, and stops further loading once page reaches the server's page count.
 * Tapping an item's child views opens a delete dialog, which posts the play id and removes
 * matching rows locally, or starts a frame animation and passes the play source to MediaHelper.
 * Every list request reads the shared page and limit fields, so any call fetches whichever page is
 * current.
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

import androidx.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyDissplayActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    MyDisplayAdapter myDisplayAdapter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.refreshLayout_invitation)
    SmartRefreshLayout refreshLayout;
    /**
     * Page size sent with every myPlayList request.
     */
    public int limit = 10;
    /**
     * One-based page number. Refresh resets it to 1, load-more adds 1, and a failed load-more
     * steps it back.
     */
    public int page = 1;
    /**
     * Player that broadcastMusic resets and reuses for each URL it plays.
     */
    MediaPlayer mediaPlayer;
    @BindView(R.id.tv_all_cancle)
    TextView tvAllCancle;
    @BindView(R.id.tv_all_choose)
    TextView tvAllChoose;
    /**
     * Animation of the item that broadcastMusic is playing, kept so the next call or the end of
     * playback can stop it and show frame 0.
     */
    AnimationDrawable bofangAnimNew;

    @Override
    protected int getContentId() {
        return R.layout.activity_my_dissplay;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //设置导航栏字色黑色
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(MyDissplayActivity.this, true);
        mediaPlayer = new MediaPlayer();
        myDisplayAdapter = new MyDisplayAdapter(MyDissplayActivity.this);

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(myDisplayAdapter);
        recycleview.setNestedScrollingEnabled(false);

        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableLoadMore(true);//开启

        // The adapter shows this view whenever its list is empty, for example after a non-zero
        // errno clears the list.
        View inflate = View.inflate(MyDissplayActivity.this, R.layout.empty_view_zidingyi, null);
        ImageView imageView0 = inflate.findViewById(R.id.imageview);
        imageView0.setImageResource(R.mipmap.kong_wodezuopin);
        myDisplayAdapter.setEmptyView(inflate);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Refresh starts from the first page, so httpSelectChapters sees page 1 and replaces
            // the list instead of appending.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                httpSelectChapters();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Load-more advances page before the request. If the request fails, onError steps it
            // back so the same page is asked for again.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                page += 1;
                httpSelectChapters();
            }
        });


        myDisplayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        myDisplayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The cast needs the adapter to hold MyPlayListBean.DataBean.ListBean items, which
                // is the type httpSelectChapters gives it.
                MyPlayListBean.DataBean.ListBean favoriteListBean = (MyPlayListBean.DataBean.ListBean) adapter.getData().get(position);
                switch (view.getId()) {

                    case R.id.iv_edit:

                        // The dialog receives only the play's id; deletion happens when its delete
                        // callback fires.
                        int id = favoriteListBean.getId();
                        showPayDialog(id);
                        break;
                    case R.id.tv_shichang:
                        // The play icon's background must be an AnimationDrawable or this cast
                        // throws. The animation starts before playback and is handed to
                        // MediaHelper along with the play source.
                        AnimationDrawable background = (AnimationDrawable) ((ImageView) view.findViewById(R.id.iv_bofang)).getBackground();
                        background.start();//开始逐帧动画
                        MediaHelper.getInstance(MyDissplayActivity.this).broadcastMusic(favoriteListBean.getPlaySource(),background);
                        break;


                }
            }
        });

    }
    @Override
    protected void processLogic() {
        super.processLogic();

        String uid = getIntent().getStringExtra("uid");
        // The first load uses the starting page value of 1.
        httpSelectChapters();
    }
    /**
     * Fetches page `page` with `limit` items per page. With errno 0, page 1 replaces the adapter
     * data, later pages append to it, and both the refresh and load-more indicators are finished
     * as successful.
     */
    private void httpSelectChapters() {


        RemoteRepository.getInstance().getApi()
                .myPlayList(page, limit)
                .map(new MyFunction<MyPlayListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MyPlayListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(MyPlayListBean myPlayListBean) {

                        if (myPlayListBean.getErrno() == 0) {
                            if (page == 1) {
                                myDisplayAdapter.setNewData(myPlayListBean.getData().getList());
                            } else {
                                // addData is followed by a full notifyDataSetChanged, so every row
                                // is redrawn after an append.
                                myDisplayAdapter.addData(myPlayListBean.getData().getList());
                                myDisplayAdapter.notifyDataSetChanged();
                            }
                            refreshLayout.finishRefresh(true);

                            refreshLayout.finishLoadMore(true);

                            // No-more-data is set once page reaches or passes the total. For
                            // example, with pages = 3, the load that fetches page 3 turns further
                            // loading off.
                            if (page >= myPlayListBean.getData().getPages()) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {

                            // A non-zero errno empties the list even during load-more, so the
                            // empty view appears.
                            List<MyPlayListBean.DataBean.ListBean> infoBeans = new ArrayList<>();
                            myDisplayAdapter.setNewData(infoBeans);
                            refreshLayout.finishRefresh(true);

                            refreshLayout.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more (state Loading and page above 1) undoes the
                        // increment. For example, if page 3 fails, page goes back to 2 and the
                        // next load-more asks for page 3 again.
                        if (refreshLayout.getState() == RefreshState.Loading && page > 1) {
                            page -= 1;
                        }
                        // Both indicators are finished with false to mark the failure.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // The draft list screen receives the same uid extra this screen was started with.
                Intent intent = new Intent(MyDissplayActivity.this, CaogaoListActivity.class);
                intent.putExtra("uid", getIntent().getStringExtra("uid"));
                startActivity(intent);
                break;

        }
    }
    /**
     * Plays a URL on the shared MediaPlayer. An empty URL does nothing. Otherwise the previous
     * item's animation is stopped and reset to frame 0, the new animation is kept, and the player
     * is reset, given the source, prepared and started. prepare runs synchronously on the calling
     * thread, and IO failures are only printed.
     */
    public void broadcastMusic(String url,AnimationDrawable bofangAnim) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            if(bofangAnimNew!=null) {
                bofangAnimNew.stop();
                bofangAnimNew.selectDrawable(0);//选择第一帧
            }

            bofangAnimNew=bofangAnim;

            // reset puts the player back in its idle state, which setDataSource requires, whatever
            // it was doing before.
            mediaPlayer.reset();//重置为初始状态
            // 播放完成后停止动画
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {//播放完成
                    // The listener reads the field when playback ends, so it stops whichever
                    // animation is current at that moment.
                    bofangAnimNew.stop();
                    bofangAnimNew.selectDrawable(0);//选择第一帧
                }
            });
            mediaPlayer.setDataSource(MyDissplayActivity.this, Uri.parse(url));
            mediaPlayer.setLooping(false);//是否单曲循环   ture   false
            mediaPlayer.prepare();//prepare
            mediaPlayer.start();//播放

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows DeleteDisplayDialog for one play. Delete calls httpDelete with playId and dismisses
     * the dialog, cancel only dismisses it, and clickFabu does nothing.
     */
    public void showPayDialog(int playId) {

        DeleteDisplayDialog deleteDisplayDialog = new DeleteDisplayDialog(this,true);
        deleteDisplayDialog.setCancelable(true);
        deleteDisplayDialog.setOnOffDialogListener(new DeleteDisplayDialog.DelteteDialogListener() {

            @Override
            public void clickDelet() {

                httpDelete(playId);
                deleteDisplayDialog.dismiss();
            }

            @Override
            public void clickCancel() {
                deleteDisplayDialog.dismiss();
            }

            @Override
            public void clickFabu() {

            }

        });
        showDialogStateLoss(deleteDisplayDialog, "deleteDisplayDialog");
    }
    /**
     * Posts {"playId": id} to deleteMyPlayOne, without the MyFunction map used by the other
     * requests. Every success reply shows the server's errmsg; with errno 0, rows with that id are
     * also removed from the adapter's list. Network errors are ignored.
     */
    private void httpDelete(int playId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId",playId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi()
                .deleteMyPlayOne(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeleteBookBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(DeleteBookBean deleteBookBean) {

                        String errmsg = deleteBookBean.getErrmsg();
                        Toast.makeText(MyDissplayActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        if(deleteBookBean.getErrno()==0){

                            // getData gives the adapter's own list, so removing entries from it
                            // changes what the adapter shows once it is notified.
                            List<MyPlayListBean.DataBean.ListBean> data = myDisplayAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {

                                if(data.get(i).getId() == playId) {
                                    data.remove(i);
                                }
                            }
                        }
                        // The notify call also runs when errno is non-zero; the list is unchanged
                        // in that case.
                        myDisplayAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
    /**
     * Posts a like for playId to addZan. Errno 0 shows a toast and reloads through
     * httpSelectChapters with the current page value. Errno 604 opens LoginAActivity. Any other
     * errno shows the server's errmsg.
     */
    public void httpAddFans(String playId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", playId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi()
                .addZan(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {

                            Toast.makeText(MyDissplayActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            httpSelectChapters();
                        } else if (defultBean.getErrno() == 604) {

                            Intent intent = new Intent(MyDissplayActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MyDissplayActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        // Same presenter type as LoginStateListenerActivity; the view callbacks below are empty
        // here as well.
        return new BookShelfPresenter();
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorTip(String s) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
