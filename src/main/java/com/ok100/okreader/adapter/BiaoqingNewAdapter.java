package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.App;
import com.ok100.okreader.R;

import java.util.Map;

import share.sss.com.emoji.lib.FaceManager;

/**
 * Emoji grid: each item is a face tag such as "[大哭]", shown by its image (animated ones play).
 * The image comes from the registered faces, else from the app's GIF emoji.
 */
public class BiaoqingNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public BiaoqingNewAdapter(Context mContext) {
        super(R.layout.biaoqing_new_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        Integer resId = FaceManager.getInstance().getmFaceMap().get(item);
        if (resId == null) {
            Map<String, Integer> gif = ((App) App.getContext()).getMapemoji_gif();
            resId = gif == null ? null : gif.get(item);
        }
        ImageView imageView = helper.getView(R.id.imageview);
        if (resId != null) {
            Glide.with(mContext).load(resId).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
