// Stand-in for NIM SDK's StatusBarNotificationConfig: how the in-memory IM service notifies of an incoming message.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    /** A sound uri; null plays the default sound when ring is on. */
    public String notificationSound;
    public boolean vibrate = true;
    /** The activity a tap opens; null opens the app's launcher activity. Transient: a config kept as
     *  JSON (Gson can't write a Class) comes back without it. */
    public transient Class<? extends Activity> notificationEntrance;
    /** 0 uses the app's icon. */
    public int notificationSmallIconId;
    public int notificationColor;
    /** A tap-free summary without the sender's text. */
    public boolean hideContent;
    public boolean titleOnlyShowAppName;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    /** No notification between downTimeBegin and downTimeEnd ("HH:mm", may wrap past midnight). */
    public boolean downTimeToggle;
    public String downTimeBegin;
    public String downTimeEnd;
}
