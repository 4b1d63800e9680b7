// Stand-in for NIM SDK's message service: sends, stores and queries messages in the per-account Stores.
// receive(IMMessage) is how another account's message arrives (from a test or another part of the app).
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MsgServiceImpl implements MsgService, MsgServiceObserve {
    private final Observers<List<IMMessage>> receiveObservers = new Observers<>();
    private final Observers<List<RecentContact>> recentObservers = new Observers<>();
    private final Observers<RecentContact> deletedObservers = new Observers<>();
    private final Observers<IMMessage> statusObservers = new Observers<>();
    private MsgAttachmentParser parser;
    private String chattingAccount;
    private SessionTypeEnum chattingType;

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        if (!(msg instanceof MessageImpl)) {
            return Result.fail(ResponseCode.RES_EPARAM);
        }
        MessageImpl m = (MessageImpl) msg;
        if (!NimCore.loggedIn()) {
            m.setStatus(MsgStatusEnum.fail);
            statusObservers.fire(m);
            return Result.fail(ResponseCode.RES_ETIMEOUT);
        }
        MsgAttachment parsed;
        try {
            m.setAttachStr(m.getAttachment() == null ? null : m.getAttachment().toJson(true));
            parsed = parse(m);
        } catch (RuntimeException e) {
            m.setStatus(MsgStatusEnum.fail);
            statusObservers.fire(m);
            return Result.error(e);
        }
        String me = NimCore.account;
        m.setFromAccount(me);
        if (!resend) {
            m.setTime(System.currentTimeMillis());
        }
        m.setStatus(MsgStatusEnum.success);
        RecentContact r = NimCore.current().add(m, false);
        statusObservers.fire(m);
        recentObservers.fire(Collections.singletonList(r));
        if (m.getSessionType() == SessionTypeEnum.P2P && !me.equals(m.getSessionId())) {
            NimCore.store(m.getSessionId()).add(m.copyTo(me, parsed), true);
        } else if (m.getSessionType() == SessionTypeEnum.Team) {
            for (String member : NimCore.service(TeamServiceImpl.class).members(m.getSessionId())) {
                if (!member.equals(me)) {
                    NimCore.store(member).add(m.copyTo(m.getSessionId(), parsed), true);
                }
            }
        }
        return Result.ok(null);
    }

    /** Another account's message reaches the signed-in one: stored as incoming (sender: the P2P session's
     *  account unless set), its attachment sent through toJson and the registered parser, counted unread
     *  unless its session is on screen, then told to the observers and shown as a notification. */
    public synchronized void receive(IMMessage msg) {
        MessageImpl m = (MessageImpl) msg;
        if (m.getFromAccount() == null || m.getFromAccount().equals(NimCore.account)) {
            m.setFromAccount(m.getSessionId());
        }
        m.setStatus(MsgStatusEnum.success);
        if (m.getAttachment() != null) {
            m.setAttachStr(m.getAttachment().toJson(true));
            m.setAttachment(parse(m));
        }
        boolean onScreen = isChatting(m.getSessionId(), m.getSessionType());
        RecentContact r = NimCore.current().add(m, !onScreen);
        receiveObservers.fire(Collections.<IMMessage>singletonList(m));
        recentObservers.fire(Collections.singletonList(r));
        if (!onScreen && NimCore.loggedIn()) {
            Notifier.show(m);
        }
    }

    private MsgAttachment parse(MessageImpl m) {
        if (m.getAttachStr() == null || parser == null) {
            return m.getAttachment();
        }
        return parser.parse(m.getAttachStr());
    }

    private boolean isChatting(String id, SessionTypeEnum type) {
        return MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                || (chattingAccount != null && chattingAccount.equals(id) && chattingType == type);
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return Result.ok(queryRecentContactsBlock());
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<RecentContact>(NimCore.current().recents.values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (RecentContactImpl r : NimCore.current().recents.values()) {
            n += r.unreadCount;
        }
        return n;
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl r = NimCore.current().recents.get(Store.key(account, sessionType));
        if (r != null && r.unreadCount > 0) {
            r.unreadCount = 0;
            recentObservers.fire(Collections.<RecentContact>singletonList(r));
        }
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingType = sessionType;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        if (anchor == null) {
            return Result.fail(ResponseCode.RES_EPARAM);
        }
        List<IMMessage> all = NimCore.current().session(anchor.getSessionId(), anchor.getSessionType());
        int at = -1;
        for (int i = 0; i < all.size() && at < 0; i++) {
            if (all.get(i).isTheSame(anchor)) {
                at = i;
            }
        }
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        long t = old && anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        if (at < 0) {
            at = 0;
            while (at < all.size() && (old ? all.get(at).getTime() < t : all.get(at).getTime() <= t)) {
                at++;
            }
        } else if (!old) {
            at++;
        }
        int from = old ? Math.max(0, at - limit) : at;
        int to = old ? at : Math.min(all.size(), at + limit);
        List<IMMessage> page = new ArrayList<>(all.subList(from, to));
        if (!asc) {
            Collections.reverse(page);
        }
        return Result.ok(page);
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (List<IMMessage> session : NimCore.current().messages.values()) {
            for (IMMessage m : session) {
                if (uuids.contains(m.getUuid())) {
                    found.add(m);
                }
            }
        }
        return found;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.observe(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.observe(observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        deletedObservers.observe(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statusObservers.observe(observer, register);
    }
}
