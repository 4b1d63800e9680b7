/*
 * Stand-in for Baidu's PoiSortType: how a nearby search orders its places.
 */
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    /** Places whose name holds the keyword first, each group nearest first. */
    comprehensive,
    distance_from_near_to_far
}
