/*
 * Shows one ranking list tied to a home id. init sets up a RecyclerView with a header and then
 * calls httpList. httpList posts HomeID as a JSON body to one of four endpoints chosen by type. It
 * handles the reply on the main thread: the first three entries fill the header's three slots, the
 * rest fill the adapter, and the countdown starts a TimeCount that onDestroy cancels. Slot and row
 * taps send the user id to the listener when one is set.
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
import com.google.gson.JsonObject;
import com.ok100.okpay.Utils;
import com.ok100.okpay.adapter.RankAdapter;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RankChildFragment extends com.ok100.okreader.base.BaseFragment {
    /**
     * Sent as homeId in every request; it stays "-1" when the no-argument constructor was used.
     */
    public String HomeID = "-1";
    /**
     * Chooses the endpoint, the amount label and the countdown title: 0, 1 and 2 each have their
     * own branch, and any other value uses the last branch.
     */
    int type = 0;
    RankAdapter adapter;
    View headerview;
    /**
     * Kept for onDestroy to cancel; null until a successful reply with a non-negative countdown.
     */
    TimeCount timeCount;
    /**
     * Label put in front of each top-three amount; set before subscribing, so it is ready when the
     * reply is handled.
     */
    String typeName = "";

    @BindView(R.id.rank_list)
    RecyclerView recycleview;
    @BindView(R.id.hadtime)
    TextView hadtime;
    @BindView(R.id.hadtitle)
    TextView hadtitle;
    /**
     * Null with the no-argument constructor, so both click handlers check it first.
     */
    private RankChildFragment.DialogDismissListener dismissListener;

    public RankChildFragment(String id, int type, RankChildFragment.DialogDismissListener dismissListener) {
        HomeID = id;
        this.type = type;
        this.dismissListener = dismissListener;
    }

    /**
     * Leaves HomeID at "-1", type at 0 and no listener.
     */
    public RankChildFragment() {

    }

    @Override
    protected void init(Bundle bundle, View view) {
        // httpList needs the adapter and headerview in place, since it finds the slot views inside
        // the header and fills the adapter. The header is inflated without a parent and added
        // above the rows.
        adapter = new RankAdapter(getContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(adapter);
        headerview = LayoutInflater.from(getContext()).inflate(R.layout.item_layout_rank_header, null, false);
        adapter.addHeaderView(headerview);
        httpList();
    }

    private void httpList() {
        // Header slot views, indexed 0 to 2 to match the first three list entries.
        ImageView[] logos = {headerview.findViewById(R.id.r0), headerview.findViewById(R.id.r1), headerview.findViewById(R.id.r2)};
        ImageView[] logos_rank = {headerview.findViewById(R.id.ic0), headerview.findViewById(R.id.ic1), headerview.findViewById(R.id.ic2)};
        TextView[] names = {headerview.findViewById(R.id.n0), headerview.findViewById(R.id.n1), headerview.findViewById(R.id.n2)};
        TextView[] nums = {headerview.findViewById(R.id.c0_num0), headerview.findViewById(R.id.c0_num1), headerview.findViewById(R.id.c0_num2)};
        ConstraintLayout[] cls = {headerview.findViewById(R.id.c0), headerview.findViewById(R.id.c1), headerview.findViewById(R.id.c2)};
        // The same JSON body, with its single homeId property, goes to whichever endpoint the type
        // picks.
        JsonObject requestbody = new JsonObject();
        requestbody.addProperty("homeId", HomeID);
        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestbody.toString());
        Single<RankBeanNew> rz = null;
        // Each branch only builds a mapped Single and sets the title; the request starts at
        // subscribe below.
        if (type == 0) {
            rz = RemoteRepository.getInstance().getApi().listWeekForGx(rb).map(new MyFunction<>());
            typeName = "贡献值";
            hadtitle.setText("本周榜单结束倒计时：");
        } else if (type == 1) {
            typeName = "贡献值";
            rz = RemoteRepository.getInstance().getApi().listMonthForGx(rb).map(new MyFunction<>());
            hadtitle.setText("本月榜单结束倒计时：");
        } else if (type == 2) {
            typeName = "魅力值";
            rz = RemoteRepository.getInstance().getApi().listWeekForMl(rb).map(new MyFunction<>());
            hadtitle.setText("本周榜单结束倒计时：");
        } else {
            typeName = "魅力值";
            rz = RemoteRepository.getInstance().getApi().listMonthForMl(rb).map(new MyFunction<>());
            hadtitle.setText("本月榜单结束倒计时：");
        }
        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // views are written.
        rz.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<RankBeanNew>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(RankBeanNew value) {
                // Any exception while handling the reply silently ends the handling at that point,
                // leaving later slots and the list unfilled.
                try {
                    // A non-zero errno changes nothing on screen.
                    if (value.getErrno() == 0) {
                        DecimalFormat df = new DecimalFormat("#0.00");
                        Long time = value.getData().getCountDown();
                        // A negative countdown shows the ended text. Otherwise a timer of that
                        // many milliseconds ticks every second; for example, 3600000 counts one
                        // hour.
                        if (time < 0) {
                            hadtime.setText("本次排行榜已结束");
                        } else {
                            timeCount = new TimeCount(time, 1000L);
                            timeCount.start();
                        }
                        adapter.setMonth(false);
                        int listSize = value.getData().getTopList().size();
                        List lt = new ArrayList();
                        // Slot i shows entry i when it exists, and is hidden otherwise: with one
                        // entry, slots 1 and 2 are hidden. Shown entries are gathered in lt.
                        for (int i = 0; i < 3; i++) {
                            if (i < listSize) {
                                AppUserTopResponse item = value.getData().getTopList().get(i);
                                cls[i].setVisibility(View.VISIBLE);
                                // The listener captures this slot's item, so a tap reports that
                                // slot's user.
                                cls[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dismissListener != null)
                                            dismissListener.disMissMine(item.getUserId() + "");
                                    }
                                });
                                // Avatars get all corners rounded by 90 dp converted to pixels.
                                // Unlike the level image below, this load goes through the
                                // activity.
                                RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(App.getContext(), 90), GlideRoundedCornersTransform.CornerType.ALL));//变换的样式
                                Glide.with(getActivity()).load(item.getUserLogo()).apply(options).into(logos[i]);
                                names[i].setVisibility(View.VISIBLE);
                                names[i].setText(item.getUserName());
                                logos_rank[i].setVisibility(View.VISIBLE);
                                Glide.with(getContext()).load(item.getUserLeverImage()).into(logos_rank[i]);
                                nums[i].setVisibility(View.VISIBLE);
                                long num = item.getAmount();
                                // Amounts above 9999 become ten-thousands with two decimals and a
                                // W: 25000 shows 2.50W after the label, and 800 shows 800.
                                nums[i].setText(num > 9999 ? typeName + df.format(num / 10000.0) + "W" : typeName + num);
                                lt.add(item);
                            } else {
                                cls[i].setVisibility(View.GONE);
                                logos_rank[i].setVisibility(View.GONE);
                                names[i].setVisibility(View.GONE);
                                nums[i].setVisibility(View.GONE);
                            }
                        }
                        // Removing the header entries leaves rank four onward for the adapter.
                        // This is false only when lt is empty, that is when the list was empty,
                        // and then the adapter is not updated.
                        if (value.getData().getTopList().removeAll(lt)) {
                            adapter.setNewData(value.getData().getTopList());
                            // The row's user is read from this fragment's adapter at the clicked
                            // position.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (dismissListener != null)
                                        dismissListener.disMissMine(RankChildFragment.this.adapter.getData().get(position).getUserId() + "");
                                }
                            });
                        }

                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; nothing on screen changes.
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Writes the remaining time, as formatted by Utils.StampTodateHad, into hadtime on each tick,
     * and the ended text on finish.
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
     * Implemented by the host to receive the id of a tapped user.
     */
    public interface DialogDismissListener {
        void disMissMine(String userid);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so its callbacks stop writing to hadtime after destruction.
        if (timeCount != null)
            timeCount.cancel();
        Log.e("--------------", "destory");
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_rank_child;
    }
}
