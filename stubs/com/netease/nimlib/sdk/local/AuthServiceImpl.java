// Stand-in for NIM SDK's sign-in: the in-memory service trusts the account and token the app's server
// handed out, so any non-empty pair signs in. kickOut plays the other devices' part.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceImpl implements AuthService, AuthServiceObserver {
    private final Observers<StatusCode> statusObservers = new Observers<>();
    private final Observers<List<OnlineClient>> clientObservers = new Observers<>();
    private int kickedClientType;

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || NimCore.isEmpty(info.getAccount())) {
            return Result.fail(ResponseCode.RES_ENONEXIST);
        }
        if (NimCore.isEmpty(info.getToken())) {
            return Result.fail(ResponseCode.RES_EPASSWORD);
        }
        // Unlike the NIM SDK, where the LOGINED state follows the server's answer, this stub sets
        // LOGINING and then LOGINED before login returns, so status observers see both states
        // during the call itself.
        setStatus(StatusCode.LOGINING);
        signIn(info.getAccount());
        return Result.ok(info);
    }

    synchronized void signIn(String account) {
        NimCore.account = account;
        setStatus(StatusCode.LOGINED);
        clientObservers.fire(new ArrayList<OnlineClient>());
    }

    @Override
    public synchronized void logout() {
        NimCore.service(MsgServiceImpl.class).setChattingAccount(null, null);
        NimCore.account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public int getKickedClientType() {
        return kickedClientType;
    }

    /** Another device of clientType (1, 2 mobile; 4, 64 desktop; 16 web) takes the account over. */
    public synchronized void kickOut(int clientType) {
        kickedClientType = clientType;
        NimCore.account = null;
        setStatus(StatusCode.KICK_BY_OTHER_CLIENT);
    }

    private void setStatus(StatusCode code) {
        NimCore.status = code;
        statusObservers.fire(code);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.observe(observer, register);
    }

    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        clientObservers.observe(observer, register);
    }
}
