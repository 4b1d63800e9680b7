// Stand-in for NIM SDK's local database: one account's sessions, recent contacts and friends, in memory.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    final Map<String, List<IMMessage>> messages = new HashMap<>();
    final Map<String, RecentContactImpl> recents = new HashMap<>();
    final Set<String> friends = new LinkedHashSet<>();
    /** Accounts waiting for an answer to their add-friend request. */
    final Set<String> requests = new LinkedHashSet<>();
    /** Each request's system message id, as SystemMessage.getMessageId gives it. */
    final Map<String, Long> requestIds = new HashMap<>();
    private static long lastRequestId;
    /** System messages (add-friend requests) that came in since the account last read them. */
    int unreadSystemMessages;

    static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /** from's add-friend request reaches this account, unless they are friends or it is already here. */
    void request(String from) {
        if (!friends.contains(from) && requests.add(from)) {
            requestIds.put(from, ++lastRequestId);
            unreadSystemMessages++;
        }
    }

    List<IMMessage> session(String sessionId, SessionTypeEnum type) {
        String k = key(sessionId, type);
        List<IMMessage> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        return list;
    }

    /** Stores m (once) and makes it its session's last message; unread counts it as not yet seen. */
    RecentContactImpl add(IMMessage m, boolean unread) {
        List<IMMessage> list = session(m.getSessionId(), m.getSessionType());
        for (IMMessage old : list) {
            if (old.isTheSame(m)) {
                list.remove(old);
                break;
            }
        }
        int i = list.size();
        while (i > 0 && list.get(i - 1).getTime() > m.getTime()) {
            i--;
        }
        list.add(i, m);
        String k = key(m.getSessionId(), m.getSessionType());
        RecentContactImpl r = recents.get(k);
        if (r == null) {
            r = new RecentContactImpl(m.getSessionId(), m.getSessionType());
            recents.put(k, r);
        }
        if (m.getTime() >= r.getTime()) {
            r.update(m);
        }
        if (unread) {
            r.unreadCount++;
        }
        return r;
    }
}
