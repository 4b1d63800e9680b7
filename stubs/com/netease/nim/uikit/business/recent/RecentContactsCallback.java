// Stand-in for NIM UIKit's RecentContactsCallback: the app's hooks into RecentContactsFragment.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    /** The list has been loaded for the first time. */
    void onRecentContactsLoaded();

    /** The sum of the sessions' unread counts, after every load. */
    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** The text shown for a session whose last message carries this attachment; null for a default. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** The text shown for a session whose last message is a tip; null for its own content. */
    String getDigestOfTipMsg(RecentContact recent);
}
