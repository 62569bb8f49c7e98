/*
 * Runs a press-and-hold voice recorder inside a dialog. A press inside the start area records to a
 * new timestamped file in the app's files directory. Dragging over the delete area switches the UI
 * to a cancel state. Releasing there stops without uploading and closes the dialog; releasing
 * anywhere else stops and uploads. The upload first requests a token through HttpGetTokenUtil,
 * then posts the file as multipart, and on success passes the server URL and the counted seconds
 * to StratVideoDialogListener. A background thread shares the volatile isDown, videoTime and
 * countStopped fields with the touch handler to count seconds while the finger is held.
 */
package com.ok100.okreader.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UploadBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressLint("ValidFragment")
public class CommentLuyinDefalDialog extends BaseDialog implements View.OnClickListener {
    private ImageView iv_delete;
    private ImageView iv_start;
    private RelativeLayout rl_all;
    private RelativeLayout rl_start;
    private RelativeLayout rl_delete;
    private RelativeLayout rl_luyin_bowen;
    private TextView textview_bowen;
    private TextView tv_delete;
    private TextView tv_start;
    private ArrayList arrayList = new ArrayList();
    private int numberPrint = 1;
    private String playId;
    /**
     * Recordings are written to the app-private files directory, with each path built as this
     * directory plus "/" plus the current time in milliseconds plus ".mp3".
     */
    private String musicChaceUrl = App.getContext().getFilesDir().getAbsolutePath();
    private MediaRecorder mMediaRecorder;

    /**
     * 1000 * 60 * 10 = 600000 ms, which is passed to MediaRecorder.setMaxDuration.
     */
    public static final int MAX_LENGTH = 1000 * 60 * 10;// 最大录音时长10分钟

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog, and it
     * is used only to repost the mic polling runnable.
     */
    private final Handler mHandler = new Handler();

    private Context context;
    private String urlServicc;
    /**
     * This is a count of seconds held, written by the counter thread and read or reset on the UI
     * thread, hence volatile; it is reported as the length of the clip.
     */
    private volatile int videoTime = 0;
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    StratVideoDialogListener stratVideoDialogListener;
    long payid;

    public interface StratVideoDialogListener {
        void videoSeccess(String url, int length);

        void videoDetele();
    }

    public void setOnOffDialogListener(StratVideoDialogListener stratVideoDialogListener) {
        this.stratVideoDialogListener = stratVideoDialogListener;
    }

    /**
     * The context is kept for the upload-failure toast, and payId is stored as playId.
     */
    public CommentLuyinDefalDialog(Context context, String payId) {
        this.context = context;
        this.playId = payId;
    }

    /**
     * Tells BaseDialog the dialog is not cancelable; in this class it closes only through
     * dismiss() from the delete icon, a release over the delete area, or a successful upload.
     */
    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_comment_luyin;
    }


    @Override
    protected void init(Bundle savedInstanceState, View view) {
        iv_delete = view.findViewById(R.id.iv_delete);
        iv_start = view.findViewById(R.id.iv_start);
        rl_all = view.findViewById(R.id.rl_all);
        rl_start = view.findViewById(R.id.rl_start);
        rl_delete = view.findViewById(R.id.rl_delete);
        rl_luyin_bowen = view.findViewById(R.id.rl_luyin_bowen);
        textview_bowen = view.findViewById(R.id.textview_bowen);
        tv_delete = view.findViewById(R.id.tv_delete);
        tv_start = view.findViewById(R.id.tv_start);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Returning true consumes the whole gesture, so MOVE and UP events keep arriving after
        // DOWN. Event coordinates are relative to rl_all, while getX/getY give each view's
        // position in its parent.
        rl_all.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // xxx1..xxx4 are the left, right, top and bottom of the start area, and yyy1..yyy4
                // are the same for the delete area. For example, rl_start at x=100 with width 200
                // gives 100..300, so a touch at x=150 passes horizontally. The comparisons are
                // strict, so a touch exactly on an edge misses.
                int xxx1 = (int) rl_start.getX();
                int xxx2 = (int) rl_start.getX() + rl_start.getWidth();
                int xxx3 = (int) rl_start.getY();
                int xxx4 = (int) rl_start.getY() + rl_start.getHeight();
                int yyy1 = (int) rl_delete.getX();
                int yyy2 = (int) rl_delete.getX() + rl_delete.getWidth();
                int yyy3 = (int) rl_delete.getY();
                int yyy4 = (int) rl_delete.getY() + rl_delete.getHeight();
                Log.e("1111", xxx1 + "----" + xxx2);
                Log.e("1112", xxx3 + "----" + xxx4);
                Log.e("1113", yyy1 + "----" + yyy2);
                Log.e("1114", yyy3 + "----" + yyy4);
                int xxx = (int) motionEvent.getX();
                int yyy = (int) motionEvent.getY();


                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (xxx1 < xxx && xxx < xxx2 && xxx3 < yyy && yyy < xxx4) {
                            isDown = true;
                            // Each press gets a fresh millisecond-stamped name, so earlier
                            // recordings are not overwritten. It is stored in newFileUrl because
                            // upLuyinFile reads the path from there on release.
                            newFileUrl = musicChaceUrl + "/" + System.currentTimeMillis() + ".mp3";
                            startRecord(newFileUrl);
                            Log.e("MotionEvent", "ACTION_DOWN1");
                            tv_start.setVisibility(View.VISIBLE);
                            tv_delete.setVisibility(View.GONE);
                        } else {
                            // A press outside the start area leaves isDown false, so MOVE events
                            // do nothing and the counter thread does not advance.
                            isDown = false;
                            rl_luyin_bowen.setVisibility(View.GONE);
                            Log.e("MotionEvent", "ACTION_DOWN2");
                        }
                        Log.e("MotionEvent", "ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moving only restyles the UI. Recording continues wherever the finger is,
                        // and only the release position decides whether the clip is kept.
                        if (isDown) {
                            if (yyy1 < xxx && xxx < yyy2 && yyy3 < yyy && yyy < yyy4) {
                                rl_luyin_bowen.setBackgroundResource(R.drawable.comment_luyin_delete_bg);
                                iv_delete.setImageResource(R.mipmap.comment_luyin_detele_false);
                                iv_start.setImageResource(R.mipmap.comment_luyin_start_false);
                                tv_delete.setVisibility(View.VISIBLE);
                                tv_start.setVisibility(View.GONE);
                                tv_delete.setText("松开取消");
                                tv_delete.setTextColor(Color.parseColor("#ffffff"));
                            } else {
                                rl_luyin_bowen.setBackgroundResource(R.drawable.comment_luyin_start_bg);
                                iv_delete.setImageResource(R.mipmap.comment_luyin_detele);
                                iv_start.setImageResource(R.mipmap.comment_luyin_start);
                                tv_delete.setVisibility(View.GONE);
                                tv_start.setVisibility(View.VISIBLE);
                            }
                        }
                        Log.e("MotionEvent-xxx", xxx + "");
                        Log.e("MotionEvent-yyy", yyy + "");
                        break;
                    case MotionEvent.ACTION_UP:
                        // Clearing isDown first halts the counter. An UP also arrives after a
                        // press that started no recording; stopRecord then returns at once because
                        // the recorder is null.
                        isDown = false;
                        if (yyy1 < xxx && xxx < yyy2 && yyy3 < yyy && yyy < yyy4) {
                            rl_luyin_bowen.setVisibility(View.INVISIBLE);
                            rl_luyin_bowen.setBackgroundResource(R.drawable.comment_luyin_start_bg);
                            stopRecord(false);
                            // The count is reset only on cancel. On a normal release it is kept so
                            // the upload callback can report it.
                            videoTime = 0;
                            dismiss();
                        } else {
                            rl_luyin_bowen.setVisibility(View.INVISIBLE);
                            rl_luyin_bowen.setBackgroundResource(R.drawable.comment_luyin_start_bg);
                            stopRecord(true);
                        }
                        Log.e("MotionEvent", "ACTION_UP");
                        break;
                }
                return true;
            }
        });

        // 按住录音期间每秒累计时长并刷新显示
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs until onDestroy sets countStopped. While isDown is true it adds
                // one and sleeps a second, so the first increment comes immediately; a hold of
                // about 2.5 s yields roughly 3.
                while (!countStopped) {
                    try {
                        if (isDown) {
                            videoTime += 1;
                            setTextViewBowen();
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * This is called from the counter thread, so the text update is posted to the UI thread, where
     * views must be touched.
     */
    private void setTextViewBowen() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String yinlinag = yinliang();
                textview_bowen.setText(yinlinag);
            }
        });
    }


    /**
     * Each run calls updateMicStatus, which reposts this same runnable, forming a 100 ms polling
     * chain.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    private static final int REQUEST_PERMISSION_CODE = 10001;

    /**
     * Returns true only when both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are granted to the
     * hosting activity.
     */
    private boolean checkMediaPermission() {
        boolean granted1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        boolean granted2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

        return granted1 && granted2;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
    }

    /**
     * Request code 10002 separates this result from requests made with 10001.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions() {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE + 1);
    }

    public String newFileUrl;

    /**
     * A recorder left from an earlier press is reused; otherwise a new one is created.
     * MediaRecorder needs this order: source, output format, encoder, output file, then prepare,
     * then start. If any step throws, the exception is only logged and the recording panel is not
     * shown, because setVisibility comes after start inside the try.
     */
    public void startRecord(String fileUrl) {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(fileUrl);
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            updateMicStatus();
            rl_luyin_bowen.setVisibility(View.VISIBLE);
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }


    public volatile boolean isDown = false;

    private volatile boolean countStopped = false;

    /**
     * The dot count is videoTime % 8, so it cycles from 0 to 7. For example, 10 seconds gives 2
     * dots, and 8 seconds gives an empty string.
     */
    public String yinliang() {
        String yinliang = "";
        int numberyinliang = videoTime % 8;
        for (int i = 0; i < numberyinliang; i++) {
            yinliang = "•" + yinliang;
        }
        return yinliang;
    }

    /**
     * MediaRecorder.stop throws when no valid data was captured, for example on a very short
     * press. The catch then skips the upload. reset and release run in every case, and nulling the
     * field makes the next press build a new recorder.
     */
    private void stopRecord(boolean writeFile) {
        if (mMediaRecorder == null) return;
        try {
            mMediaRecorder.stop();
            if (writeFile) {
                upLuyinFile();
            }
        } catch (Exception e) {
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
    }


    /**
     * getMaxAmplitude returns the peak since the previous call, converted here as 20·log10. For
     * example, 1000 gives 60 dB, and values of 1 or less stay 0. The runnable is reposted only
     * while a recorder exists, so the chain ends at the first tick after stopRecord nulls it.
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            double ratio = mMediaRecorder.getMaxAmplitude() / 1.0;
            double db = 0;// 分贝
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, 100);
        }
    }

    /**
     * Nothing happens if no path was recorded. The upload runs only after the token request
     * succeeds; a token failure ends the flow silently.
     */
    private void upLuyinFile() {
        if (TextUtils.isEmpty(newFileUrl)) {
            return;
        }
        final File file = new File(newFileUrl);
        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpUploadLuyin(file);
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }

    /**
     * The file is sent as a form part named "file" under its own name. The request runs on the io
     * scheduler and its result is delivered on the main thread.
     */
    public void httpUploadLuyin(File file) {
        Log.e("file", file.length() + "");
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RemoteRepository.getInstance().getApi().upload(body)
                .map(new MyFunction<UploadBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean uploadBean) {
                        // errno 0 means success: the URL and the seconds counted are passed to the
                        // listener, which must already be set, and the dialog closes. Otherwise
                        // the server's errmsg is toasted and the dialog stays open.
                        if (uploadBean.getErrno() == 0) {
                            urlServicc = uploadBean.getData().getUrl();
                            Log.e("url", urlServicc);
                            stratVideoDialogListener.videoSeccess(urlServicc, videoTime);
                            dismiss();
                        } else {
                            Toast.makeText(getActivity(), uploadBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", "upload", e);
                        // The stored constructor context is used here rather than getActivity().
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting countStopped lets the counter thread leave its loop and end.
        countStopped = true;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
