// Stand-in for NIM SDK's SystemMessage: one system notice, such as an add-friend request.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

public class SystemMessage {
    private final long messageId;
    private final SystemMessageType type;
    /**
     * The status is fixed when the object is made; the SDK's SystemMessage has setters such as
     * setStatus.
     */
    private final String fromAccount;
    private final SystemMessageStatus status;

    public SystemMessage(long messageId, SystemMessageType type, String fromAccount, SystemMessageStatus status) {
        this.messageId = messageId;
        this.type = type;
        this.fromAccount = fromAccount;
        this.status = status;
    }

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }
}
