/*
 * Stand-in for Baidu's Projection: converts between positions and a MapView's pixels on a flat
 * Web-Mercator map of the status it was taken at (the world 256 px wide at zoom 0, twice as wide
 * each level up, the status's target at the view's centre).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapStatus status;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
        worldSize = 256 * Math.pow(2, status.zoom);
    }

    public Point toScreenLocation(LatLng position) {
        return new Point((int) Math.round(width / 2.0 + (x(position.longitude) - x(status.target.longitude)) * worldSize),
                (int) Math.round(height / 2.0 + (y(position.latitude) - y(status.target.latitude)) * worldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = x(status.target.longitude) + (point.x - width / 2.0) / worldSize;
        double wy = y(status.target.latitude) + (point.y - height / 2.0) / worldSize;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
    }

    public float metersToEquatorPixels(float meters) {
        return (float) (meters * worldSize / (2 * Math.PI * 6378137.0));
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
