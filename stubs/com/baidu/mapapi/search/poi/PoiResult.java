/*
 * Stand-in for Baidu's PoiResult: the places a nearby or city search found; null when it found
 * none.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {

    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois.isEmpty() ? null : pois;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
