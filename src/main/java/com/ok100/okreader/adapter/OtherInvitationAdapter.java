package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.UserArtListBean;

/**
 * Another user's articles (OtherInvitationFragment2): the rows of the user home page's article
 * list, with the gift icon also reported as a child click.
 */
public class OtherInvitationAdapter extends UserHomeInfo1Adapter {

    public OtherInvitationAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserArtListBean.DataBeanX.ListBean bean) {
        super.convert(holder, bean);
        holder.addOnClickListener(R.id.iv_gift);
    }
}
