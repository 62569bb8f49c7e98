/*
 * RelativeLayout measures and places the children first. onMeasure then widens the view to the
 * text when the width is not exact, builds a StaticLayout at the content width, and raises the
 * height so the text fits. onDraw paints that layout inside the padding, and the children are
 * drawn over it afterwards. Setters that change line breaking drop the layout and request a new
 * measure, while a colour change only needs a redraw.
 */
package com.ok100.okreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * A layout that writes its text over its whole width, wrapping line by line, with its child views
 * laid over it; it is at least as tall as the text. Text size is in pixels.
 */
public class MixtureTextView extends RelativeLayout {
    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence mText = "";
    private StaticLayout mLayout;

    public MixtureTextView(Context context) {
        this(context, null);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this call the text is never painted.
        setWillNotDraw(false);
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        if (attrs != null) {
            // Only android:text is read from the XML attributes; other text attributes are ignored
            // here.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                mText = text;
            }
        }
    }

    public void setText(CharSequence text) {
        mText = text == null ? "" : text;
        // Clearing the layout makes onDraw draw nothing until the next measure rebuilds it with
        // the new text.
        mLayout = null;
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return mText;
    }

    /**
     * The size is set in raw pixels, unlike the 14 sp default applied in the constructor.
     */
    public void setTextSize(int px) {
        mPaint.setTextSize(px);
        mLayout = null;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int width = getMeasuredWidth();
        // Example: an AT_MOST 600 spec with 20 px horizontal padding and text 800 px wide gives
        // wanted 820, capped at 600. The width is the larger of that and RelativeLayout's result,
        // and the text then wraps at 580.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = (int) Math.ceil(mPaint.measureText(mText, 0, mText.length())) + padH;
            int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.getSize(widthMeasureSpec) : Integer.MAX_VALUE;
            width = Math.max(width, Math.min(wanted, max));
        }
        // Math.max keeps the wrap width at 0 or more when the padding is wider than the view.
        mLayout = new StaticLayout(mText, mPaint, Math.max(0, width - padH), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        int height = getMeasuredHeight();
        // An EXACTLY height is kept even if the text overflows it. Otherwise the height is at
        // least the text height plus the vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = Math.max(height, mLayout.getHeight() + getPaddingTop() + getPaddingBottom());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first measure, or just after a setter cleared it, there is no layout to draw.
        if (mLayout == null) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        mLayout.draw(canvas);
        canvas.restore();
    }
}
