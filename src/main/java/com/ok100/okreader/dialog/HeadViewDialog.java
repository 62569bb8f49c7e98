/*
 * Shows a simpler profile card for a uid, without chat-room actions. The profile is loaded in init
 * and fills the name, avatar and follow state. Clicks can follow the user, open their home page,
 * open a private message or close the card. Unlike the chat-room card, the load callback sits
 * inside a catch-all try block. Glide runs there without an activity check or circle crop, and a
 * successful follow closes the dialog instead of relabelling the button.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ok100.message.MessageActivity;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("ValidFragment")
public class HeadViewDialog extends BaseDialog implements View.OnClickListener {

    RelativeLayout rl_guanzhu;
    RelativeLayout rl_zhuye;
    RelativeLayout rl_sixin;
    RelativeLayout rl_add_zhuguan_bg;
    RelativeLayout rl_add_zhubo_bg;
    TextView tv_add_guanzhu_text;
    TextView tv_zhubo_name;
    ImageView iv_zhubo_head;
    private HeadViewDialogListener offDialogListener;

    private Context mContext;
    /**
     * Id of the user the card describes; it is used for the profile load, the follow request and
     * both screens the card can open.
     */
    private String uid = "";

    /**
     * Null until the profile load succeeds; jumpToMessageActivity returns early while it is null.
     */
    UserPageBean myUserPageBean;

    long payid;

    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();

    public HeadViewDialog(Context context, String uid) {
        mContext = context;
        this.uid = uid;
    }

    public interface HeadViewDialogListener {
        void offDialog();
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_head_view;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        rl_guanzhu = view.findViewById(R.id.rl_guanzhu);
        rl_zhuye = view.findViewById(R.id.rl_zhuye);
        rl_sixin = view.findViewById(R.id.rl_sixin);
        rl_add_zhubo_bg = view.findViewById(R.id.rl_add_zhubo_bg);
        rl_add_zhuguan_bg = view.findViewById(R.id.rl_add_zhuguan_bg);
        tv_add_guanzhu_text = view.findViewById(R.id.tv_add_guanzhu_text);
        tv_zhubo_name = view.findViewById(R.id.tv_zhubo_name);
        iv_zhubo_head = view.findViewById(R.id.iv_zhubo_head);
        rl_guanzhu.setOnClickListener(this);
        rl_zhuye.setOnClickListener(this);
        rl_sixin.setOnClickListener(this);
        rl_add_zhuguan_bg.setOnClickListener(this);
        rl_add_zhubo_bg.setOnClickListener(this);
        httpSelectChapters();
    }

    @Override
    public void onClick(View v) {
        // The card itself is clickable but ignored, and the backdrop area closes the dialog.
        switch (v.getId()) {
            case R.id.rl_guanzhu:
                httpAddFans();
                break;
                //关注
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

    public void setOnOffDialogListener(HeadViewDialogListener offDialogListener) {
        this.offDialogListener = offDialogListener;
    }

    public void httpSelectChapters() {
        // Loads the profile for uid and observes the result on the main thread, where the views
        // are written.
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
                        // Any exception in this handler is caught and dropped, such as Glide being
                        // given a null activity after detach or a missing nested data object. The
                        // card can then be left partly filled.
                        try {
                            if (myUserPageBean.getErrno()==0){
                                HeadViewDialog.this.myUserPageBean = myUserPageBean;
                                tv_zhubo_name.setText(myUserPageBean.getData().getAppUser().getUserName());
                                Glide.with(getActivity())
                                        .load(myUserPageBean.getData().getAppUser().getUserLogo())
                                        .into(iv_zhubo_head);
                                if (myUserPageBean.getData().isIsFans()){
                                    tv_add_guanzhu_text.setTextColor(Color.parseColor("#80393939"));
                                    tv_add_guanzhu_text.setText("已关注");
                                    rl_guanzhu.setEnabled(false);
                                }else{
                                    tv_add_guanzhu_text.setTextColor(Color.parseColor("#ff009afc"));
                                    tv_add_guanzhu_text.setText("+关注");
                                    rl_guanzhu.setEnabled(true);
                                }

                            }else{
                                Toast.makeText(getActivity(),myUserPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception ex){

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    public void httpAddFans() {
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
                        // On errno 0 the follow button is disabled and the whole dialog closes;
                        // its label is not changed.
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                            rl_guanzhu.setEnabled(false);
                            dismiss();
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


    private void jumpToMessageActivity(){
        // Needs the loaded profile for the title and avatar. The avatar is passed under the key
        // spelled "iamge", and request code 1 is used.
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
