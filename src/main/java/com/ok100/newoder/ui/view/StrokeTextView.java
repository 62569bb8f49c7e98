/*
 * TextView that draws its text twice: once as an outline in the stroke colour, then normally on
 * top. The outline is skipped while the stroke colour is transparent, which is the default.
 */
package com.ok100.newoder.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描边文字：先用描边色画一遍文字轮廓，再正常绘制文字。
 */
public class StrokeTextView extends AppCompatTextView {

    /**
     * The default TRANSPARENT turns the outline off. Parsing "#00000000" also gives TRANSPARENT
     * and so turns it off again.
     */
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp in pixels. For example, a density of 3 gives a 6px stroke, half of which lies
        // outside each glyph.
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    /** color: "#RRGGBB" 或 "#AARRGGBB"；格式错误时抛出 IllegalArgumentException。 */
    public void setStrokeColor(String color) {
        strokeColor = Color.parseColor(color);
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getLayout() is null before the first layout, so the outline is skipped until text has
        // been measured.
        if (strokeColor != Color.TRANSPARENT && getLayout() != null) {
            Paint paint = getPaint();
            // The text colour is saved here because the shared text Paint is about to be changed,
            // and super.onDraw reuses it.
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Moves the drawing to where TextView itself places the text, so that the outline
            // lines up with the filled glyphs.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // Resets the shared Paint to fill with the saved colour. Without this, super.onDraw
            // would draw the text as outlines in the stroke colour.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(color);
        }
        // Runs after the outline so the normal text covers its inner half.
        super.onDraw(canvas);
    }
}
