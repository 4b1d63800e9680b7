// Stand-in for NIM SDK's MsgAttachment: a custom message's payload, sent as the JSON toJson makes.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
