/*
 * Shows a detail screen with two vertical RecyclerViews under an AppBarLayout, each driven by its
 * own TestAdapter filled with fifteen empty strings. Pull-to-refresh on the SmartRefreshLayout is
 * turned off. Every way of closing the screen through finish() plays slide-bottom animations. The
 * presenter is a BookShelfPresenter, and the contract's view callbacks do nothing.
 */
package com.ok100.okreader.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.gw.swipeback.SwipeBackLayout;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.TestAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DongtaiDetailActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview_dongtai)
    RecyclerView recycleviewDongtai;
    @BindView(R.id.imageview_people1)
    ImageView imageviewPeople1;
    @BindView(R.id.imageview_people2)
    ImageView imageviewPeople2;
    @BindView(R.id.imageview_people3)
    ImageView imageviewPeople3;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.recycleview_pinglun)
    RecyclerView recycleviewPinglun;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;

    /**
     * Calling overridePendingTransition right after super.finish replaces the default exit
     * animation for any path that closes this screen through finish().
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_dongtai_detail;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        recycleviewPinglun.setLayoutManager(new LinearLayoutManager(this));
        recycleviewDongtai.setLayoutManager(new LinearLayoutManager(this));
        // Each list gets its own adapter and its own data list, so filling or changing one list
        // does not affect the other.
        TestAdapter testAdapter = new TestAdapter(this);
        TestAdapter testAdapter2 = new TestAdapter(this);
        recycleviewPinglun.setAdapter(testAdapter);
        recycleviewDongtai.setAdapter(testAdapter2);
        List<String> test = new ArrayList<>();
        List<String> test2 = new ArrayList<>();
        // Fifteen empty strings serve as placeholder rows; the loop bound alone sets how many rows
        // each list shows.
        for (int  i=0;i<15;i++){
            test.add("");
            test2.add("");
        }
        testAdapter.setNewData(test);
        testAdapter2.setNewData(test2);
        appbarlayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
        });
        // The refresh layout is found with findViewById rather than a bound field;
        // setEnableRefresh(false) turns off pull-down refresh on it.
        SmartRefreshLayout refreshLayout = findViewById(R.id.smartrefreshlayout);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through DongtaiDetailActivity_ViewBinding
        // after super.onCreate; the returned Unbinder is not kept.
        ButterKnife.bind(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

}
