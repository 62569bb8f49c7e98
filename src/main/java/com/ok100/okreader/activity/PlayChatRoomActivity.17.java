package com.ok100.okreader.activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.myinterface.MessageInterface;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.ll_bottom_edit)
    LinearLayout llBottomEdit;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    private RtmClient mRtmClient;
    public int hideAudTime = 0;


    @BindView(R.id.tv_adu_join)
    TextView tvAduJoin;
    private HashMap<String, Integer> userLevelMap;


    //主场消息类
    public class MyRtmChannelListener implements MessageInterface {
        @Override
        public void onMemberJoined(RtmChannelMember member) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRtmClient == null) {
                        return;
                    }
                    mRtmClient.getUserAttributes("" + member.getUserId(), new ResultCallback<List<RtmAttribute>>() {
                        @Override
                        public void onSuccess(List<RtmAttribute> rtmAttributes) {
                            if (rtmAttributes != null && rtmAttributes.size() > 0) {
                                RtmAttribute rtmAttribute = rtmAttributes.get(0);
                                CreateHomeMsgBean.DataBean bean = new CreateHomeMsgBean.DataBean();
                                bean.setId(Integer.parseInt(member.getUserId()));
                                bean.setContent(" 进入房间");
                                bean.setMessageType("JOIN_ROOM_MESSAGE");
                                bean.setUserName(rtmAttribute.getKey());
                                hideAudTime = 2;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tvAduJoin != null) {
                                            tvAduJoin.setText("欢迎" + rtmAttribute.getKey() + "进入房间");
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            Log.e("setLocalUserAttributes", errorInfo.getErrorDescription());
                        }
                    });
                }
            });
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
        }

        @Override
        public void onMemberCountUpdated(int count) {

        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
            if (mRtmClient == null) {
                return;
            }
            userLevelMap.remove(member.getUserId());
            Log.e("userLevelMap", userLevelMap.size() + "---");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHomeHot();
                }
            });

        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember member) {

        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmImageMessage, RtmChannelMember member) {

        }

    }

    RoleDotBean roleDot;

    Boolean isShowLogout;

    class MyRtmClientListener implements RtmClientListener {

        @Override
        public void onConnectionStateChanged(final int state, final int reason) {
            runOnUiThread(() -> {
                switch (state) {
                    case 5:
                        //提示登出
                        showLoginOutDialog(true, isShowLogout);
                        setResult(1);

                        break;
                }
            });
        }

        //长链消息
        @Override
        public void onMessageReceived(final RtmMessage message, final String peerId) {
            if (mRtmClient == null) {
                return;
            }
            final String msg = message.getText();
            Log.e(TAG, msg + "onMessageReceived" + peerId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (msg.equals("您已被主持移出房间")) {
                            Toast.makeText(PlayChatRoomActivity.this, "您已被主持移出房间", Toast.LENGTH_SHORT).show();
                            leavelChannel();
                            relesePara();
                        } else if (msg.equals("您已被主持禁言")) {
                            Toast.makeText(PlayChatRoomActivity.this, "您已被主持禁言", Toast.LENGTH_SHORT).show();
                            roleDot.setIsSetMsgList(true);

                        } else if (msg.equals("您已被主持解除禁言")) {
                            Toast.makeText(PlayChatRoomActivity.this, "您已被主持解除禁言", Toast.LENGTH_SHORT).show();
                            roleDot.setIsSetMsgList(false);
                        } else if (msg.equals("您已被主持闭麦")) {
                            roleDot.setIsSetMicList(true);
                            Toast.makeText(PlayChatRoomActivity.this, "您已被主持闭麦", Toast.LENGTH_SHORT).show();
                            setBrocast(false);
                        } else if (msg.equals("您已被主持解除闭麦")) {
                            roleDot.setIsSetMicList(false);
                            Toast.makeText(PlayChatRoomActivity.this, "您已被主持解除闭麦", Toast.LENGTH_SHORT).show();
                            setBrocast(true);
                        } else if (msg.contains(":取消连麦")) {

                        } else if (msg.equals("您已被主持移出麦位")) {
                            setBrocast(false);
                            httpGetMicList(false);
                        } else if (msg.equals("您已被主持下播")) {
                            llBottomEdit.setVisibility(View.GONE);
                            rlBottomView.setVisibility(View.VISIBLE);
                            isBroadcast = "0";
                            setCheduiAdapterState();
                            setBrocast(false);
                            httpHomeInfoMaiwei();
                        } else if (msg.equals("您已被主持加入黑名单")) {
                            roleDot.setIsSetBlackList(true);
                            HttpGetTokenUtil httpGetToken = new HttpGetTokenUtil(PlayChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    httpDelMic(false, false, "", "");
                                }

                                @Override
                                public void fail() {

                                }
                            });
                            httpGetToken.httpGetToken();
                        } else if (msg.equals("您已被主持移出黑名单")) {
                            roleDot.setIsSetBlackList(false);
                        } else if (msg.contains("快来一起玩")) {

                        } else {
                            if (red_pot != null) {
                                red_pot.setVisibility(View.VISIBLE);
                            }
                            if (red_pot_au != null) {
                                red_pot_au.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }

                }
            });


        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmImageMessage, String s) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }
    }

    @BindView(R.id.red_pot)
    View red_pot;
    @BindView(R.id.red_pot_au)
    View red_pot_au;

    private String TAG = "PlayChatRoomActivity";
    public String isBroadcast;

}
