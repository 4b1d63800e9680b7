// Stand-in for PhotoView's PhotoView: an ImageView that, once enabled, zooms with a pinch or a double tap
// (1x to 4x, about the fingers) and pans while zoomed; a single tap is still a click.
package com.bm.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mZoom = new Matrix();
    private float mScale = 1f;
    private boolean mEnabled;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // There is no fling here, so a pan stops when the finger lifts. The library keeps sliding
        // after a fling.
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The jump to 2x or back to 1x is instant here, where the library animates its
                // double-tap zoom.
                zoomTo(mScale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale <= 1f) return false;
                mZoom.postTranslate(-dx, -dy);
                fit();
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        mEnabled = true;
    }

    private void zoomTo(float scale, float x, float y) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        mZoom.postScale(scale / mScale, scale / mScale, x, y);
        mScale = scale;
        fit();
    }

    /** Keeps the zoomed view covering its own bounds. */
    private void fit() {
        float[] v = new float[9];
        mZoom.getValues(v);
        float minX = getWidth() * (1 - mScale);
        float minY = getHeight() * (1 - mScale);
        v[Matrix.MTRANS_X] = Math.max(minX, Math.min(0, v[Matrix.MTRANS_X]));
        v[Matrix.MTRANS_Y] = Math.max(minY, Math.min(0, v[Matrix.MTRANS_Y]));
        mZoom.setValues(v);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(mScale > 1f);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mScale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(mZoom);
        super.onDraw(canvas);
        canvas.restore();
    }
}
