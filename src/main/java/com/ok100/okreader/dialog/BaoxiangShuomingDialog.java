/*
 * Shows a two-tab explanation dialog. One tab lists boxes from the box-explain request in a single
 * vertical list with a footer text. The other shows bag content from the bag-info request as two
 * title/content pairs and three lists inside a scroll view, with its own footer. init binds the
 * views, sets up the layout managers and the box adapter, and wires the tab buttons before it
 * starts both requests, so every view field is set before a response can arrive. Both requests run
 * on the io scheduler and deliver on the main thread, each filling only its own tab, while
 * switching tabs just swaps visibility and styling.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ok100.okreader.R;
import com.ok100.okreader.adapter.BaoxiangshuomingAdapter;
import com.ok100.okreader.adapter.BeibaoshuomingAdapter1;
import com.ok100.okreader.adapter.BeibaoshuomingAdapter2;
import com.ok100.okreader.adapter.BeibaoshuomingAdapter3;
import com.ok100.okreader.bean.BagShuomingBean;
import com.ok100.okreader.bean.BoxExplainBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@SuppressLint("ValidFragment")
public class BaoxiangShuomingDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Box list for the box tab; its adapter is created once in init and filled by httpGetBox.
     */
    private RecyclerView recycleview;
    public TextView tv_all_money, tv_commit, tv_money;
    private Context mContext;
    private ImageView iv_close;
    BaoxiangshuomingAdapter baoxiangshuomingAdapter;
    private TextView tv_bottom_content1, tv_bottom_content2;
    private TextView tv_bag, tv_box;
    private TextView tv_name_fudai1, tv_content_fudai1, tv_name_fudai2, tv_content_fudai2;
    /**
     * Three bag lists inside sl_fudai; unlike the box list, their adapters are created anew on
     * each successful bag response rather than in init.
     */
    private RecyclerView rc_fudai1, rc_fudai2, rc_fudai3;
    /**
     * Scroll container for the whole bag tab, shown or hidden as one unit by the tab buttons.
     */
    private NestedScrollView sl_fudai;

    /**
     * Fetches box descriptions and fills the box tab; a response with errno other than 0, or any
     * error, leaves the tab as the layout first showed it, and errors are only logged.
     */
    private void httpGetBox() {
        RemoteRepository.getInstance().getApi().getBoxExplain()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BoxExplainBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BoxExplainBean dataBean) {
                        // Only errno 0 counts as success; the nested getters below are read
                        // without null checks, so a success reply is expected to carry data and
                        // every config entry used.
                        if (dataBean.getErrno() == 0) {
                            BoxExplainBean.DataBean data = dataBean.getData();
                            List<BoxExplainBean.DataBean.AppUserHomeBoxesBean> appUserHomeBoxes = data.getAppUserHomeBoxes();
                            // The adapter field is set in init before this request starts, so it
                            // is never read here before it exists.
                            baoxiangshuomingAdapter.setNewData(appUserHomeBoxes);
                            // The box tab's footer text comes from a config entry in the same
                            // response as the list.
                            tv_bottom_content1.setText(data.getAppConfigDictDetails().getBoxInfoForAn().getValue());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Fetches bag descriptions: two title/content pairs, the bag footer text and three gift lists,
     * all written into views bound in init.
     */
    private void httpGetBag() {
        RemoteRepository.getInstance().getApi().getBagInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BagShuomingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BagShuomingBean dataBean) {
                        if (dataBean.getErrno() == 0) {
                            BagShuomingBean.DataBean data = dataBean.getData();
                            // Each pair takes its name from the brief and its content from the
                            // value of one config entry.
                            tv_name_fudai1.setText(data.getAppConfigDictDetails().getBagTitle().getDictBrief());
                            tv_content_fudai1.setText(data.getAppConfigDictDetails().getBagTitle().getValue());
                            tv_name_fudai2.setText(data.getAppConfigDictDetails().getBagProp().getDictBrief());
                            tv_content_fudai2.setText(data.getAppConfigDictDetails().getBagProp().getValue());
                            tv_bottom_content2.setText(data.getAppConfigDictDetails().getBagInfoForAn().getValue());

                            // getActivity is read when the response arrives, and a fresh adapter
                            // is attached to each list on every successful response.
                            BeibaoshuomingAdapter1 beibaoshuomingAdapter1 = new BeibaoshuomingAdapter1(getActivity());
                            rc_fudai1.setAdapter(beibaoshuomingAdapter1);
                            // The bag, four and five gift lists go to rc_fudai1, rc_fudai2 and
                            // rc_fudai3 in that order; the first is the four-column grid set up in
                            // init.
                            beibaoshuomingAdapter1.setNewData(data.getAppUserHomeGiftsByBag());
                            BeibaoshuomingAdapter2 beibaoshuomingAdapter2 = new BeibaoshuomingAdapter2(getActivity());
                            rc_fudai2.setAdapter(beibaoshuomingAdapter2);
                            beibaoshuomingAdapter2.setNewData(data.getAppUserHomeGiftsByFour());
                            BeibaoshuomingAdapter3 beibaoshuomingAdapter3 = new BeibaoshuomingAdapter3(getActivity());
                            rc_fudai3.setAdapter(beibaoshuomingAdapter3);
                            beibaoshuomingAdapter3.setNewData(data.getAppUserHomeGiftsByFive());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    public BaoxiangShuomingDialog(Context context) {
        this.mContext = context;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setCancelable(true);
        sl_fudai = (NestedScrollView) view.findViewById(R.id.sl_fudai);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        rc_fudai3 = (RecyclerView) view.findViewById(R.id.rc_fudai3);
        rc_fudai2 = (RecyclerView) view.findViewById(R.id.rc_fudai2);
        rc_fudai1 = (RecyclerView) view.findViewById(R.id.rc_fudai1);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_bottom_content1 = (TextView) view.findViewById(R.id.tv_bottom_content1);
        tv_bottom_content2 = (TextView) view.findViewById(R.id.tv_bottom_content2);
        tv_bag = (TextView) view.findViewById(R.id.tv_bag);
        tv_box = (TextView) view.findViewById(R.id.tv_box);
        tv_name_fudai1 = (TextView) view.findViewById(R.id.tv_name_fudai1);
        tv_content_fudai1 = (TextView) view.findViewById(R.id.tv_content_fudai1);
        tv_name_fudai2 = (TextView) view.findViewById(R.id.tv_name_fudai2);
        tv_content_fudai2 = (TextView) view.findViewById(R.id.tv_content_fudai2);

        // Nested scrolling is switched off so the three bag lists move with sl_fudai instead of
        // scrolling on their own, letting the scroll view move the whole tab at once.
        rc_fudai1.setNestedScrollingEnabled(false);
        rc_fudai2.setNestedScrollingEnabled(false);
        rc_fudai3.setNestedScrollingEnabled(false);

        recycleview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Four columns, so for example nine gifts lay out in three rows of 4, 4 and 1.
        rc_fudai1.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        rc_fudai2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rc_fudai3.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        baoxiangshuomingAdapter = new BaoxiangshuomingAdapter(getActivity());
        recycleview.setAdapter(baoxiangshuomingAdapter);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Bag tab: hides the box list and its footer, shows the bag scroll view and its footer,
        // and marks tv_bag active with white text and the selected background while tv_box turns
        // grey.
        tv_bag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycleview.setVisibility(View.GONE);
                sl_fudai.setVisibility(View.VISIBLE);
                tv_bottom_content1.setVisibility(View.GONE);
                tv_bottom_content2.setVisibility(View.VISIBLE);
                tv_bag.setTextColor(Color.parseColor("#FFFFFF"));
                tv_bag.setBackgroundResource(R.drawable.shape_wanfa_title_bg_true);
                tv_box.setTextColor(Color.parseColor("#999999"));
                tv_box.setBackgroundResource(R.drawable.shape_wanfa_title_bg);
            }
        });

        // Box tab: the exact mirror of the bag handler, so the two handlers have to change
        // together to keep visibility and styling consistent.
        tv_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycleview.setVisibility(View.VISIBLE);
                sl_fudai.setVisibility(View.GONE);
                tv_bottom_content1.setVisibility(View.VISIBLE);
                tv_bottom_content2.setVisibility(View.GONE);
                tv_box.setTextColor(Color.parseColor("#FFFFFF"));
                tv_box.setBackgroundResource(R.drawable.shape_wanfa_title_bg_true);
                tv_bag.setTextColor(Color.parseColor("#999999"));
                tv_bag.setBackgroundResource(R.drawable.shape_wanfa_title_bg);
            }
        });

        // Both requests start together and may finish in either order; since each writes only its
        // own tab's views, the order does not matter.
        httpGetBox();
        httpGetBag();

    }

    /**
     * Clicks are handled by the per-view listeners set in init, so this method does nothing.
     */
    @Override
    public void onClick(View view) {
    }


    public interface ApplyTixianDialogListener {
        void paySuccess(String time);
    }


    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_baoxiang_shuoming;
    }
}
