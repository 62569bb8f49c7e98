/*
 * Binds image URL strings to rounded-corner ImageViews through Glide, using the
 * picture_list_adapter_new layout. On a tap it starts ImageShowActivity with the whole list and
 * the tapped position. raadioNumber sets the radius in dp and is read on every bind, so a change
 * affects only rows bound afterwards.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.ImageShowActivity;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import java.util.ArrayList;

public class PictureListAdapterNew extends BaseQuickAdapter<String, BaseViewHolder> {
    private int raadioNumber = 9;

    public int getRaadioNumber() {
        return raadioNumber;
    }

    public void setRaadioNumber(int raadioNumber) {
        this.raadioNumber = raadioNumber;
    }

    private Context mContext;

    public PictureListAdapterNew(Context mContext) {
        super(R.layout.picture_list_adapter_new);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

        ImageView imageview = helper.getView(R.id.imageview);

        //设置圆角

        RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, raadioNumber), GlideRoundedCornersTransform.CornerType.ALL));

        // optionalTransform rounds the image only when Glide can transform the loaded resource
        // type; otherwise the image still loads, just without corners.
        Glide.with(mContext).load(item).apply(options).into(imageview);


        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                ArrayList<String> list = new ArrayList<>();
                list.addAll(getData());
                // The position is read when the tap happens, not at bind time, so it still matches
                // the row if items moved since. It indexes the list copied just above.
                intent.putExtra("position", helper.getAdapterPosition());
                intent.putStringArrayListExtra("list", list);
                mContext.startActivity(intent);
            }
        });
    }
}
