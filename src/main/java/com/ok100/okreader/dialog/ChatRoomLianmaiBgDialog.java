/*
 * A room-side dialog for managing lianmai, with two switches, a vertical list of pending requests
 * and a horizontal row of mic seats, all built in init from values passed in through the
 * constructor and setters. The yuyin switch turns local audio capture on the RtcEngine on or off
 * and then reports the change, while the lianmai switch only reports. Accepting or declining a
 * request passes its position, the choice and the seat last tapped to ChooseItemListener. A long
 * press on a seat asks for confirmation, fetches a token through HttpGetTokenUtil, posts delMic
 * for that seat's user and reports the removed userId through DelMicOnclickListener. The caller
 * keeps the lists up to date and refreshes the panel with notifyList and setLianmaiPeopleNumber.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChatRoomMaiweiListAdapter;
import com.ok100.okreader.adapter.LianmaiAskAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.LianmaiPeopleBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.view.BaseDialog;
import com.suke.widget.SwitchButton;

import io.agora.rtc.RtcEngine;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The constructor takes arguments, which the ValidFragment lint check flags on fragments; this
 * annotation silences that check.
 */
@SuppressLint("ValidFragment")
public class ChatRoomLianmaiBgDialog extends BaseDialog implements View.OnClickListener {


    private SwitchButton switch_button_lianmai;
    private RecyclerView recycleview_maiwei;
    private RecyclerView recycleview_lianmai;
    private LinearLayout ll_lianmai_bg;
    private RelativeLayout rl_lianmai_bg;
    private TextView tv_lianmai_number;
    private TextView tv_no_lianmai;
    /**
     * Sent as "homeId" in the delMic request body.
     */
    private String homeId = "";
    /**
     * lianmaiSwitch and yuyinSwitch are the initial checked states of the two switches, applied
     * once in init.
     */
    public boolean lianmaiSwitch = true;
    public boolean yuyinSwitch = true;

    public boolean isLianmaiSwitch() {
        return lianmaiSwitch;
    }

    public void setLianmaiSwitch(boolean lianmaiSwitch) {
        this.lianmaiSwitch = lianmaiSwitch;
    }

    public boolean isYuyinSwitch() {
        return yuyinSwitch;
    }

    public void setYuyinSwitch(boolean yuyinSwitch) {
        this.yuyinSwitch = yuyinSwitch;
    }

    private DelMicOnclickListener delMicOnclickListener;
    public void setDelMicOnclickListener(DelMicOnclickListener delMicOnclickListener){
        this.delMicOnclickListener = delMicOnclickListener;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    /**
     * Pending requests shown by LianmaiAskAdapter; replace the list before init, because init
     * hands it to the adapter only once.
     */
    private ArrayList<LianmaiPeopleBean> lianmaiPeopleList = new ArrayList<>();
    /**
     * Seats shown by ChatRoomMaiweiListAdapter, where a userId of 0 counts as an empty seat; the
     * long-press handler and the seat count read this field, so set it before init.
     */
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList = new ArrayList<>();
    private ChooseItemListener chooseItemListener;
    private ChatRoomYuyinSwitchListener chatRoomYuyinSwitchListener;
    private ChatRoomLianmaiSwitchListener chatRoomLianmaiSwitchListener;

    public void setLianmaiPeopleList(ArrayList<LianmaiPeopleBean> lianmaiPeopleList) {
        this.lianmaiPeopleList = lianmaiPeopleList;
    }
    public void setLianmaiCommitPeopleList(ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList) {
        this.lianmaiCommitPeopleList = lianmaiCommitPeopleList;
    }
    public void setLianmaiListener(ChooseItemListener chooseItemListener) {
        this.chooseItemListener = chooseItemListener;
    }

    public void setChatRoomYuyinSwitchListener(ChatRoomYuyinSwitchListener chatRoomYuyinSwitchListener) {
        this.chatRoomYuyinSwitchListener = chatRoomYuyinSwitchListener;
    }

    /**
     * Sets the label to the count in full-width brackets, for example "（2）" for two filled seats,
     * then redraws the seat row; the adapter is created in init, so call this only after init.
     */
    public void setLianmaiPeopleNumber(int number){
        if (tv_lianmai_number != null){
            tv_lianmai_number.setText("连麦（"+number+"）");
        }
        chatRoomMaiweiListAdapter.notifyDataSetChanged();
    }

    public void setChatRoomLianmaiSwitchListener(ChatRoomLianmaiSwitchListener chatRoomLianmaiSwitchListener) {
        this.chatRoomLianmaiSwitchListener = chatRoomLianmaiSwitchListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_chat_room_lianmai;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    private Context context;
    LianmaiAskAdapter lianmaiAskAdapter;
    ChatRoomMaiweiListAdapter chatRoomMaiweiListAdapter;


    /**
     * Stores the engine and the initial switch states for init to use.
     */
    public ChatRoomLianmaiBgDialog(Context context, RtcEngine mRtcEngine, boolean lianmaiSwitch, boolean yuyinSwitch) {
        this.context = context;
        this.lianmaiSwitch = lianmaiSwitch;
        this.yuyinSwitch = yuyinSwitch;
        this.mRtcEngine = mRtcEngine;
    }

    private SwitchButton switch_button_yuyin;
    RtcEngine mRtcEngine;

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Binds the views, restores both switch states before any listener exists, then builds
        // both adapters over the current lists.
        recycleview_maiwei = view.findViewById(R.id.recycleview_maiwei);
        recycleview_lianmai = view.findViewById(R.id.recycleview_lianmai);
        ll_lianmai_bg = view.findViewById(R.id.ll_lianmai_bg);
        rl_lianmai_bg = view.findViewById(R.id.rl_lianmai_bg);
        switch_button_yuyin = view.findViewById(R.id.switch_button_yuyin);
        switch_button_lianmai = view.findViewById(R.id.switch_button_lianmai);
        tv_lianmai_number = view.findViewById(R.id.tv_lianmai_number);
        tv_no_lianmai = view.findViewById(R.id.tv_no_lianmai);

        // Set before the listeners are attached, so restoring the states turns nothing on or off
        // and notifies no one.
        switch_button_yuyin.setChecked(yuyinSwitch);
        switch_button_lianmai.setChecked(lianmaiSwitch);

        switch_button_yuyin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Local audio capture is switched on the engine first, and only then is the
                // listener told, so the listener sees the engine already updated.
                if (isChecked) {
                    mRtcEngine.enableLocalAudio(true);
                } else {
                    mRtcEngine.enableLocalAudio(false);
                }
                chatRoomYuyinSwitchListener.click(isChecked);
            }
        });

        switch_button_lianmai.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // This switch changes no engine state here; the listener does whatever the toggle
                // means.
                chatRoomLianmaiSwitchListener.onClick(isChecked);
            }
        });

        lianmaiAskAdapter = new LianmaiAskAdapter(getActivity());
        lianmaiAskAdapter.setNewData(lianmaiPeopleList);
        recycleview_lianmai.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recycleview_lianmai.setAdapter(lianmaiAskAdapter);

        chatRoomMaiweiListAdapter = new ChatRoomMaiweiListAdapter(getActivity());
        chatRoomMaiweiListAdapter.setNewData(lianmaiCommitPeopleList);
        recycleview_maiwei.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recycleview_maiwei.setAdapter(chatRoomMaiweiListAdapter);

        ll_lianmai_bg.setOnClickListener(this);
        rl_lianmai_bg.setOnClickListener(this);

        lianmaiAskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_lianmai_commit:
                        // Accept passes the request's position together with the seat the user
                        // last tapped in the seat row, as recorded by the item click handler
                        // further down.
                        chooseItemListener.choosePosition(position, true,chatRoomMaiweiListAdapter.getClickPosition());
                        lianmaiAskAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_lianmai_quxiao:
                        // Decline passes 0 as the seat position.
                        chooseItemListener.choosePosition(position, false,0);
                        lianmaiAskAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // Counts seats whose userId is not 0; for seats with ids 12, 0 and 7, num is 2.
        int num = 0;
        for (int i = 0;i<lianmaiCommitPeopleList.size();i++){
            if (lianmaiCommitPeopleList.get(i).getUserId() != 0){
                num++;
            }
        }
        setLianmaiPeopleNumber(num);

        chatRoomMaiweiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the tapped seat so the next accept can use it, then redraws the row so
                // the selection shows.
                chatRoomMaiweiListAdapter.setClickPosition(position);
                chatRoomMaiweiListAdapter.notifyDataSetChanged();
            }
        });
        chatRoomMaiweiListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Returning false leaves the long press unconsumed, so the platform may still
                // deliver the item click when the finger lifts.
                if (lianmaiCommitPeopleList.get(position) != null){
                    isCommitYichuRoomialog(position);
                }
                return false;
            }
        });
    }

    /**
     * Shows a two-choice confirmation; the first choice fetches a token and, only on success,
     * removes the seat's user, while the second choice just closes the popup.
     */
    public void isCommitYichuRoomialog(final int position) {
        final DefultDialogIOSpop defultDialogYichuMaiwei = new DefultDialogIOSpop(getActivity(), "",
                "要更改当前麦位用户么？", "是的", "手滑了");
        defultDialogYichuMaiwei.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String s) {
                new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        // The userId is read from the list when the token request succeeds, not at
                        // the time of the long press, and is sent as its decimal string.
                        httpDelMic(lianmaiCommitPeopleList.get(position).getUserId()+"");
                    }

                    @Override
                    public void fail() {

                    }
                }).httpGetToken();
            }

            @Override
            public void setChoose2(String s) {
                defultDialogYichuMaiwei.dismiss();
            }
        });
        ((BaseMVPActivity) context).showDialog(defultDialogYichuMaiwei, "defultDialogYichuMaiwei");
    }

    /**
     * Posts a JSON body with the fields homeId and userId to delMic; a response with errno 0
     * reports the userId to the optional DelMicOnclickListener.
     */
    private void httpDelMic(final String userId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId",homeId+"");
        jsonObject.addProperty("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().delMic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApplyGetMicsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ApplyGetMicsBean defaultBean) {
                        if (defaultBean.getErrno() == 0) {
                            if (delMicOnclickListener != null) {
                                delMicOnclickListener.success(userId);
                            }
                        } else {
                            // The toast is skipped if the dialog is no longer attached to an
                            // activity when the response arrives.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), defaultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged; no listener is called.
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }
                });
    };

    /**
     * Redraws the request list and shows the empty-state text when the adapter has no items left.
     */
    public void notifyList(){
        lianmaiAskAdapter.notifyDataSetChanged();
        if (lianmaiAskAdapter != null && lianmaiAskAdapter.getData().size() == 0){
            tv_no_lianmai.setVisibility(View.VISIBLE);
        }else{
            tv_no_lianmai.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The inner panel's case is empty, so taps inside it do not reach the dismiss case; only
        // the outer layout closes the dialog.
        switch (view.getId()) {
            case R.id.ll_lianmai_bg:
                break;
            case R.id.rl_lianmai_bg:
                dismiss();
                break;
        }
    }

    /**
     * Receives the userId, as a string, of the user just removed from a seat.
     */
    public interface DelMicOnclickListener{
        void success(String mUserId);
    }
    public interface LianmaiChooseItemListener{
        void choosePosition(int position,String status);
    }
    /**
     * commit is true for accept and false for decline; mcPosition is the selected seat on accept
     * and 0 on decline.
     */
    public interface ChooseItemListener{
        void choosePosition(int position,boolean commit,int mcPosition);
    }
    public interface ChatRoomYuyinSwitchListener{
        void click(boolean yuyinSwitch);
    }
    public interface ChatRoomLianmaiSwitchListener{
        void onClick(boolean lianmaiSwitch);
    }
}
