/*
 * Stand-in for Baidu's PoiIndoorResult: indoor search results. The stand-in data holds no indoor
 * places, so none is ever delivered.
 */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
