/*
 * Base adapter for the banner library that builds each page as a full-size ImageView and leaves
 * image loading to subclasses.
 */
package com.ok100.okreader.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner of images shown whole, stretched to the banner's size; subclasses load each image in
 * onBindView.
 */
public abstract class MyBannerImageAdapter<T> extends BannerImageAdapter<T> {

    public MyBannerImageAdapter(List<T> data) {
        super(data);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY scales width and height independently, so an image whose aspect ratio differs
        // from the banner's is distorted rather than cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerImageHolder(imageView);
    }
}
