// Stand-in for NIM SDK's system message service: the add-friend requests kept on the signed-in
// account's Store, as messages waiting for an answer (ackAddFriendRequest takes them away), and how
// many of them came in since the account last read them.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemMessageServiceImpl implements SystemMessageService {
    @Override
    public synchronized List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        List<SystemMessage> all = new ArrayList<>();
        if (NimCore.loggedIn()) {
            for (String from : NimCore.current().requests) {
                all.add(new SystemMessage(NimCore.current().requestIds.get(from), SystemMessageType.AddFriend, from, SystemMessageStatus.init));
            }
            Collections.reverse(all);
        }
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(0, limit))));
    }

    @Override
    public synchronized int querySystemMessageUnreadCountBlock() {
        return NimCore.loggedIn() ? NimCore.current().unreadSystemMessages : 0;
    }

    @Override
    public synchronized void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        if (NimCore.loggedIn() && status != SystemMessageStatus.init) {
            // Any answer drops the request from the list; the NIM SDK instead keeps the system
            // message and records its new status.
            NimCore.current().requests.removeIf(from -> NimCore.current().requestIds.get(from) == messageId);
        }
    }

    @Override
    public synchronized void resetSystemMessageUnreadCount() {
        NimCore.current().unreadSystemMessages = 0;
    }
}
