/*
 * Shows a profile card for one user id and the actions a viewer can take on that user. init binds
 * the views, routes their clicks to onClick and starts the user-page request at once. A successful
 * reply fills in the name, signature, number, avatar, level and face images and the follow state,
 * and caches the response in myUserPageBean and userName. Mention, gift and report do nothing
 * until that data arrives. Mention and gift are passed to the listener set through
 * setOnOffDialogListener, the profile, report and message actions open activities, and follow
 * posts to addFans and then updates the button.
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
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文件描述 头像点击 全部的dialog
 **/
@SuppressLint("ValidFragment")
public class HeadViewAllNewDialog extends BaseDialog implements View.OnClickListener {

    /**
     * userName stays empty until the profile request succeeds, and the mention and report clicks
     * check it to know whether the data has loaded.
     */
    private String uid = "";
    private String userName = "";

    public HeadViewAllNewDialog(Context context, String uid) {
        mContext = context;
        this.uid = uid;
    }

    RelativeLayout rl_guanzhu, rl_zhuye, rl_sixin, rl_liwu, rl_ante;
    RelativeLayout rl_all, rl_bg, rl_add_zhubo_bg, rl_add_zhuguan_bg;
    TextView tv_add_guanzhu_text, tv_zhubo_name, tv_xiongmao_number, tv_jvbao, tv_caozuo, tv_qianming;
    ImageView iv_zhubo_head, iv_user_level, iv_people_photo;

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_head_view_chatroom_new;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        rl_guanzhu = view.findViewById(R.id.rl_guanzhu);
        rl_zhuye = view.findViewById(R.id.rl_zhuye);
        rl_sixin = view.findViewById(R.id.rl_sixin);
        rl_liwu = view.findViewById(R.id.rl_liwu);
        rl_ante = view.findViewById(R.id.rl_ante);
        rl_all = view.findViewById(R.id.rl_all);
        rl_bg = view.findViewById(R.id.rl_bg);
        rl_add_zhubo_bg = view.findViewById(R.id.rl_add_zhubo_bg);
        rl_add_zhuguan_bg = view.findViewById(R.id.rl_add_zhuguan_bg);
        tv_add_guanzhu_text = view.findViewById(R.id.tv_add_guanzhu_text);
        tv_zhubo_name = view.findViewById(R.id.tv_zhubo_name);
        tv_xiongmao_number = view.findViewById(R.id.tv_xiongmao_number);
        tv_jvbao = view.findViewById(R.id.tv_jvbao);
        tv_caozuo = view.findViewById(R.id.tv_caozuo);
        tv_qianming = view.findViewById(R.id.tv_qianming);

        iv_zhubo_head = view.findViewById(R.id.iv_zhubo_head);
        iv_user_level = view.findViewById(R.id.iv_user_level);
        iv_people_photo = view.findViewById(R.id.iv_people_photo);

        rl_guanzhu.setOnClickListener(this);
        rl_zhuye.setOnClickListener(this);
        rl_sixin.setOnClickListener(this);
        rl_liwu.setOnClickListener(this);

        rl_add_zhuguan_bg.setOnClickListener(this);
        rl_ante.setOnClickListener(this);

        tv_jvbao.setOnClickListener(this);

        rl_all.setOnClickListener(this);
        rl_bg.setOnClickListener(this);

        iv_people_photo.setOnClickListener(this);

        // The request is fired from init, so the card first shows the layout's defaults and is
        // filled in when the reply arrives on the main thread.
        httpSelectChapters();

    }

    class Item {
        int id;
        String name;

        public Item(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }


    private Context mContext;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the face image and the profile row open the same user home page, keyed by
            // "userId".
            case R.id.iv_people_photo:
                Intent intent = new Intent(getActivity(), UserHomeInfoActivity.class);
                intent.putExtra("userId", uid);
                startActivity(intent);
                dismiss();
                break;
            case R.id.rl_ante:
                // Before the profile has loaded this does nothing and the dialog stays open; once
                // loaded, it only forwards the name to the listener and does not dismiss.
                if (!TextUtils.isEmpty(userName)) {
                    offDialogListener.clickAnte(userName);
                }
                break;
            case R.id.rl_add_zhuguan_bg:
                dismiss();
                break;
            case R.id.rl_all:
                dismiss();
                break;
            case R.id.rl_liwu:
                // The listener receives uid together with the loaded name and logo, so this branch
                // waits for the cached response.
                if (myUserPageBean != null) {
                    offDialogListener.clickLiwu(uid, myUserPageBean.getData().getAppUser().getUserName(), myUserPageBean.getData().getAppUser().getUserLogo());
                }

                break;
            case R.id.rl_sixin:

                // jumpToMessageActivity returns early while the profile is unloaded, but the
                // dialog is dismissed in either case.
                jumpToMessageActivity();
                dismiss();
                break;
            case R.id.rl_zhuye:
                Intent intent1 = new Intent(getActivity(), UserHomeInfoActivity.class);
                intent1.putExtra("userId", uid);
                startActivity(intent1);
                dismiss();
                break;
            case R.id.tv_jvbao:
                if (!TextUtils.isEmpty(userName)) {
                    Intent intent2 = new Intent(getActivity(), JvbaoActivity.class);
                    intent2.putExtra("userName", userName);
                    startActivity(intent2);
                    dismiss();
                }

                break;
            case R.id.rl_guanzhu:
                // Following keeps the dialog open so the button can change to its followed state.
                httpAddFans();
                break;
            default:
                break;
        }

    }

    private HeadViewChatroomDialogListener offDialogListener;

    public interface HeadViewChatroomDialogListener {
        public void clickAnte(String name);

        public void clickLiwu(String myId, String targetUserName, String targetUserLogo);
    }

    public void setOnOffDialogListener(HeadViewChatroomDialogListener offDialogListener) {
        this.offDialogListener = offDialogListener;
    }

    /**
     * This is assigned only when a reply has errno 0, so a non-null value means the
     * getData().getAppUser() fields were filled from a success.
     */
    UserPageBean myUserPageBean;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // Clearing the disposables cancels a pending profile request, so onSuccess cannot write to
        // views after they are destroyed. Only requests registered in this set are cancelled.
        disposables.clear();
        super.onDestroyView();
    }

    public void httpSelectChapters() {
        RemoteRepository
                .getInstance()
                .getApi()
                .userPage(uid)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(UserPageBean userPageBean) {
                        // A nonzero errno is treated as a server-side failure, and its errmsg is
                        // shown as a toast instead of filling the card.
                        if (userPageBean.getErrno() == 0) {
                            myUserPageBean = userPageBean;
                            userName = userPageBean.getData().getAppUser().getUserName();
                            tv_zhubo_name.setText(userPageBean.getData().getAppUser().getUserName());
                            tv_qianming.setText(userPageBean.getData().getAppUser().getUserSign());

                            tv_xiongmao_number.setText("熊猫号：" + userPageBean.getData().getAppUser().getUid());

                            // The avatar load is tied to the activity and skipped when the
                            // fragment is detached. The level and face images below load through
                            // mContext without this check.
                            if (getActivity() != null) {
                                //加载图片
                                RequestOptions options = RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false);
                                Glide.with(getActivity())
                                        .load(userPageBean.getData().getAppUser().getUserLogo())
                                        .apply(options)
                                        .into(iv_zhubo_head);
                            }

                            // The follow button is disabled when the viewer already follows this
                            // user, which stops a duplicate addFans call from this card.
                            if (userPageBean.getData().isIsFans()) {
                                tv_add_guanzhu_text.setTextColor(Color.parseColor("#80393939"));
                                tv_add_guanzhu_text.setText("已关注");
                                rl_guanzhu.setEnabled(false);

                            } else {
                                tv_add_guanzhu_text.setTextColor(Color.parseColor("#ff009afc"));
                                tv_add_guanzhu_text.setText("+关注");
                                rl_guanzhu.setEnabled(true);

                            }


                            Glide.with(mContext)
                                    .load(userPageBean.getData().getAppUser().getUserLeverImage())
                                    .into(iv_user_level);


                            Glide.with(mContext)
                                    .load(userPageBean.getData().getAppUser().getAppAttireUserListDto().getFace().getAttireImg())
                                    .into(iv_people_photo);

                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    ChatRoomYichuRoomDialog chatRoomYichuRoomDialog;

    public void httpAddFans() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);
        // The body is a JSON object holding only the target id, for example {"uid":"123"} when uid
        // is "123".
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository
                .getInstance()
                .getApi()
                .addFans(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    // This subscription is never added to disposables, so onDestroyView does not
                    // cancel it and the reply can arrive after the card has closed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        // The follow is kept when the card closes first; only its display is skipped.
                        if (getActivity() == null) {
                            return;
                        }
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
     * 跳转到单聊页面
     */
    private void jumpToMessageActivity() {
        // Without a loaded profile there is no title or image to pass, so the message screen is
        // not opened.
        if (myUserPageBean == null) {
            return;
        }
        Intent intent1 = new Intent(getContext(), MessageActivity.class);
        intent1.putExtra("userId", uid);
        intent1.putExtra("title", myUserPageBean.getData().getAppUser().getUserName());
        intent1.putExtra("iamge", myUserPageBean.getData().getAppUser().getUserLogo());
        // The name and logo go out under the keys "title" and "iamge" as spelled here, and the
        // receiving screen reads those keys. The result is requested with request code 1.
        startActivityForResult(intent1, 1);
    }
}
