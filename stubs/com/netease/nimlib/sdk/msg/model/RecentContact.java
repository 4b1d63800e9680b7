// Stand-in for NIM SDK's RecentContact: a session's entry in the recent list (last message, unread count).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    /** The other account of a P2P session, or the team id. */
    String getContactId();

    /** The last message's sender. */
    String getFromAccount();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    MsgTypeEnum getMsgType();

    int getUnreadCount();

    /** The last message's text. */
    String getContent();

    long getTime();

    MsgAttachment getAttachment();

    long getTag();

    void setTag(long tag);
}
