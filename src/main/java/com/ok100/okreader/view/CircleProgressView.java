/*
 * Draws a faint full ring, then a yellow arc starting at the top that covers value / max of the
 * circle, then the text centred inside. setValue keeps the text as given and parses it separately
 * into the number that drives the arc. onDraw works out the ring's square from the current size on
 * every pass, so only the text, value and max are stored between draws.
 */
package com.ok100.okreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to value / max, with the value written in the middle.
 */
public class CircleProgressView extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mText = "0";
    private int mValue;
    private int mMax = 100;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        // Both strokes are 8 dp converted to pixels. onDraw insets the ring by this width so the
        // outer half of the stroke stays inside the view.
        mRingPaint.setStrokeWidth(8 * density);
        mRingPaint.setColor(Color.parseColor("#33FFFFFF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(8 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FFD54B"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(24 * density);
    }

    /**
     * @param value the number reached, shown in the middle (a number, or the ring stays empty)
     * @param max   the number that fills the ring
     */
    public void setValue(String value, int max) {
        mText = value == null ? "" : value;
        try {
            // Only a plain integer, with surrounding spaces trimmed, moves the arc. Text like
            // "3.5" or "" leaves mValue at 0, but the text is still drawn as given.
            mValue = Integer.parseInt(mText.trim());
        } catch (NumberFormatException e) {
            mValue = 0;
        }
        mMax = max;
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    public int getMax() {
        return mMax;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mRingPaint.getStrokeWidth();
        // The side is the shorter view dimension minus one stroke width. For example, a 200×240 px
        // view with a 16 px stroke gives size 184, left 8 and top 28.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mRect.set(left, top, left + size, top + size);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        // The guard skips a zero max, which would divide by zero, and values of zero or below.
        // Values above max are clamped to a full ring. For example, value 30 with max 120 sweeps
        // 90° clockwise from -90°, which is 12 o'clock.
        if (mMax > 0 && mValue > 0) {
            canvas.drawArc(mRect, -90, 360f * Math.min(mValue, mMax) / mMax, false, mProgressPaint);
        }
        // Moving the baseline down by half of (ascent + descent) centres the glyphs vertically on
        // the view's midline.
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, getWidth() / 2f, y, mTextPaint);
    }
}
