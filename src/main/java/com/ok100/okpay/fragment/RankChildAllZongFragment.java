/*
 * Shows one ranking list in a screen that hosts it. init sets up a RecyclerView with a header and
 * then calls httpList. httpList picks one of four argument-free endpoints by type, fetches on an
 * io thread and handles the reply on the main thread. The first three entries fill the header's
 * three fixed slots and the rest go to the adapter. The reply's countdown drives a TimeCount that
 * rewrites hadtime until it finishes or onDestroy cancels it. Taps on a slot or a row pass that
 * user's id, as a string, to the DialogDismissListener when one is set.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okpay.Utils;
import com.ok100.okpay.adapter.RankZongAdapter;
import com.ok100.okpay.bean.AppUserTopResponse;
import com.ok100.okpay.bean.RankBeanNew;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RankChildAllZongFragment extends com.ok100.okreader.base.BaseFragment {
    public String HomeID = "-1";
    /**
     * Chooses the endpoint, the amount label and the countdown title in httpList: 0, 1 and 2 each
     * have their own branch, and any other value falls to the last branch.
     */
    int type = 0;
    RankZongAdapter adapter;
    View headerview;
    /**
     * Kept so onDestroy can cancel it; stays null when the countdown is negative or no successful
     * reply has arrived.
     */
    TimeCount timeCount;
    /**
     * Label put in front of each top-three amount; httpList sets it before subscribing, so it is
     * ready when the reply is handled.
     */
    String typeName = "";

    @BindView(R.id.rank_list)
    RecyclerView recycleview;
    @BindView(R.id.hadtime)
    TextView hadtime;
    @BindView(R.id.hadtitle)
    TextView hadtitle;
    /**
     * Null when the no-argument constructor was used, which is why every click handler checks it
     * before calling.
     */
    private DialogDismissListener dismissListener;

    public RankChildAllZongFragment(String id, int type, DialogDismissListener dismissListener) {
        HomeID = id;
        this.type = type;
        this.dismissListener = dismissListener;
    }

    /**
     * Leaves type at 0 and the listener null, so this instance loads through the first branch and
     * its clicks do nothing.
     */
    public RankChildAllZongFragment() {

    }

    @Override
    protected void init(Bundle bundle, View view) {
        // The adapter and the header must exist before httpList runs, because it looks up its
        // views inside headerview and fills the adapter. The header is inflated without a parent
        // and added to the adapter, so it sits above the rows.
        adapter = new RankZongAdapter(getContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(adapter);
        headerview = LayoutInflater.from(getContext()).inflate(R.layout.item_layout_rank_header_zong, null, false);
        adapter.addHeaderView(headerview);
        httpList();
    }

    private void httpList() {
        // Views of the three header slots, indexed 0 to 2 in the same order as the first three
        // list entries.
        ImageView[] logos = {headerview.findViewById(R.id.r0), headerview.findViewById(R.id.r1), headerview.findViewById(R.id.r2)};
        ImageView[] logos_rank = {headerview.findViewById(R.id.ic0), headerview.findViewById(R.id.ic1), headerview.findViewById(R.id.ic2)};
        TextView[] names = {headerview.findViewById(R.id.n0), headerview.findViewById(R.id.n1), headerview.findViewById(R.id.n2)};
        TextView[] nums = {headerview.findViewById(R.id.c0_num0), headerview.findViewById(R.id.c0_num1), headerview.findViewById(R.id.c0_num2)};
        ConstraintLayout[] cls = {headerview.findViewById(R.id.c0), headerview.findViewById(R.id.c1), headerview.findViewById(R.id.c2)};
        Single<RankBeanNew> rz = null;
        // Each branch only builds a mapped Single and sets the title; no request is made until
        // subscribe below.
        if (type == 0) {
            rz = RemoteRepository.getInstance().getApi().listWeekAllForGx().map(new MyFunction<>());
            typeName = "贡献值";
            hadtitle.setText("本周榜单结束倒计时：");
        } else if (type == 1) {
            typeName = "贡献值";
            rz = RemoteRepository.getInstance().getApi().listMonthAllForGx().map(new MyFunction<>());
            hadtitle.setText("本月榜单结束倒计时：");
        } else if (type == 2) {
            typeName = "魅力值";
            rz = RemoteRepository.getInstance().getApi().listWeekAllForMl().map(new MyFunction<>());
            hadtitle.setText("本周榜单结束倒计时：");
        } else {
            typeName = "魅力值";
            rz = RemoteRepository.getInstance().getApi().listMonthAllForMl().map(new MyFunction<>());
            hadtitle.setText("本月榜单结束倒计时：");
        }
        try {
            // The request runs on the io scheduler and the callbacks run on the main thread,
            // because they write to views.
            rz.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<RankBeanNew>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(RankBeanNew value) {
                    // Any non-zero errno leaves the header and list as they were, with no message
                    // shown.
                    if (value.getErrno() == 0) {
                        DecimalFormat df = new DecimalFormat("#0.00");
                        Long time = value.getData().getCountDown();
                        // A negative countdown shows the ended text at once. Zero or more starts a
                        // timer of that many milliseconds ticking every 1000 ms; for example,
                        // 90000 counts down for ninety seconds.
                        if (time < 0) {
                            hadtime.setText("本次排行榜已结束");
                        } else {
                            timeCount = new TimeCount(time, 1000L);
                            timeCount.start();
                        }
                        adapter.setMonth(false);
                        int listSize = value.getData().getTopList().size();
                        List lt = new ArrayList();
                        // Fills slot i from entry i and hides slots past the list size, so a list
                        // of two shows two slots and hides the third. Each shown entry is also
                        // collected in lt.
                        for (int i = 0; i < 3; i++) {
                            if (i < listSize) {
                                AppUserTopResponse item = value.getData().getTopList().get(i);
                                cls[i].setVisibility(View.VISIBLE);
                                // The listener captures this slot's item, so each slot reports its
                                // own user id.
                                cls[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dismissListener != null)
                                            dismissListener.disMissMine(item.getUserId() + "");
                                    }
                                });
                                // Avatars get all corners rounded by 90 dp converted to pixels.
                                // The load is skipped when the fragment has no context.
                                RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(App.getContext(), 90), GlideRoundedCornersTransform.CornerType.ALL));//变换的样式
                                if (getContext() != null)
                                    Glide.with(getContext()).load(item.getUserLogo()).apply(options).into(logos[i]);
                                names[i].setVisibility(View.VISIBLE);
                                names[i].setText(item.getUserName());
                                logos_rank[i].setVisibility(View.VISIBLE);
                                // Any exception from the level image load is swallowed, so the
                                // count for this slot is still filled.
                                try {
                                    Glide.with(getContext()).load(item.getUserLeverImage()).into(logos_rank[i]);
                                } catch (Exception e) {
                                }
                                nums[i].setVisibility(View.VISIBLE);
                                long num = item.getAmount();
                                // Amounts above 9999 are shown in units of ten thousand with two
                                // decimals and a W after the label: 12345 becomes 1.23W, while
                                // 9999 stays 9999.
                                nums[i].setText(num > 9999 ? typeName + df.format(num / 10000.0) + "W" : typeName + num);
                                lt.add(item);
                            } else {
                                cls[i].setVisibility(View.GONE);
                                logos_rank[i].setVisibility(View.GONE);
                                names[i].setVisibility(View.GONE);
                                nums[i].setVisibility(View.GONE);
                            }
                        }
                        // Removes the header entries so the adapter holds rank four onward.
                        // removeAll returns false only when lt is empty, which means the list was
                        // empty, and then the adapter keeps its old data and listener.
                        if (value.getData().getTopList().removeAll(lt)) {
                            adapter.setNewData(value.getData().getTopList());
                            // Row clicks look up the user in this fragment's adapter by the given
                            // position, not through the callback's adapter parameter.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (dismissListener != null)
                                        dismissListener.disMissMine(RankChildAllZongFragment.this.adapter.getData().get(position).getUserId() + "");
                                }
                            });
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures are only logged; the header and list stay as they were.
                    Log.e("eeeee", String.valueOf(e.getMessage()));
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Rewrites hadtime on every tick with the remaining milliseconds as formatted by
     * Utils.StampTodateHad, and shows the ended text when the time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(Long time, Long interval) {
            super(time, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            hadtime.setText(Utils.StampTodateHad(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            hadtime.setText("本次排行榜已结束");
        }

    }

    /**
     * Implemented by the host to receive a user id from header slot and row clicks.
     */
    public interface DialogDismissListener {
        void disMissMine(String userid);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer's callbacks from writing to hadtime once the fragment is
        // destroyed.
        if (timeCount != null)
            timeCount.cancel();
        Log.e("--------------", "destory");
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_rank_child_zong;
    }
}
