// Stand-in for NIM UIKit's UserPreferences: the UIKit's own switches, kept in SharedPreferences.
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

public class UserPreferences {
    private static final String KEY_EAR_PHONE_MODE = "earPhoneMode";

    /** Whether voice messages play through the earpiece; off until turned on. */
    public static boolean isEarPhoneModeEnable() {
        return prefs().getBoolean(KEY_EAR_PHONE_MODE, false);
    }

    public static void setEarPhoneModeEnable(boolean on) {
        prefs().edit().putBoolean(KEY_EAR_PHONE_MODE, on).commit();
    }

    private static SharedPreferences prefs() {
        return NimUIKit.getContext().getSharedPreferences("UIKit." + NimUIKit.getAccount(), Context.MODE_PRIVATE);
    }
}
