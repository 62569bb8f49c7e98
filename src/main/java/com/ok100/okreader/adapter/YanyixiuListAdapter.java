/*
 * Renders the top-level rows of a script-show screen, where each row holds its own RecyclerView of
 * audio entries. The row type comes from the item's listType string. Types 0 and 1 share one
 * layout and list clips through YanyixiuInListAdapter, with type 1 also exposing the
 * ll_get_more_music link. Type 2 uses a second layout and lists source audio through
 * YanyixiuInListAdapter2. Child clicks in the nested lists go to MediaHelper for playback or to
 * PlayBookDetailActivity methods, so the context passed in has to be that activity for the casts
 * in the handlers to succeed.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.PlayBookDetailActivity;
import com.ok100.okreader.model.bean.my.ScriptShowBean;
import com.ok100.okreader.utils.MediaHelper;

public class YanyixiuListAdapter extends BaseQuickAdapter<ScriptShowBean.DataBeanX.ListBean, BaseViewHolder> {


    /**
     * Builds the nested layout managers and adapters, and is cast to PlayBookDetailActivity inside
     * the click handlers.
     */
    private Context mContext;


    public YanyixiuListAdapter(Context context) {
        // The null argument leaves layout choice to the multi-type delegate registered below.
        super(null);
        this.mContext = context;

        setMultiTypeDelegate(new MultiTypeDelegate<ScriptShowBean.DataBeanX.ListBean>() {
            @Override
            protected int getItemType(ScriptShowBean.DataBeanX.ListBean entity) {
                // A non-numeric listType throws NumberFormatException. Layouts are registered only
                // for 0, 1 and 2.
                return Integer.parseInt(entity.getListType());
            }
        });
        getMultiTypeDelegate().registerItemType(0, R.layout.yanyixiu_list_adapter)
                .registerItemType(1, R.layout.yanyixiu_list_adapter)
                .registerItemType(2, R.layout.yanyixiu_list_adapter2);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScriptShowBean.DataBeanX.ListBean item) {
        // Every registered layout needs an rv_data view, because it is looked up before the type
        // switch.
        RecyclerView mRecyclerView2 = helper.getView(R.id.rv_data);
        switch (helper.getItemViewType()) {
            case 0:
                setType1(helper, item, mRecyclerView2);
                hideViewBottom(helper);
                break;
            case 1:
                setType1(helper, item, mRecyclerView2);
                helper.addOnClickListener(R.id.ll_get_more_music);
                hideViewBottom(helper);
                break;
            case 2:
                // A fresh nested adapter is made on each bind, so a recycled row replaces the
                // previous one. listTime is turned into a string here and parsed back to seconds
                // inside YanyixiuInListAdapter2.
                final YanyixiuInListAdapter2 mAdapter = new YanyixiuInListAdapter2(mContext, item.getListTime() + "");
                mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView2.setAdapter(mAdapter);
                // With nested scrolling off, the inner list moves with the outer list instead of
                // scrolling on its own.
                mRecyclerView2.setNestedScrollingEnabled(false);
                mAdapter.setNewData(item.getSoureFormat().getData());
                hideViewBottom(helper);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        PlayBookDetailActivity a = (PlayBookDetailActivity) mContext;
                        switch (view.getId()) {
                            case R.id.play_button:
                                // The entry is taken from the nested adapter's own data at the
                                // clicked position, and its URL goes to MediaHelper.broadcast.
                                ScriptShowBean.DataBeanX.ListBean.SoureFormatBean.DataBean dataBean = (ScriptShowBean.DataBeanX.ListBean.SoureFormatBean.DataBean) adapter.getData().get(position);
                                //点击绘本音频
                                MediaHelper.getInstance(mContext).broadcast(dataBean.getUrl());
                                break;
                        }
                    }
                });

                break;
        }
    }

    /**
     * Hides the divider only on the last row. For example, with 5 rows only position 4 gets GONE.
     * Both branches set visibility so recycled holders don't keep a stale state.
     */
    private void hideViewBottom(@NonNull BaseViewHolder helper) {
        View viewBottom = helper.getView(R.id.view_bottom);
        if (getData().size() - 1 == (helper).getAdapterPosition()) {
            viewBottom.setVisibility(View.GONE);
        } else {
            viewBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fills a type 0 or 1 row: it binds appScriptPlays into a new YanyixiuInListAdapter, wires its
     * child clicks to playback or activity calls, then sets the title, the empty placeholder and
     * the more link.
     */
    private void setType1(@NonNull BaseViewHolder helper, ScriptShowBean.DataBeanX.ListBean item, RecyclerView mRecyclerView2) {
        final YanyixiuInListAdapter mAdapter = new YanyixiuInListAdapter(mContext);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView2.setAdapter(mAdapter);
        mRecyclerView2.setNestedScrollingEnabled(false);
        mAdapter.setNewData(item.getAppScriptPlays());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterS, View view, int position) {
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PlayBookDetailActivity a = (PlayBookDetailActivity) mContext;
                switch (view.getId()) {
                    case R.id.rl_item:
                        // view is the clicked rl_item, so iv_play is found inside it. Its
                        // background must be an AnimationDrawable or the cast fails. The animation
                        // starts before playback and is handed to MediaHelper.broadcastMusic,
                        // together with the clip's source.
                        ImageView ivPlay = view.findViewById(R.id.iv_play);
                        AnimationDrawable mAnimation = (AnimationDrawable) ivPlay.getBackground();
                        mAnimation.start();
                        //播放
                        MediaHelper.getInstance(mContext).broadcastMusic(item.getAppScriptPlays().get(position).getPlaySource(), mAnimation);
                        break;
                    case R.id.iv_head_pic:
                        // position indexes item.getAppScriptPlays(), the same list given to the
                        // nested adapter through setNewData, so it matches the tapped clip.
                        a.httpSelectChapters(item.getAppScriptPlays().get(position).getUserId() + "");
                        break;
                    case R.id.iv_zan:
                        a.httpAddFans(item.getAppScriptPlays().get(position).getUserId() + "");
                        break;
                    case R.id.iv_gift:
                        // Gift uses the outer row's id, not the tapped clip's.
                        a.showPayDialog(item.getId() + "");
                        break;
                }
            }
        });
        helper.setText(R.id.tv_title, item.getRoleName() + "：" + item.getListTitle());
        TextView tvGetShafa = helper.getView(R.id.tv_get_shafa);
        LinearLayout ll_get_more_music = helper.getView(R.id.ll_get_more_music);
        // tv_get_shafa is shown only when the row has no clips, and a null list counts as none.
        if (item.getAppScriptPlays() != null && item.getAppScriptPlays().size() != 0) {
            tvGetShafa.setVisibility(View.GONE);
        } else {
            tvGetShafa.setVisibility(View.VISIBLE);
        }
        // The threshold uses appScriptPlayNum, not the list size. For example, 5 shows the link
        // with "5条声音", while 3 hides it.
        if (item.getAppScriptPlayNum() > 3) {
            ll_get_more_music.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_number, item.getAppScriptPlayNum() + "条声音");
        } else {
            ll_get_more_music.setVisibility(View.GONE);
        }
    }
}
