// Stand-in for NIM UIKit's ContactEventListener: what the app does when a contact of a UIKit list is
// tapped (NimUIKit.setContactEventListener).
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onItemClick(Context context, String account);
}
