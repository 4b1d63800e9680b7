// Stand-in for NIM SDK's SystemMessageType: the kinds of system notice the app reads.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    /**
     * The SDK's enum also has kinds for team applications and invitations.
     */
    AddFriend
}
