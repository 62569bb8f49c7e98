package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.UserDynamicListBean;

/**
 * Another user's posts (OtherInvitationFragment3): the rows of the user home page's post list,
 * with the gift icon also reported as a child click.
 */
public class OtherDynamicAdapter extends UserHomeInfo2Adapter {

    public OtherDynamicAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserDynamicListBean.DataBeanX.ListBean bean) {
        super.convert(holder, bean);
        holder.addOnClickListener(R.id.iv_gift);
    }
}
