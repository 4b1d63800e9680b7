// Stand-in for NIM SDK's VerifyType: how an add-friend request is made or answered.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD(1), VERIFY_REQUEST(2), VERIFY_OK_ADD(3), VERIFY_REJECT(4);

    private final int value;

    VerifyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
