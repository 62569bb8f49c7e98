/*
 * Shows a leaderboard list topped by a header row and chooses which ranking request to send, and
 * which countdown title to show, from the type passed to the constructor. init builds the
 * RecyclerView and adapter, inflates and adds the header, then calls httpList, which needs
 * headerview and hadtitle in place. The nested TimeCount writes the remaining time into hadtime on
 * each tick and a closing message when it ends. onDestroy cancels any timer stored in timeCount.
 */
package com.ok100.okpay.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ok100.okpay.Utils;
import com.ok100.okpay.adapter.RankAdapter;
import com.ok100.okpay.bean.RankBeanNew;
import com.ok100.okreader.R;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RankChildAllFragment extends com.ok100.okreader.base.BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Stays "-1" when the no-arg constructor is used.
     */
    public String HomeID = "-1";
    @BindView(R.id.hadtime)
    TextView hadtime;
    @BindView(R.id.hadtitle)
    TextView hadtitle;
    int type = 0;
    String typeName ="";
    RankAdapter adapter;
    View headerview;
    private DialogDismissListener dismissListener;

    /**
     * When the system recreates the fragment it uses this constructor, so type falls back to 0 and
     * HomeID to "-1".
     */
    public RankChildAllFragment() {
    }

    public RankChildAllFragment(String HomeID1, int type1, DialogDismissListener dismissListener1) {
        HomeID = HomeID1;
        type = type1;
        dismissListener = dismissListener1;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_rank_child_zong;
    }



    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        adapter = new RankAdapter(getContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(adapter);
        // The header is inflated without a parent and must exist before httpList, which looks up
        // its per-slot views.
        headerview=  LayoutInflater.from(getContext()).inflate(R.layout.item_layout_rank_header,null,false);
        adapter.addHeaderView(headerview);
        httpList();

    }

    private void httpList() {
        // Each array holds three views whose index matches the digit at the end of their ids, for
        // example heard1, ic1, n1, m1 and c1 at index 1.
        ImageView[] image={headerview.findViewById(R.id.heard0),headerview.findViewById(R.id.heard1),headerview.findViewById(R.id.heard2)};
        ImageView[] ic={headerview.findViewById(R.id.ic0),headerview.findViewById(R.id.ic1),headerview.findViewById(R.id.ic2)};
        TextView[] cn={headerview.findViewById(R.id.n0),headerview.findViewById(R.id.n1),headerview.findViewById(R.id.n2)};
        TextView[] cnm={headerview.findViewById(R.id.m0),headerview.findViewById(R.id.m1),headerview.findViewById(R.id.m2)};
        ConstraintLayout[] cl={headerview.findViewById(R.id.c0),headerview.findViewById(R.id.c1),headerview.findViewById(R.id.c2)};
        Single<RankBeanNew> single;
        // type 0 picks the weekly Gx list, 1 the monthly Gx list, 2 the weekly Ml list and any
        // other value the monthly Ml list; for example type 5 sends listMonthAllForMl, sets the
        // charm-value label and shows the monthly title.
        if (type == 0) {
            single = RemoteRepository.getInstance()
                    .getApi()
                    .listWeekAllForGx()
                    .map(new MyFunction<>());
            typeName = "贡献值";
            hadtitle.setText("本周榜单结束倒计时：");
        } else if(type ==  1) {
            typeName = "贡献值";
            single = RemoteRepository.getInstance()
                    .getApi()
                    .listMonthAllForGx()
                    .map(new MyFunction<>());
            hadtitle.setText("本月榜单结束倒计时：");
        }else if(type == 2) {
            typeName = "魅力值";
            single = RemoteRepository.getInstance()
                    .getApi()
                    .listWeekAllForMl()
                    .map(new MyFunction<>());
            hadtitle.setText("本周榜单结束倒计时：");
        } else {
            typeName = "魅力值";
            single = RemoteRepository.getInstance()
                    .getApi()
                    .listMonthAllForMl()
                    .map(new MyFunction<>());
            hadtitle.setText("本月榜单结束倒计时：");
        }

        // The request runs on the io scheduler and its result is handled on the main thread.
        single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RankBeanNew>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RankBeanNew rankBean) {
                        rankBean.getErrno();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }


    class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         */
        public TimeCount(Long millisInFuture, Long countDownInterval) {
            // Both arguments are boxed Long, so passing null throws when they are unboxed for the
            // superclass.
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // CountDownTimer calls back on the looper of the thread that created it, so a timer
            // created on the main thread can update hadtime directly.
            hadtime.setText(Utils.StampTodateHad(millisUntilFinished));

        }

        @Override
        public void onFinish() {
            // Replaces the countdown text once the full duration has elapsed.
            hadtime.setText("本次排行榜已结束");

        }
    }

    TimeCount timeCount;

    /**
     * The timer is cancelled before super.onDestroy so no further tick writes into hadtime after
     * destruction.
     */
    @Override
    public void onDestroy() {
        if (timeCount != null)
            timeCount.cancel();
        Log.e("--------------", "destory");
        super.onDestroy();
    }

    /**
     * Passed in through the constructor, and called with an id string through disMissMine.
     */
    public interface DialogDismissListener {
        void disMissMine(String id);
    }
}
