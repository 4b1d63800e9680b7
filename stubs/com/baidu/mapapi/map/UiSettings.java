/*
 * Stand-in for Baidu's UiSettings: the map's controls. The stand-in's map never rotates, and the
 * SDK shows its compass only on a rotated map, so there is no compass to switch.
 */
package com.baidu.mapapi.map;

public final class UiSettings {

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
