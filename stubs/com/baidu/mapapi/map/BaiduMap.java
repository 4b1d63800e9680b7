/*
 * Stand-in for Baidu's BaiduMap: the state of a MapView's map, which the view draws: its status,
 * its markers, the location layer's switch and data, and its click listener. A status change
 * takes effect at once (no animation).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    /** The SDK's first view: central Beijing at zoom 12. */
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f, 0f);
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        view.refresh();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    OnMapClickListener getOnMapClickListener() {
        return clickListener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.refresh();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.refresh();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        view.refresh();
        return overlay;
    }

    /** Removes every overlay. */
    public void clear() {
        overlays.clear();
        view.refresh();
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    List<Overlay> getOverlays() {
        return overlays;
    }
}
