/*
 * Shows one of three sections of a detail screen, switched by three header labels. Tapping a
 * header recolors all three labels so that only the tapped one has the highlight color, and makes
 * only its matching LinearLayout visible. init prepares the two vertical lists inside those
 * sections with their adapters, but nothing in this class fills them. Both lists have nested
 * scrolling turned off, so the surrounding NestedScrollView scrolls them together with the rest of
 * the page.
 */
package com.ok100.okreader.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.PlayBookDetailActivity;
import com.ok100.okreader.adapter.JvbenListAdapter;
import com.ok100.okreader.adapter.YanyixiuListAdapter;
import com.ok100.okreader.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PlayBookDetailFragment extends BaseFragment {
    @BindView(R.id.tv_yanyixiu)
    TextView tvYanyixiu;
    @BindView(R.id.tv_jiaose)
    TextView tvJiaose;
    @BindView(R.id.tv_jvben)
    TextView tvJvben;
    @BindView(R.id.ll_yanyixiu)
    LinearLayout llYanyixiu;
    @BindView(R.id.ll_jiaose)
    LinearLayout llJiaose;
    @BindView(R.id.ll_jvben)
    LinearLayout llJvben;

    YanyixiuListAdapter yanyixiuListAdapter;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    private List<String> mTitleDataList = new ArrayList<>();

    @BindView(R.id.recycleview_jvben)
    RecyclerView recycleviewJvben;

    JvbenListAdapter jvbenListAdapter;

    /**
     * Set only by the one-argument constructor; a fragment built with the no-argument constructor
     * keeps the default 0.
     */
    private int selectPosition ;
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_play_book_detali;
    }
    public  PlayBookDetailFragment(int  position){
        this.selectPosition=position;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to exist; instances made this way get selectPosition 0.
     */
    public  PlayBookDetailFragment(){
    }
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        yanyixiuListAdapter = new YanyixiuListAdapter(getActivity());
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(yanyixiuListAdapter);
        // With nested scrolling off, the RecyclerView does not scroll on its own and the enclosing
        // NestedScrollView handles the drag, so the list lays out its full height inside the page.
        recycleview.setNestedScrollingEnabled(false);
        jvbenListAdapter=new JvbenListAdapter(getActivity());
        recycleviewJvben.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleviewJvben.setAdapter(jvbenListAdapter);
        recycleviewJvben.setNestedScrollingEnabled(false);

        yanyixiuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayBookDetailActivity act=(PlayBookDetailActivity)getActivity();
            }
        });

        jvbenListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @OnClick({R.id.tv_jiaose, R.id.tv_jvben, R.id.tv_yanyixiu})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.tv_jiaose:
                tvYanyixiu.setTextColor(Color.parseColor("#ff626365"));
                tvJiaose.setTextColor(Color.parseColor("#ff108cff"));
                tvJvben.setTextColor(Color.parseColor("#ff626365"));
                llYanyixiu.setVisibility(View.GONE);
                llJiaose.setVisibility(View.VISIBLE);
                llJvben.setVisibility(View.GONE);
                break;
            case R.id.tv_jvben:
                tvYanyixiu.setTextColor(Color.parseColor("#ff626365"));
                tvJiaose.setTextColor(Color.parseColor("#ff626365"));
                tvJvben.setTextColor(Color.parseColor("#ff108cff"));
                llYanyixiu.setVisibility(View.GONE);
                llJiaose.setVisibility(View.GONE);
                llJvben.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_yanyixiu:
                tvYanyixiu.setTextColor(Color.parseColor("#ff108cff"));
                tvJiaose.setTextColor(Color.parseColor("#ff626365"));
                tvJvben.setTextColor(Color.parseColor("#ff626365"));
                llYanyixiu.setVisibility(View.VISIBLE);
                llJiaose.setVisibility(View.GONE);
                llJvben.setVisibility(View.GONE);


                break;
        }
    }
}
