/*
 * Adds a decoration that fades a RecyclerView's rows out towards its top. onDraw opens an
 * offscreen layer before the rows are drawn. onDrawOver then masks the top band with a gradient
 * and composites the layer back. The two callbacks therefore work only as a pair on the same
 * canvas, which RecyclerView provides by calling one before and one after drawing its children.
 */
package com.ok100.okreader.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewUtils {

    /**
     * Makes the rows fade out towards the top edge of the list (over a fifth of its height).
     */
    public static void doTopGradualEffect(RecyclerView recyclerView) {
        final Paint paint = new Paint();
        // DST_IN scales the rows' pixels by the gradient's alpha. The gradient is transparent at
        // y=0, which erases the rows, and opaque at the bottom of the band, which leaves them
        // unchanged.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int layerId;
            private LinearGradient gradient;
            private int gradientHeight;

            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                layerId = canvas.saveLayer(0f, 0f, parent.getWidth(), parent.getHeight(), null);
                super.onDraw(canvas, parent, state);
            }

            @Override
            public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(canvas, parent, state);
                int height = parent.getHeight() / 5;
                // The gradient is rebuilt only when the list height changes. Math.max stops its
                // end point from being 0 when the list is under 5 px tall and height/5 rounds to
                // 0.
                if (gradient == null || gradientHeight != height) {
                    gradientHeight = height;
                    gradient = new LinearGradient(0f, 0f, 0f, Math.max(1, height),
                            0x00000000, 0xFF000000, Shader.TileMode.CLAMP);
                }
                paint.setShader(gradient);
                canvas.drawRect(0f, 0f, parent.getWidth(), height, paint);
                paint.setShader(null);
                canvas.restoreToCount(layerId);
            }
        });
    }
}
