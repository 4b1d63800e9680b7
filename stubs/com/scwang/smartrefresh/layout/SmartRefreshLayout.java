// Stand-in for SmartRefreshLayout's SmartRefreshLayout: a FrameLayout around one scrolling child. Pulling the
// child down past its top starts a refresh, pulling it up past its end starts a load-more; each calls the
// listener and holds its indicator until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mSlop;
    private final int mTrigger;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private float mOffset;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDrag;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = indicator(Gravity.TOP);
        mFooter = indicator(Gravity.BOTTOM);
    }

    private TextView indicator(int gravity) {
        TextView v = new TextView(getContext());
        v.setGravity(Gravity.CENTER);
        v.setVisibility(GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger, gravity));
        return v;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) return child;
        }
        return null;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mNoMoreData = false;
        // The content and header snap back at once here; the library's finishRefresh waits a short
        // moment and animates the header closed.
        reset();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        reset();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // Here the footer is hidden and later pulls up simply do nothing; the library keeps its
        // footer in place, showing a no-more-data notice.
        mNoMoreData = true;
        return finishLoadMore();
    }

    private void reset() {
        if (mRefreshing || mLoading) return;
        mDrag = 0;
        move(0);
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private void move(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) content.setTranslationY(offset);
        mHeader.setTranslationY(offset - mTrigger);
        mFooter.setTranslationY(offset + mTrigger);
    }

    /** Decides from a vertical move whether a pull starts, and which one. */
    private boolean startDrag(float dy) {
        if (mDrag != 0) return true;
        if (mRefreshing || mLoading) return false;
        View content = content();
        if (dy > mSlop && (content == null || !content.canScrollVertically(-1))) {
            mDrag = 1;
        } else if (dy < -mSlop && mEnableLoadMore && !mNoMoreData
                && (content == null || !content.canScrollVertically(1))) {
            // Load-more starts here only after a pull up past the end; by default the library also
            // starts it when the list scrolls to its end.
            mDrag = -1;
        }
        if (mDrag != 0) {
            mDownY += mDrag * mSlop;
            (mDrag > 0 ? mHeader : mFooter).setVisibility(VISIBLE);
        }
        return mDrag != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDrag = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!startDrag(ev.getY() - mDownY)) return true;
                float dy = (ev.getY() - mDownY) / 2;
                move(mDrag > 0 ? Math.max(0, Math.min(dy, 2 * mTrigger)) : Math.min(0, Math.max(dy, -2 * mTrigger)));
                boolean past = Math.abs(mOffset) >= mTrigger;
                if (mDrag > 0) mHeader.setText(past ? "释放立即刷新" : "下拉可以刷新");
                else mFooter.setText(past ? "释放立即加载" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag != 0 && Math.abs(mOffset) >= mTrigger && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    move(mDrag * mTrigger);
                    if (mDrag > 0) {
                        mRefreshing = true;
                        mHeader.setText("正在刷新...");
                        if (mListener != null) mListener.onRefresh(this);
                    } else {
                        mLoading = true;
                        mFooter.setText("正在加载...");
                        if (mListener != null) mListener.onLoadMore(this);
                    }
                } else {
                    reset();
                }
                mDrag = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
