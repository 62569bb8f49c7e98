// Stand-in for SmartRefreshLayout 1.1.x: com.scwang.smartrefresh.layout.SmartRefreshLayout
// (a layout holding one content view, with a header pulled down to refresh and a footer pulled
// up to load more; it calls the screen's listeners and goes back to rest when they finish).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Header, footer and content jump straight to each spinner position here, with no open, close or
 * rebound animation, whereas SmartRefreshLayout animates every move to and from the rest position.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private static DefaultRefreshInitializer sRefreshInitializer;

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public static void setDefaultRefreshInitializer(@NonNull DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private RecyclerView mAutoLoadTarget;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollDrag = false;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableScrollContentWhenRefreshed = true;
    private boolean mEnableFooterTranslationContent = true;
    private boolean mNoMoreData = false;
    private int[] mPrimaryColors;

    private RefreshState mState = RefreshState.None;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private float mTouchY;
    private int mDragDirection; // 1 down (refresh), -1 up (load more), 0 none

    private final RefreshKernel mKernel = () -> SmartRefreshLayout.this;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes reach only FrameLayout in this stub, while SmartRefreshLayout also reads
        // its own srl attributes, such as header height and the enable flags, from them.
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
                placeHeader();
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
                placeFooter();
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshInternal)) {
                    mContent = child;
                    break;
                }
            }
        }
        if (mHeader == null) {
            setRefreshHeader(sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight, Gravity.BOTTOM));
            placeFooter();
        }
        View target = findScrollable(mContent);
        if (target instanceof RecyclerView && target != mAutoLoadTarget) {
            mAutoLoadTarget = (RecyclerView) target;
            mAutoLoadTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Reaching the end of the list asks for the next page by itself.
                    if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private void placeHeader() {
        mHeader.getView().setTranslationY(-mHeaderHeight);
        mHeader.onInitialized(mKernel, mHeaderHeight, mHeaderHeight * 3);
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
    }

    private void placeFooter() {
        mFooter.getView().setTranslationY(mFooterHeight);
        mFooter.onInitialized(mKernel, mFooterHeight, mFooterHeight * 3);
        mFooter.setNoMoreData(mNoMoreData);
        if (mPrimaryColors != null) {
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        placeHeader();
        return this;
    }

    // ---- settings ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /**
     * This flag and the over-scroll bounce and scroll-after-refresh flags are only stored in this
     * stub and nothing reads them, whereas SmartRefreshLayout uses them when dragging or flinging
     * past the content's ends.
     */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        mEnableScrollContentWhenRefreshed = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(primaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** A load-more listener turns loading on unless the screen set it itself. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---- refresh and load more ----

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        return startLoadMore();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(mHeaderHeight, false);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 3);
            mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 3);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            postDelayed(this::finishRefresh, 3000);
        }
    }

    private boolean startLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        setState(RefreshState.Loading);
        moveSpinner(-mFooterHeight, false);
        if (mFooter != null) {
            mFooter.onReleased(this, mFooterHeight, mFooterHeight * 3);
            mFooter.onStartAnimator(this, mFooterHeight, mFooterHeight * 3);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            postDelayed(this::finishLoadMore, 2000);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            if (mHeader != null) {
                // The header's onFinish result is ignored and the state passes through
                // RefreshFinish to None at once, while SmartRefreshLayout keeps the header shown
                // for the milliseconds onFinish returns before closing it.
                mHeader.onFinish(this, success);
            }
            setState(RefreshState.RefreshFinish);
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            if (mFooter != null) {
                // As with refresh, the footer's onFinish delay is ignored here and the footer
                // closes at once.
                mFooter.onFinish(this, success);
            }
            setState(RefreshState.LoadFinish);
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    /** Positive: header shown by that many pixels; negative: footer shown. */
    private void moveSpinner(float spinner, boolean dragging) {
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(spinner, 0) - mHeaderHeight);
            if (spinner >= 0) {
                mHeader.onMoving(dragging, spinner / mHeaderHeight, (int) spinner, mHeaderHeight, mHeaderHeight * 3);
            }
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(mFooterHeight + Math.min(spinner, 0));
            if (spinner <= 0) {
                mFooter.onMoving(dragging, -spinner / mFooterHeight, (int) -spinner, mFooterHeight, mFooterHeight * 3);
            }
        }
        if (mContent != null) {
            mContent.setTranslationY(spinner < 0 && !mEnableFooterTranslationContent ? 0 : spinner);
        }
    }

    // ---- touch: pull down to refresh, pull up to load more ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only plain touch interception drives pulling in this stub, while SmartRefreshLayout also
        // takes nested scrolling from children such as a RecyclerView.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(ev.getY() - mTouchY);
                }
                return mDragDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(dy);
                }
                if (mDragDirection > 0) {
                    // The pull is half the finger distance with no limit here, while
                    // SmartRefreshLayout damps it and caps it near its maximum drag height.
                    float spinner = Math.max(0, dy / 2);
                    setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveSpinner(spinner, true);
                } else if (mDragDirection < 0) {
                    float spinner = Math.min(0, dy / 2);
                    setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    moveSpinner(spinner, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    RefreshState released = mState;
                    setState(RefreshState.None);
                    moveSpinner(0, false);
                    if (released == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (released == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    }
                }
                mDragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int dragDirection(float dy) {
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop) {
            return 0;
        }
        View target = findScrollable(mContent);
        boolean canUp = target != null && target.canScrollVertically(-1);
        boolean canDown = target != null && target.canScrollVertically(1);
        if (dy > 0 && mEnableRefresh && !canUp) {
            return 1;
        }
        if (dy < 0 && mEnableLoadMore && !mNoMoreData && !canDown
                && (mEnableLoadMoreWhenContentNotFull || canUp)) {
            return -1;
        }
        return 0;
    }

    /** The scrolling view inside the content (the content itself when it has none). */
    private static View findScrollable(View view) {
        View found = findScrollingDescendant(view);
        return found != null ? found : view;
    }

    private static View findScrollingDescendant(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingDescendant(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
