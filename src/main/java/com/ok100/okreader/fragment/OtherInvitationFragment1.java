/*
 * Shows another user's audio play list in a vertical RecyclerView and handles the actions on each
 * row. init builds the adapter and wires the child clicks: the gift icon opens a pay dialog, the
 * like area posts a like, and the play area starts the row's frame animation and passes the row's
 * play source to MediaHelper. The list is fetched once in init for the host
 * OtherInvitationActivity's userId. A successful like and a reported payment both fetch it again,
 * replacing the adapter data. Requests run on the io scheduler and deliver results on the main
 * thread, where views and Toasts are touched.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.OtherInvitationActivity;
import com.ok100.okreader.adapter.OhterDisplayAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserPlayListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.GetOfferDefalDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherInvitationFragment1 extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in init; its rows are UserPlayListBean.DataBean.ListBean, which the click handler
     * casts back from adapter.getData().
     */
    OhterDisplayAdapter ohterDisplayAdapter;
    /**
     * Animation of the row currently playing through broadcastMusic, kept so the next call or the
     * end of the track can stop it and rewind it to its first frame.
     */
    AnimationDrawable bofangAnimNew;
    /**
     * One player created in init and reused by broadcastMusic through reset, so broadcastMusic
     * must not run before init.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_ohter_invitation1;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        mediaPlayer = new MediaPlayer();
        ohterDisplayAdapter = new OhterDisplayAdapter(getActivity());
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(ohterDisplayAdapter);
        // Nested scrolling is turned off so the list does not dispatch nested scroll events to an
        // outer scrolling parent.
        recycleview.setNestedScrollingEnabled(false);
        ohterDisplayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes adapter.getData() directly; each row id below is
                // turned into a string for the request.
                UserPlayListBean.DataBean.ListBean dataBean = (UserPlayListBean.DataBean.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_gift:
                        showPayDialog("" + dataBean.getId());
                        break;
                    case R.id.ll_zan:
                        httpAddZan("" + dataBean.getId());
                        break;
                    case R.id.ll_bofang:
                        // view is the clicked ll_bofang container, so the icon is looked up inside
                        // it; the cast throws unless its background is an AnimationDrawable.
                        ImageView ivBofang = view.findViewById(R.id.iv_bofang);
                        AnimationDrawable bofangAnim = (AnimationDrawable) ivBofang.getBackground();
                        bofangAnim.start();
                        // The animation is started before playback is handed off, and MediaHelper
                        // receives it together with the row's play source.
                        MediaHelper.getInstance(getActivity()).broadcastMusic(dataBean.getPlaySource(), bofangAnim);
                        break;
                }
            }
        });
        // The cast throws unless the host is OtherInvitationActivity, whose public userId selects
        // whose list is loaded.
        OtherInvitationActivity activity = (OtherInvitationActivity) getActivity();
        httpSelectChapters(activity.userId);
    }

    /**
     * Fetches the play list, maps it through MyFunction, and applies it on the main thread. Only
     * errno 0 replaces the adapter data and hides the empty placeholder. Any other errno leaves
     * the current list and placeholder as they are, and a failure is only logged.
     */
    private void httpSelectChapters(String userId) {
        RemoteRepository.getInstance().getApi().userPlayList(userId)
                .map(new MyFunction<UserPlayListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPlayListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserPlayListBean bean) {
                        if (bean.getErrno() == 0) {
                            // setNewData replaces the whole list rather than appending, so a
                            // refetch after a like or payment shows fresh counts without
                            // duplicates.
                            ohterDisplayAdapter.setNewData(bean.getData().getList());
                            findViewById(R.id.imageivew_empty).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 播放音频
     */
    public void broadcastMusic(String url, AnimationDrawable bofangAnimNew) {
        // A null or empty url returns before anything is touched, so the animation already playing
        // keeps running.
        try {
            if (TextUtils.isEmpty(url))
                return;
            // The previous row's animation is stopped and rewound to frame 0 before the field is
            // replaced, so only one row appears to be playing.
            if (this.bofangAnimNew != null) {
                this.bofangAnimNew.stop();
                this.bofangAnimNew.selectDrawable(0);
            }
            this.bofangAnimNew = bofangAnimNew;
            // reset puts the player back to idle; setDataSource is only allowed from that state,
            // so a second track would otherwise throw IllegalStateException.
            mediaPlayer.reset();
            // The listener reads the field when the track ends, not when it is set, so it stops
            // whichever animation is current at that moment.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    OtherInvitationFragment1.this.bofangAnimNew.stop();
                    OtherInvitationFragment1.this.bofangAnimNew.selectDrawable(0);
                }
            });
            mediaPlayer.setDataSource(getActivity(), Uri.parse(url));
            mediaPlayer.setLooping(false);
            // prepare is synchronous and blocks the calling thread until the source is ready to
            // play.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens a GetOfferDefalDialog for the content id. When it reports paySuccess, the play list is
     * fetched again; payFile does nothing here.
     */
    public void showPayDialog(String contentId) {
        GetOfferDefalDialog getOfferDefalDialog = new GetOfferDefalDialog(getActivity(),contentId);
        getOfferDefalDialog.setCancelable(true);
        getOfferDefalDialog.setOnOffDialogListener(new GetOfferDefalDialog.PayDialogListener() {
            @Override
            public void payFile() {
            }

            @Override
            public void paySuccess() {
                OtherInvitationActivity activity = (OtherInvitationActivity) getActivity();
                httpSelectChapters(activity.userId);
            }

        });
        OtherInvitationActivity activity = (OtherInvitationActivity) getActivity();
        // The dialog is shown through the host's showDialogStateLoss under a fixed tag instead of
        // being shown directly.
        activity.showDialogStateLoss(getOfferDefalDialog, "gotoGetshowEndlDialog");
    }
    /**
     * 点赞
     */
    public void httpAddZan(String playId) {
        // The body is a JSON object with the single property playId, sent as UTF-8
        // application/json, for example {"playId":"12"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", playId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().addZan(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // errno 0 toasts and refetches the list so the like count comes from the
                        // server, 604 opens the login screen, and any other errno shows the
                        // server's errmsg.
                        if (bean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                            OtherInvitationActivity activity = (OtherInvitationActivity) getActivity();
                            httpSelectChapters(activity.userId);
                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), bean.getErrmsg(), Toast.LENGTH_SHORT).show();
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
        // Sends the same request shape as httpAddZan to upZan; on success it only toasts and does
        // not refetch the list.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", playId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().upZan(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if (bean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
}
