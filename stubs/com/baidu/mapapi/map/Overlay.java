/*
 * Stand-in for Baidu's Overlay: something drawn on a BaiduMap, added by addOverlay.
 */
package com.baidu.mapapi.map;

public class Overlay {

    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
