package com.ok100.okreader.activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.ok100.message.ChatManager;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.pictureutil.GlideEngine;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.LinearLayoutManagerWrap;
import com.ok100.okreader.utils.OnRecyclerViewScrollListener;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.SpacesItemDecoration;
import com.ok100.player.bean.SongListInfo;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    SongListInfo songListInfo;

    List<CreateHomeMsgBean.DataBean> adapterList = new ArrayList<>();
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_home_id)
    TextView tvHomeId;
    @BindView(R.id.tv_send_input)
    TextView tv_send_input;
    public String homeId = "";
    public String isBroadcast;
    public boolean isXuanting;

    private ChatManager mChatManager;
    private RtcEngine mRtcEngine;
    private RtcManager mRtcManager;

    public boolean isWelcome;
    @BindView(R.id.iv_zhubo_up_head)//观众区房主头像
            ImageView ivZhuboUpHead;

    @BindView(R.id.iv_zhubo_up_head_kuang)//观众区房主装扮
    ImageView iv_zhubo_up_head_kuang;

    @BindView(R.id.rl_bottom_view)//底部悬浮按钮聊天室，加号
            RelativeLayout rlBottomView;

    @BindView(R.id.ll_edittext_input)//输入框
    LinearLayout llEdittextInput;

    @BindView(R.id.edittext)//输入框
            EditText edittext;

    @BindView(R.id.tv_receive_new_message)//新消息
            TextView tv_receive_new_message;

    @BindView(R.id.ll_bottom_edit)//房主底部
            LinearLayout llBottomEdit;

    private final IRtcEngineEventHandler mRtcEventHandler;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 is the camera request. Every entry in grantResults must be granted; an empty
        // array, as when the request is cancelled, leaves isPermit false and shows the refusal
        // toast.
        if (requestCode == 101){
            boolean isPermit = false;
            for (int i=0;i<grantResults.length;i++){
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    isPermit = true;
                }else {
                    isPermit = false;
                    break;
                }
            }
            if (isPermit){
                // Opens the camera for a single image only; the result arrives in
                // MyResultCallback, not in onActivityResult.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(maxSelectNum)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(new MyResultCallback());
            }else {
                Toast.makeText(this,"该功能不授权无法使用",Toast.LENGTH_SHORT).show();
            }



        }else {
            // The room permission codes share one handler. requestAudioPermissions asks with
            // 10001.
            switch (requestCode){
                case 10001:
                    quanxianResult(grantResults,false);
                    break;
                case 10002:
                    quanxianResult(grantResults,false);
                    break;
                case 10003:
                    quanxianResult(grantResults,false);
                    break;
                case 10004:
                    quanxianResult(grantResults,false);
                    break;

                default:
                    break;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void quanxianResult(@NonNull int[] grantResults, boolean isPermit) {
        for (int i=0;i<grantResults.length;i++){
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                isPermit = true;
            }else {
                isPermit = false;
                break;
            }
        }
        if (isPermit){
            //申请到权限
            gotoCreateHome();
        }else {
            Toast.makeText(this,"请授予权限再使用该功能",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private File savePhoto;
    /**
     * Starts the system camera and makes it write the photo into the app's private files/images
     * folder. The result comes back to onActivityResult with request code 1.
     */
    public void camera(){
        /**
         * 调用系统的相机
         */

        Intent getImageByCamera = new Intent();
        getImageByCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建保存图片的文件
        String photoDir = getFilesDir()+File.separator+"images"+File.separator;//app根目录下的images文件夹
        // The millisecond timestamp gives each capture its own file name, for example
        // 1700000000000.jpg.
        savePhoto = new File(photoDir, System.currentTimeMillis()+".jpg");
        if(!savePhoto.getParentFile().exists()){
            savePhoto.getParentFile().mkdirs();
        }
        //指定图片的输出地址
        getImageByCamera.putExtra("output", Uri.fromFile(savePhoto));
        Uri photoUri = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(PlayChatRoomActivity.this, "com.ok100.okreader.provider", savePhoto);//通过FileProvider创建一个content类型的Uri
            getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(savePhoto);
        }
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(getImageByCamera, 1);

    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    private void initEdittext() {
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions usually pass a null event, so the null check comes first. Reacting
                // only to ACTION_DOWN keeps a hardware Enter from sending twice.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String send = edittext.getText().toString().trim();
                    // Whitespace-only input is ignored. The method still returns true, so the key
                    // is consumed and no newline or default action follows.
                    if (!TextUtils.isEmpty(send)) {
                        if (isLengquanIng){
                            Toast.makeText(PlayChatRoomActivity.this,"您的发言频率太快，请稍微休息一下",Toast.LENGTH_SHORT).show();
                        }else {

                            if (isAllowMsg()) {
                                // Rate limit: the first two sends in a window go out. The third
                                // sends nothing; it starts messageTimer and sets isLengquanIng,
                                // and later sends are refused with the same toast while that flag
                                // stays set.
                                sendMessageNumber = sendMessageNumber+1;
                                if (sendMessageNumber > 2){
                                    if (!isLengquanIng){
                                        messageTimer.start();
                                        messageTimerStart = true;
                                        isLengquanIng=true;
                                        Toast.makeText(PlayChatRoomActivity.this,"您的发言频率太快，请稍微休息一下",Toast.LENGTH_SHORT).show();
                                    }

                                }else {
                                    Log.e("edittext",send);

                                    hideKeyboard(v.getWindowToken());
                                    llEdittextInput.setVisibility(View.GONE);
                                    httpCreateHomeMsg(send,"1");
                                }
                            }

                        }


                    }
                    return true;
                }
                return false;
            }
        });
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Uses the same trimmed-empty test as the send path, so the button only looks
                // active when a send would actually go out.
                if (TextUtils.isEmpty(edittext.getText().toString().trim())){
                    tv_send_input.setBackgroundResource(R.drawable.shape_chat_room_edittext_bg);
                    tv_send_input.setTextColor(Color.parseColor("#ffa1a4a6"));
                }else {
                    tv_send_input.setBackgroundResource(R.drawable.shape_chat_room_edittext_bg_true);
                    tv_send_input.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    private void initChatAdapter() {
        chatListAdapter = new ChatListNewAdapter(this);
        LinearLayoutManagerWrap mLinearLayoutMnager = new LinearLayoutManagerWrap(this, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(mLinearLayoutMnager);
        recycleview.addItemDecoration(new SpacesItemDecoration(10));
        // The adapter is given adapterList itself, so refreshes elsewhere work on the list the
        // adapter shows.
        chatListAdapter.setNewData(adapterList);
        recycleview.setAdapter(chatListAdapter);
        recycleview.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            // A negative dy means the user dragged toward older messages.
                            // isXuanting records that the list is no longer pinned to the bottom.
                            if (dy < 0) {
                                // 向上滚动
                                isXuanting=true;

                                tv_receive_new_message.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        recycleview.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                // Reaching the bottom pins the list again. The new-message tip is hidden because
                // nothing is unseen any more.
                isXuanting=false;
                if (tv_receive_new_message != null){
                    tv_receive_new_message.setVisibility(View.GONE);
                }
            }


        });
        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CreateHomeMsgBean.DataBean chatListItemBean = (CreateHomeMsgBean.DataBean) chatListAdapter.getData().get(position);

                // Message type "1" opens the sender's profile, "2" opens the image viewer and "0"
                // opens the profile only for non-tourist senders. The text of an image message is
                // passed as its image address.
                if (chatListItemBean.getMessageType().equals("1")) {
                    if (TextUtils.isEmpty(chatListItemBean.getUserId() + "")) return;
                    showHeadViewDialog(chatListItemBean.getUserId() + "", true);
                } else if (chatListItemBean.getMessageType().equals("2")) {
                    List<String> list = new ArrayList<>();
                    list.add(chatListItemBean.getText());
                    Intent intent = new Intent(PlayChatRoomActivity.this, ImageShowActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                } else if (chatListItemBean.getMessageType().equals("0") && !TextUtils.isEmpty(chatListItemBean.getUserId() + "")) {
                        if (!chatListItemBean.isTourist()) {
                            showHeadViewDialog(chatListItemBean.getUserId() + "", true);
                        }
                    }
                }
            });

        chatListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CreateHomeMsgBean.DataBean chatListItemBean = (CreateHomeMsgBean.DataBean) chatListAdapter.getData().get(position);
                int i = view.getId();
                    if (i == R.id.rl_head) {
                        // For CREATE_RANKS items the avatar belongs to the ranks owner, not to the
                        // message sender. A user id of 0 means there is no user to show.
                        if (chatListItemBean.getMessageType().equals("CREATE_RANKS")) {
                            if (chatListItemBean.getCheduiUserListBean().getRanks().getUserId() == 0) {

                                return;
                            }
                            showHeadViewDialog(chatListItemBean.getCheduiUserListBean().getRanks().getUserId() + "", true);
                        } else {
                            if (chatListItemBean.getUserId() == 0) return;
                            showHeadViewDialog(chatListItemBean.getUserId() + "", true);
                        }
                    } else if (i == R.id.tv_join_home) {
                        // Joins by the ranks id, not by a user id.
                        httpJoinRanksByRands(chatListItemBean.getCheduiUserListBean().getRanks().getId() + "");
                    }
                }

            });

        chatListAdapter.setRedlistener(new ChatListNewAdapter.OpenRedClickListener() {
            @Override
            public void GetRedPacket(CreateHomeMsgBean.DataBean chatListItemBean, View root) {
                getRedPackt(root, chatListItemBean);
            }
        });

        chatListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CreateHomeMsgBean.DataBean chatListItemBean = (CreateHomeMsgBean.DataBean) chatListAdapter.getData().get(position);
                String messageType = chatListItemBean.getMessageType();
                int id = chatListItemBean.getId();
                    // Non-admins get no menu on text messages. Admins get it for text, image and
                    // MSG_USER_ROLL_TEXT messages, and other types never show one.
                    if (!isGuanli() && messageType.equals("1")) {
                        // 非管理员不能操作文字消息
                    } else if (messageType.equals("1") || messageType.equals("2")
                            || messageType.equals("MSG_USER_ROLL_TEXT")) {
                        showChooseImage(id, messageType, chatListItemBean.getText(), chatListItemBean.getHeight(), chatListItemBean.getWidth());
                    }


                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });
    }

    ChatListNewAdapter chatListAdapter;

    int sendMessageNumber;

    public boolean isLengquanIng;

    public boolean messageTimerStart;

    private CountDownTimer messageTimer;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestAudioPermissions() {
        String []permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        requestPermissions(permissions,10001);
    }

    /**
     * Only audio, storage and phone-state permissions decide the result. Location is checked but
     * ignored, yet it is still requested, and quanxianResult closes the room if it is denied.
     */
    private boolean checkAudioPermission() {
        boolean  audio = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean write = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean read = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        // 定位权限只做检查，不影响结果
        ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (!audio){
            return false;
        }
        if (!write){
            return false;
        }
        if (!read){
            return false;
        }

        return true;
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    private void gotoCreateHome() {

        // Without the permissions this only asks for them; the grant comes back through code 10001
        // and calls this method again.
        if (checkAudioPermission() ) {


            mRtcManager = ((App) App.getContext()).getRtcManager();
            mRtcManager.registerListener(mRtcEventHandler);
            mRtcEngine = mRtcManager.getRtcClient();

            // A non-empty intent value replaces isBroadcast; an empty one keeps the current value.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("isBroadcast"))){

                isBroadcast = getIntent().getStringExtra("isBroadcast");

            }


            // "1" selects the owner's layout. The owner reuses the song list cached in RtcManager
            // and fetches it only when none is cached, while listeners always fetch it.
            if (!TextUtils.isEmpty(isBroadcast) && isBroadcast.equals("1")) {
                llBottomEdit.setVisibility(View.VISIBLE);
                rlBottomView.setVisibility(View.GONE);
                setBrocast(true);
                setLocationView();
                httpHomeInfo();
                songListInfo = mRtcManager.getSongListInfo();
                if (songListInfo == null){
                    httpSongInfo(false);
                }
            } else {
                llBottomEdit.setVisibility(View.GONE);
                rlBottomView.setVisibility(View.VISIBLE);
                setBrocast(false);
                setLocationView();
                httpHomeInfo();
                httpSongInfo(false);



            }


            String rtcHomeId = mRtcManager.getRtcHomeId();
            Log.e("rtcHomeId", "rtcHomeId---" + rtcHomeId);
            // The RTC session is already in this room, so it is kept and only the chat channel is
            // set up again with the welcome flag.
            if (rtcHomeId.equals(homeId)) {
                isWelcome=true;
                Log.e("rtmChannel", "3333");
                createChancel();
                mRtmJoinChannel(true);
            } else {
                isWelcome=false;

                RtmChannel rtmChannel = mChatManager.getmRtmChannel();
                if (rtmChannel != null) {
                    Log.e("rtmChannel", "1111");
                    // The old chat channel is left before joining the new room. Success and
                    // failure take the same path, so a failed leave never blocks the join.
                    rtmChannel.leave(new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            setClientArr();
                            joinRtcHome();
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            setClientArr();
                            joinRtcHome();
                        }
                    });
                } else {
                    Log.e("rtmChannel", "2222");
                    setClientArr();
                    joinRtcHome();
                }

            }



            // This runs at once, without waiting for the channel leave or the token requests
            // above.
            setRtcLoaclAudioAndView();

        } else {
            requestAudioPermissions();
        }

    }

    private void joinRtcHome() {
        // An app token is fetched first, and the RTC token is requested only after it succeeds. On
        // failure nothing happens and the room is not joined.
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpGetRtcToken();
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }

    public void huanyingMessage(){
        CreateHomeMsgBean.DataBean mBean = new CreateHomeMsgBean.DataBean();


        mBean.setContent("温馨提示：为了营造合法健康的网络环境，连麦发言和评论中严禁包含低俗、暴力、色情违法等内容，官方24小时巡查，如遇以上行为及时举报。请文明互动哦~");
        // "WECOME_MESSAGE" is spelled as the adapter expects; it is a local notice and is not sent
        // to the room.
        mBean.setMessageType("WECOME_MESSAGE");
        refulsChatList(mBean);

    }

    private void setLocationView() {
        tvHomeId.setText("ID "+homeId);
        goHome(homeId, this);
        setMyHead();
    }

    private void setMyHead() {
        // Both caches are skipped so that a changed avatar stored under the same address shows the
        // new image.
        RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        String locationUserHead = (String) SharePreferencesUtil.get(App.getContext(),"locationUserHead","");
        String locationUserTouxiang = (String) SharePreferencesUtil.get(App.getContext(),"locationUserTouxiang","");

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread only posts back to the UI thread, because Glide's into() must
                // be called on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(PlayChatRoomActivity.this).load(locationUserHead).apply(mRequestOptions).into(ivZhuboUpHead);
                        // The frame is loaded only when the user has one, so an empty address
                        // never reaches Glide.
                        if (!TextUtils.isEmpty(locationUserTouxiang)){
                            Glide.with(PlayChatRoomActivity.this).load(locationUserTouxiang).into(iv_zhubo_up_head_kuang);
                        }

                    }
                });

            }
        });
        thread.start();

    }

    private int maxSelectNum;// 照片最大选择数

}
