// Stand-in for NIM SDK's friend service: friendships kept on both accounts' Stores (the app's server
// adds its friendships and requests through serverLink and serverRequest).
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.ArrayList;
import java.util.List;

public class FriendServiceImpl implements FriendService {
    @Override
    public synchronized InvocationFuture<Void> addFriend(AddFriendData data) {
        String me = NimCore.account;
        if (!NimCore.loggedIn()) {
            return Result.fail(ResponseCode.RES_ETIMEOUT);
        }
        if (data == null || NimCore.isEmpty(data.getAccount()) || data.getVerifyType() == null || me.equals(data.getAccount())) {
            return Result.fail(ResponseCode.RES_EPARAM);
        }
        String other = data.getAccount();
        switch (data.getVerifyType()) {
            case DIRECT_ADD:
            case VERIFY_OK_ADD:
                link(me, other);
                break;
            case VERIFY_REQUEST:
                NimCore.store(other).request(me);
                break;
            default:
                NimCore.store(me).requests.remove(other);
                break;
        }
        return Result.ok(null);
    }

    @Override
    public synchronized InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        if (!NimCore.loggedIn()) {
            return Result.fail(ResponseCode.RES_ETIMEOUT);
        }
        if (!NimCore.current().requests.remove(account)) {
            return Result.fail(ResponseCode.RES_ENONEXIST);
        }
        if (agree) {
            link(NimCore.account, account);
        }
        return Result.ok(null);
    }

    /** The app's server made a and b friends (as it does through IM's server API). */
    public synchronized void serverLink(String a, String b) {
        link(a, b);
    }

    /** The app's server recorded from's add-friend request to to: it reaches to's system messages. */
    public synchronized void serverRequest(String from, String to) {
        NimCore.store(to).request(from);
    }

    private void link(String a, String b) {
        Store sa = NimCore.store(a);
        Store sb = NimCore.store(b);
        sa.friends.add(b);
        sb.friends.add(a);
        sa.requests.remove(b);
        sb.requests.remove(a);
    }

    @Override
    public synchronized InvocationFuture<Void> deleteFriend(String account) {
        if (!NimCore.loggedIn()) {
            return Result.fail(ResponseCode.RES_ETIMEOUT);
        }
        if (!NimCore.current().friends.remove(account)) {
            return Result.fail(ResponseCode.RES_ENONEXIST);
        }
        NimCore.store(account).friends.remove(NimCore.account);
        return Result.ok(null);
    }

    @Override
    public synchronized boolean isMyFriend(String account) {
        return NimCore.current().friends.contains(account);
    }

    @Override
    public synchronized List<String> getFriendAccounts() {
        return new ArrayList<>(NimCore.current().friends);
    }
}
