/*
 * Shows another user's profile card inside a chat room for a given uid and room id. init binds the
 * views, wires their clicks and starts the profile request at once. A successful response fills
 * the name, avatar and follow state, and stores the bean and userName that later clicks read.
 * Clicks can follow the user, open the report, home-page or private-message screens, mention the
 * user through the listener, or kick them. A kick first asks for confirmation in a second dialog,
 * then fetches a token, then posts the kick and notifies the listener. Every request runs on the
 * io scheduler and delivers its result on the main thread, so its callbacks can touch views
 * directly.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.ok100.message.MessageActivity;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.JvbaoActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Suppresses the lint check that flags fragments whose constructor takes arguments; the values
 * this dialog needs arrive only through that constructor.
 */
@SuppressLint("ValidFragment")
public class HeadViewChatRoomDialog extends BaseDialog implements View.OnClickListener {

    RelativeLayout rl_guanzhu;
    RelativeLayout rl_zhuye;
    RelativeLayout rl_sixin;
    RelativeLayout rl_add_zhuguan_bg;
    RelativeLayout rl_add_zhubo_bg;
    RelativeLayout rl_ante;
    TextView tv_add_guanzhu_text;
    TextView tv_zhubo_name;
    TextView tv_jvbao;
    TextView tv_caozuo;
    ImageView iv_zhubo_head;
    /**
     * Must be set through setOnOffDialogListener before the mention button is pressed or a kick
     * succeeds, because both paths call it without a null check.
     */
    private HeadViewChatroomDialogListener offDialogListener;

    private Context mContext;
    /**
     * Id of the user the card describes; it is sent to userPage, addFans and the kick request, and
     * passed on to the home-page and message screens.
     */
    private String uid = "";
    private String homeId = "";
    /**
     * Stays empty until the profile load succeeds; while it is empty, the report and mention
     * clicks do nothing.
     */
    private String userName = "";
    /**
     * Read only in init, so setHideCaozuo must be called before the view is created; passing false
     * removes the kick button with GONE.
     */
    private boolean isCaozuoVisible = true;

    public void setHideCaozuo(boolean bool) {
        isCaozuoVisible = bool;
    }

    /**
     * Null until the profile load succeeds; jumpToMessageActivity returns early while it is null.
     */
    UserPageBean myUserPageBean;

    long payid;

    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();

    /**
     * The ids are kept in plain fields, not in a fragment arguments Bundle.
     */
    public HeadViewChatRoomDialog(Context context, String uid, String homeId) {
        mContext = context;
        this.uid = uid;
        this.homeId = homeId;
    }

    /**
     * clickAnte receives the loaded user name, and clickTiren receives uid only after the server
     * has confirmed the kick.
     */
    public interface HeadViewChatroomDialogListener {
        void clickAnte(String userName);
        void clickTiren(String uid);
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_head_view_chatroom;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        rl_guanzhu = view.findViewById(R.id.rl_guanzhu);
        rl_zhuye = view.findViewById(R.id.rl_zhuye);
        rl_sixin = view.findViewById(R.id.rl_sixin);
        rl_ante = view.findViewById(R.id.rl_ante);
        rl_add_zhubo_bg = view.findViewById(R.id.rl_add_zhubo_bg);
        rl_add_zhuguan_bg = view.findViewById(R.id.rl_add_zhuguan_bg);
        tv_add_guanzhu_text = view.findViewById(R.id.tv_add_guanzhu_text);
        tv_zhubo_name = view.findViewById(R.id.tv_zhubo_name);
        tv_jvbao = view.findViewById(R.id.tv_jvbao);
        tv_caozuo = view.findViewById(R.id.tv_caozuo);
        iv_zhubo_head = view.findViewById(R.id.iv_zhubo_head);
        rl_guanzhu.setOnClickListener(this);
        rl_zhuye.setOnClickListener(this);
        rl_sixin.setOnClickListener(this);
        rl_add_zhuguan_bg.setOnClickListener(this);
        rl_add_zhubo_bg.setOnClickListener(this);
        rl_ante.setOnClickListener(this);
        tv_jvbao.setOnClickListener(this);
        tv_caozuo.setOnClickListener(this);
        if(isCaozuoVisible){
            tv_caozuo.setVisibility(View.VISIBLE);
        }else{
            tv_caozuo.setVisibility(View.GONE);
        }
        httpSelectChapters();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_guanzhu:
                httpAddFans();
                break;
                //关注
            case R.id.tv_jvbao:
                //举报
                if(!TextUtils.isEmpty(userName)){
                    Intent intent = new Intent(getActivity(), JvbaoActivity.class);
                    intent.putExtra("userName",userName);
                    startActivity(intent);
                    dismiss();
                }

                break;
            case R.id.tv_caozuo:
                //踢人
                httpDelete();
                break;
            case R.id.rl_ante:
                //@TA
                if(!TextUtils.isEmpty(userName)){
                    offDialogListener.clickAnte(userName);
                }

                break;
            case R.id.rl_sixin:
                //私信
                jumpToMessageActivity();
                dismiss();
                break;
            case R.id.rl_zhuye:
                Intent intent = new Intent(getActivity(), UserHomeInfoActivity.class);
                intent.putExtra("userId", uid);
                startActivity(intent);
                dismiss();
                break;
                //个人主页
            case R.id.rl_add_zhubo_bg:

                break;
            case R.id.rl_add_zhuguan_bg:
                //蒙版
                dismiss();
                break;
        }
    }

    public void setOnOffDialogListener(HeadViewChatroomDialogListener offDialogListener) {
        this.offDialogListener = offDialogListener;
    }

    public void httpSelectChapters() {
        // Loads the profile for uid. Results are observed on the main thread because the success
        // branch writes straight to views.
        RemoteRepository.getInstance().getApi()
                .userPage(uid)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserPageBean myUserPageBean) {
                        // An errno of 0 marks success; any other value shows the server's errmsg
                        // as a toast, but only while the dialog is still attached to an activity.
                        if (myUserPageBean.getErrno()==0){
                            HeadViewChatRoomDialog.this.myUserPageBean = myUserPageBean;
                            userName = myUserPageBean.getData().getAppUser().getUserName();
                            tv_zhubo_name.setText(myUserPageBean.getData().getAppUser().getUserName());
                            // The response can arrive after the dialog is detached, and Glide.with
                            // cannot start from a null activity; in that case the avatar is
                            // skipped while the text still updates.
                            if (getActivity()!=null){
                                // Crops the avatar to a circle and allows both the disk cache and
                                // the memory cache.
                                RequestOptions options  = RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false);
                                Glide.with(getActivity())
                                        .load(myUserPageBean.getData().getAppUser().getUserLogo())
                                        .apply(options)
                                        .into(iv_zhubo_head);
                            }
                            // For a user who is already followed, the label is dimmed and the
                            // follow button is disabled so the request cannot be sent again.
                            // Otherwise the button shows a blue "+关注" and stays enabled.
                            if (myUserPageBean.getData().isIsFans()){
                                tv_add_guanzhu_text.setTextColor(Color.parseColor("#80393939"));
                                tv_add_guanzhu_text.setText("已关注");
                                rl_guanzhu.setEnabled(false);
                            }else{
                                tv_add_guanzhu_text.setTextColor(Color.parseColor("#ff009afc"));
                                tv_add_guanzhu_text.setText("+关注");
                                rl_guanzhu.setEnabled(true);
                            }

                        }else if (getActivity()!=null){
                            Toast.makeText(getActivity(),myUserPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the card keeps whatever its layout shows by
                        // default.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    public void httpAddFans() {
        // Posts the JSON object {"uid": uid}. On errno 0 it switches the button to the same
        // followed state the profile load uses, and leaves the dialog open.
        JsonObject json = new JsonObject();
        json.addProperty("uid", uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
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
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                            tv_add_guanzhu_text.setTextColor(Color.parseColor("#80393939"));
                            tv_add_guanzhu_text.setText("已关注");
                            rl_guanzhu.setEnabled(false);
                        } else {
                            Toast.makeText(getActivity(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }




    /**
     * Kept as a field so the kick's success callback can close the confirmation dialog after the
     * request returns.
     */
    ChatRoomYichuRoomDialog chatRoomYichuRoomDialog;

    private void httpDelete() {
        // Option 1 starts the token-then-kick chain, and option 2 only closes the confirmation.
        // The cast requires the host activity to be a BaseMVPActivity, or showing the dialog
        // throws ClassCastException.
        chatRoomYichuRoomDialog = new ChatRoomYichuRoomDialog(getActivity());
        chatRoomYichuRoomDialog.setClickPositionListener(new ChatRoomYichuRoomDialog.ChooseItemListener() {
            @Override
            public void choosePosition1() {
                httpUploadToken();
            }

            @Override
            public void choosePosition2() {
                chatRoomYichuRoomDialog.dismiss();
            }
        });
        ((BaseMVPActivity)getActivity()).showDialogStateLoss(chatRoomYichuRoomDialog,"chatRoomYichuRoomDialog");
    }


    public void httpUploadToken() {
        // The kick request is sent only after HttpGetTokenUtil reports success; its fail callback
        // takes no action here.
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                @Override
                public void success(DefultBean defultBean) {
                    httpUpRoomInfo();
                }

                @Override
                public void fail() {

                }
            });
        httpGetTokenUtil.httpGetToken();
    }

    private void httpUpRoomInfo() {
        // Posts {"homeId": homeId, "userId": uid} to setKickingHomeUser. On errno 0 the listener
        // is told first, then the confirmation is closed, then the toast is shown. Any other errno
        // shows the server's message and leaves the confirmation open.
        JsonObject json = new JsonObject();
        json.addProperty("homeId", homeId);
        json.addProperty("userId", uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
        RemoteRepository.getInstance().getApi()
                .setKickingHomeUser(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            offDialogListener.clickTiren(uid);
                            chatRoomYichuRoomDialog.dismiss();
                            Toast.makeText(getActivity(), "踢出成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }



    /**
     * Depends on the loaded profile for the title and avatar. The avatar is passed under the key
     * spelled "iamge", and the screen is started with request code 1.
     */
    private void jumpToMessageActivity(){
        if (myUserPageBean==null){
            return;
        }
        Intent intent = new Intent(getContext(), MessageActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("title", myUserPageBean.getData().getAppUser().getUserName());
        intent.putExtra("iamge", myUserPageBean.getData().getAppUser().getUserLogo());
        startActivityForResult(intent, 1);
    }

}
