/*
 * Binds selectable role rows showing the role's name, its label, a sex icon and a circular
 * portrait loaded from the first picture entry. The portrait load caches all data on disk and
 * keeps the memory cache on.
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
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.ChapterRoleBean;

public class ChooseJiaoseAdapter extends BaseQuickAdapter<ChapterRoleBean.DataBeanX.ListBean, BaseViewHolder> {

    private Context mContext;

    public ChooseJiaoseAdapter(Context mContext) {
        super(R.layout.choose_jiaose_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChapterRoleBean.DataBeanX.ListBean item) {
        helper.setText(R.id.name, item.getRoleName());

        helper.setText(R.id.tv_jiaose, item.getRoleLable());
        // Only "1" selects the man icon; every other value, including an empty string, gets the
        // woman icon.
        if (item.getRoleSex().equals("1")) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.choose_jiaose_man);
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.choose_jiaose_woman);
        }

        ImageView imageView = helper.getView(R.id.iv_title);
        RequestOptions requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        // If the picture list is empty or any part of the chain is null, the exception is
        // swallowed and no load starts for this bind.
        try {
            String url = (item.getRolePicFormat().getData().get(0)).getUrl();

            Glide.with(mContext)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);

        } catch (Exception e) {
        }


    }
}
