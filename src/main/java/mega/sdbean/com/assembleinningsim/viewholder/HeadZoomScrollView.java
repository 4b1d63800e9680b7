/*
 * onFinishInflate picks the head view once. onTouchEvent turns downward moves made at the top into
 * a taller head by changing the head's layout height, and consumes those moves so the ScrollView
 * does not act on them. mZoomHeight holds the head's normal height, measured when a pull starts;
 * it is the target both for an upward move and for restore's animation. mZooming marks a pull in
 * progress. mRestoreAnimator is kept so a new pull can stop a spring-back midway.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose head view (the first child of its content) grows when the list is pulled
 * down past its top, and springs back to its own height on release. The event detail and publish
 * screens use it so that their banner stretches on over-scroll.
 */
public class HeadZoomScrollView extends ScrollView {
    /** Part of the finger's travel that goes into the head's extra height. */
    private static final float ZOOM_RATIO = 0.4f;
    /** The head grows at most by this part of its own height. */
    private static final float MAX_ZOOM = 1.0f;
    /**
     * Length of the spring-back animation, in milliseconds.
     */
    private static final long RESTORE_MILLIS = 200;

    /**
     * Null when the content is not a ViewGroup or has no children; touches then go straight to
     * ScrollView.
     */
    private View mZoomView;
    private int mZoomHeight;
    private float mStartY;
    private boolean mZooming;
    private ValueAnimator mRestoreAnimator;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Turning off the platform's over-scroll glow leaves the growing head as the only feedback
        // for a pull.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                mZoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mZooming) {
                    // Zooming starts only at the top; the head's size then is its normal size.
                    if (getScrollY() != 0) {
                        break;
                    }
                    if (mRestoreAnimator != null && mRestoreAnimator.isRunning()) {
                        // Still springing back: keep the normal size measured before.
                        mRestoreAnimator.cancel();
                    } else {
                        mZoomHeight = mZoomView.getHeight();
                    }
                    // mStartY is reset when a pull begins, so distance is measured from where the
                    // finger was at the top, not from ACTION_DOWN.
                    mStartY = ev.getY();
                }
                // A 150px move past mStartY adds 60px (150 × 0.4); on a 300px head the growth is
                // capped at 300px, reached after 750px of travel.
                int distance = (int) ((ev.getY() - mStartY) * ZOOM_RATIO);
                if (distance < 0) {
                    // Scrolling up again: restore and let the scroll view scroll.
                    if (mZooming) {
                        setZoomHeight(mZoomHeight);
                        mZooming = false;
                    }
                    break;
                }
                mZooming = true;
                // Math.min keeps the extra height at or below mZoomHeight × MAX_ZOOM.
                setZoomHeight(mZoomHeight + Math.min(distance, (int) (mZoomHeight * MAX_ZOOM)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release during a pull is consumed, so ScrollView does not start a fling from
                // it.
                if (mZooming) {
                    mZooming = false;
                    restore();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void restore() {
        // Animates from the current, stretched height back to the normal height.
        ValueAnimator animator = ValueAnimator.ofInt(mZoomView.getHeight(), mZoomHeight);
        animator.setDuration(RESTORE_MILLIS);
        animator.addUpdateListener(a -> setZoomHeight((Integer) a.getAnimatedValue()));
        mRestoreAnimator = animator;
        animator.start();
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        // A head with no measured height when the pull began is left alone.
        if (lp == null || mZoomHeight <= 0) {
            return;
        }
        // A fixed pixel height replaces whatever size the layout gave, so after restore the head
        // keeps an exact height equal to mZoomHeight.
        lp.height = height;
        mZoomView.setLayoutParams(lp);
    }
}
