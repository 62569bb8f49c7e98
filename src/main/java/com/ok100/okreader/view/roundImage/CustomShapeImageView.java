/*
 * Clips the canvas to the largest circle centred in the view, lets ImageView draw its drawable
 * inside it, then restores the canvas. Anything outside the circle is not drawn, and the clip path
 * is reused on every draw.
 */
package com.ok100.okreader.view.roundImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn inside a circle (avatars on the guard screens).
 */
public class CustomShapeImageView extends AppCompatImageView {
    private final Path mClip = new Path();

    public CustomShapeImageView(Context context) {
        super(context);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is a field kept across draws, so it must be reset or circles from earlier sizes
        // would pile up in the clip.
        mClip.reset();
        // For example, a 120×80 view gets a circle of radius 40 centred at (60, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Restoring to the saved count removes the clip before anything else draws on this canvas.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
