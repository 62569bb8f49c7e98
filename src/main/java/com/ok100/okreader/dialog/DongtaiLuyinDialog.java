/*
 * Runs a short voice-recording dialog in which taps on rl_luyin go through clickYuan and each step
 * is reported to ClickDialogListener. While urlService is empty, one tap starts recording and the
 * next stops it; once the caller sets urlService, a tap plays back instead. A Timer thread posts a
 * message every second to the Handler, and freshTime counts seconds only while recording, stopping
 * it at 15. Only the two-argument constructor creates and starts the timer, so with the
 * one-argument constructor the count never moves. The delete button clears urlService and the
 * count, which returns the dialog to record mode.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ok100.okreader.R;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.view.BaseDialog;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class DongtaiLuyinDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout ll_all;
    private RelativeLayout rl_all;
    private RelativeLayout rl_luyin;
    private ImageView iv_yuan_nei;
    private ImageView iv_yuan_wai;
    private TextView tv_finish_luzhi;
    private TextView tv_time;
    private boolean isHideFabu = false;
    /**
     * Seconds recorded so far. freshTime adds one per tick while recording, and only the delete
     * handler sets it back to 0.
     */
    private int time = 0;
    /**
     * Gates the timer task: ticks are posted only while this is true, so the count pauses as soon
     * as recording stops.
     */
    private boolean isRecording = false;
    private static final int MSG_TIME = 10001;
    private Timer timerStartTime;
    private TimerTask timerTask;
    private ImageView iv_bofang;
    private ImageView iv_commit;
    private ImageView iv_delete;
    private Context context;
    /**
     * An empty value puts clickYuan into record/stop mode. Any non-empty value set through
     * setUrlService puts it into playback mode.
     */
    private String urlService = "";
    DecimalFormat decimalFormat;


    public DongtaiLuyinDialog(Context context) {
        this.context = context;
    }

    public DongtaiLuyinDialog(Context context, boolean isHideFabu) {
        this.context = context;
        this.isHideFabu = isHideFabu;
        // The timer starts in the constructor, before the view exists. Early ticks are harmless
        // because isRecording is still false, and freshTime also checks tv_time for null.
        timerStartTime = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts a message; the count and the
                // label change on the Handler's thread.
                if (isRecording) {
                    Message message = new Message();
                    message.what = MSG_TIME;
                    handler.sendMessage(message);
                }
            }
        };
        statTime();
    }

    public void setUrlService(String url) {
        this.urlService = url;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_dongtai_luyin;
    }
    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * builds the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIME:
                    freshTime();
                    break;
            }
        }
    };

    /**
     * Example: on the 15th tick while recording, time becomes 15, the label shows 15S, and
     * clickYuan runs with isRecording true and time of at least 3. It therefore takes the stop
     * branch, exactly as a user tap would.
     */
    private void freshTime() {
        time++;
        if (tv_time != null) {
            tv_time.setText(time + "S");
        }

        if (time >= 15) {
            clickYuan();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setCancelable(true);
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
        rl_luyin = (RelativeLayout) view.findViewById(R.id.rl_luyin);
        iv_yuan_nei = (ImageView) view.findViewById(R.id.iv_yuan_nei);
        iv_yuan_wai = (ImageView) view.findViewById(R.id.iv_yuan_wai);
        tv_finish_luzhi = (TextView) view.findViewById(R.id.tv_finish_luzhi);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        iv_commit = (ImageView) view.findViewById(R.id.iv_commit);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_bofang = (ImageView) findViewById(R.id.iv_bofang);
        iv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current count to the listener and leaves the dialog open.
                clickDialogListener.clickFinish(time);
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the start state: clearing urlService sends clickYuan back to record
                // mode, the action icons are hidden, and any media MediaHelper is playing is
                // stopped.
                isRecording = false;
                urlService = "";
                time = 0;
                tv_time.setText(0 + "S");
                tv_finish_luzhi.setVisibility(View.INVISIBLE);
                iv_delete.setVisibility(View.GONE);
                iv_commit.setVisibility(View.GONE);
                iv_bofang.setVisibility(View.GONE);
                MediaHelper.getInstance(getActivity()).stopMedia();
            }
        });
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps outside the panel are ignored while recording, so this path cannot close
                // the dialog during a recording.
                if (!isRecording) {
                    dismiss();
                }
            }
        });
        // This empty listener makes the inner panel consume its taps, so they are not treated as
        // taps on rl_all, which would close the dialog.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rl_luyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickYuan();
            }
        });
        tv_finish_luzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Called both by a tap on rl_luyin and by freshTime at 15 seconds, so the automatic stop goes
     * through the same checks as a manual one.
     */
    private void clickYuan() {
        if (TextUtils.isEmpty(urlService)) {
            if (!isRecording) {
                isRecording = true;
                clickDialogListener.clickLuzhi();

                tv_finish_luzhi.setVisibility(View.VISIBLE);
                tv_finish_luzhi.setText("正在录制");
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.luzhi_dongtai_anim_start);
                iv_yuan_nei.startAnimation(anim);

            } else {
                // Example: a tap at time 2 only shows the toast and returns, so recording goes on.
                // The timer keeps counting, and a tap at 3 or later reaches the stop branch below.
                if (time < 3) {
                    Toast.makeText(getContext(), "录制必须大于3秒", Toast.LENGTH_SHORT).show();
                    return;
                }
                isRecording = false;
                iv_delete.setVisibility(View.VISIBLE);
                iv_commit.setVisibility(View.VISIBLE);
                tv_finish_luzhi.setVisibility(View.VISIBLE);
                tv_finish_luzhi.setText("录音完成");
                // The final count is sent to the listener before the playback icon becomes
                // visible.
                clickDialogListener.clickStopLuzhi(time);
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.luzhi_dongtai_anim_over);
                iv_yuan_nei.startAnimation(anim);
                iv_bofang.setVisibility(View.VISIBLE);

            }
        } else {
            // The playback icon's background is cast to an AnimationDrawable. The animation is
            // started here and then handed to the listener along with playback.
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_bofang.getBackground();
            animationDrawable.start();
            clickDialogListener.brocastVoice(animationDrawable);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Public, and null until setOnOffDialogListener runs. clickYuan and the commit handler call it
     * directly.
     */
    public ClickDialogListener clickDialogListener;

    public interface ClickDialogListener {
        void clickLuzhi();

        void clickStopLuzhi(int time);

        void clickFinish(int time);

        void brocastVoice(AnimationDrawable animationDrawable);

    }

    public void setOnOffDialogListener(ClickDialogListener clickDialogListener) {
        this.clickDialogListener = clickDialogListener;
    }

    /**
     * Ends the timer thread and drops ticks already posted, so a dismissed dialog counts no
     * further and never stops a recording on its own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != timerStartTime) {
            timerStartTime.cancel();
        }
        handler.removeMessages(MSG_TIME);
    }

    /**
     * Called only from the two-argument constructor. The first tick comes after one second and
     * then one follows each second at a fixed rate.
     */
    private void statTime() {
        if (null != timerStartTime) {
            timerStartTime.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }
}
