/*
 * Builds and configures EasyFloat floating windows for a voice chat-room app, all from one lazily
 * created singleton: a rotating room icon that stays on screen in the foreground after the user
 * leaves a room, a music player panel, a volume panel, a red-packet detail panel and a timed
 * banner. Static fields hold the current room's id, type and display data. gotoChatRoom reads them
 * to rebuild the intent for the matching room activity, and the icon's close button reads them to
 * leave the room and release a mic seat. The player and volume panels act on the RtcEngine passed
 * to setmRtcEngine or to getFloatVolInstance, and they keep the recording level in ConstantsReader
 * statics so that later panels start from the same value. Server calls run through RxJava on io
 * threads and report back on the main thread.
 */
package com.ok100.okreader.utils;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.ok100.message.ChatManager;
import com.ok100.okreader.App;
import com.ok100.okreader.ConstantsReader;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.activity.ChatRoomActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.adapter.UserBagAdapter;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.HomeCreatToken;
import com.ok100.okreader.bean.PayBagMsgBean;
import com.ok100.okreader.bean.PayOpenBagBean;
import com.ok100.okreader.model.bean.my.AnchorLoadBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.view.GlideRoundedCornersTransform;
import com.ok100.player.Listener.PlayListener;
import com.ok100.player.bean.EnumMusicMode;
import com.ok100.player.bean.EnumMusicState;
import com.ok100.player.bean.SongListInfo;
import com.ok100.player.utils.MusicUtils;
import com.ok100.player.view.BarPercentView;

import io.agora.rtc.RtcEngine;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.ok100.okreader.ConstantsReader.RECORDING_VOL;
import static com.ok100.okreader.ConstantsReader.RECORDING_VOL_1;

public class FloatUtils {
    /**
     * Assigned by getFloatPlayerInstance. The panel callbacks use their own captured activity
     * parameter, not this field.
     */
    public Activity activity;
    /**
     * Image URL for the room icon. The icon's layout callback reads it through FloatUtils.this
     * when the view inflates, so a setUrl call made before the cached builder is shown changes the
     * picture.
     */
    public String url = "";
    /**
     * Room display data copied into intent extras by gotoChatRoom. It is read when the icon is
     * tapped, not when the float is built, so callers must update it whenever the user enters a
     * room.
     */
    public static String chatName ="" ;
    /**
     * Room key sent in every request here. httpAnchorLoad and httpDelMic send nothing when it is
     * empty.
     */
    public static String homeid ="" ;
    public static  String homeCate ="";
    public static String chatRoomBgUrl ="" ;
    public static String chatRoomTitleBgUrl ="" ;

    public static boolean isPlayGame = true;

    /**
     * Notice text and game list value for the room. They are forwarded as extras only for room
     * types "1", "3" and "5".
     */
    public static String chatNoticeTitle="";
    public static String chatNoticeContent="";
    public static String gameListValue="";
    /**
     * Chooses both the activity gotoChatRoom opens ("1" and "2" open ChatRoomActivity, "3" and "4"
     * open PlayChatRoomActivity, "5" and "6" open YuleChatRoomActivity) and the mic request the
     * close button sends. Any other value opens nothing but still dismisses the app float.
     */
    public static  String homeType="1";
    /**
     * Zero-based seat index, where -1 means no seat. For type "4", httpDelMic adds one, so seat 0
     * is sent as "1". For type "6", the close button passes micLoction+1 and httpDelMic adds one
     * more, so seat 0 is sent as "2".
     */
    public static  int micLoction=0;
    /**
     * Checked only against -1, for room type "3", before micGuardID is sent as the user id to
     * delMic.
     */
    public static  int micLoction1=-1;
    public static  int micGuardID=-1;
    public static boolean isJingyin = false;
    /**
     * Holder idiom: the JVM initialises this nested class, and with it INSTANCE, on the first
     * getInstance call, and class initialisation runs once even across threads.
     */
    private static class SingleTonHoler{
        private static FloatUtils INSTANCE = new FloatUtils();
    }
    public  static FloatUtils getInstance(){
        return SingleTonHoler.INSTANCE;
    }
    public void setUrl(String url) {
        this.url = url;

    }

    /**
     * Shared engine used by the room icon's end-of-track check and by the player panel. While it
     * is null the player panel skips its volume controls and the icon skips the track check.
     */
    RtcEngine mRtcEngine;

    public void setmRtcEngine(RtcEngine mRtcEngine) {
        this.mRtcEngine = mRtcEngine;
    }

    /**
     * The icon, message and banner builders are reused while they are non-null. The player, volume
     * and bag builders are replaced on every call to their getters.
     */
    private EasyFloat.Builder bottomFloat;
    private EasyFloat.Builder playerFloat;
    private EasyFloat.Builder volumeFloat;
    private EasyFloat.Builder messageFloat;
    private EasyFloat.Builder bag;
    /**
     * Recreated on each getFloatBagInstance call and sized from that call's detail list.
     */
    private UserBagAdapter adapter;
    private EasyFloat.Builder kongtou;

    @SuppressLint("SetTextI18n")
    public <T extends Activity> EasyFloat.Builder getFloatInstance(Class<T> c,String url,SongListInfo songList) {
        this.url = url;
        if (bottomFloat==null) {
            // Corner radius of 90 dp around the whole image. Memory and disk caching are both off,
            // so each inflation fetches the image again.
            RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(App.getContext(), 90), GlideRoundedCornersTransform.CornerType.ALL));
            options.placeholder(R.mipmap.ic_launcher_yuan);     //设置占位图
            options.error(R.mipmap.ic_launcher_yuan);           //设置错误图片
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);    //跳过内存缓存，跳过磁盘缓存

            // FOREGROUND shows the float only while the app is in front. RESULT_HORIZONTAL snaps
            // it to the nearer side edge after a drag. The y offset of -50 dp moves it away from
            // the bottom-right anchor.
            bottomFloat = EasyFloat.with(App.getContext())
                    .setShowPattern(ShowPattern.FOREGROUND)
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, DpUtils.dip2px(App.getContext(), -50))
                    .setLayout(R.layout.float_botton, new OnInvokeView() {
                        RtcManager rtcManager = ((App) App.getContext()).getRtcManager();

                        @Override
                        public void invoke(View view) {
                            // Looked up each time the layout inflates, so it always uses the
                            // manager the App currently holds.
                            RtcManager mRtcManager = ((App) App.getContext()).getRtcManager();
                            ImageView image = view.findViewById(R.id.float_image);
                            LinearInterpolator lir = new LinearInterpolator();
                            // The rotation animation also acts as a polling timer: the track-end
                            // check runs when it starts and again on every repeat.
                            Animation am = AnimationUtils.loadAnimation(App.getContext(), R.anim.float_amin);
                            am.setInterpolator(lir);
                            am.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    if (mRtcEngine != null && songList != null && songList.getData() != null) {
                                        // Fires only when under 1500 ms of the mixed track remain,
                                        // the state is PLAY, NEXT, LAST or RESUME, and playback
                                        // has begun. For example, duration 180000 and position
                                        // 178800 leave 1200, so recount is passed to setPlayState.
                                        // A position of 0 never matches.
                                        if (mRtcEngine.getAudioMixingDuration() - mRtcEngine.getAudioMixingCurrentPosition() < 1500 && (songList.getData().getPlayState() == EnumMusicState.PLAY.getState() || songList.getData().getPlayState() == EnumMusicState.NEXT.getState() || songList.getData().getPlayState() == EnumMusicState.LAST.getState() || songList.getData().getPlayState() == EnumMusicState.RESUME.getState()) && mRtcEngine.getAudioMixingCurrentPosition() > 0) {
                                            mRtcManager.setPlayState(songList.getData().getRecount());
                                        }
                                    }

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                    if (mRtcEngine != null && songList != null && songList.getData() != null) {
                                        if (mRtcEngine.getAudioMixingDuration() - mRtcEngine.getAudioMixingCurrentPosition() < 1500 && (songList.getData().getPlayState() == EnumMusicState.PLAY.getState() || songList.getData().getPlayState() == EnumMusicState.NEXT.getState() || songList.getData().getPlayState() == EnumMusicState.LAST.getState() || songList.getData().getPlayState() == EnumMusicState.RESUME.getState()) && mRtcEngine.getAudioMixingCurrentPosition() > 0) {
                                            mRtcManager.setPlayState(songList.getData().getRecount());
                                        }
                                    }
                                }
                            });
                            image.startAnimation(am);

                            // Reads the url field at inflation time, after the animation has
                            // started, with the options prepared above.
                            Glide.with(App.getContext()).load(FloatUtils.this.url).apply(options).into(image);

                            view.findViewById(R.id.float_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Steps, in order: leave the chat home, report to anchorLoad,
                                    // stop the animation, release the seat for the room type,
                                    // leave the RTC channel, release any RTM channel, reset
                                    // HOME_ID to -1 and close the app float. An exception part-way
                                    // through is swallowed, and the steps after it do not run.
                                    try {
                                        ((App) App.getContext()).getOkChatManager().leaveHome(homeid);
                                        httpAnchorLoad();
                                        image.clearAnimation();
                                        // Types "4" and "6" release by seat index through downMic;
                                        // type "3" goes through delMic by user id. Any other type
                                        // sends no seat request.
                                        if (homeType.equals("4")) {//主持
                                            if (micLoction != -1) {
                                                httpDelMic(homeid, micLoction);
                                            }
                                        } else if(homeType.equals("6")){
                                            if (micLoction != -1) {
                                                httpDelMic(homeid, micLoction+1);
                                            }
                                        }else if (homeType.equals("3")) {//陪玩主播下麦
                                            if(micLoction1!=-1){
                                                // Sends micGuardID, converted to a string, as the
                                                // user id. The -1 check is made on micLoction1, not
                                                // on micGuardID.
                                                httpDelMicAndRoom(homeid,micGuardID+"",0);
                                            }
                                        }
                                        RtcManager rtcManager = ((App) App.getContext()).getRtcManager();
                                        rtcManager.leavelRtcChannel();
                                        ChatManager chatManager = ((App) App.getContext()).getChatManager();
                                        // The RTM channel may be absent, so it is released only
                                        // when one exists.
                                        if(chatManager.getmRtmChannel()!=null){
                                            chatManager.getmRtmChannel().release();
                                        }

                                        ConstantsReader.HOME_ID = -1;
                                        EasyFloat.dismissAppFloat();

                                    } catch (Exception e) {

                                    }
                                }
                            });

                            // Tapping the icon stops its rotation and reopens the current room
                            // without a cheduiId. gotoChatRoom then dismisses the float.
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    image.clearAnimation();
                                    gotoChatRoom("");

                                }
                            });
                        }
                    });
        }
        return bottomFloat;
    }

    /**
     * Rebuilds the intent for the room described by the static fields and starts it from the
     * application context. Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
     * cheduiId is added only when it is non-empty and must not be null, because isEmpty is called
     * on it. The app float is dismissed whatever the room type.
     */
    public void gotoChatRoom(String cheduiId) {
        App context = (App) App.getContext();
        // Types "1", "3" and "5" pass the full set of display extras. Types "2", "4" and "6" pass
        // only homeId and, when given, cheduiId.
        if(homeType.equals("1")){

            Intent intent = new Intent(context, ChatRoomActivity.class);
            if (!cheduiId.isEmpty()) {
                intent.putExtra("cheduiId",cheduiId);
            }
            intent.putExtra("chatName",chatName);
            // Concatenating with "" makes homeId a String extra in every branch.
            intent.putExtra("homeId",""+homeid);
            intent.putExtra("chatRoomBgUrl",chatRoomBgUrl);
            intent.putExtra("chatRoomTitleBgUrl",chatRoomTitleBgUrl);
            intent.putExtra("chatNoticeTitle",chatNoticeTitle);
            intent.putExtra("chatNoticeContent",chatNoticeContent);
            intent.putExtra("homeCate",homeCate);
            intent.putExtra("isBroadcast","1");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(homeType.equals("2")){
            Intent intent = new Intent(context, ChatRoomActivity.class);
            if (!cheduiId.isEmpty()) {
                intent.putExtra("cheduiId",cheduiId);
            }
            intent.putExtra("homeId",""+homeid);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(homeType.equals("3")){//陪玩下麦
            Intent intent = new Intent(context, PlayChatRoomActivity.class);
            if (!cheduiId.isEmpty()) {
                intent.putExtra("cheduiId",cheduiId);
            }
            intent.putExtra("chatName",chatName);
            intent.putExtra("chatRoomBgUrl",chatRoomBgUrl);
            intent.putExtra("chatRoomTitleBgUrl",chatRoomTitleBgUrl);
            intent.putExtra("chatNoticeTitle",chatNoticeTitle);
            intent.putExtra("chatNoticeContent",chatNoticeContent);
            intent.putExtra("homeCate",homeCate);

            intent.putExtra("isBroadcast","1");
            intent.putExtra("gameListValue","1");
            intent.putExtra("homeId",""+homeid);
            intent.putExtra("gameListValue",""+gameListValue);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(homeType.equals("4")){//主播下麦
            Intent intent = new Intent(context, PlayChatRoomActivity.class);
            intent.putExtra("homeId",""+homeid);
            if (!cheduiId.isEmpty()) {
                intent.putExtra("cheduiId",cheduiId);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(homeType.equals("5")){//娱乐厅房间
            Intent intent = new Intent(context, YuleChatRoomActivity.class);
            intent.putExtra("chatName",chatName);
            intent.putExtra("chatRoomBgUrl",chatRoomBgUrl);
            intent.putExtra("chatRoomTitleBgUrl",chatRoomTitleBgUrl);
            intent.putExtra("chatNoticeTitle",chatNoticeTitle);
            intent.putExtra("chatNoticeContent",chatNoticeContent);
            if (!cheduiId.isEmpty()) {
                intent.putExtra("cheduiId",cheduiId);
            }
            intent.putExtra("homeCate",homeCate);
            intent.putExtra("isBroadcast","1");
            intent.putExtra("gameListValue","1");
            intent.putExtra("homeId",""+homeid);
            intent.putExtra("gameListValue",""+gameListValue);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(homeType.equals("6")){//娱乐厅主播下麦
            Intent intent = new Intent(context, YuleChatRoomActivity.class);
            intent.putExtra("homeId",""+homeid);
            if (!cheduiId.isEmpty()) {
                intent.putExtra("cheduiId",cheduiId);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        EasyFloat.dismissAppFloat();

    }

    /**
     * Starts any activity class with the current homeid as a String extra. The new-task flag lets
     * the caller pass an application context.
     */
    public static void startUserActivity(Context context, Class c) {
        Intent intent = new Intent();
        intent.setClass(context, c);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("homeId",""+homeid);
        context.startActivity(intent);
    }

    public Activity getC(Activity context){
        return context;
    }

    @SuppressLint("SetTextI18n")
    public <T extends Activity> EasyFloat.Builder getFloatPlayerInstance(T activity,PlayerListener listener,int playstate,int mdoestate,String song) {
        this.playstate=playstate;
        this.mdoestate=mdoestate;
        this.activity=activity;
            playerFloat = EasyFloat.with(activity)
                    .setLayout(R.layout.float_player, new OnInvokeView() {
                        @Override
                        public void invoke(View view) {
                            // Volume buttons are wired only when an engine exists, and a running
                            // mix marks the panel as playing.
                            if(mRtcEngine!=null){
                                playerVol(view);
                                if(mRtcEngine.getAudioMixingCurrentPosition()>0){
                                    FloatUtils.this.playstate=EnumMusicState.PLAY.getState();
                                }
                            }

                            BarPercentView pprogress = view.findViewById(R.id.progress);
                            TextView tvtime = view.findViewById(R.id.time);
                            ImageView play = view.findViewById(R.id.play);
                            ImageView mode = view.findViewById(R.id.mode);
                            // PLAY, NEXT, LAST and RESUME all count as playing and show the pause
                            // icon; every other state shows the start icon.
                            if(FloatUtils.this.playstate==EnumMusicState.PLAY.getState()||FloatUtils.this.playstate==EnumMusicState.NEXT.getState()||
                                    FloatUtils.this.playstate==EnumMusicState.LAST.getState()||FloatUtils.this.playstate==EnumMusicState.RESUME.getState()){
                                play.setImageResource(R.drawable.ic_play_pause);
                            }else{
                                play.setImageResource(R.drawable.ic_play_start);
                            }
                            TextView tvname = view.findViewById(R.id.tv_song_name);
                            tvname.setText(song);
                            // The music player pushes progress and state here. Each callback
                            // updates the views captured from this inflation.
                            playListener = new PlayListener() {
                                @Override
                                public void playprogress(int ct,int total) {
                                    tvtime.setText(MusicUtils.formatTime(ct));
                                    if(total==0){
                                        pprogress.setPercentage(0);
                                    }else{
                                        // Integer percent: ct 45000 of total 180000 gives 25. The
                                        // zero-total case is handled above. 100*ct exceeds int
                                        // range once ct is above 21474836.
                                        pprogress.setPercentage(100*ct/total);
                                    }
                                }

                                @Override
                                public void playstate(int state,int modeState,String name) {
                                    FloatUtils.this.playstate=state;
                                    FloatUtils.this.mdoestate=modeState;
                                    tvname.setText(name);
                                    if(FloatUtils.this.playstate==EnumMusicState.PLAY.getState()||FloatUtils.this.playstate==EnumMusicState.NEXT.getState()||
                                            FloatUtils.this.playstate==EnumMusicState.LAST.getState()||FloatUtils.this.playstate==EnumMusicState.RESUME.getState()){
                                        play.setImageResource(R.drawable.ic_play_pause);
                                    }else{
                                        play.setImageResource(R.drawable.ic_play_start);
                                    }
                                    // This callback treats mode 0 as the normal icon and any other
                                    // value as the list icon, while the initial setup below
                                    // compares against EnumMusicMode.PLAYLIST.getMode().
                                    if(FloatUtils.this.mdoestate==0){
                                        mode.setImageResource(R.drawable.ic_play_normal);
                                    }else{
                                        mode.setImageResource(R.drawable.ic_play_bylist);
                                    }
                                }
                            };
                            // A click on the root, outside child views that take the click, closes
                            // the panel by its "player" tag.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EasyFloat.dismiss(activity,"player");
                                }
                            });
                            if(FloatUtils.this.mdoestate==EnumMusicMode.PLAYLIST.getMode()){
                                mode.setImageResource(R.drawable.ic_play_bylist);
                            }else{
                                mode.setImageResource(R.drawable.ic_play_normal);

                            }
                            mode.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Requests the other mode (0 asks for PLAYLIST, anything else
                                    // asks for PLAYONE). mdoestate changes only when the playstate
                                    // callback reports back.
                                    if(FloatUtils.this.mdoestate==0){
                                        listener.playmode(EnumMusicMode.PLAYLIST.getMode());
                                    }else{
                                        listener.playmode(EnumMusicMode.PLAYONE.getMode());
                                    }

                                }
                            });
                            play.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // PAUSE resumes and STOP starts playback. Any other state,
                                    // including the playing ones, sends pause.
                                    if(FloatUtils.this.playstate==EnumMusicState.PAUSE.getState()){
                                        listener.resume();
                                    }else if(FloatUtils.this.playstate==EnumMusicState.STOP.getState()){
                                        listener.play();
                                    }else{
                                        listener.pause();
                                    }
                                }
                            });
                            view.findViewById(R.id.player_list).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.toList();
                                }
                            });
                            view.findViewById(R.id.v_next).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.playnext();
                                }
                            });
                            view.findViewById(R.id.v_last).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.playlast();
                                }
                            });
                        }
                    }).setMatchParent(true, true)
                    .setDragEnable(false)
                    .setTag("player")
                    .setSidePattern(SidePattern.LEFT)
                    .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Both animators defer to the library defaults for the panel's side pattern.
        playerFloat.setAnimator(new DefaultAnimator() {
                @Nullable
                @Override
                public Animator enterAnim(@NotNull View view, @NotNull ViewGroup viewGroup, @NotNull SidePattern sidePattern) {
                    return super.enterAnim(view, viewGroup, sidePattern);
                }

                @Nullable
                @Override
                public Animator exitAnim(@NotNull View view, @NotNull ViewGroup viewGroup, @NotNull SidePattern sidePattern) {

                    return super.exitAnim(view, viewGroup, sidePattern);
                }
            });
        return playerFloat;
    }

    @SuppressLint("SetTextI18n")
    public <T extends Activity> EasyFloat.Builder getFloatVolInstance(T activity,RtcEngine mRtcEngine) {
        volumeFloat = EasyFloat.with(activity)
                .setLayout(R.layout.float_vol, new OnInvokeView() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void invoke(View view) {
                        // Music volume snapshot taken once per inflation. The mic-icon toggle
                        // below compares against this value, not the live one.
                        int vol=mRtcEngine.getAudioMixingPlayoutVolume();
                        view.findViewById(R.id.view_vol).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyFloat.dismiss(activity,"vol");
                            }
                        });
                        sk0=view.findViewById(R.id.seek0);
                        sk1=view.findViewById(R.id.seek1);
                        tv0 = view.findViewById(R.id.tv_vol);
                        tv1 = view.findViewById(R.id.tv_music);
                        v0 = view.findViewById(R.id.iv0);
                        // Toggles the mic. If RECORDING_VOL_1 is 0 and the slider is above 0, the
                        // slider value is restored. Otherwise, if the music snapshot and the
                        // slider are both above 0, the mic is set to 0. Example: slider 60, music
                        // 30: the first tap mutes (label "0%", RECORDING_VOL_1 0), and the next
                        // tap restores 60. The slider never moves, and with the slider at 0 a tap
                        // does nothing.
                        v0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int prog=sk0.getProgress();
                                if(RECORDING_VOL_1==0&&prog>0){
                                    tv0.setText(prog+"%");
                                    v0.setImageResource(drawables[1]);
                                    sk0.setThumb(activity.getResources().getDrawable(R.drawable.play_thumb_y));
                                    //获取滑动条进度背景Drawable
                                    Drawable drawaleProgress = sk0.getProgressDrawable();
                                    //获取滑动条进度背景矩形
                                    Rect r = drawaleProgress.getBounds();
                                    //设置滑动条背景图
                                    sk0.setProgressDrawable(activity.getResources().getDrawable((R.drawable.shape_player_progress)));
                                    //将进度背景重新设回原来矩形，否则自定义背景无效
                                    sk0.getProgressDrawable().setBounds(r);
                                    mRtcEngine.adjustRecordingSignalVolume(prog);
                                    RECORDING_VOL_1=prog;

                                }else if(vol>0&&prog>0){
                                    tv0.setText("0%");
                                    v0.setImageResource(drawables[0]);
                                    sk0.setThumb(activity.getResources().getDrawable(R.drawable.play_thumb_n));
                                    Drawable drawaleProgress = sk0.getProgressDrawable();
                                    //获取滑动条进度背景矩形
                                    Rect r = drawaleProgress.getBounds();
                                    //设置滑动条背景图
                                    sk0.setProgressDrawable(activity.getResources().getDrawable((R.drawable.shape_player_progress_no)));
                                    //将进度背景重新设回原来矩形，否则自定义背景无效
                                    sk0.getProgressDrawable().setBounds(r);
                                    mRtcEngine.adjustRecordingSignalVolume(0);
                                    RECORDING_VOL_1=0;

                                }
                            }
                        });
                        v1 = view.findViewById(R.id.iv1);
                        // These setProgress calls run before the change listeners are attached, so
                        // they do not trigger the handlers below. The engine gets RECORDING_VOL
                        // directly to match the slider.
                        sk1.setProgress(mRtcEngine.getAudioMixingPlayoutVolume());
                        sk0.setProgress(RECORDING_VOL);
                        mRtcEngine.adjustRecordingSignalVolume(RECORDING_VOL);
                        if(vol>0){
                            v1.setImageResource(drawables[1]);
                        }else{
                            v1.setImageResource(drawables[0]);
                        }

                        tv1.setText(vol+"%");
                        tv0.setText(RECORDING_VOL+"%");
                        if(RECORDING_VOL>0){
                            v0.setImageResource(drawables[1]);
                        }else{
                            v0.setImageResource(drawables[0]);
                        }
                        sk0.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                // Every slider change updates both statics, so dragging also
                                // clears a mute set by the icon. The level goes to the engine on
                                // each step, not only when the drag ends.
                                RECORDING_VOL=i;
                                tv0.setText(i+"%");
                                RECORDING_VOL_1=RECORDING_VOL;

                                if(i>0){
                                    v0.setImageResource(drawables[1]);
                                }else {
                                    v0.setImageResource(drawables[0]);
                                }
                                mRtcEngine.adjustRecordingSignalVolume(i);

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                // When the slider is touched while muted with a non-zero position,
                                // the active thumb and track styling and the engine level are
                                // restored before dragging begins.
                                int prog=sk0.getProgress();
                                if(RECORDING_VOL_1==0&&prog>0){
                                    Log.e("=====","------>0");
                                    tv0.setText(prog+"%");
                                    v0.setImageResource(drawables[1]);
                                    sk0.setThumb(activity.getResources().getDrawable(R.drawable.play_thumb_y));
                                    //获取滑动条进度背景Drawable
                                    Drawable drawaleProgress = sk0.getProgressDrawable();
                                    //获取滑动条进度背景矩形
                                    Rect r = drawaleProgress.getBounds();
                                    //设置滑动条背景图
                                    sk0.setProgressDrawable(activity.getResources().getDrawable((R.drawable.shape_player_progress)));
                                    //将进度背景重新设回原来矩形，否则自定义背景无效
                                    sk0.getProgressDrawable().setBounds(r);
                                    mRtcEngine.adjustRecordingSignalVolume(prog);
                                    RECORDING_VOL_1=prog;
                                }

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                        sk1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                                tv1.setText(i+"%");
                                if(i>0){
                                    v1.setImageResource(drawables[1]);
                                }else {
                                    v1.setImageResource(drawables[0]);
                                }

                                // The music slider changes only the mixing volume. The mute icon
                                // is chosen by whether the value is above 0.
                                mRtcEngine.adjustAudioMixingVolume(i);

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });


                    }
                }).setMatchParent(true, false)
                .setDragEnable(false)
                .setTag("vol")
                .setSidePattern(SidePattern.LEFT)
                .setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        volumeFloat.setAnimator(new DefaultAnimator() {
            @Nullable
            @Override
            public Animator enterAnim(@NotNull View view, @NotNull ViewGroup viewGroup, @NotNull SidePattern sidePattern) {
                return super.enterAnim(view, viewGroup, sidePattern);
            }

            @Nullable
            @Override
            public Animator exitAnim(@NotNull View view, @NotNull ViewGroup viewGroup, @NotNull SidePattern sidePattern) {
                return super.exitAnim(view, viewGroup, sidePattern);
            }
        });
        // Refreshes the stored views from the live engine level and RECORDING_VOL.
        if(sk1!=null){
            int vol=mRtcEngine.getAudioMixingPlayoutVolume();
            tv1.setText(""+vol+"%");
            sk1.setProgress(vol);
            if(vol>0){
                v1.setImageResource(drawables[1]);
            }else{
                v1.setImageResource(drawables[0]);
            }
        }
        if(sk0!=null){
            mRtcEngine.adjustRecordingSignalVolume(RECORDING_VOL);
            sk0.setProgress(RECORDING_VOL);
            // The clamp runs after the value has already gone to the engine and the slider, so it
            // affects only the label and the icon checks below.
            if(RECORDING_VOL<0){
                RECORDING_VOL=0;
            }
            tv0.setText(""+RECORDING_VOL+"%");
            // A zero level with a non-zero slider gets the muted thumb and track. Every other case
            // gets the active styling, and the icon is then set again from RECORDING_VOL.
            if(RECORDING_VOL==0&&sk0.getProgress()>0){
                v0.setImageResource(drawables[0]);
                sk0.setThumb(activity.getResources().getDrawable(R.drawable.play_thumb_n));
                sk0.setProgressDrawable(activity.getResources().getDrawable((R.drawable.shape_player_progress_no)));          // 设置进度条的背景样式

            }else{
                sk0.setThumb(activity.getResources().getDrawable(R.drawable.play_thumb_y));
                sk0.setProgressDrawable(activity.getResources().getDrawable((R.drawable.shape_player_progress)));          // 设置进度条的背景样式

                v0.setImageResource(drawables[1]);
            }
            if(RECORDING_VOL>0){
                v0.setImageResource(drawables[1]);
            }else{
                v0.setImageResource(drawables[0]);
            }
        }
        return volumeFloat;
    }
    /**
     * Wires the player panel's compact volume buttons. The mic level is stored as 0–100, shown in
     * tenths and stepped by 10. The music volume is capped to 0–10 and stepped by vol_num.
     * Example: mic 45, minus gives 35, shown as "3". Mic 95, plus gives 100, shown as "10". Music
     * 9, plus gives 10, because 9+1 exceeds 9.
     */
    private void playerVol(View view) {
        int vol=mRtcEngine.getAudioMixingPlayoutVolume();
        // A mixing volume above 10 is lowered to 10, the top of the range the music buttons step
        // through. For example, an engine level of 80 becomes 10.
        if(vol>10*1){
            vol=10*1;
            mRtcEngine.adjustAudioMixingVolume(vol);
        }
        TextView tv0 = view.findViewById(R.id.num0);
        TextView tv1 = view.findViewById(R.id.num1);
        ImageView v0 = view.findViewById(R.id.iv0);
        v0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This icon only mutes: it needs both the mic and the live music volume above 0,
                // and no branch unmutes.
                if(RECORDING_VOL>0){
                    if(mRtcEngine.getAudioMixingPlayoutVolume()>0) {
                        v0.setImageResource(drawables[0]);
                        tv0.setText("0");
                        mRtcEngine.adjustRecordingSignalVolume(0);
                        RECORDING_VOL=0;
                    }
                }
            }
        });
        ImageView v1 = view.findViewById(R.id.iv1);
        ImageView btnBl0 = view.findViewById(R.id.bl0);
        ImageView btnBr0 = view.findViewById(R.id.br0);
        ImageView btnBl1 = view.findViewById(R.id.bl1);
        ImageView btnBr1 = view.findViewById(R.id.br1);
        // Pushes the stored mic level to the engine on each inflation, so the engine matches the
        // label.
        mRtcEngine.adjustRecordingSignalVolume(RECORDING_VOL);

        if(vol>0){
            v1.setImageResource(drawables[1]);
        }else{
            v1.setImageResource(drawables[0]);
        }
        tv1.setText(""+vol/1);

        tv0.setText(""+RECORDING_VOL/10);
        if(RECORDING_VOL>0){
            v0.setImageResource(drawables[1]);
        }else{
            v0.setImageResource(drawables[0]);
        }
        btnBl0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values below 10 drop to 0 rather than going negative. For example, 5 becomes 0.
                if(RECORDING_VOL<10){
                    RECORDING_VOL=0;
                }else{
                    RECORDING_VOL-=10;
                }
                tv0.setText(""+RECORDING_VOL/10);
                RECORDING_VOL_1=RECORDING_VOL;
                if(RECORDING_VOL>0){
                    v0.setImageResource(drawables[1]);
                }else{
                    v0.setImageResource(drawables[0]);
                }
                mRtcEngine.adjustRecordingSignalVolume(RECORDING_VOL);
            }
        });
        btnBr0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values above 89 jump to 100, so 92 becomes 100 rather than 102 and the level
                // never passes 100.
                if(RECORDING_VOL>89){
                    RECORDING_VOL=100;
                }else{
                    RECORDING_VOL+=10;
                }
                tv0.setText(""+RECORDING_VOL/10);
                RECORDING_VOL_1=RECORDING_VOL;
                if(RECORDING_VOL>0){
                    v0.setImageResource(drawables[1]);
                }else{
                    v0.setImageResource(drawables[0]);
                }
                mRtcEngine.adjustRecordingSignalVolume(RECORDING_VOL);
            }
        });
        btnBl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live engine volume on each click, so changes made elsewhere are
                // respected. A value below one step becomes 0.
                int vol=mRtcEngine.getAudioMixingPlayoutVolume();
                if(vol<vol_num){
                    vol=0;
                }else{
                    vol-=vol_num;
                }
                tv1.setText(""+vol/1);
                if(vol>0){
                    v1.setImageResource(drawables[1]);
                }else{
                    v1.setImageResource(drawables[0]);
                }
                mRtcEngine.adjustAudioMixingVolume(vol);
            }
        });
        btnBr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vol=mRtcEngine.getAudioMixingPlayoutVolume();
                // With vol_num 1 the ceiling is 10: 8 becomes 9, while 9 and 10 both become 10.
                if(vol+vol_num>vol_num*9){
                    vol=vol_num*10;
                }else{
                    vol+=vol_num;

                }
                tv1.setText(""+vol/1);
                if(vol>0){
                    v1.setImageResource(drawables[1]);
                }else{
                    v1.setImageResource(drawables[0]);
                }
                mRtcEngine.adjustAudioMixingVolume(vol);
            }
        });

        // Writes the labels again with the clamped values and pushes the mic level to the engine
        // once more.
        if (tv1!=null){
            tv1.setText(""+vol/1);
        }
        if (tv0!=null){
            mRtcEngine.adjustRecordingSignalVolume(RECORDING_VOL);
            if(RECORDING_VOL<0){
                RECORDING_VOL=0;
            }
            tv0.setText(""+RECORDING_VOL/10);
            if(RECORDING_VOL>0){
                v0.setImageResource(drawables[1]);
            }else{
                v0.setImageResource(drawables[0]);
            }
        }

    }

    @SuppressLint("SetTextI18n")
    public <T extends Activity> EasyFloat.Builder getFloatMsgInstance(T activity) {
        if(messageFloat==null){
            messageFloat = EasyFloat.with(activity)
                    .setLayout(R.layout.float_kongtou, new OnInvokeView() {
                        @Override
                        public void invoke(View view) {

                        }
                    }).setMatchParent(true, false)
                    .setDragEnable(false)
                    .setTag("vol")
                    .setSidePattern(SidePattern.LEFT)
                    .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            messageFloat.setAnimator(new DefaultAnimator() {
                @Nullable
                @Override
                public Animator enterAnim(@NotNull View view, @NotNull ViewGroup viewGroup, @NotNull SidePattern sidePattern) {
                    return super.enterAnim(view, viewGroup, sidePattern);
                }

                @Nullable
                @Override
                public Animator exitAnim(@NotNull View view, @NotNull ViewGroup viewGroup, @NotNull SidePattern sidePattern) {
                    return super.exitAnim(view, viewGroup, sidePattern);
                }
            });
        }
        return messageFloat;
    }

    @SuppressLint("SetTextI18n")
    public <T extends Activity> EasyFloat.Builder getFloatBagInstance(T activity, PayBagMsgBean bagbean, PayOpenBagBean openBagBean, String bagid) {
        List<PayOpenBagBean.DataBean.AppUserHomeBagPayDetailsBean> list=new ArrayList<>();


        bag = EasyFloat.with(activity)
                .setMatchParent(true, false)
                .setDragEnable(false)
                .setTag("bag")
                .setSidePattern(SidePattern.BOTTOM)
                .setGravity(Gravity.CENTER);
        // Both animators return null, so the panel appears and disappears without an enter or exit
        // animator.
        bag.setAnimator(new DefaultAnimator() {

            @Nullable
            @Override
            public Animator enterAnim(@NotNull View view, @NotNull ViewGroup viewGroup, @NotNull SidePattern sidePattern) {

                return null;

            }

            @Nullable
            @Override
            public Animator exitAnim(@NotNull View view, @NotNull ViewGroup viewGroup, @NotNull SidePattern sidePattern) {
                return null;
            }
        });
        // The adapter is sized by the full detail count, including entries the filter below leaves
        // out.
        adapter = new UserBagAdapter(activity,openBagBean.getData().getAppUserHomeBagPayDetails().size());
        bag.setLayout(R.layout.dialog_red_packet, new OnInvokeView() {
            @Override
            public void invoke(View view) {
                // The root is sized to the full screen. The card is 23/25 of the screen width wide
                // and 30/25 of it tall, so a 1080 px width gives 993 by 1296.
                int widthd = DisplayUtils.INSTANCE.getScreenWidth(App.getContext());
                int high=DisplayUtils.INSTANCE.getScreenHeight(activity);
                ViewGroup.LayoutParams params = view.findViewById(R.id.ppp).getLayoutParams();
                params.width  = widthd;
                params.height  = high;

                ViewGroup.LayoutParams param1 = view.findViewById(R.id.parenttt).getLayoutParams();
                param1.width  = widthd*23/25;
                param1.height  = widthd*30/25;
                // An empty listener makes the card consume its own taps, so they do not reach the
                // root, which dismisses the panel.
                view.findViewById(R.id.parenttt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Tapping the root or view_vol closes the panel by its "bag" tag.
                view.findViewById(R.id.ppp).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyFloat.dismiss(activity,"bag");
                    }
                });
                view.findViewById(R.id.view_vol).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyFloat.dismiss(activity,"bag");
                    }
                });
                // Title is the owner's name joined to the packet name with a connecting character.
                // The price is converted to a string for the label.
                String title=bagbean.getAppUserHomeBagPay().getUserName()+"的"+bagbean.getAppUserHomeBagPay().getBagName();
                String num=bagbean.getAppUserHomeBagPay().getBagPrice()+"";
                String logoUrl=bagbean.getAppUserHomeBagPay().getBagUrl();
                for (PayOpenBagBean.DataBean.AppUserHomeBagPayDetailsBean bean:openBagBean.getData().getAppUserHomeBagPayDetails()){
                    // Keeps only details whose user id is non-empty and not "0".
                    if((!TextUtils.isEmpty(bean.getUserId()))&&(!bean.getUserId().equals("0"))){
                        list.add(bean);
                    }
                }
                RecyclerView listView = view.findViewById(R.id.list_content);
                listView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                listView.setAdapter(adapter);
                adapter.setNewData(list);
                TextView tvtitle = view.findViewById(R.id.title);
                tvtitle.setText(title);
                TextView tvnum = view.findViewById(R.id.num);
                tvnum.setText(num);
                ImageView img = view.findViewById(R.id.ioco);
                Glide.with(activity).load(logoUrl).into(img);
            }
        });
        return bag;
    }

    /**
     * Only drops the cached references, so the next getters build new floats. Floats already shown
     * stay until dismissed, and messageFloat and volumeFloat are left unchanged.
     */
    public void removeAll() {

        if (bottomFloat!=null){
            bottomFloat=null;
        }
        if(playerFloat!=null){
            playerFloat=null;
        }
        if(bag!=null){
            bag=null;
        }
        if(kongtou!=null){
            kongtou=null;
        }

    }

    /**
     * Receives the player panel's taps. The panel expects the player to report the resulting state
     * back through playListener.playstate.
     */
    public interface PlayerListener{
        void playlast();
        void playnext();
        void pause();
        void play();
        void resume();
        void stop();
        void toList();
        void playmode(int mode);
    }
    /**
     * sk0 is the mic slider and sk1 the music slider. Index 0 of drawables is the muted icon and
     * index 1 the volume icon.
     */
    private SeekBar sk0 ,sk1;
    private int[] drawables={R.drawable.play_iv_mute,R.drawable.play_iv_vol};
    private ImageView v0 ,v1;
    private TextView tv0,tv1;
    /**
     * Step for the music volume buttons. It also sets their ceiling, vol_num*10.
     */
    private static int vol_num=1;

    /**
     * Last known EnumMusicState value and play mode, shared between the player panel's listeners.
     */
    int playstate = 0;
    int mdoestate = 1;
    public PlayListener playListener;

    @SuppressLint("SetTextI18n")
    public <T extends Activity> EasyFloat.Builder getFloatKongtouInstance(T activity, String name,String HomeID,String isBroadcast,String homeCate) {
        if(kongtou==null){
            kongtou = EasyFloat.with(activity)
                    .setMatchParent(true, false)
                    .setDragEnable(false)
                    .setTag("kongtou")
                    .setSidePattern(SidePattern.RIGHT)
                    .setGravity(Gravity.TOP);
            kongtou.setAnimator(new DefaultAnimator() {
                @Nullable
                @Override
                public Animator enterAnim(@NotNull View view, @NotNull ViewGroup viewGroup, @NotNull SidePattern sidePattern) {
                    return super.enterAnim(view, viewGroup, sidePattern);
                }
                @Nullable
                @Override
                public Animator exitAnim(@NotNull View view, @NotNull ViewGroup viewGroup, @NotNull SidePattern sidePattern) {
                    return super.exitAnim(view, viewGroup, SidePattern.LEFT);
                }
            });
        }
        EasyFloat.dismiss(activity,"kongtou");

        kongtou.setLayout(R.layout.float_kongtou, new OnInvokeView() {
            @Override
            public void invoke(View view) {
                View kongtou_bg=view.findViewById(R.id.kt_bg);
                ViewGroup.LayoutParams params = kongtou_bg.getLayoutParams();
                // The banner is 9/10 of the screen width wide and 9/50 of it tall, so a 1080 px
                // screen gives 972 by 194.
                params.width = UIUtil.getScreenWidth(activity)*9/10;
                params.height = UIUtil.getScreenWidth(activity)*9/50;
                ((TextView) view.findViewById(R.id.tv_kongtou_name)).setText(name);
                kongtou_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user flagged as broadcasting gets a toast and stays put. Otherwise the
                        // token is refreshed first, and only on success does httpCreatToken join
                        // the target room. A failed refresh does nothing.
                        if(isBroadcast.equals("1")){
                            Toast.makeText(activity,"您当前正在主持,下麦前无法进入其他房间",Toast.LENGTH_SHORT).show();
                        }else{
                            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(App.getContext(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {

                                    //跳转
                                    httpCreatToken(activity,HomeID,homeCate);
                                }

                                @Override
                                public void fail() {

                                }
                            });
                            httpGetTokenUtil.httpGetToken();

                        }
                    }
                });
                // Closes the banner 15 s after inflation. The timer works by tag, so a timer from
                // an earlier banner can close a newer one shown within those 15 s.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EasyFloat.dismiss(activity,"kongtou");
                    }
                },15000);
            }
        });
        return kongtou;
    }

    /**
     * Posts {"homeId": homeid} to creatToken. On errno 0 it tears down the current room activity
     * and joins the target: homeCate "3" opens PlayChatRoomActivity and any other value opens
     * YuleChatRoomActivity. Errno 400 shows a fixed toast and any other errno shows the server's
     * errmsg. A failed request is only logged.
     */
    private void httpCreatToken(Activity activity,String homeid,String homeCate) {
        JsonObject rootObject = new JsonObject();
        rootObject.addProperty("homeId", homeid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootObject.toString());
        Single<HomeCreatToken> single = RemoteRepository.getInstance().getApi().creatToken(requestBody)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeCreatToken>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeCreatToken homeCreatToken) {
                        if (homeCreatToken.getErrno()==0 ){
                            if(homeCate.equals("3")){
                                finishNowActivity(activity);
                                onClickJoinPlay(homeid);
                            }else{
                                finishNowActivity(activity);
                                onClickJoin(homeid);
                            }

                        }else if(homeCreatToken.getErrno()==400){
                            //已移除房间
                            Toast.makeText(App.getContext(),"您已被移出房间",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(App.getContext(),homeCreatToken.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Only the two room activity types are handled. Each runs loadMaiwei, leavelChannel and
     * relesePara in that order, and the activity itself is not finished here. Any other activity
     * is left untouched.
     */
    private void finishNowActivity(Activity activity) {
        if(activity instanceof PlayChatRoomActivity){//陪玩
            PlayChatRoomActivity activity1=(PlayChatRoomActivity)activity;
            activity1.loadMaiwei();
            activity1.leavelChannel();
            activity1.relesePara();
        } else if(activity instanceof YuleChatRoomActivity){//娱乐
            YuleChatRoomActivity activity1=(YuleChatRoomActivity)activity;
            activity1.loadMaiwei();
            activity1.leavelChannel();
            activity1.relesePara();
        }
    }

    /**
     * Leaves the current RTC channel before starting the new room. The app float is then
     * dismissed, so the old room's icon goes away.
     */
    public void onClickJoinPlay(String homeid ) {
        //离开当前音视频
        RtcManager rtcManager = ((App) App.getContext()).getRtcManager();
        rtcManager.leavelRtcChannel();
        Intent intent = new Intent(App.getContext(), PlayChatRoomActivity.class);
        intent.putExtra("homeId",""+homeid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
        EasyFloat.dismissAppFloat();
    }
    /**
     * Same flow as onClickJoinPlay, but opens YuleChatRoomActivity.
     */
    public void onClickJoin(String homeid ) {
        //离开当前音视频
        RtcManager rtcManager = ((App) App.getContext()).getRtcManager();
        rtcManager.leavelRtcChannel();
        Intent intent = new Intent(App.getContext(), YuleChatRoomActivity.class);
        intent.putExtra("homeId",""+homeid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
        EasyFloat.dismissAppFloat();
    }

    /**
     * Reports the current room to anchorLoad. Nothing is sent when homeid is empty or the user is
     * not logged in. The response is not acted on and errors are only logged.
     */
    private void httpAnchorLoad() {
        if(TextUtils.isEmpty(homeid)){
            return;
        }
        if(!LoginUtils.isLogin()){
            return;
        }
        JsonObject rootObject = new JsonObject();
        rootObject.addProperty("homeId", homeid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), rootObject.toString());
        Single<AnchorLoadBean> single = RemoteRepository.getInstance().getApi().anchorLoad(requestBody)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AnchorLoadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(AnchorLoadBean anchorLoadBean) {
                        anchorLoadBean.getErrno();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }
    /**
     * Sends downMic with the user id kept in preferences under "locationUserId", defaulting to 0,
     * and the seat as loc+1 in string form. Passing 2, for example, sends "3". An empty homeid
     * sends nothing, and the response is not acted on.
     */
    private void httpDelMic(String homeid,int loc) {
        if(TextUtils.isEmpty(homeid)){
            return;
        }
        Integer id = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        JsonObject rootObject = new JsonObject();
        rootObject.addProperty("homeId", ""+homeid);
        rootObject.addProperty("micLoction", ""+(loc+1));
        rootObject.addProperty("upUserId", ""+id);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootObject.toString());
        Single<ApplyGetMicsBean> single = RemoteRepository.getInstance().getApi().downMic(requestBody)
                ;
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApplyGetMicsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(ApplyGetMicsBean data) {
                        data.getErrno();
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("onError",String.valueOf(e.getMessage()));
                    }
                });



    }

    /**
     * Sends delMic with the room and user ids. Unlike httpDelMic it does not check for an empty
     * homeid, and the response is not acted on.
     */
    private void httpDelMicAndRoom(String homeid,String userid,int loc) {
        JsonObject rootObject = new JsonObject();
        rootObject.addProperty("homeId", ""+homeid);
        rootObject.addProperty("userId", userid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootObject.toString());
        Single<ApplyGetMicsBean> single = RemoteRepository.getInstance().getApi().delMic(requestBody)
                ;
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApplyGetMicsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(ApplyGetMicsBean data) {
                        data.getErrno();
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("onError",String.valueOf(e.getMessage()));
                    }
                });
    }
}
