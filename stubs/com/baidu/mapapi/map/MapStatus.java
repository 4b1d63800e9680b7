/*
 * Stand-in for Baidu's MapStatus: the map's centre (target), zoom level (4 to 21) and overlook
 * (tilt, degrees). A built status may leave fields unset (null target, NaN zoom or overlook):
 * applying it keeps the map's own value for those.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;
    public final float overlook;

    MapStatus(LatLng target, float zoom, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }

    /** This status with the set fields of another, zoom shifted by zoomBy and kept in range. */
    MapStatus with(MapStatus other, float zoomBy) {
        float z = (other == null || Float.isNaN(other.zoom) ? zoom : other.zoom) + zoomBy;
        return new MapStatus(other == null || other.target == null ? target : other.target,
                Math.max(4f, Math.min(21f, z)),
                other == null || Float.isNaN(other.overlook) ? overlook : other.overlook);
    }

    public static final class Builder {

        private LatLng target;
        private float zoom = Float.NaN;
        private float overlook = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, overlook);
        }
    }
}
