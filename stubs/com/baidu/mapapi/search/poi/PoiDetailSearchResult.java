/*
 * Stand-in for Baidu's PoiDetailSearchResult: the newer form of a detail search's answer, given
 * after the PoiDetailResult of a place found. The app reads nothing from it beyond its presence.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {

    PoiDetailSearchResult() {
    }
}
