/*
 * Shows the current mic-list people in a list, with accept and cancel buttons on each row, and
 * opens them onto a seat in a separate seat list. Both lists and the listener must be given before
 * the view is built, because init reads lianmaiPeopleList once when it fills the adapter. Accept
 * first checks the row's RTM attributes for an existing "guest" role. If none is found, it scans
 * the seat list from index 1 for a seat whose userId is 0 and reports the pick through
 * ChooseItemListener. Cancel reports the row with a false flag. httpDelMic posts homeId and a
 * userId to delMic and, on errno 0, passes that userId to DelMicOnclickListener.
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
import com.ok100.okreader.adapter.LianmaiAskNewAdapter;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.LianmaiPeopleBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.BaseDialog;

import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmAttribute;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The constructor takes a Context and an RtcEngine directly instead of an arguments bundle, so the
 * lint check for fragment constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class ChatRoomLianmaiPeopleDialog extends BaseDialog implements View.OnClickListener  {
    private Context context;
    RecyclerView recycleview_lianmai;
    LianmaiAskNewAdapter lianmaiAskAdapter;
    private LinearLayout ll_lianmai_bg;
    private RelativeLayout rl_lianmai_bg;

    /**
     * Called in the row click handler without a null check, so setLianmaiListener must be called
     * before any row button can be tapped.
     */
    private ChooseItemListener chooseItemListener;
    private DelMicOnclickListener delMicOnclickListener;
    public interface ChooseItemListener{
        /**
         * position is the adapter row. isJoinSuccess is true from accept and false from cancel.
         * choosePosition is the index of the matching "guest" attribute, or the free seat index,
         * or 0 on cancel.
         */
        void choosePosition(int position,boolean isJoinSuccess,int choosePosition,LianmaiPeopleBean entity);
    }
    public interface ChatRoomYuyinSwitchListener{
        void click(boolean isYuyinOpen);
    }
    public interface ChatRoomLianmaiSwitchListener{
        void onClick(boolean isLianmaiOpen);
    }
    /**
     * Receives the same userId that httpDelMic sent, only after the server answers errno 0.
     */
    public interface DelMicOnclickListener{
        void success(String userId);
    }

    public void setDelMicOnclickListener(DelMicOnclickListener delMicOnclickListener) {
        this.delMicOnclickListener = delMicOnclickListener;
    }

    //个人语音FM（在麦列表）
    private ArrayList<LianmaiPeopleBean> lianmaiPeopleList = new ArrayList<>();
    //向服务器申请连麦人员(排麦列表)
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList = new ArrayList<>();
    private TextView tv_no_lianmai;
    RtcEngine mRtcEngine;
    /**
     * Sent as the homeId field by httpDelMic; it stays "" unless setHomeId is called.
     */
    private String homeId = "";

    public ChatRoomLianmaiPeopleDialog(Context context, RtcEngine mRtcEngine) {
        this.context = context;
        this.mRtcEngine = mRtcEngine;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    /**
     * Must be set before the dialog view is created: init hands this list to the adapter and picks
     * the empty label from its size.
     */
    public void setLianmaiPeopleList(ArrayList<LianmaiPeopleBean> lianmaiPeopleList) {
        this.lianmaiPeopleList = lianmaiPeopleList;
    }

    /**
     * Seat list checked by accept. A userId of 0 marks an empty seat, and index 0 is never picked
     * by either scan.
     */
    public void setLianmaiCommitPeopleList(ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList) {
        this.lianmaiCommitPeopleList = lianmaiCommitPeopleList;
    }

    public void setLianmaiListener(ChooseItemListener chooseItemListener){
        this.chooseItemListener = chooseItemListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_chat_room_lianmai_people;
    }

    /**
     * The dialog reports itself as not cancelable, so it closes only through the dismiss calls in
     * this class.
     */
    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        recycleview_lianmai = view.findViewById(R.id.recycleview_lianmai);
        ll_lianmai_bg = view.findViewById(R.id.ll_lianmai_bg);
        rl_lianmai_bg = view.findViewById(R.id.rl_lianmai_bg);
        tv_no_lianmai = view.findViewById(R.id.tv_no_lianmai);
        lianmaiAskAdapter = new LianmaiAskNewAdapter(getActivity());
        lianmaiAskAdapter.setNewData(lianmaiPeopleList);
        // The "no one" label is chosen once here; notifyList updates it later.
        if (lianmaiPeopleList.size()>0){
            tv_no_lianmai.setVisibility(View.GONE);
        }else {
            tv_no_lianmai.setVisibility(View.VISIBLE);
        }
        recycleview_lianmai.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycleview_lianmai.setAdapter(lianmaiAskAdapter);
        ll_lianmai_bg.setOnClickListener(this);
        rl_lianmai_bg.setOnClickListener(this);
        lianmaiAskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_lianmai_commit:
                        //判断是否在排麦队里
                        try {
                            // With an empty seat list, accept skips straight to dismiss below.
                            if (lianmaiCommitPeopleList.size()>0) {
                                // A bad position or a null list throws here, and the outer catch
                                // dismisses the dialog.
                                LianmaiPeopleBean entity = lianmaiAskAdapter.getData().get(position);
                                try {
                                    //判断是否已经是官方嘉宾
                                    List<RtmAttribute> attribute = entity.getRtmAttributeList();
                                    // Example: attributes [a, guest="2"] match at j=1, so
                                    // choosePosition(position, true, 1, entity) is reported and
                                    // the seat scan never runs. A "guest" value other than "1" or
                                    // "2" falls through to the scan.
                                    for (int j = 0; j < attribute.size(); j++) {
                                        if (attribute.get(j).getKey().equals("guest")) {
                                            String isGuest = attribute.get(j).getValue();
                                            Log.e("============","---"+isGuest);
                                            // A null value or null key throws and goes to the
                                            // inner catch, which falls back to the plain seat
                                            // scan.
                                            if(isGuest.equals("1")) {
                                                //已经是普通麦位
                                                chooseItemListener.choosePosition(position, true, j, entity);
                                                lianmaiAskAdapter.notifyDataSetChanged();
                                                return;
                                            }else if(isGuest.equals("2")) {
                                                //已经是嘉宾麦位
                                                chooseItemListener.choosePosition(position, true, j, entity);
                                                lianmaiAskAdapter.notifyDataSetChanged();
                                                return;
                                            }
                                        }
                                    }


                                    //查看是否有空着的位置
                                    Boolean isAllFull = true;
                                    // Example: seat userIds [5, 7, 0, 0] skip index 0, pass index
                                    // 1 and stop at n=2, which is reported as the chosen seat.
                                    for (int n = 1; n < lianmaiCommitPeopleList.size(); n++) {
                                        if (lianmaiCommitPeopleList.get((n)).getUserId() == 0) {

                                            // The attribute list is read at the same index n as
                                            // the seat. If n is past its end, the inner catch runs
                                            // the fallback scan, which reports that same first
                                            // empty seat without adding an attribute.
                                            if (attribute.get(n).getKey()==null) {
                                                // Appends a guest="0" entry to the entity's own
                                                // attribute list before reporting, so the listener
                                                // receives an entity that carries a "guest" key.
                                                RtmAttribute rtmAttribute = new RtmAttribute();
                                                rtmAttribute.setKey("guest");
                                                rtmAttribute.setValue("0");
                                                attribute.add(rtmAttribute);
                                            }else {
                                                if (!attribute.get(n).getKey().equals("guest")) {
                                                    RtmAttribute rtmAttribute = new RtmAttribute();
                                                    rtmAttribute.setKey("guest");
                                                    rtmAttribute.setValue("0");
                                                    attribute.add(rtmAttribute);
                                                }
                                            }
                                            chooseItemListener.choosePosition(position, true, n, entity);
                                            lianmaiAskAdapter.notifyDataSetChanged();
                                            isAllFull = false;
                                            break;
                                        }

                                    }
                                    // When no seat from index 1 up has userId 0, only the "seats
                                    // full" toast is shown and the dialog stays open.
                                    if (isAllFull){
                                        ToastUtils.show("麦位已满");
                                    }
                                    return;
                                } catch (Exception e) {
                                    //属性读取失败时直接取第一个空麦位
                                    for (int n = 1; n < lianmaiCommitPeopleList.size(); n++) {
                                        // This repeats the free-seat scan without touching
                                        // attributes. If it finds nothing, control reaches the
                                        // dismiss below.
                                        if (lianmaiCommitPeopleList.get(n).getUserId() == 0) {
                                            chooseItemListener.choosePosition(position, true, n, entity);
                                            lianmaiAskAdapter.notifyDataSetChanged();
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when the seat list is empty or the fallback scan found no
                            // free seat.
                            dismiss();
                        }catch (Exception e){
                            dismiss();
                        }
                        break;
                    // Cancel reports the row with isJoinSuccess false and seat 0; any error while
                    // reading the row closes the dialog.
                    case R.id.tv_lianmai_quxiao:
                        try{
                        LianmaiPeopleBean entity = lianmaiAskAdapter.getData().get(position);
                        chooseItemListener.choosePosition(position,false,0,entity);
                        lianmaiAskAdapter.notifyDataSetChanged();}catch (Exception e){
                            dismiss();
                        }
                        break;
                }

            }
        });
    }

    /**
     * 撤下嘉宾麦
     */
    private void httpDelMic(String userId) {
        JsonObject jsonObject = new JsonObject();
        // Prefixing "" makes homeId go out as a JSON string even when it is null.
        jsonObject.addProperty("homeId", "" + homeId);
        jsonObject.addProperty("userId",  userId);
        RequestBody jsonRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Single<ApplyGetMicsBean> observable = RemoteRepository.getInstance().getApi().delMic(jsonRequestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApplyGetMicsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApplyGetMicsBean entity) {
                        // errno 0 means the removal succeeded. Any other code shows the server's
                        // errmsg, and transport errors in onError are only logged.
                        if (entity.getErrno() == 0) {
                            if (delMicOnclickListener!=null){
                                delMicOnclickListener.success(userId);
                            }
                        } else {
                            Toast.makeText(getActivity(),entity.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));

                    }
                });

    }

    /**
     * Call this after changing the list given to setLianmaiPeopleList; it needs init to have run,
     * since the adapter is created there. It shows the empty label when the adapter holds no rows
     * and hides it otherwise.
     */
    public void notifyList(){
        lianmaiAskAdapter.notifyDataSetChanged();
        if (lianmaiAskAdapter!=null&&lianmaiAskAdapter.getData().size() == 0) {
            tv_no_lianmai.setVisibility(View.VISIBLE);
        } else {
            tv_no_lianmai.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Clicks on the content layout do nothing; only rl_lianmai_bg closes the dialog.
            case R.id.ll_lianmai_bg:

                break;
            case R.id.rl_lianmai_bg:
                dismiss();
                break;
        }
    }
}
