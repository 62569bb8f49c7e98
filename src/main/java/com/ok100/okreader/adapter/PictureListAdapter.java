/*
 * Shows a list of image URL strings as rounded-corner thumbnails loaded with Glide, and opens
 * ImageShowActivity for the tapped one. The corner radius comes from raadioNumber, in dp, and is
 * read on each bind, so a new value only appears on rows bound after the setter runs. A tap passes
 * a copy of the adapter's current list plus the row's position, so the viewer can start at the
 * tapped image.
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

public class PictureListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Corner radius in dp, 9 unless set; DpUtils.dip2px turns it into pixels each time a row is
     * bound.
     */
    private int raadioNumber = 9;

    public int getRaadioNumber() {
        return raadioNumber;
    }

    public void setRaadioNumber(int raadioNumber) {
        this.raadioNumber = raadioNumber;
    }

    private Context mContext;

    public PictureListAdapter(Context mContext) {
        super(R.layout.picture_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageview = helper.getView(R.id.imageview);

        RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, raadioNumber), GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext).load(item).apply(options).into(imageview);


        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                ArrayList<String> list = new ArrayList<>();
                // Copied into an ArrayList because putStringArrayListExtra takes that type; the
                // copy is made at tap time, so it holds the list as it is then.
                list.addAll(getData());
                intent.putExtra("position", helper.getAdapterPosition());
                intent.putStringArrayListExtra("list", list);
                mContext.startActivity(intent);
            }
        });


    }
}
