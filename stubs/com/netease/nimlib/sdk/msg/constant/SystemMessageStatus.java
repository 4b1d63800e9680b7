// Stand-in for NIM SDK's SystemMessageStatus: whether a request still waits for an answer.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    /**
     * The SDK's enum also has ignored and expired.
     */
    init, passed, declined
}
