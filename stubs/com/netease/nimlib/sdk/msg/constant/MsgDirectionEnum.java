// Stand-in for NIM SDK's MsgDirectionEnum: sent by this account (Out) or received (In).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
