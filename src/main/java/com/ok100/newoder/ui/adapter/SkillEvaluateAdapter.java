/*
 * Fills each row of a comment list from one comment item: the commenter's avatar loaded
 * circle-cropped through Glide, the name, time and comment text, a state icon loaded from a URL,
 * and a text label chosen from the state id. An edit flag is kept alongside for callers through
 * isEdit and setEdit.
 */
package com.ok100.newoder.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.newoder.bean.SkillEvaluateBean;
import com.ok100.okreader.R;

import java.util.List;

public class SkillEvaluateAdapter extends BaseQuickAdapter<SkillEvaluateBean.DataBean.CommentsBean, BaseViewHolder> {
    /**
     * Context handed to Glide.with for every image load, so Glide ties the requests to that
     * context's lifecycle.
     */
    private Context mContext;
    private boolean isEdit = false;

    public SkillEvaluateAdapter(int layoutResId, List<SkillEvaluateBean.DataBean.CommentsBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkillEvaluateBean.DataBean.CommentsBean item) {
        // A new RequestOptions is built for each row; circleCrop makes the avatar round.
        RequestOptions myOptions = new RequestOptions()
                .circleCrop();
        Glide.with(mContext).load(item.getCustomerLogo()).apply(myOptions).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getCustomerName());
        helper.setText(R.id.tv_date, item.getCommentTime());
        helper.setText(R.id.tv_content, item.getComment());
        Glide.with(mContext).load(item.getCommentStateUrl()).into((ImageView) helper.getView(R.id.iv_evaluate));
        // Only state id 0 shows 不满意 (dissatisfied); every other id, including any value besides 1,
        // shows 满意 (satisfied).
        if (item.getCommentStateId() == 0)
            helper.setText(R.id.tv_evaluate,"不满意");
        else
            helper.setText(R.id.tv_evaluate,"满意");
    }
}
