/*
 * Shows a profile card for a tapped chat-room user, plus a grid of moderation actions for that
 * user. init binds the views and starts two independent requests on the io scheduler. One request
 * loads the user page, which fills the header and builds the action grid. The other loads up to
 * three guard-fan logos. Both results are handled on the main thread in whichever order they
 * arrive. Taps either open another activity or go to the HeadViewChatroomDialogListener, which is
 * called without a null check, so setOnOffDialogListener (and setIsBroadcast, if needed) should be
 * called before the page response arrives.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ok100.message.MessageSingleActivity;
import com.ok100.okpay.Utils;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.JvbaoActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.LianghaoBean;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DeleteRoleBean;
import com.ok100.okreader.model.bean.my.GuardFansGroupInfo;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 点击用户头像弹出的弹窗
 */
@SuppressLint("ValidFragment")
public class HeadViewChatRoomNewDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Constructor context; used for the Glide loads of the level badge and the face attire image,
     * while the other Glide loads use getActivity().
     */
    private Context mContext;
    /**
     * Receives every moderation and navigation callback. It is dereferenced directly wherever it
     * is called, so it has to be set before any such tap or response.
     */
    private HeadViewChatroomDialogListener offDialogListener;
    /**
     * Id of the user whose card is shown. When it is empty, the profile, gift and follow taps
     * return early and leave the dialog open.
     */
    private String uid = "";
    /**
     * Room id. When it is empty, httpSelectChapters returns immediately, so the header and the
     * action grid are never filled.
     */
    private String homeId = "";
    /**
     * Stays empty until the user page loads successfully; until then the report and @ taps do
     * nothing.
     */
    private String userName = "";
    RelativeLayout rl_all;
    RelativeLayout rl_bg;
    RelativeLayout rl_add_zhuguan_bg;
    RelativeLayout rl_add_zhubo_bg;
    RelativeLayout rl_guanzhu;
    RelativeLayout rl_zhuye;
    RelativeLayout rl_sixin;
    RelativeLayout rl_liwu;
    RelativeLayout rl_ante;
    TextView tv_zhubo_name;
    TextView tv_xiongmao_number;
    TextView tv_xiongmao_number_super;
    TextView tv_jvbao;
    TextView tv_caozuo;
    TextView tv_add_guanzhu_text;
    TextView tv_qianming;
    TextView fansNum;
    private View content;
    ConstraintLayout constraintLayout;

    ImageView guard_fans1_logo, guard_fans2_logo, guard_fans3_logo;
    /**
     * Fan-logo slots in display order; index i shows the i-th bean returned by the fans-group
     * request.
     */
    ImageView[] fanslogo;
    ImageView guard_leader_logo;

    /**
     * Kick confirmation dialog, kept in a field so that a successful kick response can dismiss it.
     */
    ChatRoomYichuRoomDialog chatRoomYichuRoomDialog;

    ImageView iv_zhubo_head;
    ImageView iv_user_level;
    ImageView iv_people_photo;
    /**
     * Null until the user page loads with errno 0. The gift and private-message paths check it
     * before reading names and logos.
     */
    UserPageBean myUserPageBean;
    private boolean isCaozuoVisible = true;

    /**
     * When false, initButton adds no items and the operation grid stays empty.
     */
    private Boolean zhubo = false;
    /**
     * Compared with equals("1") in initButton, so it must be non-null. Any value other than "1"
     * hides the remove-from-mic item.
     */
    private String isBroadcast = "0";
    /**
     * Action items for the grid. initButton rebuilds it, and both the adapter and the holder click
     * read it by position.
     */
    private List<Item> list = new ArrayList<>();
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();

    public String getIsBroadcast() {
        return isBroadcast;
    }

    public void setIsBroadcast(String isBroadcast) {
        this.isBroadcast = isBroadcast;
    }

    /**
     * Only stores its arguments; no request is made until init runs.
     */
    public HeadViewChatRoomNewDialog(Context mContext, String uid, String homeId, Boolean zhubo) {
        this.mContext = mContext;
        this.uid = uid;
        this.homeId = homeId;
        this.zhubo = zhubo;
    }
    public void setHideCaozuo(boolean caozuoVisible){
        isCaozuoVisible = caozuoVisible;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_head_view_chatroom_new;
    }

    /**
     * Binds every view first, because both request callbacks write into these fields when they
     * return.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        content = view;
        constraintLayout = view.findViewById(R.id.card);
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
        tv_xiongmao_number_super = view.findViewById(R.id.tv_xiongmao_number_super);
        tv_jvbao = view.findViewById(R.id.tv_jvbao);
        tv_caozuo = view.findViewById(R.id.tv_caozuo);
        tv_qianming = view.findViewById(R.id.tv_qianming);
        iv_zhubo_head = view.findViewById(R.id.iv_zhubo_head);
        iv_user_level = view.findViewById(R.id.iv_user_level);
        iv_people_photo = view.findViewById(R.id.iv_people_photo);
        guard_fans1_logo = view.findViewById(R.id.logo1);
        guard_fans2_logo = view.findViewById(R.id.logo2);
        guard_fans3_logo = view.findViewById(R.id.logo3);
        fansNum = view.findViewById(R.id.fans_num);
        // Built after the three lookups so that index 0..2 lines up with logo1..logo3.
        fanslogo = new ImageView[]{guard_fans1_logo, guard_fans2_logo, guard_fans3_logo};
        guard_leader_logo = view.findViewById(R.id.guard_leader_logo);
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

        // The two requests are independent and may complete in either order; neither one reads the
        // other's result.
        httpSelectChapters();

        httpFansGroupInfo();

    }

    /**
     * Rebuilds the grid from the loaded roleDot. Example: zhubo true, role 2, mic flag false,
     * message flag true, isIsUpMic true with isBroadcast "1", and not blacklisted gives ic_bm,
     * ic_jy_no, ic_tm, ic_tr, ic_lh. Those are five items, which wrap to two rows in the 4-column
     * grid.
     */
    public void initButton() {
        //是否是 创建者  是否是具有管理员的权限
        list.clear();
        // Requires myUserPageBean to be loaded with a non-null roleDot; the caller checks this
        // before calling.
        RoleDotBean roleDotBean = myUserPageBean.getData().getRoleDot();
        // Role values 0 and 2 unlock the mic, mute, kick and blacklist items; any other role gets
        // at most the remove-from-mic item.
        Boolean iszhubo = roleDotBean.getRole() == 0 || roleDotBean.getRole() == 2;


        if (zhubo) {
            //主播还是管理员
            if (iszhubo) {//是否是管理员
                //判断麦位    键盘状态
                if (roleDotBean.isIsSetMicList()) {//开麦
                    list.add(new Item(R.mipmap.ic_bm_no, "开麦"));
                } else {//闭麦
                    list.add(new Item(R.mipmap.ic_bm, "闭麦"));
                }

                //是否禁言
                if (roleDotBean.isIsSetMsgList()) {//解禁
                    list.add(new Item(R.mipmap.ic_jy_no, "解除禁言"));
                } else {//禁言
                    list.add(new Item(R.mipmap.ic_jy, "禁言"));
                }
            }
            // Checks neither role value; it only needs the user to be on the mic and isBroadcast
            // to equal "1".
            if (roleDotBean.isIsUpMic() && isBroadcast.equals("1")) {
                list.add(new Item(R.mipmap.ic_tm, "移除麦位"));//移除麦位
            }

            //主播管理员才有权限
            if (iszhubo) {//是否是管理员
                list.add(new Item(R.mipmap.ic_tr, "踢出房间"));//踢出房间
                // A user already on the blacklist gets only the kick item.
                if (!roleDotBean.isIsSetBlackList()) {//不是黑名单的情况下才有拉黑选项
                    list.add(new Item(R.mipmap.ic_lh, "拉黑"));
                }
            }

        }

        // Creates a fresh adapter on every call, so no notify call is needed after the list is
        // rebuilt.
        RecyclerView recyclerview = content.findViewById(R.id.rl_operate);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);//4个横向个数 布局方向是垂直1  左右是水平0


        recyclerview.setLayoutManager(gridLayoutManager);
        MyAdapter myAdapter = new MyAdapter();
        recyclerview.setAdapter(myAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jvbao:

                // Empty until the page loads; the report screen is opened only once a name is
                // known.
                if (!TextUtils.isEmpty(userName)) {
                    Intent intent3 = new Intent(getActivity(), JvbaoActivity.class);
                    intent3.putExtra("userName", userName);
                    startActivity(intent3);
                    dismiss();
                }
                break;
            //资料
            case R.id.rl_zhuye:
                // The return skips dismiss, so the dialog stays open when uid is empty.
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                Intent chatRoomUserInfoIntent = new Intent(getActivity(), UserHomeInfoActivity.class);
                chatRoomUserInfoIntent.putExtra("userId", uid);
                startActivity(chatRoomUserInfoIntent);
                dismiss();

                break;

            //私信
            case R.id.rl_sixin:
                // jumpToMessageActivity does nothing before the page has loaded, but the dialog is
                // dismissed either way.
                jumpToMessageActivity();
                dismiss();

                break;
            //礼物
            case R.id.rl_liwu:
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                // The gift callback needs the user's name and logo, so it runs only after a
                // successful page load; otherwise the tap is ignored and the dialog stays open.
                if (myUserPageBean != null && myUserPageBean.getData() != null) {
                    offDialogListener.clickLiwu(homeId, uid, myUserPageBean.getData().getAppUser().getUserName(), myUserPageBean.getData().getAppUser().getUserLogo());
                    dismiss();
                }
                break;
            //关注
            case R.id.rl_guanzhu:
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                // Does not dismiss; on success the follow button is disabled and relabelled in
                // place.
                httpAddFans();
                break;

            // Background taps close the dialog; cancelable() returns false, so these handlers are
            // how an outside tap dismisses it.
            case R.id.rl_add_zhuguan_bg:
                dismiss();
                break;
            case R.id.rl_all:
                dismiss();
                break;

            //@
            case R.id.rl_ante:
                // Passes the name to the listener and leaves the dialog open.
                if (!TextUtils.isEmpty(userName)) {
                    offDialogListener.clickAnte(userName);
                }

                break;
            // Unlike rl_zhuye, there is no empty-uid check here, so the activity starts even with
            // an empty id.
            case R.id.iv_people_photo:
                Intent userHomeInfo = new Intent(getActivity(), UserHomeInfoActivity.class);
                userHomeInfo.putExtra("userId", uid);
                startActivity(userHomeInfo);
                dismiss();

                break;
            default:

                break;
        }
    }

    public void setOnOffDialogListener(HeadViewChatroomDialogListener listener) {
        offDialogListener = listener;
    }

    /**
     * For clickWenzi and clickMic, the int is 0 after a restriction is applied and 1 after it is
     * lifted, as passed from setPermissionOder and the click handlers.
     */
    public interface HeadViewChatroomDialogListener {
        void clickYichu(String uid);

        void clickWenzi(String uid, int is);

        void clickLiwu(String homeId, String uid, String name, String userLogo);

        void clickMic(String uid, int wz);

        void clickTiren(String uid);

        void clickLahei(String uid);

        void clickAnte(String name);

        void showMyGuard(String uid);
    }

    /**
     * Loads the user page for homeId and uid. The response goes through MyFunction, the request
     * runs on io, and the result is delivered on the main thread.
     */
    public void httpSelectChapters() {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }

        RemoteRepository.getInstance().getApi().userPageNew(homeId, uid)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserPageBean userPageBean) {
                        // Any nonzero errno only shows the server message; the header and the grid
                        // stay unfilled.
                        if (userPageBean.getErrno() == 0) {
                            myUserPageBean = userPageBean;


                            // isUid "0" shows the number as plain text. Any other value shows it
                            // in the styled view, whose background and text colour come from the
                            // uidUrl JSON.
                            if (myUserPageBean.getData().getAppUser().getIsUid().equals("0")) {
                                tv_xiongmao_number.setVisibility(View.VISIBLE);
                                tv_xiongmao_number_super.setVisibility(View.GONE);
                                tv_xiongmao_number.setText("熊猫号：" + myUserPageBean.getData().getAppUser().getUid());
                            } else {
                                tv_xiongmao_number.setVisibility(View.GONE);
                                tv_xiongmao_number_super.setVisibility(View.VISIBLE);
                                tv_xiongmao_number_super.setText("" + myUserPageBean.getData().getAppUser().getUid());

                                // Any failure while parsing uidUrl or building the request is
                                // swallowed; the number is still shown, just without the
                                // background.
                                try {
                                    String uidUrl = myUserPageBean.getData().getAppUser().getUidUrl();
                                    // 使用 Gson 解析 JSON 字符串
                                    Gson gson = new Gson();
                                    // uidUrl holds a JSON object; only its url and color fields
                                    // are used below.
                                    LianghaoBean lianghaoBean = gson.fromJson(uidUrl, LianghaoBean.class);


                                    String url = lianghaoBean.getUrl();
                                    String lianghaoColor = lianghaoBean.getColor();

                                    // submit() returns a FutureTarget whose get() blocks, so the
                                    // wait happens on the separate thread started below rather
                                    // than on the main thread.
                                    final FutureTarget<Bitmap> futureBitmap = Glide.with(getActivity())
                                            .asBitmap()
                                            .load(url)
                                            .submit();

                                    // Worker thread that waits for the bitmap and then posts the
                                    // view update back to the UI thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bitmap bitmap = null;
                                            try {
                                                bitmap = futureBitmap.get();
                                                // 更新UI的操作必须在UI线程中执行

                                                if (getActivity() != null) {
                                                    Bitmap finalBitmap = bitmap;
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // 在UI线程中更新靓号的背景和文字颜色
                                                            BitmapDrawable drawable = new BitmapDrawable(finalBitmap);
                                                            tv_xiongmao_number_super.setBackground(drawable);
                                                            tv_xiongmao_number_super.setTextColor(Color.parseColor(lianghaoColor));
                                                        }
                                                    });
                                                }
                                            } catch (ExecutionException e) {
                                                e.printStackTrace();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } catch (Exception e) {

                                }

                            }

                            // Without roleDot the grid keeps no adapter and shows no actions.
                            if (myUserPageBean.getData().getRoleDot() != null) {
                                initButton();
                            }
                            // Set after initButton; from this point the report and @ taps can
                            // proceed.
                            userName = userPageBean.getData().getAppUser().getUserName();

                            tv_zhubo_name.setText(userPageBean.getData().getAppUser().getUserName());
                            tv_qianming.setText(userPageBean.getData().getAppUser().getUserSign());

                            // Returning here also skips the follow state, the level badge and the
                            // face attire below, not just the two activity-bound loads.
                            if (getActivity() == null) {
                                return;
                            }
                            // Circle-cropped avatar, allowed to use both the disk and memory
                            // caches.
                            RequestOptions options = RequestOptions.circleCropTransform()
                                    //修改图片支持的缓存格式
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false);

                            Glide.with(getActivity()).load(userPageBean.getData().getAppUser().getUserLogo()).apply(options).into(iv_zhubo_head);
                            Glide.with(getActivity()).load(userPageBean.getData().getAppUser().getUserLogo()).into(guard_leader_logo);

                            // The follow button is disabled when the user is already followed, so
                            // httpAddFans cannot be sent twice from this card.
                            if (userPageBean.getData().isIsFans()) {
                                tv_add_guanzhu_text.setText("已关注");
                                rl_guanzhu.setEnabled(false);
                            } else {
                                tv_add_guanzhu_text.setText("关注");
                                rl_guanzhu.setEnabled(true);
                            }

                            // Loaded with the constructor context, so these two loads do not
                            // depend on getActivity().
                            Glide.with(mContext).load(userPageBean.getData().getAppUser().getUserLeverImage()).into(iv_user_level);
                            Glide.with(mContext).load(userPageBean.getData().getAppUser().getAppAttireUserListDto().getFace().getAttireImg()).into(iv_people_photo);
                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged; the card stays in its unfilled state.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //关注
    public void httpAddFans() {
        // Sends {"uid": uid} as a JSON body to follow the shown user.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


        RemoteRepository.getInstance().getApi().addFans(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean memberDetailsBean) {
                        // On success, greys the label and disables the button, matching the
                        // already-followed state set on page load.
                        if (memberDetailsBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                            tv_add_guanzhu_text.setTextColor(Color.parseColor("#80393939"));
                            tv_add_guanzhu_text.setText("已关注");
                            rl_guanzhu.setEnabled(false);
                        } else {
                            Toast.makeText(getActivity(), memberDetailsBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //踢人
    private void httpDelete() {

        // Asks for confirmation first. Choosing position 1 fetches a token and then kicks the
        // user; position 2 only closes the confirmation.
        chatRoomYichuRoomDialog = new ChatRoomYichuRoomDialog(getActivity());
        chatRoomYichuRoomDialog.setClickPositionListener(new ChatRoomYichuRoomDialog.ChooseItemListener() {
            @Override
            public void choosePosition1() {

                chatRoomYichuRoomDialog.dismiss();
                httpUploadToken();

            }

            @Override
            public void choosePosition2() {
                chatRoomYichuRoomDialog.dismiss();
            }
        });
        ((BaseMVPActivity) getActivity()).showDialogStateLoss(chatRoomYichuRoomDialog, "chatRoomYichuRoomDialog");
    }


    /**
     * 获取token后把该用户踢出房间
     */
    public void httpUploadToken() {
        // The kick request is sent only after the token call succeeds; a failure does nothing.
        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpUpRoomInfo();
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();

    }

    /**
     * Sends homeId and userId to kick the user from the room.
     */
    private void httpUpRoomInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        jsonObject.addProperty("userId", uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());


        RemoteRepository.getInstance().getApi().setKickingHomeUser(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {

                            // Notifies the listener before the toast. The toast uses the
                            // application context, so it does not depend on this dialog still
                            // being attached.
                            offDialogListener.clickTiren(uid);
                            if (chatRoomYichuRoomDialog != null) {
                                chatRoomYichuRoomDialog.dismiss();
                            }
                            Toast.makeText(App.getContext(), "踢出成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(App.getContext(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Starts a one-to-one chat with uid, passing the loaded name and logo under the keys title and
     * iamge; it returns without starting anything before the page loads.
     */
    private void jumpToMessageActivity() {
        if (myUserPageBean == null) {
            return;
        }
        Intent intent = new Intent(getContext(), MessageSingleActivity.class);
        intent.putExtra("userId", uid);// 对方的id
        intent.putExtra("title", myUserPageBean.getData().getAppUser().getUserName());
        intent.putExtra("iamge", myUserPageBean.getData().getAppUser().getUserLogo());
        startActivity(intent);


    }

    /**
     * id is a drawable resource that serves both as the icon and as the action key in
     * ContentViewHolder.onClick.
     */
    class Item {
        int id;
        String name;

        public Item(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Reads the outer list directly. The list is rebuilt before the adapter is attached, so the
     * counts always match.
     */
    class MyAdapter extends RecyclerView.Adapter<ContentViewHolder> {

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContentViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_permission_bt, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
            holder.name.setText(list.get(position).name);
            holder.imageView.setImageResource(list.get(position).id);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Each row is its own click listener and resolves its action from its current adapter
     * position.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView name;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_button);
            name = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Each icon is added to the list at most once, so the icon id alone identifies the
            // action.
            int imgid = list.get(getAdapterPosition()).id;
            switch (imgid) {
                case R.mipmap.ic_bm://闭麦
                    isCommitDialog("1", "是否要闭麦该用户？");
                    break;
                case R.mipmap.ic_bm_no://开麦
                    // Lifting the mic restriction needs no confirmation: type 2 with a nonzero
                    // jieji goes to deletePermission.
                    setPermissionOder(2, 1);

                    break;
                case R.mipmap.ic_jy://禁言
                    isCommitDialog("2", "是否要禁言该用户？");
                    break;
                case R.mipmap.ic_jy_no://解禁
                    // clickWenzi(uid, 1) fires here immediately and again from setPermissionOder
                    // when the request succeeds.
                    setPermissionOder(1, 1);
                    offDialogListener.clickWenzi(uid, 1);
                    break;
                case R.mipmap.ic_tm://下麦
                    isCommitDialog("3", "是否要下麦该用户？");
                    break;
                case R.mipmap.ic_tr://踢出房间
                    httpDelete();
                    break;
                case R.mipmap.ic_lh://拉黑
                    isCommitDialog("5", "是否要把该用户加入黑名单？");
                    break;
                default:
                    break;
            }
            // Every item tap closes this card. The confirmation dialogs are shown by the host
            // activity, not inside this view, so they are opened before the card disappears.
            dismiss();

        }
    }

    /**
     * jieji 0 calls addPermission and any other value calls deletePermission; type 1, 2 and 3
     * select the mute, mic and blacklist callbacks. Example: setPermissionOder(2, 1) posts
     * {"userId", "homeId", "type": 2} to deletePermission and, when errno is 0, calls
     * clickMic(uid, 1).
     */
    private void setPermissionOder(int type, int jieji) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", uid);
        jsonObject.addProperty("homeId", homeId);
        jsonObject.addProperty("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Single<DeleteRoleBean> single;
        if (jieji == 0) {//设置权限
            single = RemoteRepository.getInstance().getApi().addPermission(body).map(new MyFunction<>());
        } else {
            single = RemoteRepository.getInstance().getApi().deletePermission(body).map(new MyFunction<>());
        }
        single.subscribeOn(Schedulers.io()) // 在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeleteRoleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DeleteRoleBean model) {
                        // Any exception in the response handling, including one thrown by a
                        // listener, is swallowed.
                        try {
                            if (model.getErrno() == 0) {
                                if (jieji == 0) {
                                    switch (type) {
                                        case 1://禁言
                                            offDialogListener.clickWenzi(uid, 0);
                                            break;
                                        case 2://闭麦
                                            offDialogListener.clickMic(uid, 0);
                                            break;
                                        case 3://拉黑
                                            offDialogListener.clickLahei(uid);
                                            break;
                                    }
                                } else {
                                    // Delete has no type 3 case, so removing a user from the
                                    // blacklist produces no callback.
                                    switch (type) {
                                        case 1://解禁
                                            offDialogListener.clickWenzi(uid, 1);
                                            break;
                                        case 2://开麦
                                            offDialogListener.clickMic(uid, 1);
                                            break;
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), model.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 闭麦、禁言、下麦、踢出房间、拉黑 的 对话框
     *
     * @param tyep        哪个操作，下面以 tyep 来分类调用
     * @param showMessage 显示内容
     */
    public void isCommitDialog(String tyep, String showMessage) {

        // With no attached activity, no confirmation is shown and the action is dropped.
        BaseMVPActivity baseActivity = (BaseMVPActivity) getActivity();
        if (baseActivity != null) {
            String str1 = "";
            String str2 = "取消";
            String str3 = "确定";
            // Empty title, with the message as the body and cancel/confirm buttons.
            DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(baseActivity, str1, showMessage, str2, str3);
            defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
                // The first (cancel) button does nothing beyond what the popup does itself.
                @Override
                public void setChoose1(String msg) {


                }

                @Override
                public void setChoose2(String msg) {
                    // The confirm button maps the string to an action: "1" → setPermissionOder(2,
                    // 0), "2" → setPermissionOder(1, 0), "5" → setPermissionOder(3, 0), "4" →
                    // httpDelete; "3" sends no request here.
                    try {
                        //具体的业务逻辑内容
                        switch (tyep) {
                            case "1"://闭麦
                                setPermissionOder(2, 0);
                                break;
                            case "2"://禁言
                                setPermissionOder(1, 0);
                                // The listener hears about the mute immediately and hears again
                                // when the add request succeeds.
                                offDialogListener.clickWenzi(uid, 0);
                                break;
                            case "3"://下麦
                                // Removing a user from the mic is left entirely to the listener;
                                // no request is made here.
                                offDialogListener.clickYichu(uid);
                                break;
                            case "4"://踢出房间
                                httpDelete();
                                break;
                            case "5"://拉黑
                                setPermissionOder(3, 0);
                                // Blacklisting also calls clickYichu immediately, independent of
                                // the request's outcome.
                                offDialogListener.clickYichu(uid);
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
            });
            baseActivity.showDialog(defultDialogIOSpop, "defultDialogIOSpop");
        }
    }

    //粉丝团
    private void httpFansGroupInfo() {
        // Loads the fans-group summary for uid, sent as directId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("directId", uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().getGuardFansGroupInfo(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GuardFansGroupInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GuardFansGroupInfo memberDetailsBean) {
                        try {
                            if (memberDetailsBean.getErrno() == 0) {
                                // Shows up to three logos. Example: with sum = 2, slots 0 and 1
                                // become visible and load beans 0 and 1, while slot 2 keeps
                                // whatever visibility it had.
                                int sum = memberDetailsBean.getData().getBeans().size();
                                for (int i = 0; i < 3; ++i) {
                                    if (i < sum) {

                                        // Rounded corners of 2 dp converted to pixels, cached on
                                        // disk and in memory.
                                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dip2px(2)))
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .skipMemoryCache(false);

                                        fanslogo[i].setVisibility(View.VISIBLE);
                                        Glide.with(getActivity()).load(memberDetailsBean.getData().getBeans().get(i)).apply(options).into(fanslogo[i]);
                                    }
                                }

                                // The guard card is shown and clickable only when ifDirect is
                                // true; a tap passes uid to showMyGuard and closes this dialog.
                                if (memberDetailsBean.getData().isIfDirect()) {
                                    constraintLayout.setVisibility(View.VISIBLE);
                                    constraintLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            offDialogListener.showMyGuard(uid);
                                            dismiss();

                                        }
                                    });
                                } else {
                                    constraintLayout.setVisibility(View.GONE);
                                }
                                fansNum.setText(memberDetailsBean.getData().getGuardMemberNum());
                            } else {
                                // A nonzero errno shows the server message; the logos and the
                                // guard card are left as they were.
                                ToastUtils.show(memberDetailsBean.getErrmsg());
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Errors are ignored without logging, unlike the other requests.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Returns false, so the BaseDialog cancel behaviour is off and closing goes through the
     * explicit dismiss calls in the click handlers.
     */
    @Override
    protected boolean cancelable() {
        return false;
    }
}
