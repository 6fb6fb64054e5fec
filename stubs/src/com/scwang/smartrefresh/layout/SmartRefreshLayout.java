// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served by the registry: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content child. Pulling the content down past the header's height refreshes; pulling it
 * up past the footer's height, or scrolling it to its end, loads more. Both are reported to the
 * listener, and the layout stays open until finishRefresh or finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private View content;
    private View scrollTarget;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshLoadMoreListener listener;
    private final float density;
    private final int touchSlop;
    private int headerHeight;
    private int footerHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollBounce;
    private boolean enableLoadMoreWhenContentNotFull;
    private boolean noMoreData;
    private int state = IDLE;
    /** How far the content is moved down (positive) or up (negative), in px. */
    private float spinner;
    private float downY;
    private float lastY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pullDirection;
    private ValueAnimator animator;

    private final Runnable finishRefreshTask = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener autoLoadMore = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = scrollTarget();
            if (enableAutoLoadMore && state == IDLE && pullDirection == 0 && listener != null && target != null
                    && isShown() && target.canScrollVertically(-1) && !target.canScrollVertically(1) && canLoadMore()) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // The defaults here are 60 dp for the header and 50 dp for the footer, while the library
        // starts at 100 dp and 60 dp, so a pull triggers sooner in this stub.
        headerHeight = Math.round(60 * density);
        footerHeight = Math.round(50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /**
     * Whether scrolling the content to its end starts a load-more by itself.
     */
    public void setEnableAutoLoadMore(boolean enable) {
        enableAutoLoadMore = enable;
    }

    /**
     * Whether the content can still be pulled (and springs back) where refresh or load-more is off.
     */
    public void setEnableOverScrollBounce(boolean enable) {
        enableOverScrollBounce = enable;
    }

    /**
     * Whether pulling up loads more when the content is too short to scroll.
     */
    public void setEnableLoadMoreWhenContentNotFull(boolean enable) {
        enableLoadMoreWhenContentNotFull = enable;
    }

    /**
     * While set, load-more is off and the footer says there is no more data. Setting it also ends a
     * running load-more.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (state == LOADING) {
            finishLoadMore();
        } else if (footer != null) {
            footer.onStateChanged(noMoreData ? STATE_NO_MORE : STATE_IDLE);
        }
    }

    @Override
    public void setFooterHeight(float heightDp) {
        footerHeight = Math.round(heightDp * density);
        if (footer != null) {
            footer.getView().getLayoutParams().height = footerHeight;
            requestLayout();
        }
    }

    /**
     * This returns nothing, unlike the library's finishRefresh, which returns the layout so that
     * calls can be chained.
     */
    public void finishRefresh() {
        if (state != REFRESHING) {
            return;
        }
        state = IDLE;
        header.onStateChanged(STATE_FINISHED);
        // The header closes after a fixed 300 ms here, while in the library the delay is the value
        // the header's onFinish returns.
        animateSpinner(0, 300);
    }

    public void finishRefresh(int delayed) {
        removeCallbacks(finishRefreshTask);
        postDelayed(finishRefreshTask, delayed);
    }

    public void finishLoadMore() {
        if (state != LOADING) {
            return;
        }
        state = IDLE;
        footer.onStateChanged(noMoreData ? STATE_NO_MORE : STATE_FINISHED);
        animateSpinner(0, 300);
    }

    /**
     * The same as finishLoadMore; the app calls both spellings.
     */
    public void finishLoadmore() {
        finishLoadMore();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addHeaderAndFooter();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadMore);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadMore);
        removeCallbacks(finishRefreshTask);
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The first child is the content; the header and footer come from the default creators.
     */
    private void addHeaderAndFooter() {
        if (header != null) {
            return;
        }
        // Only the first child is taken as content, and the header and footer always come from the
        // creators. The library also accepts a header or footer declared as a child in XML and
        // picks the content among the other children.
        content = getChildAt(0);
        Context context = getContext();
        header = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        header.onStateChanged(STATE_IDLE);
        footer.onStateChanged(noMoreData ? STATE_NO_MORE : STATE_IDLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) {
            int width = right - left;
            int height = bottom - top;
            header.getView().layout(0, -headerHeight, width, 0);
            footer.getView().layout(0, height, width, height + footerHeight);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Pulls are driven only from raw touch events here, while the library also implements
        // NestedScrollingParent and takes part in nested scrolling.
        if (scrollTarget() == null) {
            return super.dispatchTouchEvent(event);
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                lastY = y;
                if (pullDirection == 0) {
                    pullDirection = pullDirection(y - downY);
                    if (pullDirection == 0) {
                        break;
                    }
                    // The children lose the gesture from here on.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                float moved = spinner + dy / 2;
                moveSpinner(pullDirection > 0 ? Math.max(0, moved) : Math.min(0, moved));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection != 0) {
                    pullDirection = 0;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Which way a gesture that has moved this far starts a pull, or 0 if it leaves the content to
     * scroll.
     */
    private int pullDirection(float moved) {
        if (state != IDLE || (animator != null && animator.isStarted()) || Math.abs(moved) <= touchSlop) {
            return 0;
        }
        View target = scrollTarget();
        if (moved > 0 && !target.canScrollVertically(-1) && (enableRefresh || enableOverScrollBounce)) {
            return 1;
        }
        if (moved < 0 && !target.canScrollVertically(1) && (canLoadMore() || enableOverScrollBounce)) {
            return -1;
        }
        return 0;
    }

    private void release() {
        if (spinner >= headerHeight && enableRefresh && listener != null) {
            state = REFRESHING;
            header.onStateChanged(STATE_WORKING);
            animateSpinner(headerHeight, 0);
            listener.onRefresh(this);
        } else if (-spinner >= footerHeight && canLoadMore() && listener != null) {
            startLoadMore();
        } else {
            animateSpinner(0, 0);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        footer.onStateChanged(STATE_WORKING);
        animateSpinner(-footerHeight, 0);
        listener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        View target = scrollTarget();
        return enableLoadMore && !noMoreData && (enableLoadMoreWhenContentNotFull
                || target.canScrollVertically(-1) || target.canScrollVertically(1));
    }

    private void moveSpinner(float value) {
        spinner = value;
        content.setTranslationY(value);
        header.getView().setTranslationY(value);
        footer.getView().setTranslationY(value);
        if (pullDirection > 0 && enableRefresh) {
            header.onStateChanged(value >= headerHeight ? STATE_RELEASE : STATE_IDLE);
        } else if (pullDirection < 0) {
            footer.onStateChanged(noMoreData ? STATE_NO_MORE
                    : canLoadMore() && -value >= footerHeight ? STATE_RELEASE : STATE_IDLE);
        }
    }

    private void animateSpinner(float to, long delay) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, to);
        animator.setStartDelay(delay);
        // The spring-back runs for a fixed 250 ms, while the library's rebound duration defaults
        // to 300 ms.
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * The view whose scroll position decides whether a pull may start: the content itself, or the
     * first scrolling view inside it.
     */
    private View scrollTarget() {
        if (scrollTarget == null && content != null) {
            scrollTarget = findScrolling(content);
            if (scrollTarget == null) {
                return content;
            }
        }
        return scrollTarget;
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
