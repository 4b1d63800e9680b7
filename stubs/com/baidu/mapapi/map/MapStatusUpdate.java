/*
 * Stand-in for Baidu's MapStatusUpdate: a change of the map's status, made by
 * MapStatusUpdateFactory.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        return current.with(status, zoomBy);
    }
}
