/*
 * Stand-in for Baidu's PoiDetailResult: the place a detail search found.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

public class PoiDetailResult {

    private final PoiInfo info;

    PoiDetailResult(PoiInfo info) {
        this.info = info;
    }

    public String getUid() {
        return info.uid;
    }

    public String getName() {
        return info.name;
    }

    public String getAddress() {
        return info.address;
    }

    public LatLng getLocation() {
        return info.location;
    }
}
