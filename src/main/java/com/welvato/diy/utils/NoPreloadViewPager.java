/*
 * Shows one page of a PagerAdapter at a time inside a FrameLayout and changes pages by horizontal
 * swipes. The pages map holds adapter objects by position: populate drops entries farther than
 * offscreenPageLimit from currentItem and instantiates the current one, and updateVisibility then
 * hides every child but the current page's view. setAdapter, setCurrentItem, setOffscreenPageLimit
 * and adapter data changes all go through requestPopulate, which waits for the next onMeasure
 * until the view has been laid out. A mostly horizontal move past the touch slop slides the
 * current view with the finger, and releasing past a fifth of the width moves to the neighbouring
 * page.
 */
package com.welvato.diy.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 不预加载的 ViewPager：只创建当前页，离开超过 offscreenPageLimit（默认 0）的页即被销毁，横向滑动切页。
 */
public class NoPreloadViewPager extends FrameLayout {

    /**
     * The only states reported to onPageScrollStateChanged; there is no settling state, because a
     * release changes the page at once.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private PagerAdapter adapter;
    private OnPageChangeListener onPageChangeListener;
    private int currentItem;
    /**
     * Never negative, as set by setOffscreenPageLimit; at zero only the current page survives
     * populate.
     */
    private int offscreenPageLimit;
    /**
     * Pages that exist now, by position; only the current one is visible.
     */
    private final TreeMap<Integer, Object> pages = new TreeMap<>();
    /**
     * Registered only on the current adapter, so its notifyDataSetChanged remaps the stored pages.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    /**
     * Set while the first populate waits for measuring, so fragment transactions run outside the
     * caller's own fragment transaction.
     */
    private boolean populatePending;
    private final int touchSlop;
    /**
     * Touch-down coordinates that every later move and release is measured from.
     */
    private float downX, downY;
    private boolean dragging;

    public NoPreloadViewPager(Context context) {
        this(context, null);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        // The old adapter destroys all of its pages within one startUpdate/finishUpdate pair
        // before the map is cleared, so none of its objects reach the new adapter.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            this.adapter.startUpdate(this);
            for (Map.Entry<Integer, Object> page : pages.entrySet()) {
                this.adapter.destroyItem(this, page.getKey(), page.getValue());
            }
            this.adapter.finishUpdate(this);
            pages.clear();
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            requestPopulate();
        }
    }

    public void setCurrentItem(int item) {
        if (adapter != null && adapter.getCount() > 0) {
            // Clamped only when the adapter has pages: with 5 pages, 7 becomes 4 and -1 becomes 0.
            // Without an adapter the value is stored as given.
            item = Math.min(Math.max(item, 0), adapter.getCount() - 1);
        }
        // The same item whose page does not exist yet still repopulates, but does not fire
        // onPageSelected.
        if (item == currentItem && (adapter == null || pages.containsKey(item))) {
            return;
        }
        boolean changed = item != currentItem;
        currentItem = item;
        requestPopulate();
        if (changed && onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Pages within this distance of the current one are kept once created; none are created ahead.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(limit, 0);
        requestPopulate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    private void dataSetChanged() {
        if (adapter == null) {
            return;
        }
        adapter.startUpdate(this);
        // POSITION_NONE destroys the page, POSITION_UNCHANGED keeps its key and any other value
        // re-keys it: a page at 2 reported at 0 is stored under 0.
        TreeMap<Integer, Object> moved = new TreeMap<>();
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            int newPosition = adapter.getItemPosition(page.getValue());
            if (newPosition == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
            } else {
                moved.put(newPosition == PagerAdapter.POSITION_UNCHANGED ? page.getKey() : newPosition, page.getValue());
            }
        }
        adapter.finishUpdate(this);
        // The map is replaced only after the loop, since it cannot change while its entries are
        // being walked.
        pages.clear();
        pages.putAll(moved);
        requestPopulate();
    }

    private void requestPopulate() {
        // isLaidOut stays false until the first layout pass, so calls made while the screen is
        // being set up only set the flag.
        if (ViewCompat.isLaidOut(this)) {
            populate();
        } else {
            populatePending = true;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (populatePending) {
            // Cleared first, so populate runs once however many requests came in, and before super
            // measures the children.
            populatePending = false;
            populate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Creates the current page if needed and destroys pages farther away than the limit.
     */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Follows a shrunken data set without telling onPageSelected: current 4 with 3 pages left
        // becomes 2.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        adapter.startUpdate(this);
        Iterator<Map.Entry<Integer, Object>> iterator = pages.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Object> page = iterator.next();
            int position = page.getKey();
            // With limit 1 and current 3, pages 2 and 4 are kept and pages 1 and 5 destroyed.
            if (position >= count || Math.abs(position - currentItem) > offscreenPageLimit) {
                adapter.destroyItem(this, position, page.getValue());
                iterator.remove();
            }
        }
        if (count > 0) {
            // Only the current position is ever instantiated, so neighbours within the limit exist
            // only if they were shown earlier.
            Object current = pages.get(currentItem);
            if (current == null) {
                current = adapter.instantiateItem(this, currentItem);
                pages.put(currentItem, current);
            }
            adapter.setPrimaryItem(this, currentItem, current);
        }
        adapter.finishUpdate(this);
        updateVisibility();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Fragment views may arrive after finishUpdate, when their fragment reaches its view state.
        updateVisibility();
    }

    private void updateVisibility() {
        View current = getCurrentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE keeps the hidden pages out of layout and drawing; when no current view is
            // found, every child is hidden.
            child.setVisibility(child == current ? VISIBLE : GONE);
        }
    }

    private View getCurrentView() {
        Object current = pages.get(currentItem);
        if (adapter == null || current == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // The map stores adapter objects, not views, so children are matched to the current
            // object through isViewFromObject.
            if (adapter.isViewFromObject(getChildAt(i), current)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // True only after a horizontal drag has begun, so the rest of that gesture goes to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to swipe to, and touches fall through to
        // other views.
        if (adapter == null || adapter.getCount() < 2) {
            return false;
        }
        View current = getCurrentView();
        // Computed before DOWN resets downX; on every later event it is the horizontal distance
        // from touch-down.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (dragging && getWidth() > 0) {
                    // No page beyond either end: the current page does not follow the finger there.
                    if ((dx > 0 && currentItem == 0) || (dx < 0 && currentItem == adapter.getCount() - 1)) {
                        dx = 0;
                    }
                    if (current != null) {
                        current.setTranslationX(dx);
                    }
                    if (onPageChangeListener != null) {
                        // Reports the page to the left of the visible edge: at 1080 pixels wide,
                        // dragging left by 270 gives (current, 0.25, 270) and dragging right by
                        // 270 gives (current - 1, 0.75, 810).
                        float offset = Math.abs(dx) / getWidth();
                        if (dx <= 0) {
                            onPageChangeListener.onPageScrolled(currentItem, offset, (int) -dx);
                        } else {
                            onPageChangeListener.onPageScrolled(currentItem - 1, 1 - offset, (int) (getWidth() - dx));
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    // The page always snaps back to zero offset; a page change happens through
                    // setCurrentItem, without animation.
                    current.setTranslationX(0);
                }
                if (dragging) {
                    dragging = false;
                    // Only an UP past a fifth of the width changes page (more than 216 at 1080
                    // pixels); a CANCEL never does. dx is recomputed here, so past the first or
                    // last page setCurrentItem clamps the target back to the current item.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 5f) {
                        setCurrentItem(dx < 0 ? currentItem + 1 : currentItem - 1);
                    }
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                    }
                }
                return true;
        }
        return true;
    }

    private void startDragIfNeeded(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // A drag starts once per gesture, on movement wider than the slop and wider than tall,
        // with at least two pages; the parent is then asked to stop intercepting, so a scrolling
        // container stays out of the gesture.
        if (!dragging && dx > touchSlop && dx > dy && adapter != null && adapter.getCount() > 1) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
            }
        }
    }

    /**
     * 页面切换回调
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
