/*
 * Shows a promotional image fetched by Glide from imageUrl, sized from the screen width. Because
 * cancelable() returns false, the tv_refuse button is the way out, and its click dismisses the
 * dialog.
 */
package com.ok100.okreader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.view.BaseDialog;

/**
 * 弹出活动宣传图
 */


public class NewActivityImageDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;

    private ImageView tv_refuse;

    private String imageUrl;

    public NewActivityImageDialog(Context context,String imageUrl) {
        mContext = context;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {

        int sWith = DisplayUtils.INSTANCE.getScreenWidth(App.getContext())  ;
        // The image load starts before the size is set; the new layout params take effect on the
        // next layout pass.
        Glide.with(mContext).load(imageUrl).into((ImageView)rootView.findViewById(R.id.activity));
        ViewGroup.LayoutParams layoutParams = rootView.findViewById(R.id.activity).getLayoutParams();
        // Width is 4/5 of the screen and height is 64/45 of it, a 9:16 box; e.g. a width of 1080
        // gives 864 × 1536.
        layoutParams.width = sWith * 4 / 5;
        layoutParams.height = sWith * 64 / 45;

        tv_refuse = (ImageView)         rootView.findViewById(R.id.tv_refuse);
        tv_refuse.setOnClickListener(this);

    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_activity_image;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_refuse://点击拒绝
                dismiss();
                break;
        }
    }
}
