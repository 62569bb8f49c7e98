/*
 * Binds each user in a list of likes: their name, a circular avatar and a follow button whose
 * background and label follow isFansStar(). The follow button is hidden on the current user's own
 * row, and that user's id is read from shared preferences under "locationUserId", defaulting to 0.
 * Avatar and follow-button taps are registered as child clicks, which the owning screen handles.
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
import com.ok100.okreader.model.bean.my.DongtaiZanListBean;
import com.ok100.okreader.utils.SharePreferencesUtil;

public class ZanListAdapter extends BaseQuickAdapter<DongtaiZanListBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public ZanListAdapter(Context context) {
        super(R.layout.my_star_adapter_item);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DongtaiZanListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        ImageView ivHead = helper.getView(R.id.head);

        RequestOptions requestOptions = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);

        Glide.with(mContext)
                .load(item.getUserLogo())
                .apply(requestOptions)
                .into(ivHead);

        // Both branches set background and text, so a recycled row never keeps the previous user's
        // follow state. "已关注" shows when followed and "+关注" otherwise.
        if (item.isFansStar()) {
            helper.setBackgroundRes(R.id.tv_guanzhu, R.drawable.shape_guanzhu_bg);
            helper.setText(R.id.tv_guanzhu, "已关注");
        } else {
            helper.setBackgroundRes(R.id.tv_guanzhu, R.drawable.shape_guanzhu_bg_false);
            helper.setText(R.id.tv_guanzhu, "+关注");
        }

        Integer userId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        // The comparison uses item.getId(), the liked user's id, against the stored current-user
        // id.
        if (item.getId() == userId) {
            helper.setVisible(R.id.tv_guanzhu, false);
        } else {
            helper.setVisible(R.id.tv_guanzhu, true);
        }

        helper.addOnClickListener(R.id.head);
        helper.addOnClickListener(R.id.tv_guanzhu);
    }
}
