/*
 * Binds a grid of chat background choices. The first row is an add tile, and the others show a
 * background image with 9 dp rounded corners. The row whose adapter position equals chooseItem
 * also shows a blue highlight.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.SysFileImageBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class ChooseChatBgAdapter extends BaseQuickAdapter<SysFileImageBean.DataBeanX.ListBean, BaseViewHolder> {


    private Context mContext;
    /**
     * Starts at -1. Rows are compared against it on each bind, so a new value shows only after the
     * rows are re-bound.
     */
    public int chooseItem=-1;

    public int getChooseItem() {
        return chooseItem;
    }

    public void setChooseItem(int chooseItem) {
        this.chooseItem = chooseItem;
    }

    RequestOptions options ;
    public ChooseChatBgAdapter(Context mContext) {
        super(R.layout.choose_chat_bg_item);
        this.mContext = mContext;
        // Built once here and reused by every bind.
        options = new RequestOptions()
                .optionalTransform(
                        new GlideRoundedCornersTransform(
                                DpUtils.dip2px(
                                        mContext, 9), GlideRoundedCornersTransform.CornerType.ALL));

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SysFileImageBean.DataBeanX.ListBean item) {

        // The item bound at layout position 0 is not drawn; its row always shows the add tile.
        // Other rows load the first URL of their urlList.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.rl_add_bg, true);
            helper.setVisible(R.id.rl_choose_bg, false);
        } else {
            helper.setVisible(R.id.rl_add_bg, false);
            helper.setVisible(R.id.rl_choose_bg, true);

            ImageView imageView = helper.getView(R.id.imageview);

            Glide.with(mContext)
                    .load((item.getUrlList().getData().get(0)).getUrl())
                    .apply(options)
                    .into(imageView);
        }




        if (chooseItem==helper.getAdapterPosition()){
            helper.setVisible(R.id.rl_blue_bg, true);

        }else {
            helper.setVisible(R.id.rl_blue_bg, false);

        }

    }
}
