// Stand-in for MagicIndicator: net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
// (a row of tab titles from a CommonNavigatorAdapter, with the adapter's indicator under them;
// it colors the titles and moves the indicator as the pager scrolls and selects pages).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mAttached;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private int mTotalCount;
    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float[] mEnterPercents = new float[0];
    private boolean[] mDeselected = new boolean[0];
    private float mLastScroll;
    private boolean mReselect;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Titles and count are read only in init, which runs on attach or when a different adapter is
     * set. The library also rebuilds when the adapter's notifyDataSetChanged runs, which this
     * stub's adapter does not have.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    /** true: the titles share the whole width; false: they keep their own widths and scroll. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    private void init() {
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        FrameLayout indicatorContainer = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        mEnterPercents = new float[mTotalCount];
        mDeselected = new boolean[mTotalCount];
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                // Each title gets weight 1 in adjust mode here, while the library takes each
                // weight from the adapter's getTitleWeight, which returns 1 unless overridden.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            indicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }
        mReselect = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // This stub reselects the current page only on the first idle layout after init. By
            // default the library reselects and rescrolls on every idle layout, which
            // setReselectWhenLayout can turn off.
            if (mReselect) {
                mReselect = false;
                onPageSelected(mCurrentIndex);
            }
            if (mIndicator != null) {
                mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
            }
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Here any TextView title gets its measured text bounds as content. The library takes
            // content bounds only from titles implementing IMeasurablePagerTitleView and uses the
            // whole title for the rest.
            if (v instanceof TextView) {
                // The text's own bounds, centred in the title.
                TextView text = (TextView) v;
                int textWidth = (int) text.getPaint().measureText(String.valueOf(text.getText()));
                Paint.FontMetrics fm = text.getPaint().getFontMetrics();
                int textHeight = (int) (fm.descent - fm.ascent);
                data.mContentLeft = data.mLeft + (data.width() - textWidth) / 2;
                data.mContentRight = data.mContentLeft + textWidth;
                data.mContentTop = data.mTop + (data.height() - textHeight) / 2;
                data.mContentBottom = data.mContentTop + textHeight;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    private IPagerTitleView title(int index) {
        View v = mTitleContainer == null ? null : mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    /** Tells each title how far it is entered (1) or left (0), only when that changed. */
    private void dispatchEnterPercent(int index, float enter, boolean leftToRight) {
        IPagerTitleView title = title(index);
        if (title == null || mEnterPercents[index] == enter) {
            return;
        }
        mEnterPercents[index] = enter;
        if (enter > 0) {
            title.onEnter(index, mTotalCount, enter, leftToRight);
        } else {
            title.onLeave(index, mTotalCount, 1f, leftToRight);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null || mTotalCount == 0) {
            return;
        }
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= mLastScroll;
        mLastScroll = scroll;
        for (int i = 0; i < mTotalCount; i++) {
            if (i == position && positionOffset > 0) {
                IPagerTitleView title = title(i);
                mEnterPercents[i] = 1 - positionOffset;
                if (title != null) {
                    title.onLeave(i, mTotalCount, positionOffset, leftToRight);
                }
            } else if (i == position) {
                dispatchEnterPercent(i, 1f, leftToRight);
            } else if (i == position + 1 && positionOffset > 0) {
                mEnterPercents[i] = positionOffset;
                IPagerTitleView title = title(i);
                if (title != null) {
                    title.onEnter(i, mTotalCount, positionOffset, leftToRight);
                }
            } else {
                dispatchEnterPercent(i, 0f, leftToRight);
            }
        }
        if (mScrollView != null && !mPositionDataList.isEmpty()) {
            // Keeps the current title in the middle of the scrolling row.
            int last = mPositionDataList.size() - 1;
            PositionData current = mPositionDataList.get(Math.min(position, last));
            PositionData next = mPositionDataList.get(Math.min(position + 1, last));
            float center = current.horizontalCenter()
                    + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null || position < 0 || position >= mTotalCount) {
            return;
        }
        boolean leftToRight = position >= mCurrentIndex;
        mCurrentIndex = position;
        IPagerTitleView selected = title(position);
        if (selected != null) {
            selected.onSelected(position, mTotalCount);
        }
        mDeselected[position] = false;
        for (int i = 0; i < mTotalCount; i++) {
            if (i != position && !mDeselected[i]) {
                mDeselected[i] = true;
                IPagerTitleView title = title(i);
                if (title != null) {
                    title.onDeselected(i, mTotalCount);
                }
            }
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // No scroll will follow (a jump), so finish the titles' transition here.
            for (int i = 0; i < mTotalCount; i++) {
                dispatchEnterPercent(i, i == position ? 1f : 0f, leftToRight);
            }
            if (mIndicator != null) {
                mIndicator.onPageScrolled(position, 0, 0);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
