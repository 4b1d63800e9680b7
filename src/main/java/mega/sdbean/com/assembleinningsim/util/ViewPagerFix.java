/*
 * A ViewPager that swallows the IllegalArgumentException its own touch handling can throw, in both
 * the intercept path and the touch path.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pictures: a pinch that ends while the pager handles the touch can hand it
 * a pointer index it no longer has, which ViewPager answers with an IllegalArgumentException; that
 * touch is dropped instead.
 */
public class ViewPagerFix extends ViewPager {

    public ViewPagerFix(Context context) {
        super(context);
    }

    public ViewPagerFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports the event as not consumed, and the pager carries on with the
            // next touch.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false here leaves the gesture with the child, such as the zoomable picture
            // under the finger.
            return false;
        }
    }
}
