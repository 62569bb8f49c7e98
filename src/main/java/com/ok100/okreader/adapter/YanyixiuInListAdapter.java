/*
 * Binds performance entries in one fixed layout, showing the formatted play duration and a
 * circular avatar. A follow button appears only when the viewer does not follow the performer and
 * the entry is not the viewer's own. The row, follow, gift and avatar views are registered as
 * child click targets for the host.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.ScriptShowBean;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.TimeUtils;

public class YanyixiuInListAdapter extends BaseQuickAdapter<ScriptShowBean.DataBeanX.ListBean.AppScriptPlaysBean, BaseViewHolder> {
    private Context mContext;

    public YanyixiuInListAdapter(Context mContext) {
        super(R.layout.yanyixiu_in_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScriptShowBean.DataBeanX.ListBean.AppScriptPlaysBean bean) {
        holder.setText(R.id.tv_type, TimeUtils.getSecondToTime(bean.getPlayTime()));
        // The viewer's id is read from shared preferences on every bind, and defaults to 0 when it
        // has not been stored.
        Integer id = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        //未关注且不是自己时显示关注按钮
        if (!bean.isSetFans() && bean.getUserId() != id) {
            holder.setVisible(R.id.iv_zan, true);
        } else {
            holder.setVisible(R.id.iv_zan, false);
        }

        holder.addOnClickListener(R.id.rl_item);
        holder.addOnClickListener(R.id.iv_zan);
        holder.addOnClickListener(R.id.iv_gift);
        holder.addOnClickListener(R.id.iv_head_pic);
        ImageView imageView1 = holder.getView(R.id.iv_head_pic);
        RequestOptions options1 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(mContext).load(bean.getUserPic()).apply(options1).into(imageView1);

    }
}
