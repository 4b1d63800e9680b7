// Stand-in for NIM SDK's SystemMessageService: the signed-in account's system messages (here the
// add-friend requests waiting for its answer, kept by the in-memory IM service).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

public interface SystemMessageService {
    /** Newest first, from offset, at most limit. */
    List<SystemMessage> querySystemMessagesBlock(int offset, int limit);

    /** How many system messages came in since the last resetSystemMessageUnreadCount. */
    int querySystemMessageUnreadCountBlock();

    /** Records the answer to a system message; one no longer init leaves the waiting list. */
    void setSystemMessageStatus(long messageId, SystemMessageStatus status);

    /** Marks the system messages read. */
    void resetSystemMessageUnreadCount();
}
