// Stand-in for NIM SDK's AuthService: sign in and out of the in-memory IM service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Succeeds with the same info when account and token are non-empty; fails with 404 (no account) or 302 (no token). */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    /** The client type that last kicked this one out; 0 when none did. */
    int getKickedClientType();
}
