/*
 * Stand-in for Baidu's OverlayOptions: what BaiduMap.addOverlay draws (here, MarkerOptions).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
