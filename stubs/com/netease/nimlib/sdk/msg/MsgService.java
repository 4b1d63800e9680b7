// Stand-in for NIM SDK's MsgService: sending, storing and querying messages and recent contacts of the
// in-memory IM service. Incoming messages arrive through com.netease.nimlib.sdk.local.MsgServiceImpl.receive.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** setChattingAccount: every session is on screen, so none gathers unread messages. */
    String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** setChattingAccount: no session is on screen. */
    String MSG_CHATTING_ACCOUNT_NONE = null;

    /** Stores the message in its session and updates the recent contact; a P2P message also reaches the other account's store,
     *  a team message every other member's. */
    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

    /** Parses the attachments of received custom messages; the last one registered wins. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /** Newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    List<RecentContact> queryRecentContactsBlock();

    int getTotalUnreadCount();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /** The session on screen (or MSG_CHATTING_ACCOUNT_ALL / _NONE): its messages arrive read. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /** Up to limit messages of the anchor's session older (QUERY_OLD) or newer than the anchor;
     *  an anchor from MessageBuilder.createEmptyMessage with time 0 means "from the newest". */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);
}
