/*
 * Stand-in for Baidu's BDAbstractLocationListener: receives LocationClient's fixes on the main
 * thread.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
