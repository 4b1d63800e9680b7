/*
 * Stand-in for Baidu's MapView (the map renderer): a plain FrameLayout with no map tiles. On a
 * flat Web-Mercator projection of its BaiduMap's status (see Projection) it draws the places of
 * the stand-in POI data (a dot and the name each, from zoom 14 up), the location layer when on
 * (the accuracy circle and a dot) and the markers added to the map. A drag pans the map; a tap
 * goes to the map's click listener: onMapPoiClick for a drawn place within 16 dp of the finger,
 * else onMapClick with the tapped position. Two buttons zoom in and out unless
 * showZoomControls(false) hides them. After onPause the view stops redrawing until onResume;
 * onDestroy clears the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiData;

public class MapView extends FrameLayout {

    private static final float PLACE_ZOOM = 14f;

    private final BaiduMap map = new BaiduMap(this);
    private final LinearLayout zoomControls;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private boolean paused;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dp = getResources().getDisplayMetrics().density;
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton("+", MapStatusUpdateFactory.zoomIn()));
        zoomControls.addView(zoomButton("-", MapStatusUpdateFactory.zoomOut()));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    private Button zoomButton(String text, MapStatusUpdate update) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> map.setMapStatus(update));
        return button;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        map.clear();
        paused = true;
    }

    void refresh() {
        if (!paused) {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        Projection projection = map.getProjection();
        if (map.getMapStatus().zoom >= PLACE_ZOOM) {
            paint.setTextSize(12 * dp);
            paint.setColor(0xFF7A7A7A);
            for (PoiData.Place place : PoiData.places()) {
                Point at = projection.toScreenLocation(place.info.location);
                canvas.drawCircle(at.x, at.y, 3 * dp, paint);
                canvas.drawText(place.info.name, at.x + 5 * dp, at.y + 4 * dp, paint);
            }
        }
        MyLocationData me = map.getLocationData();
        if (map.isMyLocationEnabled() && me != null) {
            Point at = projection.toScreenLocation(new LatLng(me.latitude, me.longitude));
            paint.setColor(0x332A7BF4);
            canvas.drawCircle(at.x, at.y, projection.metersToEquatorPixels(me.accuracy), paint);
            paint.setColor(0xFF2A7BF4);
            canvas.drawCircle(at.x, at.y, 6 * dp, paint);
        }
        for (Overlay overlay : map.getOverlays()) {
            if (overlay.options instanceof MarkerOptions) {
                MarkerOptions marker = (MarkerOptions) overlay.options;
                if (marker.icon != null && marker.position != null) {
                    Bitmap bitmap = marker.icon.getBitmap();
                    Point at = projection.toScreenLocation(marker.position);
                    canvas.drawBitmap(bitmap, at.x - marker.anchorX * bitmap.getWidth(),
                            at.y - marker.anchorY * bitmap.getHeight(), null);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one finger is followed here, so pinching, rotating and double-tapping do nothing,
        // unlike Baidu's MapView, which zooms and rotates with those gestures.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging) {
                    Point centre = new Point(Math.round(getWidth() / 2f + lastX - event.getX()),
                            Math.round(getHeight() / 2f + lastY - event.getY()));
                    map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                            .target(map.getProjection().fromScreenLocation(centre)).build()));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    tap(new Point(Math.round(event.getX()), Math.round(event.getY())));
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Markers take no taps here, so a tap on one reaches onMapClick or onMapPoiClick, unlike
     * Baidu's map, which reports a tapped marker to its marker-click listener.
     */
    private void tap(Point point) {
        BaiduMap.OnMapClickListener listener = map.getOnMapClickListener();
        if (listener == null) {
            return;
        }
        Projection projection = map.getProjection();
        PoiData.Place hit = null;
        double nearest = 16 * dp;
        if (map.getMapStatus().zoom >= PLACE_ZOOM) {
            for (PoiData.Place place : PoiData.places()) {
                Point at = projection.toScreenLocation(place.info.location);
                double d = Math.hypot(at.x - point.x, at.y - point.y);
                if (d <= nearest) {
                    hit = place;
                    nearest = d;
                }
            }
        }
        if (hit != null) {
            listener.onMapPoiClick(new MapPoi(hit.info.uid, hit.info.name, hit.info.location));
        } else {
            listener.onMapClick(projection.fromScreenLocation(point));
        }
    }
}
