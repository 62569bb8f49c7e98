/*
 * Binds each entry of a performance list with its play time, a circular uploader avatar and an
 * iv_zan icon that is hidden when isSetFans() is true or the entry belongs to the current user.
 * The current user id is read from shared preferences under "locationUserId" on each bind. Play,
 * iv_zan, gift and avatar views are registered as child click targets, so the owning screen
 * handles those taps through its OnItemChildClickListener.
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
import com.ok100.okreader.model.bean.my.ScriptShowMoreBean;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.TimeUtils;

public class YanyixiuInListMoreAdapter extends BaseQuickAdapter<ScriptShowMoreBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public YanyixiuInListMoreAdapter(Context context) {
        super(R.layout.yanyixiu_in_list_more_adapter);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScriptShowMoreBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_time, TimeUtils.getSecondToTime(item.getPlayTime()));

        // With no id saved, the default 0 is returned and compared with the item's user id.
        Integer userId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        // Both branches set visibility explicitly because holders are recycled, and a row bound
        // earlier with the icon hidden would otherwise keep it hidden.
        if (item.isSetFans() || item.getUserId() == userId) {
            helper.setVisible(R.id.iv_zan, false);
        } else {
            helper.setVisible(R.id.iv_zan, true);
        }

        helper.addOnClickListener(R.id.play_button);
        helper.addOnClickListener(R.id.iv_zan);
        helper.addOnClickListener(R.id.iv_gift);
        helper.addOnClickListener(R.id.head);
        ImageView ivTouxiang = helper.getView(R.id.head);

        // Circle-cropped avatar, disk-cached in source and transformed forms
        // (DiskCacheStrategy.ALL), with the memory cache left on.
        RequestOptions requestOptions = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);

        Glide.with(mContext)
                .load(item.getUserPic())
                .apply(requestOptions)
                .into(ivTouxiang);
    }
}
