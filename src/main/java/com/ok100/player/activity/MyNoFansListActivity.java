/*
 * Shows one of three per-room user lists and lets the host remove a user from it. The title extra
 * picks the list: "禁言列表" maps to type 1, "闭麦列表" to type 2 and "黑名单" to type 3. The same mapping is
 * repeated for the first load, pull-to-refresh, the remove button and the reload after a removal.
 * httpMyFans fetches the list for homeid and that type and fills the adapter. DeleteMyFans posts a
 * JSON removal, then on success sends the removed user a peer message through the shared RTM
 * client and reloads. Any other title loads nothing.
 */
package com.ok100.player.activity;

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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.message.ChatManager;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.RoomPermissionBean;
import com.ok100.okreader.model.bean.my.DeleteRoleBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.player.adapter.MyNoFansAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyNoFansListActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Adapter whose data supplies both the rows and the item looked up by position in the remove
     * click handler.
     */
    MyNoFansAdapter myFansAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Replaced in initWidget by the title extra. The default text matches none of the three titles
     * that select a list type.
     */
    private String title="我的名单";
    /**
     * Room id from the homeid extra, sent in both the list query and the removal body. If it is
     * empty, a successful load closes the screen instead of showing rows.
     */
    private String homeid="";
    /**
     * Taken from the app-wide ChatManager in initWidget and used only by sendPeerMessage.
     */
    private RtmClient mRtmClient;
    private ChatManager mChatManager;
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_no_myfans;
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }


    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }
    /**
     * Only the back icon is bound, so this handler simply closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                 finish();
                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(MyNoFansListActivity.this, true);
        // Must be set before the refresh listener and the first load below run, because both
        // compare this title to pick the list type.
        title=getIntent().getStringExtra("title");
        homeid=getIntent().getStringExtra("homeid");
        tvTitle.setText(title);
        // The ChatManager comes from the App instance, so this screen uses the same RTM client as
        // the rest of the app.
        mChatManager = ((App) App.getContext()).getChatManager();
        mRtmClient = mChatManager.getRtmClient();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is off because each request returns the whole list; pull-to-refresh is the
        // only way to reload it.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        myFansAdapter = new MyNoFansAdapter(this);
        recycleview.setAdapter(myFansAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Maps the title to a type again on every refresh; for example, "黑名单" requests
                // type 3.
                if(title.equals("禁言列表")){
                    httpMyFans(1);
                }else if(title.equals("闭麦列表")){
                    httpMyFans(2);
                }else if(title.equals("黑名单")){
                    httpMyFans(3);
                }

            }
        });
        myFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data. The user id is turned into a string
                // with +"" because DeleteMyFans takes it as a String.
                RoomPermissionBean.DataBean.ListBean item = myFansAdapter.getData().get(position);
                switch (view.getId()) {
                    // Only the tv_yichu child triggers a removal; the type passed follows the same
                    // title mapping as the list load.
                    case R.id.tv_yichu:
                        if(title.equals("禁言列表")){
                            DeleteMyFans(1, item.getUserId()+"");
                        }else if(title.equals("闭麦列表")){
                            DeleteMyFans(2, item.getUserId()+"");
                        }else if(title.equals("黑名单")){
                            DeleteMyFans(3, item.getUserId()+"");
                        }


                        break;

                }

            }
        });
        // First load, run once when the widgets are set up, using the type implied by the title.
        if(title.equals("禁言列表")){
            httpMyFans(1);
        }else if(title.equals("闭麦列表")){
            httpMyFans(2);
        }else if(title.equals("黑名单")){
            httpMyFans(3);
        }

    }
    /**
     * Queries userPermissionList for homeid and the given type. MyFunction maps the response, the
     * request runs on the io scheduler, and results arrive on the main thread, so the adapter and
     * refresh layout are touched only there.
     */
    private void httpMyFans(int type){
        RemoteRepository.getInstance()
                .getApi()
                .userPermissionList(homeid,type)
                .map(new MyFunction<RoomPermissionBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RoomPermissionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RoomPermissionBean bean) {
                        // The refresh indicator is closed as successful before errno is checked,
                        // so it also stops when the server reports an error.
                        refreshLayout.finishRefresh(true);
                        String errmsg = bean.getErrmsg();
                        if (bean.getErrno() == 0) {
                            // An empty homeid makes a successful response close the activity
                            // rather than fill the list.
                            if(!TextUtils.isEmpty(homeid)){
                                myFansAdapter.setNewData(bean.getData().getList());
                            }else {
                                finish();
                            }


                        } else {
                            // On a server error, the adapter data is replaced with the list held
                            // by a newly built DataBean, and then the server's errmsg is shown.
                            List<RoomPermissionBean.DataBean.ListBean> listData=new RoomPermissionBean.DataBean().getList();
                            myFansAdapter.setNewData(listData);
                            Toast.makeText(MyNoFansListActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or mapping failure, the refresh ends as failed and the rows
                        // already shown stay in place.
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                        refreshLayout.finishRefresh(false);
                    }
                });
    }
    /**
     * Sends one text message straight to the peer uid over RTM. enableOfflineMessaging lets the
     * RTM service keep the message for a peer who is offline. Both result callbacks are empty, so
     * the outcome is not reported back to this screen.
     */
    public void sendPeerMessage(String uid,String text) {
        RtmMessage msg = mRtmClient.createMessage();
        msg.setText(text);
        SendMessageOptions options = new SendMessageOptions();
        options.enableOfflineMessaging=true;
        mRtmClient.sendMessageToPeer(uid, msg, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Builds a JSON body {userId, homeId, type}, where userId is the string uid and type is the
     * number 1, 2 or 3, and posts it to deletePermission.
     */
    private void DeleteMyFans(int type,String uid){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", uid);
        jsonObject.addProperty("homeId", homeid);
        jsonObject.addProperty("type", type);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .deletePermission(body)
                .map(new MyFunction<DeleteRoleBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeleteRoleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DeleteRoleBean deleteMyFansBean) {
                        // Only errno 0 continues. The type picks the notice sent to the removed
                        // user; for example, type 2 sends "您已被主持解除闭麦" to uid. The list is then
                        // reloaded by title. A nonzero errno does nothing visible.
                        if (deleteMyFansBean.getErrno() == 0) {
                            if(type==1){
                                sendPeerMessage(uid, "您已被主持解除禁言");
                            }else if(type==2){
                                sendPeerMessage(uid, "您已被主持解除闭麦");
                            }else if(type==3){
                                sendPeerMessage(uid, "您已被主持移出黑名单");
                            }
                            if(title.equals("禁言列表")){
                                httpMyFans(1);
                            }else if(title.equals("闭麦列表")){
                                httpMyFans(2);
                            }else if(title.equals("黑名单")){
                                httpMyFans(3);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Removal failures are only logged; the list is not reloaded and no
                        // message is sent.
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }
}
