package com.ok100.okreader.widget.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's page: lays one chapter out into pages (TxtPage) that fit the view and draws the
 * current one. A tap on the left third turns back, on the right third forward, in the middle it
 * asks for the menu. Past the first or last page the listener is asked for the chapter before or
 * after. The text of the page shown is also the view's content description.
 */
public class PageView extends View {

    public interface TouchListener {
        /** Tap in the middle of the page. */
        void center();

        /** Turn back from the first page of the chapter. */
        void prePage();

        /** Turn on from the last page of the chapter. */
        void nextPage();
    }

    public interface OnPageChangeListener {
        void onPageChange(int position, int pageCount);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TxtPage> mPages = new ArrayList<>();
    private int mPadding;
    private int mBgColor = Color.parseColor("#F5F1E8");
    private String mTitle = "";
    private String mContent = "";
    private int mCurPage;
    private boolean mOpenAtEnd;
    private PageMode mPageMode = PageMode.NONE;
    private TouchListener mTouchListener;
    private OnPageChangeListener mPageChangeListener;
    private float mDownX;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPadding = dp(16);
        mTextPaint.setColor(Color.parseColor("#393939"));
        mTitlePaint.setColor(Color.parseColor("#393939"));
        mTitlePaint.setFakeBoldText(true);
        setTextSize(18);
        setClickable(true);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setTouchListener(TouchListener listener) {
        mTouchListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setPageMode(PageMode mode) {
        mPageMode = mode;
    }

    /** Text size in sp; the chapter is laid out again. */
    public void setTextSize(int sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(px);
        mTitlePaint.setTextSize(px * 1.2f);
        relayout(mCurPage);
    }

    public int getTextSize() {
        return Math.round(mTextPaint.getTextSize() / getResources().getDisplayMetrics().scaledDensity);
    }

    /** Night: light text on black; day: dark text on paper. */
    public void setNightMode(boolean night) {
        mBgColor = night ? Color.parseColor("#000000") : Color.parseColor("#F5F1E8");
        int text = night ? Color.parseColor("#6B6B6B") : Color.parseColor("#393939");
        mTextPaint.setColor(text);
        mTitlePaint.setColor(text);
        invalidate();
    }

    /**
     * Shows a chapter, from its first page, or from its last when atEnd (turning back into it).
     */
    public void setChapter(String title, String content, boolean atEnd) {
        mTitle = title == null ? "" : title;
        mContent = content == null ? "" : content;
        mOpenAtEnd = atEnd;
        relayout(atEnd ? Integer.MAX_VALUE : 0);
    }

    public int getPageCount() {
        return mPages.size();
    }

    public int getCurPage() {
        return mCurPage;
    }

    public void skipToPage(int position) {
        if (mPages.isEmpty()) {
            return;
        }
        mCurPage = Math.max(0, Math.min(position, mPages.size() - 1));
        pageChanged();
    }

    /** Next page of the chapter, or asks for the next chapter on its last page. */
    public void next() {
        if (mCurPage < mPages.size() - 1) {
            mCurPage++;
            pageChanged();
        } else if (mTouchListener != null) {
            mTouchListener.nextPage();
        }
    }

    /** Page before, or asks for the chapter before on the first page. */
    public void pre() {
        if (mCurPage > 0) {
            mCurPage--;
            pageChanged();
        } else if (mTouchListener != null) {
            mTouchListener.prePage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout(mOpenAtEnd && mCurPage == 0 ? Integer.MAX_VALUE : mCurPage);
    }

    private void relayout(int wantedPage) {
        mPages.clear();
        int width = getWidth() - mPadding * 2;
        int height = getHeight() - mPadding * 2;
        if (width <= 0 || height <= 0) {
            // Not measured yet: one page with the whole text until the size is known.
            width = getResources().getDisplayMetrics().widthPixels - mPadding * 2;
            height = Integer.MAX_VALUE / 2;
        } else {
            mOpenAtEnd = false;
        }
        float lineHeight = mTextPaint.getFontSpacing();
        float titleHeight = mTitlePaint.getFontSpacing();
        List<String> titleLines = breakLines(mTitle, mTitlePaint, width);
        TxtPage page = newPage(0);
        float used = 0;
        for (String line : titleLines) {
            page.lines.add(line);
            page.titleLines++;
            used += titleHeight;
        }
        if (!titleLines.isEmpty()) {
            used += lineHeight / 2;
        }
        for (String paragraph : mContent.replace("\r", "").split("\n")) {
            String p = paragraph.trim();
            if (p.isEmpty()) {
                continue;
            }
            for (String line : breakLines("\u3000\u3000" + p, mTextPaint, width)) {
                if (used + lineHeight > height && !page.lines.isEmpty()) {
                    mPages.add(page);
                    page = newPage(mPages.size());
                    used = 0;
                }
                page.lines.add(line);
                used += lineHeight;
            }
        }
        mPages.add(page);
        mCurPage = Math.max(0, Math.min(wantedPage, mPages.size() - 1));
        pageChanged();
    }

    private TxtPage newPage(int position) {
        TxtPage page = new TxtPage();
        page.position = position;
        page.title = mTitle;
        page.lines = new ArrayList<>();
        return page;
    }

    private static List<String> breakLines(String text, Paint paint, int width) {
        List<String> lines = new ArrayList<>();
        String rest = text;
        while (!TextUtils.isEmpty(rest)) {
            int n = paint.breakText(rest, true, width, null);
            if (n <= 0) {
                n = 1;
            }
            lines.add(rest.substring(0, n));
            rest = rest.substring(n);
        }
        return lines;
    }

    private void pageChanged() {
        if (!mPages.isEmpty()) {
            setContentDescription(TextUtils.join("", mPages.get(mCurPage).lines));
        }
        invalidate();
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(mCurPage, mPages.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mPages.isEmpty()) {
            return;
        }
        TxtPage page = mPages.get(mCurPage);
        float y = mPadding;
        for (int i = 0; i < page.lines.size(); i++) {
            Paint paint = i < page.titleLines ? mTitlePaint : mTextPaint;
            y += paint.getFontSpacing();
            canvas.drawText(page.lines.get(i), mPadding, y - paint.descent(), paint);
            if (i == page.titleLines - 1) {
                y += mTextPaint.getFontSpacing() / 2;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float dx = x - mDownX;
                int w = getWidth();
                if (mPageMode != PageMode.NONE && Math.abs(dx) > w / 8f) {
                    // A swipe turns the page the way it is dragged.
                    if (dx < 0) {
                        next();
                    } else {
                        pre();
                    }
                } else if (x < w / 3f) {
                    pre();
                } else if (x > w * 2 / 3f) {
                    next();
                } else if (mTouchListener != null) {
                    mTouchListener.center();
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
