/*
 * Centre-crops the image through the parent class. It then paints the cropped bitmap through a
 * BitmapShader into a pooled ARGB_8888 bitmap, filling only a rounded-rectangle path, so corner
 * pixels outside the path get no paint. equals, hashCode and updateDiskCacheKey are all built from
 * the radius and corner type. This lets Glide's caches keep results with different rounding apart
 * and reuse results with the same rounding.
 */
package com.ok100.okreader.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image, then rounds the corners chosen by CornerType
 * with the given radius in pixels.
 */
public class GlideRoundedCornersTransform extends CenterCrop {

    public enum CornerType {
        ALL, TOP, LEFT, RIGHT
    }

    private static final String ID = "com.ok100.okreader.view.GlideRoundedCornersTransform";
    private final float mRadius;
    private final CornerType mCornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        this.mRadius = radius;
        this.mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = super.transform(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // The result needs an alpha channel because the rounded corners are left unpainted.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = mRadius;
        float[] radii;
        // The radii array holds x,y pairs clockwise from the top-left corner: top-left, top-right,
        // bottom-right, bottom-left. TOP rounds the first two corners, LEFT rounds top-left and
        // bottom-left, RIGHT rounds top-right and bottom-right, and ALL falls to default and
        // rounds all four.
        switch (mCornerType) {
            case TOP:
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case LEFT:
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case RIGHT:
                radii = new float[]{0, 0, r, r, r, r, 0, 0};
                break;
            default:
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundedCornersTransform)) {
            return false;
        }
        GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
        // Two transforms are equal only when the radius floats match exactly and the corner type
        // is the same.
        return other.mRadius == mRadius && other.mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        return (ID + mRadius + mCornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text combines the class id, the radius and the type name, for example ID +
        // "12.0" + "TOP". Changing the radius or type therefore changes the disk cache key.
        messageDigest.update((ID + mRadius + mCornerType).getBytes(Charset.forName("UTF-8")));
    }
}
