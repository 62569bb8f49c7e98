/*
 * Lists the songs stored on the device and uploads a chosen one to a server, showing each song's
 * progress. Songs come from MusicUtils into the static songList, and each song's upsate value
 * holds its state: 0 after a reset or failure, 1 to 99 while uploading, and 100 once the server
 * knows it. After every load, httpSongInfo fetches the server's list and marks the matching songs
 * 100. A tap runs a chain of calls: fetch a token, request an encrypted upload address, upload the
 * file with progress, then save the song's details; a failed upload or save sets upsate back to 0
 * and reloads. The loading button asks the media scanner to rescan external storage, and the songs
 * reload when the scan finishes.
 */
package com.ok100.player.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.AEScbcUtil;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.player.adapter.PlayerListLocalAdapter;
import com.ok100.player.bean.Song;
import com.ok100.player.bean.SongListInfo;
import com.ok100.player.okhttp.Model.Progress;
import com.ok100.player.okhttp.OkHttpProxy;
import com.ok100.player.okhttp.listener.UploadListener;
import com.ok100.player.utils.MusicUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PlayerLoacationListActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View {
    /**
     * Static, so every instance of this activity shares the same songs and upload states for as
     * long as the process lives; callbacks index into it by position.
     */
    private static List<Song> songList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recycleview;
    @BindView(R.id.iv_loading)
    ImageView loading;

    private PlayerListLocalAdapter adapter;


    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        // Songs load here only when read access is already granted. Otherwise they load once the
        // user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 must match the check in onRequestPermissionsResult, or the songs are
            // never loaded after the user grants access.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            initSongs();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(layoutManager);
        adapter = new PlayerListLocalAdapter(this);
        recycleview.setAdapter(adapter);
        // Called even when permission is still pending, so the list may be empty here and filled
        // later by initSongs.
        adapter.setNewData(songList);
        adapter.setListener(new PlayerListLocalAdapter.ItemOnClickListener() {
            @Override
            public void onClick(int position) {
                // Only one upload may run at a time: any song whose upsate lies strictly between 0
                // and 99 blocks the tap and shows a toast.
                for (Song song :
                        songList) {
                    if (song.getUpsate() > 0 && song.getUpsate() < 99) {
                        Toast.makeText(getBaseContext(), "请等待当前歌曲上传成功", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // An out-of-range position makes songList.get throw, and the catch ignores it, so
                // the tap does nothing.
                try {
                    Song song = songList.get(position);
                    httpUploadToken(song, position);
                }catch (Exception e){

                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE as ordered in the
        // request array.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initSongs();
            // initSongs fills songList in place, so the adapter has to be told that the data
            // changed.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_location_list;
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to the inflated layout; the views stay
        // null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_cancel, R.id.iv_loading, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_delete:
                break;
            case R.id.iv_loading:
                // Reload happens later, in ScanSdReceiver, once the scanner reports it has
                // finished.
                scanSdCard();
                break;
        }
    }

    //初始化歌曲数据
    private void initSongs() {
        // The same in-progress guard as the click handler; while an upload runs, a reload from any
        // caller (scan receiver, upload or save callbacks) is skipped entirely.
        for (Song song :
                songList) {
            if (song.getUpsate() > 0 && song.getUpsate() < 99) {
                Toast.makeText(getBaseContext(), "请等待当前歌曲上传成功", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        List<Song> musicData = MusicUtils.getMusicData();
        // Cleared and refilled rather than reassigned, so the same list object stays in use; any
        // earlier upsate marks on it are discarded here and restored by httpSongInfo.
        songList.clear();
        for (Song song :
                musicData) {
            songList.add(song);
        }
        // Runs after every successful reload so that songs already on the server are marked 100
        // again.
        httpSongInfo();
    }

    private void httpSongInfo() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can update the adapter and show toasts.
        RemoteRepository.getInstance().getApi().getSongListInfo()
                .map(new MyFunction<SongListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SongListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SongListInfo songListInfo) {
                        String errmsg = songListInfo.getErrmsg();
                        if (songListInfo.getErrno() == 0) {
                            List<String> fileNames = new ArrayList<>();
                            List<String> fileAuthors = new ArrayList<>();
                            List<SongListInfo.DataBeanX.ListBean> list = songListInfo.getData().getList();
                            for (SongListInfo.DataBeanX.ListBean listBean :
                                    list) {
                                fileNames.add(listBean.getFileName());
                                fileAuthors.add(listBean.getFileAuthor());
                            }
                            for (Song song :
                                    songList) {
                                // Name and singer are looked up in two separate lists, not as a
                                // pair: with server entries ("A","X") and ("B","Y"), a local song
                                // "A" by "Y" is also marked 100.
                                if (fileNames.contains(song.getSong()) && fileAuthors.contains(song.getSinger())) {
                                    song.setUpsate(100);
                                }
                            }
                            adapter.notifyDataSetChanged();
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
     * Final step of the upload chain: registers the uploaded song with the server, sending the
     * imageUrl from httpUploadOss as its url and fileType 2.
     */
    private void httpSaveInfo(Song song, String url, int position) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fileAuthor", song.getSinger());    // 歌手
        jsonObject.addProperty("fileName", song.getSong());          // 歌名
        jsonObject.addProperty("fileTime", song.getDuration());    // 时间
        jsonObject.addProperty("url", url);    // url
        jsonObject.addProperty("fileType", 2);    // 类型
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().getSongSaveListInfo(body)
                .map(new MyFunction<SongListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SongListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SongListInfo songListInfo) {
                        String errmsg = songListInfo.getErrmsg();
                        if (songListInfo.getErrno() == 0) {
                            // Result code 5002 tells the calling activity that a song was added.
                            setResult(5002);
                            Toast.makeText(getBaseContext(), "歌曲上传成功", Toast.LENGTH_SHORT).show();
                            songList.get(position).setUpsate(100);
                            // Reloads the songs so that the state from the server's list replaces
                            // the local marks; the failure branches reload too, after resetting
                            // upsate to 0.
                            initSongs();
                        } else {
                            songList.get(position).setUpsate(0);
                            initSongs();
                            Toast.makeText(getBaseContext(), errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        songList.get(position).setUpsate(0);
                        initSongs();
                        Toast.makeText(getBaseContext(), "上传失败", Toast.LENGTH_SHORT).show();
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    //获取token
    public void httpUploadToken(Song song, int position) {
        // Resets this song's state before the chain starts; if fetching the token fails, nothing
        // else happens and the state stays 0.
        song.setUpsate(0);
        // On success, the token fetch moves on to httpUploadOss, which starts the rest of the
        // chain.
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpUploadOss(song, position);
            }

            @Override
            public void fail() {

            }

        }).httpGetToken();
    }

    //获取上传地址
    public void httpUploadOss(Song song, int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fileName", song.getSong() + ".mp3");    // 名称
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().getSongUposs(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        String errmsg = defultBean.getErrmsg();
                        // This endpoint signals success with errno 1, unlike the list and save
                        // calls, which use 0; any other value ends the chain silently.
                        if (defultBean.getErrno() == 1) {//获取成功
                            try {
                                // The data field is AES-CBC decrypted and parsed as JSON for the
                                // two addresses; a decrypt or parse failure is only printed, and
                                // the song stays at upsate 0.
                                JSONObject object = JSONObject.parseObject(AEScbcUtil.Decrypt(defultBean.getData(), "YOUR_AES_KEY_16B"));
                                String uploadUrl = object.getString("uploadUrl");
                                String imageUrl = object.getString("imageUrl");
                                // uploadUrl receives the file bytes, while imageUrl is the address
                                // later stored by httpSaveInfo.
                                uploadFile(song, position, uploadUrl, imageUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getBaseContext(), "没有获取到上传地址", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //上传文件
    public void uploadFile(
            Song song,
            int position,
            String url,
            String imageUrl
    ) {
        File file = new File(song.getPath());
        // Returns early if the file is missing, before any network work, leaving the song at
        // upsate 0.
        if (!file.exists()) {
            Toast.makeText(this, "歌曲不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpProxy.upload()
                .url(url)
                .file(file)
                .setWriteTimeOut(20)
                .start(new UploadListener() {
                    @Override
                    public void onSuccess(Response response) {
                        // The save request starts only after the file upload succeeds, and it
                        // passes the imageUrl address, not the upload URL.
                        httpSaveInfo(song, imageUrl, position);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        songList.get(position).setUpsate(0);
                        initSongs();
                        Toast.makeText(getBaseContext(), "上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onUIProgress(Progress progress) {
                        // Adding 0.0 forces floating-point division: 512 of 1024 bytes gives
                        // (int)(0.5 * 100) = 50.
                        int crrpercent = (int) ((progress.getCurrentBytes() + 0.0) / progress.getTotalBytes() * 100);
                        // A finished transfer shows 99, not 100, so only httpSaveInfo's success or
                        // the server list can mark the song 100.
                        if (crrpercent == 100)
                            crrpercent = 99;
                        songList.get(position).setUpsate(crrpercent);
                        // Refreshes just this row so progress updates do not rebuild the whole
                        // list.
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * Inner class so that onReceive can call the activity's initSongs; it is registered only by
     * scanSdCard.
     */
    class ScanSdReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter also matches scan-started broadcasts, but only the finished action
            // triggers a reload.
            if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(intent.getAction())) {//扫描结束
                initSongs();
            }
        }
    }

    ScanSdReceiver scanSdReceiver;

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity; the
        // null check covers the case where no scan was ever started.
        if (scanSdReceiver != null) {
            unregisterReceiver(scanSdReceiver);
            scanSdReceiver = null;
        }

        super.onDestroy();
    }

    private void scanSdCard() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        // Scanner broadcasts carry a file: URI, and an intent with data does not match a filter
        // that lacks a data scheme, so without this no broadcast would arrive.
        filter.addDataScheme("file");
        // Registered only once, so repeated taps do not stack receivers that would each reload the
        // songs.
        if (scanSdReceiver == null) {
            scanSdReceiver = new ScanSdReceiver();
            registerReceiver(scanSdReceiver, filter);
        }
        // Asks the media scanner to scan the whole external storage root; the finished broadcast
        // then drives the reload.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }
}
