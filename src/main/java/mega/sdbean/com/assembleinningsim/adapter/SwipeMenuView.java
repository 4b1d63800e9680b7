/*
 * The sliding is done by scrolling the whole group: getScrollX is 0 when shut and ±menuWidth when
 * open, with the menus laid out just off the visible edge. onInterceptTouchEvent takes the gesture
 * from the content once a move is clearly sideways. onTouchEvent then follows the finger and
 * settles the row on release. An OverScroller animates the settling through computeScroll. A
 * static weak reference shared by all rows tracks the open one, so a touch on another row can
 * close it.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.lang.ref.WeakReference;

/**
 * A list row whose first child is the content and whose other children are menu buttons hidden
 * beside it; a sideways swipe slides the menu into view and a release settles it open or shut.
 */
public class SwipeMenuView extends ViewGroup {

    /** The row whose menu is open, closed again when another row is touched (iOS style). */
    private static WeakReference<SwipeMenuView> sOpened;

    private boolean ios = true;
    private boolean leftSwipe = true;
    private final int touchSlop;
    private final OverScroller scroller;
    /**
     * Sum of the menu children's widths from the last measure; 0 when there are no menus, which
     * turns swiping off.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    /**
     * The scroll at touch down, so a drag continues from wherever an already open row is.
     */
    private int downScroll;
    private boolean dragging;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    /**
     * true: touching another row closes the open one, and a touch on an open row only closes it.
     */
    public SwipeMenuView setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    /**
     * true: the menu sits right of the content and opens with a swipe to the left; false: the
     * other way round.
     */
    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The content gets the row's width, and its height sets the row's height unless the parent
        // fixes it.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int w = menu.getLayoutParams().width;
            // A menu with a fixed layout width gets exactly that width, while match or wrap
            // measures freely. Every menu is as tall as the row.
            menu.measure(w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() == 0) {
            return;
        }
        getChildAt(0).layout(0, 0, width, height);
        // Menus start just past the right edge, or end at the left edge when swiping right. For
        // example, with width 1080 and two menus 200 wide on the right, they span 1080-1280 and
        // 1280-1480.
        int x = leftSwipe ? width : -menuWidth;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), height);
            x += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // A touch on the content of an open row only closes it.
                if (ios && getScrollX() != 0 && !inMenu(ev.getX())) {
                    // Returning true sends the rest of this gesture to onTouchEvent, which closes
                    // the row on release, so the content never sees the tap.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDrag(ev)) {
                    dragging = true;
                    // Keeps the list from taking the gesture as a vertical scroll while the row is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Needed when no child took the down event: interception is then skipped, and
                // moves arrive here directly.
                if (!dragging && isHorizontalDrag(ev)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX. For example, with menuWidth 400, a
                    // shut row, a down at x 500 and the finger now at 350, the scroll is 150,
                    // clamped to 0..400.
                    scrollTo(clamp(downScroll + (int) (downX - ev.getX())), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A row more than half open settles open, otherwise shut. With menuWidth 400,
                    // a release at 201 opens and a release at 200 closes.
                    if (Math.abs(getScrollX()) > menuWidth / 2) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                } else if (getScrollX() != 0) {
                    smoothClose();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Only a tap on a shut row counts as a click; a cancel never clicks.
                    performClick();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downScroll = getScrollX();
        dragging = false;
        // A finger landing during a settle stops the row where it is.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        SwipeMenuView opened = sOpened != null ? sOpened.get() : null;
        // The other open row closes as soon as this one is touched, before it is known whether the
        // touch becomes a drag.
        if (ios && opened != null && opened != this) {
            opened.smoothClose();
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A move counts as sideways only past the touch slop and only when it exceeds the vertical
        // movement; dx 20 with dy 25 is left to the list.
        return menuWidth > 0 && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private boolean inMenu(float x) {
        // With the row scrolled by s, a right-side menu covers x greater than width - s, and a
        // left-side one (s negative) covers x less than -s.
        return leftSwipe ? x > getWidth() - getScrollX() : x < -getScrollX();
    }

    private int clamp(int scroll) {
        // Right-side menus scroll within 0..menuWidth, left-side ones within -menuWidth..0.
        return leftSwipe ? Math.max(0, Math.min(menuWidth, scroll)) : Math.max(-menuWidth, Math.min(0, scroll));
    }

    private void smoothExpand() {
        // The row is recorded before the animation ends, so a touch on another row during the
        // animation still closes this one.
        sOpened = new WeakReference<>(this);
        scrollToSmoothly(leftSwipe ? menuWidth : -menuWidth);
    }

    private void smoothClose() {
        // The record is cleared only when it names this row, so closing one row never forgets a
        // different open one.
        if (sOpened != null && sOpened.get() == this) {
            sOpened = null;
        }
        scrollToSmoothly(0);
    }

    private void scrollToSmoothly(int x) {
        // Animates over 200 ms from the current offset to x; computeScroll applies each step.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Requests another frame until the scroller reports it is finished.
            invalidate();
        }
    }
}
