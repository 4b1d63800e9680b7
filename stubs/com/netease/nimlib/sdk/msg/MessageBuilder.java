// Stand-in for NIM SDK's MessageBuilder: makes outgoing messages of the signed-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.local.MessageImpl;
import com.netease.nimlib.sdk.local.NimCore;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        MessageImpl msg = new MessageImpl(sessionId, sessionType, NimCore.account(), MsgTypeEnum.text);
        msg.setContent(text);
        return msg;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        MessageImpl msg = new MessageImpl(sessionId, sessionType, NimCore.account(), MsgTypeEnum.custom);
        msg.setContent(content);
        msg.setAttachment(attachment);
        return msg;
    }

    /** An anchor for MsgService.queryMessageListEx; it is never stored. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        MessageImpl msg = new MessageImpl(sessionId, sessionType, null, MsgTypeEnum.undef);
        msg.setTime(time);
        return msg;
    }
}
