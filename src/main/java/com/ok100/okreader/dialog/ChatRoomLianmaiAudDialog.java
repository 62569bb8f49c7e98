/*
 * A dialog that shows a host's avatar and name with an apply button, a cancel button and a voice
 * switch row; callers configure it through the setters before it is shown, because init reads
 * those fields only once. Tapping apply fetches the room's info and, only if the server reports
 * that homeIsMic is not "0", switches the panel to its connected look and reports true through
 * ChooseItemListener. Tapping cancel reports false, tapping the outer layout dismisses, and each
 * flip of the voice switch is forwarded to ChatRoomLianmaiSwitchListener.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChatRoomMaiweiListAdapter;
import com.ok100.okreader.adapter.LianmaiAskAdapter;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;
import com.suke.widget.SwitchButton;

import io.agora.rtc.RtcEngine;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The constructor takes arguments, which the ValidFragment lint check flags on fragments; this
 * annotation silences that check.
 */
@SuppressLint("ValidFragment")
public class ChatRoomLianmaiAudDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Room id sent to getHomeInfo when apply is tapped, so it must be set before the user can
     * press apply.
     */
    private String homeId = "";
    private ImageView iv_lianmai_head;
    private RelativeLayout rl_guanzhu_lianmai_all;
    private TextView tv_quxiao_lianmai;
    private TextView tv_lianmai_name;
    private LinearLayout ll_guanzhu_lianmai_all;
    private TextView tv_apply_lianmai;
    private TextView tv_apply_title;
    private SwitchButton switch_button_yuyin;
    private RelativeLayout rl_switch_button_yuyin;
    /**
     * zhuboName and zhuboHead are copied into the views only in init, so changing them after the
     * dialog is shown has no visible effect.
     */
    private String zhuboName = "";
    private String zhuboHead = "";
    public boolean maikefengOpen = true;
    public String micLoction;
    public String homeIsMic = "0";//0是关闭1是打开
    /**
     * Decides in init whether the panel opens in the connected state (cancel button and switch row
     * shown) or the idle state (apply button shown).
     */
    public boolean isLianmaiIng = false;
    /**
     * Initial checked state of the voice switch, applied in init.
     */
    public boolean micIsOpen = false;
    public boolean rlShow = false;

    public boolean isMaikefengOpen() {
        return maikefengOpen;
    }

    public void setMaikefengOpen(boolean maikefengOpen) {
        this.maikefengOpen = maikefengOpen;
    }

    public String getMicLoction() {
        return micLoction;
    }

    public void setMicLoction(String micLoction) {
        this.micLoction = micLoction;
    }

    public void setZhuboName(String zhuboName) {
        this.zhuboName = zhuboName;
    }

    public void setZhuboHead(String zhuboHead) {
        this.zhuboHead = zhuboHead;
    }

    public boolean isMicIsOpen() {
        return micIsOpen;
    }

    public void setMicIsOpen(boolean micIsOpen) {
        this.micIsOpen = micIsOpen;
    }

    public void setLianmaiIng(boolean lianmaiIng) {
        this.isLianmaiIng = lianmaiIng;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setChooseItemListener(ChooseItemListener chooseItemListener) {
        this.chooseItemListener = chooseItemListener;
    }

    private ChooseItemListener chooseItemListener;
    private ChatRoomLianmaiSwitchListener chatRoomLianmaiSwitchListener;

    public void setChatRoomLianmaiSwitchListener(ChatRoomLianmaiSwitchListener chatRoomLianmaiSwitchListener) {
        this.chatRoomLianmaiSwitchListener = chatRoomLianmaiSwitchListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_chat_room_lianmai_aud;
    }

    /**
     * Returns false, so BaseDialog is told not to let the dialog be cancelled; the outer layout's
     * click handler in onClick closes it instead.
     */
    @Override
    protected boolean cancelable() {
        return false;
    }

    private Context context;
    LianmaiAskAdapter lianmaiAskAdapter;
    ChatRoomMaiweiListAdapter chatRoomMaiweiListAdapter;

    RtcEngine mRtcEngine;
    /**
     * Kept so onDestroyView can dispose a pending home-info request, and its callbacks then never
     * touch the views or getActivity() after the view is gone.
     */
    private Disposable homeInfoDisposable;

    public ChatRoomLianmaiAudDialog(Context context, RtcEngine mRtcEngine) {
        this.context = context;
        this.mRtcEngine = mRtcEngine;
    }

    /**
     * Binds the views, fills in the host data, picks the initial state, and only then attaches the
     * listeners.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        rl_guanzhu_lianmai_all = view.findViewById(R.id.rl_guanzhu_lianmai_all);
        ll_guanzhu_lianmai_all = view.findViewById(R.id.ll_guanzhu_lianmai_all);
        switch_button_yuyin = view.findViewById(R.id.switch_button_yuyin);
        rl_switch_button_yuyin = view.findViewById(R.id.rl_switch_button_yuyin);
        tv_apply_lianmai = view.findViewById(R.id.tv_apply_lianmai);
        tv_quxiao_lianmai = view.findViewById(R.id.tv_quxiao_lianmai);
        tv_lianmai_name = view.findViewById(R.id.tv_lianmai_name);
        iv_lianmai_head = view.findViewById(R.id.iv_lianmai_head);
        tv_apply_title = view.findViewById(R.id.tv_apply_title);

        RequestOptions requestOptions;
        // Circle-crops the avatar and caches it on disk and in memory.
        requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(getActivity()).load(zhuboHead).apply(requestOptions).into(iv_lianmai_head);
        tv_lianmai_name.setText(zhuboName);

        // The connected branch shows the switch row; the idle branch hides it, both through
        // setStateClose and again directly.
        if (isLianmaiIng){
            setStateOpen();
            rlSwitchShow(true);
        }else{
            setStateClose();
            rlSwitchShow(false);
        }

        // The checked state is set before the listener is attached, so restoring micIsOpen does
        // not report a change to ChatRoomLianmaiSwitchListener.
        switch_button_yuyin.setChecked(micIsOpen);
        switch_button_yuyin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The listener is optional; without one, toggling only changes the switch itself.
                if (chatRoomLianmaiSwitchListener != null){
                    chatRoomLianmaiSwitchListener.onClick(isChecked);
                }
            }
        });

        rl_guanzhu_lianmai_all.setOnClickListener(this);
        // The inner panel gets a listener but matches no case in onClick, so only taps on the
        // outer layout close the dialog.
        ll_guanzhu_lianmai_all.setOnClickListener(this);
        tv_apply_lianmai.setOnClickListener(this);
        tv_quxiao_lianmai.setOnClickListener(this);
    }

    /**
     * Requests the room info on an io thread and handles the result on the main thread, because
     * the result shows toasts and changes views.
     */
    private void httpHomeInfo() {
        RemoteRepository.getInstance().getApi().getHomeInfo(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        homeInfoDisposable = d;
                    }

                    @Override
                    public void onSuccess(HomeInfoBean defaultBean) {
                        // errno 0 marks success; any other value shows the server's errmsg and
                        // leaves the state unchanged.
                        if (defaultBean.getErrno() == 0) {
                            homeIsMic = defaultBean.getData().getAppUserHome().getHomeIsMic();
                            // Stores the server's flag first; "0" only shows a toast, while any
                            // other value, such as "1", moves to the connected state.
                            if (homeIsMic.equals("0")) {
                                Toast.makeText(getActivity(), "主持没有开连麦", Toast.LENGTH_SHORT).show();
                            }else{
                                // setStateOpen swaps the buttons but leaves the switch row's
                                // visibility as it was.
                                setStateOpen();
                                chooseItemListener.choosePosition(true);
                            }
                        } else {
                            Toast.makeText(getActivity(), defaultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the panel keeps its idle state.
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a pending response from arriving after the view has been torn down.
        if (homeInfoDisposable != null) {
            homeInfoDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Only the outer layout, apply and cancel have cases; the inner panel falls through.
        switch (view.getId()) {
            case R.id.rl_guanzhu_lianmai_all:
                dismiss();
                break;
            case R.id.tv_apply_lianmai:
                httpHomeInfo();
                break;
            case R.id.tv_quxiao_lianmai:
                // Reports false right away and leaves it to the listener to change the state, for
                // example by calling setStateClose.
                chooseItemListener.choosePosition(false);
                break;
        }
    }

    /**
     * Idle look: apply shown, cancel hidden, and the switch row hidden as well.
     */
    public void setStateClose(){
        tv_apply_lianmai.setVisibility(View.VISIBLE);
        tv_quxiao_lianmai.setVisibility(View.GONE);
        tv_apply_title.setText("语音连线");
        rlSwitchShow(false);
    }
    /**
     * Connected look: apply hidden and cancel shown.
     */
    public void setStateOpen(){
        tv_apply_lianmai.setVisibility(View.GONE);
        tv_quxiao_lianmai.setVisibility(View.VISIBLE);
        tv_apply_title.setText("正在语音连线");
    }

    public void setRlShow(boolean rlShow) {
        this.rlShow = rlShow;
    }

    /**
     * true makes the switch row VISIBLE and false makes it GONE, so it takes up no space.
     */
    public void rlSwitchShow(boolean boo){
        if (boo){
            rl_switch_button_yuyin.setVisibility(View.VISIBLE);
        }else{
            rl_switch_button_yuyin.setVisibility(View.GONE);
        }
    }

    /**
     * choosePosition(true) follows a successful apply check, and choosePosition(false) follows a
     * tap on cancel.
     */
    public interface ChooseItemListener{
        void choosePosition(boolean comfim);
    }
    public interface ChatRoomLianmaiSwitchListener{
        void onClick(boolean isChecked);
    }

}
