// Stand-in for NIM SDK's MsgAttachmentParser: turns a received attachment's JSON back into a MsgAttachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
