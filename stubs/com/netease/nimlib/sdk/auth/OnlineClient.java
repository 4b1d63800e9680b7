// Stand-in for NIM SDK's OnlineClient: another device signed in to the same IM account.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public interface OnlineClient extends Serializable {
    /** 1, 2 mobile; 4, 64 desktop; 16 web; 32 server. */
    int getClientType();

    String getOs();

    long getLoginTime();

    String getCustomTag();
}
