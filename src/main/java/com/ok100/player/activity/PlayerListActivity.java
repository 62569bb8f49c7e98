/*
 * Shows the song queue obtained from RtcManager, drives Agora audio-mixing playback from it and
 * keeps it in step with the server. initWidget loads the queue and calls initPlayer, which wires
 * the play button and volume bar and starts a one-second timer; each tick reaches the main-thread
 * handler, which shows the position and advances near a song's end. Taps on a song select and play
 * it through setSelect, and delete taps remove it locally and on the server. A long press enters
 * drag-to-reorder mode, and the save button sends the new id order. Coming back from
 * PlayerLoacationListActivity with result 5002 refetches the list and merges it in.
 */
package com.ok100.player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.player.Listener.OnItemOnclikListener;
import com.ok100.player.adapter.RecycleAdapter;
import com.ok100.player.bean.EnumMusicState;
import com.ok100.player.bean.SongListInfo;
import com.ok100.player.bean.put.UpdateFilesSortBean;
import com.ok100.player.callback.ItemDragHelperCallback;
import com.ok100.player.utils.MusicUtils;
import com.ok100.player.view.MyRecyclerView;

import io.agora.rtc.RtcEngine;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Bound to PayPresenter through BaseMVPActivity, but the view callbacks showError and complete do
 * nothing here; all network work goes straight through RemoteRepository.
 */
public class PlayerListActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View {

    /**
     * Result intent returned with code 5002; initPlayer puts the song list under "ROOM_LIST" once,
     * and the same intent is set again when the save button is pressed.
     */
    Intent intent;
    @BindView(R.id.parent)
    LinearLayout view;
    @BindView(R.id.recycleview)
    MyRecyclerView recycleview;
    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.iv_more)
    ImageView more;
    @BindView(R.id.tv_save)
    TextView save;
    private RecycleAdapter adapter;
    private RtcManager mRtcManager;
    private RtcEngine mRtcEngine;
    SongListInfo songListInfo;

    /**
     * Timer, task and message code behind the one-second progress tick; isRecording starts true
     * and gates whether a tick posts MSG_TIME.
     */
    private TimerTask timerTask;
    private final int MSG_TIME = 3333;
    private Timer timerStartTime;
    private boolean isRecording = true;

    @Override
    protected int getContentId() {
        return R.layout.activity_player_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        intent = new Intent();
        mRtcManager = ((App) App.getContext()).getRtcManager();
        songListInfo = mRtcManager.getSongListInfo();
        initPlayer();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(PlayerListActivity.this, true);

        // The adapter is given the list held in songListInfo; after that list is changed, setmData
        // hands the list back so the adapter shows the change.
        adapter = new RecycleAdapter(songListInfo.getData().getList(), getBaseContext());
        // A GridLayoutManager with a span of 1 lays the songs out as a single column.
        layoutManager = new GridLayoutManager(getBaseContext(), 1);
        recycleview.setLayoutManager(layoutManager);
        // The drag callback wraps the adapter so drag gestures move its items; listenDragView then
        // wires item taps, long presses and the finger-up event.
        ItemDragHelperCallback callback = new ItemDragHelperCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recycleview);
        listenDragView(recycleview, adapter, touchHelper);

        recycleview.setAdapter(adapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                playerListener.toList();
                break;
            case R.id.tv_save:
                save.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
                // Collects the song ids in the list's current, possibly dragged, order for the
                // sort request; for example, songs dragged into the order 7, 3, 9 give ids {7, 3,
                // 9}.
                int[] ids = new int[songListInfo.getData().getList().size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = songListInfo.getData().getList().get(i).getId();
                }
                httpSongInfoSort(ids);
                setResult(5002, intent);
                adapter.setEditable(false);
                break;
        }
    }

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }


    /**
     * Connects the adapter's click callbacks and the recycler view's finger-up event to the shared
     * list and the player.
     */
    private void listenDragView(MyRecyclerView recyclerView, RecycleAdapter topadapter, ItemTouchHelper touchHelper) {
        topadapter.SetOnClikListener(new OnItemOnclikListener() {
            @Override
            public void OnItemLongClik(RecyclerView.ViewHolder viewHolder, View v, int pos) {
                // A long press starts a drag at once. For the item view at a position other than
                // the list size, it starts the drag again and posts the recycler view's long-click
                // runnable after 10 ms.
                touchHelper.startDrag(viewHolder);
                switch (v.getId()) {
                    case R.id.item:
                        if (pos != songListInfo.getData().getList().size()) {
                            touchHelper.startDrag(viewHolder);
                            recyclerView.mHandler.postDelayed(recyclerView.mLongClickRunnable, 10);
                        }
                        break;
                }
            }

            @Override
            public void OnItemDelete(int position) {

            }

            @Override
            public void OnItemClik(View v, int pos) {

                switch (v.getId()) {
                    // The tapped song is marked selected before setSelect, which clears another
                    // selected song, starts mixing its URL and updates the label.
                    case R.id.item:
                        songListInfo.getData().getList().get(pos).setSelected(true);
                        setSelect(pos);
                        break;
                    case R.id.iv_delete:
                        // If the deleted song is the selected one, RtcManager is first asked for
                        // NEXT so playback leaves it before it is removed.
                        if (songListInfo.getData().getList().get(pos).getSelected()) {

                            mRtcManager.setPlayState(EnumMusicState.NEXT.getState());
                            playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());
                        }

                        // The id is read before remove(pos), because after removal that index
                        // holds a different song or none.
                        httpSongInfoDelete(songListInfo.getData().getList().get(pos).getId());

                        songListInfo.getData().getList().remove(pos);

                        // Playback is set back to PLAY unless the state read from the list is
                        // PAUSE or STOP, so deleting a song does not resume a paused or stopped
                        // player.
                        if (songListInfo.getData().getPlayState() != EnumMusicState.PAUSE.getState()
                                && songListInfo.getData().getPlayState() != EnumMusicState.STOP.getState()) {
                            mRtcManager.setPlayState(EnumMusicState.PLAY.getState());
                        }
                        playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());

                        topadapter.setmData(songListInfo.getData().getList());
                        topadapter.notifyDataSetChanged();
                        // Once the last song is gone, playback is stopped and the label shows the
                        // no-song text.
                        if (songListInfo.getData().getList().size() == 0) {

                            mRtcManager.setPlayState(EnumMusicState.STOP.getState());
                            playstate(songListInfo.getData().getPlayState(), "暂无播放的歌曲");
                        }

                        break;
                }
            }

            @Override
            public void OnAllLongClik() {
                save.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);
            }
        });
        recyclerView.setOnEventUpLis(new MyRecyclerView.onEventUpLis() {
            @Override
            public void onEventUp() {
                // When the finger lifts after a drag, the list is handed back to the adapter and
                // redrawn.
                topadapter.setmData(songListInfo.getData().getList());
                topadapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Player views taken from the parent layout in initPlayer rather than bound by ButterKnife.
     */
    SeekBar pprogress;
    TextView tv_song_name, tvtime;
    ImageView play;

    /**
     * Threshold in milliseconds: a song counts as finished once less than this much playback
     * remains.
     */
    private final int millisecond = 1000;

    ItemTouchHelper touchHelper;
    /**
     * Last state passed to playstate(); the play button reads it to choose between resume, play
     * and pause.
     */
    int playstate = 0;

    /**
     * Takes the player views, binds the play button and volume bar, starts the tick timer and
     * shows the current state.
     */
    private void initPlayer() {
        playstate = songListInfo.getData().getPlayState();
        tv_song_name = view.findViewById(R.id.tv_song_name);
        pprogress = view.findViewById(R.id.progress);
        tvtime = view.findViewById(R.id.time);
        play = view.findViewById(R.id.play);
        mRtcEngine = mRtcManager.getRtcClient();
        pprogress = view.findViewById(R.id.progress);
        tvtime = view.findViewById(R.id.time);
        play = view.findViewById(R.id.play);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // PAUSE resumes and STOP plays from the start; any other state, such as PLAY,
                // NEXT, LAST or RESUME, is treated as playing and pauses.
                if (playstate == EnumMusicState.PAUSE.getState()) {
                    playerListener.resume();

                } else if (playstate == EnumMusicState.STOP.getState()) {
                    playerListener.play();

                } else {

                    playerListener.pause();
                }


            }

        });

        // Starts the one-second ticks that refresh the time label and detect the end of a song.
        startTime();
        playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());

        intent.putExtra("ROOM_LIST", songListInfo);
        // The bar starts at the engine's current playout volume, and each change, whether by the
        // user or in code, is passed to adjustAudioMixingVolume.
        pprogress.setProgress(mRtcEngine.getAudioMixingPlayoutVolume());
        pprogress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                //控制混音音量
                mRtcEngine.adjustAudioMixingVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        setResult(5002, intent);


    }

    /**
     * 查询歌曲列表
     */
    private void httpSongInfo() {
        RemoteRepository.getInstance()
                .getApi()
                .getSongListInfo()
                .map(new MyFunction<SongListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SongListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SongListInfo info) {
                        String errmsg = info.getErrmsg();
                        if (info.getErrno() == 0) {
                            List<Integer> list = new ArrayList<>();
                            // stays true while no song in the local list is selected
                            Boolean hasSelect = true;
                            for (SongListInfo.DataBeanX.ListBean re : songListInfo.getData().getList()) {
                                if (re.getSelected()) hasSelect = false;
                                list.add(re.getId());
                            }
                            for (SongListInfo.DataBeanX.ListBean bean : info.getData().getList()) {
                                if (!list.contains(bean.getId())) {
                                    songListInfo.getData().getList().add(bean);
                                }

                            }
                            // With no song selected and a non-empty list, the first song becomes
                            // selected and named and the player is set to STOP, so play starts it
                            // from the top.
                            if (hasSelect && !songListInfo.getData().getList().isEmpty()) {
                                songListInfo.getData().getList().get(0).setSelected(true);
                                songListInfo.getData().setPlayname(songListInfo.getData().getList().get(0).getFileName());
                               mRtcManager.setPlayState(EnumMusicState.STOP.getState());
                                playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());
                            }


                            // setmData is called without notifyDataSetChanged here.
                            adapter.setmData(songListInfo.getData().getList());

                        } else {
                            Toast.makeText(getBaseContext(), errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged; the local list is left as it was.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * timeIsRuning keeps a second task from being scheduled, and the first tick comes after 1000
     * ms, then every 1000 ms. Ticks run on the Timer's thread, so they post a message rather than
     * touching views.
     */
    private void startTime() {
        if (timerStartTime == null) {
            timerStartTime = new Timer();
        }
        if (!timeIsRuning) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isRecording) {
                        Message message = new Message();
                        message.what = MSG_TIME;
                        handler.sendMessage(message);
                    }
                }
            };

            if (timerStartTime != null) {
                timerStartTime.scheduleAtFixedRate(timerTask, 1000, 1000);
            }
            timeIsRuning = true;
        }
    }

    /**
     * Called from onDestroy, so no ticks reach the handler after the activity is gone. A cancelled
     * Timer cannot schedule tasks again.
     */
    private void stopTime() {
        if (timerStartTime != null) {
            timerStartTime.cancel();
        }
        timeIsRuning = false;
    }

    private Boolean timeIsRuning = false;
    /**
     * Created during construction on the main thread, so the no-argument Handler runs
     * handleMessage on the main looper, where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TIME) {
                int position = mRtcEngine.getAudioMixingCurrentPosition();
                mRtcEngine.getAudioMixingDuration();
                tvtime.setText(MusicUtils.formatTime(position));
                // The time label is written before this null check; only the end-of-song logic
                // depends on songListInfo.
                if (songListInfo == null) return;
                // near the end of a playing song: move on according to the play mode
                if ((mRtcEngine.getAudioMixingDuration() - mRtcEngine.getAudioMixingCurrentPosition() < millisecond) &&
                        (songListInfo.getData().getPlayState() == EnumMusicState.PLAY.getState() ||
                                songListInfo.getData().getPlayState() == EnumMusicState.NEXT.getState() ||
                                songListInfo.getData().getPlayState() == EnumMusicState.LAST.getState() ||
                                songListInfo.getData().getPlayState() == EnumMusicState.RESUME.getState()) &&
                        mRtcEngine.getAudioMixingCurrentPosition() > 0) {
                    // Example: a duration of 180000 with the position at 179400 leaves 600 < 1000,
                    // so the stored play mode (recount) is passed to setPlayState. The position >
                    // 0 check keeps an unstarted mix, where both values are 0, from firing this.
                    mRtcManager.setPlayState(songListInfo.getData().getRecount());
                    playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());
                }

            }

        }
    };

    /**
     * 删除歌曲
     */
    private void httpSongInfoDelete(int id) {
        // The request body is the JSON object {"id": id}; for example, id 42 sends {"id":42}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        String parm = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parm);

        RemoteRepository.getInstance()
                .getApi()
                .getSongDeleteListInfo(body)
                .map(new MyFunction<SongListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SongListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SongListInfo info) {
                        String errmsg = info.getErrmsg();
                        // The result only picks the toast; the caller has already removed the song
                        // locally, whatever the server answers.
                        if (info.getErrno() == 0) {
                            Toast.makeText(getBaseContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getBaseContext(), errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 排序
     */
    private void httpSongInfoSort(int[] ids) {
        // The ids are sent in list order, wrapped in UpdateFilesSortBean.
        RemoteRepository.getInstance()
                .getApi()
                .getSongSortListInfo(new UpdateFilesSortBean(ids))
                .map(new MyFunction<SongListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SongListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SongListInfo info) {
                        String errmsg = info.getErrmsg();
                        if (info.getErrno() == 0) {
                            Toast.makeText(getBaseContext(), "更改排序成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getBaseContext(), errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    private void setSelect(int p) {
        int size = songListInfo.getData().getList().size();

        // With an empty list, the play state is set to 0, the no-song text is shown and mixing is
        // stopped.
        if (size <= 0) {
            Toast.makeText(getBaseContext(), "暂无可播放歌曲", Toast.LENGTH_SHORT).show();
            songListInfo.getData().setPlayState(0);
            songListInfo.getData().setPlayname("暂无可播放歌曲");
            tv_song_name.setText("暂无可播放歌曲");
            mRtcEngine.stopAudioMixing();
            return;
        }

        // Only the first selected song found other than the picked one is cleared, which keeps
        // at most one song selected as long as that already held.
        for (int i = 0; i < size; i++) {

            // Only the first selected song found other than the picked one is cleared; with size 4
            // and p 5, the picked index is 5 % 4 = 1.
            if (i != p % size && songListInfo.getData().getList().get(i).getSelected()) {
                songListInfo.getData().getList().get(i).setSelected(false);
                break;
            }
        }
        songListInfo.getData().getList().get(p % size).setSelected(true);

        // Mixing starts from the first URL of the song at index p, with loopback off, replace off
        // so the microphone stays mixed in, and a cycle count of 1.
        mRtcEngine.startAudioMixing(songListInfo.getData().getList().get(p).getUrlList().getData().get(0).getUrl(),
                false, false, 1);
        String playname = songListInfo.getData().getList().get(p).getFileName();

        songListInfo.getData().setPlayname(playname);


        // The list's state is set to 1 directly, while the button and label are refreshed using
        // the NEXT state.
        songListInfo.getData().setPlayState(1);
        playstate(EnumMusicState.NEXT.getState(), playname);


    }

    /**
     * 设置播放状态
     */
    public void playstate(int state, String playname) {
        // STOP and PAUSE show the play icon; every other state shows the pause icon.
        playstate = state;
        tv_song_name.setText(playname);
        if (playstate == EnumMusicState.STOP.getState() || playstate == EnumMusicState.PAUSE.getState()) {
            play.setImageResource(R.drawable.player_list_play);
        } else {
            play.setImageResource(R.drawable.player_list_puse);
        }
    }

    /**
     * Every playback action asks RtcManager for a new state, then refreshes the button and label
     * from the state and name read back from songListInfo.
     */
    private FloatUtils.PlayerListener playerListener = new FloatUtils.PlayerListener() {
        @Override
        public void play() { /*播放*/
            mRtcManager.setPlayState(EnumMusicState.PLAY.getState());
            playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());
        }

        @Override
        public void pause() {/*暂停*/
            mRtcManager.setPlayState(EnumMusicState.PAUSE.getState());
            playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());
        }

        @Override
        public void toList() {/*弹出列表*/
            Intent it = new Intent(PlayerListActivity.this, PlayerLoacationListActivity.class);
            // Request code 5002 matches the result code onActivityResult checks before refetching.
            startActivityForResult(it, 5002);


        }

        @Override
        public void playmode(int playmode) {/*切换播放模式*/
            // The mode is stored as recount, which the tick handler later passes to setPlayState
            // at the end of a song. The floating window's listener is told only if one is
            // registered.
            songListInfo.getData().setRecount(playmode);
            if (FloatUtils.getInstance().playListener != null) {
                FloatUtils.getInstance().playListener.playstate(songListInfo.getData().getPlayState(), playmode, songListInfo.getData().getPlayname());
            }
        }

        @Override
        public void stop() { /*停止播放*/
            mRtcManager.setPlayState(EnumMusicState.STOP.getState());
            playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());
        }

        @Override
        public void resume() {/*继续播放*/
            mRtcManager.setPlayState(EnumMusicState.RESUME.getState());
            playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());
        }

        @Override
        public void playnext() {/*下一首*/
            mRtcManager.setPlayState(EnumMusicState.NEXT.getState());
            playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());
        }

        @Override
        public void playlast() {/*上一首*/
            mRtcManager.setPlayState(EnumMusicState.LAST.getState());
            playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getPlayname());
        }


    };

    @Override
    protected void onDestroy() {
        // The timer is stopped before super.onDestroy so no tick messages stay queued for a
        // destroyed screen.
        stopTime();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; any child returning 5002 triggers the refetch and merge
        // in httpSongInfo.
        if (resultCode == 5002) {
            httpSongInfo();
        }
    }


}
