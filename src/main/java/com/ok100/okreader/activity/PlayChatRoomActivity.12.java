package com.ok100.okreader.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.adapter.PlayLianmaiMineListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.SVGABean;
import com.ok100.okreader.bean.WelcomeMessageBean;
import com.ok100.okreader.model.bean.my.AesResultBean;
import com.ok100.okreader.model.bean.my.AnchorLoadBean;
import com.ok100.okreader.model.bean.my.AnchorUpBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DelHomeMessageBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.AEScbcUtil;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.UserIdUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;
import com.ok100.player.okhttp.Model.Progress;
import com.ok100.player.okhttp.OkHttpProxy;
import com.ok100.player.okhttp.listener.UploadListener;
import io.agora.rtc.RtcEngine;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View{

    public String homeId = "";//房间id

    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;

    @BindView(R.id.ll_bottom_edit)
    LinearLayout llBottomEdit;

    @BindView(R.id.edittext)
    EditText edittext;

    @BindView(R.id.tv_receive_new_message)
    TextView tv_receive_new_message;

    ChatListNewAdapter chatListAdapter;

    private RtcEngine mRtcEngine;//用于语聊房连麦
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList;
    PlayLianmaiMineListAdapter playLianmaiListAdapter;
    public String isBroadcast;//是否播播     1 在播  ，0 没再播
    RoleDotBean roleDot;//获取角色
    String homeMicStatus;//是否全员禁言
    String homeIsMicOpen;//是否可以连麦
    public boolean isXuanting;//是否悬停状态，默认为不悬停



    //存取用户自定义等级
    private HashMap<String, Integer> userLevelMap;


    /**
     * Shows up to three ranking avatars. Any exception, including a null list, ends the work
     * silently, and heads already loaded stay as set.
     */
    private void setHeadRank( List<HomeInfoBean.DataBean.AppUserRecordSortsBean> rankBeans, int level ){
        try{
            //设置保留小数点
            DecimalFormat df = new DecimalFormat("#0.00");

            ImageView[] mImageMedalS = { findViewById(R.id.iv_head_1), findViewById(R.id.iv_head_2),
                    findViewById(R.id.iv_head_3) };

            //头像圆角
            GlideRoundedCornersTransform roundedCorners = new GlideRoundedCornersTransform( DpUtils.dip2px( this, 90.0F ),
                    GlideRoundedCornersTransform.CornerType.ALL );

            // The 90 dp corner radius rounds the avatar, and a failed load falls back to the
            // default anchor image.
            RequestOptions options = new RequestOptions().optionalTransform( roundedCorners );
            options.error( R.mipmap.zhubo_defult_man );


            //最多显示三个头像
            int listSize = 3;
            // Only three image views exist, so the count is capped at 3, e.g. 5 ranks load 3
            // heads. With 2 ranks, the third view keeps its previous image.
            if( rankBeans.size() <= 3 ){
                listSize = rankBeans.size();

            }
            for( int i = 0; i < listSize; i++ ){
                Glide.with(this).load( rankBeans.get( i ).getGetUserLogo()).apply(options).into(mImageMedalS[ i ] );

            }



        }catch ( Exception e ){
        }






    }


    /**
     * 发送消息请求
     * @param text
     * @param messageType
     */
    private void httpCreateHomeMsg( String text, String messageType){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", homeId );
        jsonObject.addProperty("msgType", messageType );
        jsonObject.addProperty( "text", text );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createHomeMsg( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                        try {
                            AesResultBean aesBean = JSON.parseObject(responseBody.string(), AesResultBean.class);
                            // This endpoint's encrypted replies report success with errno 1, while
                            // the plain anchor, mic and delete replies below use errno 0; keep
                            // each check matched to its endpoint.
                            if (aesBean.getErrno() == 1) {

                                // The data field is AES-CBC encrypted. It is decrypted once, and
                                // the same JSON string is parsed into two beans: one for the local
                                // list and one whose sendJson is broadcast.
                                String jsonStr = AEScbcUtil.Decrypt(aesBean.getData(), "YOUR_AES_KEY");
                                CreateHomeMsgBean.DataBean dataBean = JSON.parseObject(jsonStr, CreateHomeMsgBean.DataBean.class);
                                WelcomeMessageBean.DataBean dataMessage = JSON.parseObject(jsonStr, WelcomeMessageBean.DataBean.class);
                                //发送成功后回到底部
                                isXuanting = false;
                                tv_receive_new_message.setVisibility( View.GONE );
                                // These default to 0 and "0" when nothing was stored for the
                                // logged-in user.
                                Integer lastLoginUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                String lastLoginUserLever = (String) SharePreferencesUtil.get(App.getContext(), "locationUserLever", "0");
                                // The local list is refreshed first, then the input is cleared,
                                // and only then is the message broadcast so other members see it.
                                refulsChatList(dataBean);
                                edittext.setText("");
                                sendChannelMessage( dataMessage.getSendJson() );
                                // Only type "0" messages play the join attire animation and cache
                                // the sender's level. If the attire chain is null, the outer catch
                                // ends the handler before the level is cached.
                                if( messageType.equals( "0" ) ){
                                    String svga = dataBean.getAppAttireUserListDto().getJoin().getAttireSvga();
                                    SVGABean svgaBean = new SVGABean( svga );
                                    svgaBean.setType( 2 );
                                    loadAnimation( svgaBean );

                                    //设置缓存用户自定义等级
                                    try{
                                        // A level that is not numeric skips both the cache entry
                                        // and the getHomeHot refresh. The map key is the user id
                                        // as a string, e.g. 42 becomes "42".
                                        int userLevelTemp = Integer.parseInt( lastLoginUserLever );
                                        userLevelMap.put( lastLoginUserId + "", userLevelTemp );
                                        getHomeHot();
                                    }catch ( Exception e ){

                                    }
                                }
                            } else {
                                Toast.makeText(PlayChatRoomActivity.this, aesBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * 发送表情
     * @param text
     */
    private void httpCreateHomeMsgEmoji( String text ){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", homeId );
        // Here msgType is sent as the number 1, not a string. The reply is not read, so the emoji
        // is neither added to the local list nor broadcast.
        jsonObject.addProperty("msgType", 1 );
        jsonObject.addProperty( "text", text );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createHomeMsg( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 发送图片
     * @param text
     * @param messageType
     */
    private void httpCreateHomeImageMsg( String text, String messageType, int height, int width){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", homeId );
        // The request always carries type "2"; the messageType argument is not sent.
        jsonObject.addProperty("msgType", "2" );
        jsonObject.addProperty("height", height );
        jsonObject.addProperty( "text", text );
        jsonObject.addProperty( "width", width );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createHomeMsg( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                        try {
                            AesResultBean aesBean = JSON.parseObject(responseBody.string(), AesResultBean.class);
                            if (aesBean.getErrno() == 1) {
                                String jsonStr = AEScbcUtil.Decrypt(aesBean.getData(), "YOUR_AES_KEY");
                                CreateHomeMsgBean.DataBean dataBean = JSON.parseObject(jsonStr, CreateHomeMsgBean.DataBean.class);

                                Integer lastLoginUserId = (Integer) SharePreferencesUtil.get( App.getContext(), "locationUserId", 0 );
                                refulsChatList(dataBean);

                                // Image messages are broadcast as the serialized bean, not as a
                                // sendJson field like text messages.
                                String res = JSONObject.toJSONString( dataBean );
                                sendChannelMessage(res);
                            } else {
                                Toast.makeText(PlayChatRoomActivity.this, aesBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * 进入房间状态请求
     * @param isExitRoom
     */
    private void httpAnchorLoad( boolean isExitRoom ){
        // Without a room id no request is sent.
        if( TextUtils.isEmpty( homeId ) )
            return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().anchorLoad( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AnchorLoadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AnchorLoadBean anchorLoadBean) {

                        if( anchorLoadBean.getErrno() == 0 ){
                            // When leaving the room, only the server state is updated and the
                            // bottom bar is left as is.
                            if( !isExitRoom ){
                                llBottomEdit.setVisibility( View.GONE );
                                rlBottomView.setVisibility( View.VISIBLE );
                                isBroadcast = "0";
                                setCheduiAdapterState();
                                setBrocast( false );
                            }
                        }else {
                            Toast.makeText( PlayChatRoomActivity.this, anchorLoadBean.getErrmsg(), Toast.LENGTH_SHORT ).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * 成功上麦
     */
    private void httpAnchorUp(){
        // The first listed user is told they are off air before the request is made, whatever the
        // request's outcome.
        if( lianmaiCommitPeopleList != null && lianmaiCommitPeopleList.size() > 0 )
            sendPeerMessage( lianmaiCommitPeopleList.get( 0 ).getUserId() + "", "您已被主持下播" );
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().anchorUp( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AnchorUpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AnchorUpBean anchorUpBean) {

                        if( anchorUpBean.getErrno() == 0 ){
                            //已经上麦，播播
                            llBottomEdit.setVisibility( View.VISIBLE );
                            rlBottomView.setVisibility( View.GONE );
                            setBrocast( true );
                            //混音音量调为0
                            mRtcEngine.adjustAudioMixingVolume( 0 );

                        }else {
                            Toast.makeText( PlayChatRoomActivity.this, anchorUpBean.getErrmsg(), Toast.LENGTH_SHORT ).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 下麦
     * @param userId
     * @param type 0为下麦，1为踢出房间
     */
    private void httpDelMicAndRoom( String userId, int type ){
        // A token is fetched first and the removal request runs only in its success callback; a
        // token failure does nothing.
        new HttpGetTokenUtil( this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("homeId", homeId + "" );
                jsonObject.addProperty("userId", userId );

                RequestBody body = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), jsonObject.toString() );
                RemoteRepository.getInstance().getApi().delMic( body )
                        .subscribeOn( Schedulers.io() )
                        .observeOn( AndroidSchedulers.mainThread() )
                        .subscribe(new SingleObserver<ApplyGetMicsBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ApplyGetMicsBean defultBean) {
                                // A non-zero errno is dropped silently: no peer message is sent
                                // and the list is not refreshed.
                                if( defultBean.getErrno() == 0 ){
                                    // Any type other than 0 sends the removed-from-room text.
                                    if( type == 0 ){
                                        sendPeerMessage( userId, "您已被主持移出麦位"  );
                                    }else{
                                        sendPeerMessage( userId, "您已被主持移出房间"  );
                                    }
                                    httpGetMicList( false );

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e( "onError", e.getMessage() );
                            }
                        });
            }

            @Override
            public void fail() {

            }
        } ).httpGetToken();
    }


    /**
     * 删除自己连麦
     */
    private void DeleteMineMic(){
        // Broadcasting is turned off locally before the mic list is reloaded.
        setBrocast( false );
        httpGetMicList( false );
    }


    /**
     * 判断连麦
     */
    public boolean isAllowMic (){
        // A null role is treated like a blacklisted one here, so linking is refused until the role
        // has loaded. isAllowMsg instead lets a null role through.
        if( roleDot == null || roleDot.isIsSetBlackList() ){
            Toast.makeText(this, "您已经被加入黑名单", Toast.LENGTH_SHORT).show();
            return false;
        }

        if( roleDot != null && !roleDot.isIsSetMicList() ) {
            // A value of "1" means the host has closed linking. homeIsMicOpen must be set before
            // this call.
            if( homeIsMicOpen.equals( "1" )) {
                Toast.makeText(this, "主持关闭了连麦", Toast.LENGTH_SHORT).show();
                return false;
            }

            // The first entry of the list is the host seat. An empty list or a user id of 0 there
            // means no host is present.
            if( lianmaiCommitPeopleList.size() == 0 || lianmaiCommitPeopleList.get( 0 ).getUserId() == 0 ){
                Toast.makeText(this, "当前暂无主持，请稍后再试~", Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }else{
            Toast.makeText(this, "您已被主持关闭了连麦", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 判断能否发言
     */
    public boolean isAllowMsg(){
        // A user who is broadcasting skips every check below. isBroadcast must be non-null before
        // this runs, or equals throws.
        if( isBroadcast.equals( "1" ) )//播播状态可直接发言
            return true;
        if( roleDot != null && roleDot.isIsSetBlackList() ){
            Toast.makeText(this, "您已经被加入黑名单", Toast.LENGTH_SHORT).show();
            return false;
        }

        if( roleDot != null && roleDot.isIsSetMsgList() ){
            Toast.makeText(this, "您已被主持禁止发言", Toast.LENGTH_SHORT).show();
            return false;
        }

        if( homeMicStatus.equals( "1" ) ){
            Toast.makeText(this, "主持开启了禁言", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }



    /**
     * 判断是否在麦上
     * @return
     */
    public boolean isOnMic(){
        // Ids are compared as strings through UserIdUtils, so the int user id is concatenated with
        // "" first.
        List<ApplyGetMicsBean.DataBean.ListBean> lists = playLianmaiListAdapter.getData();
        for( int i = 0; i < lists.size(); i++ ){
            if( UserIdUtils.isMyself( lists.get( i ).getUserId() + "") )
                return true;
        }
        return false;
    }


    /**
     * 删除聊天消息
     */
    private void httpDelHomeMessage( int id ){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty( "id", id + "" );
        jsonObject.addProperty( "paramsId", homeId );

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().delHomeMessage( body )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(new SingleObserver<DelHomeMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess( DelHomeMessageBean defultBean) {
                        // The server's errmsg is shown as a toast on both success and failure.
                        if( defultBean.getErrno() == 0 ){
                            setChexiaoView( id );
                            sendChannelMessage( defultBean.getData().getJson() );

                        }
                        String msg = defultBean.getErrmsg();
                        Toast.makeText(PlayChatRoomActivity.this, msg, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 设置聊天信息撤回，item显示改变
     */
    private void setChexiaoView( int id ){
        // Every entry with a matching id is rewritten as a withdrawn text message of type "1", and
        // the adapter is refreshed after each change.
        List<CreateHomeMsgBean.DataBean> list = chatListAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if( list.get( i ).getId() == id ){
                list.get( i ).setText( "主持撤回了这条消息" );
                list.get( i ).setMessageType( "1" );
                chatListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 上传图片至服务
     * @param localMedia
     */
    public void httpUploadOss( LocalMedia localMedia, String[] type ) {
        JsonObject jsonObject = new JsonObject();
        // The extension is the last element of type, e.g. {"image","jpeg"} gives name.jpeg. type
        // must not be empty.
        jsonObject.addProperty("fileName", localMedia.getFileName() + "." + type[ type.length - 1 ] );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().getMsgUposs( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean ossBean) {
                        String msg = ossBean.getErrmsg();
                        // Here too, success is errno 1.
                        if ( ossBean.getErrno() == 1 ) {
                            try {
                                String desReturnStr= AEScbcUtil.Decrypt( ossBean.getData(),  "YOUR_AES_KEY" );
                                JSONObject jsonObject = JSONObject.parseObject(desReturnStr);

                                String url = jsonObject.getString( "uploadUrl" );
                                // The full decrypted object is passed on because the upload goes
                                // to uploadUrl, while the chat message later uses imageUrl from
                                // the same object.
                                uploadFile( localMedia, 0, url, jsonObject );

                            } catch ( Exception e ) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getBaseContext(), "没有获取到上传地址", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    public void uploadFile(final LocalMedia localMedia, final int type, String ossBeanUrl, JSONObject jsonObject) {
        // Paths are tried in order: real path, Android Q copy, compressed copy, then original
        // path. The first non-empty one wins.
        String path = "";
        if (!TextUtils.isEmpty(localMedia.getRealPath())) {
            path = localMedia.getRealPath();
        } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
            path = localMedia.getAndroidQToPath();
        } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
            path = localMedia.getCompressPath();
        } else if (!TextUtils.isEmpty(localMedia.getPath())) {
            path = localMedia.getPath();
        }
        File file = new File( path );
        // When no candidate path points to an existing file, the upload stops here with a toast.
        if (!file.exists()) {
            Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.e( "OkHttpProxy", ossBeanUrl );
        OkHttpProxy.upload()
                .url( ossBeanUrl )
                .file( file )
                .setWriteTimeOut( 20 )//上传写入超时
                .start(new UploadListener() {
                    @Override
                    public void onUIProgress(Progress progress) {
                        // The percentage is worked out in doubles, e.g. 512 of 2048 bytes gives
                        // 25. A total of 0 gives NaN or infinity, and the int cast turns that into
                        // 0 or Integer.MAX_VALUE.
                        int num = (int) (((double)progress.getCurrentBytes() + 0d) / (double)progress.getTotalBytes() * 100d);
                        Log.e( "pro", num + "" );
                    }

                    @Override
                    public void onSuccess( Response response ) {
                        Log.e( "OkHttpProxy", "上传成功" );
                        String headerPic = jsonObject.getString( "imageUrl" );
                        Log.e( "OkHttpProxy----", headerPic );
                        // The image message is created only after the file upload succeeds, using
                        // the picked media's width and height.
                        httpCreateHomeImageMsg( headerPic, "2",  localMedia.getHeight(), localMedia.getWidth() );

                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.e("OkHttpProxy", "上传失败");
                        Toast.makeText(getBaseContext(), "上传失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
