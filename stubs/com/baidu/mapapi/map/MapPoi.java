/*
 * Stand-in for Baidu's MapPoi: a place shown on the map that the user tapped.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {

    private final String uid;
    private final String name;
    private final LatLng position;

    MapPoi(String uid, String name, LatLng position) {
        this.uid = uid;
        this.name = name;
        this.position = position;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
