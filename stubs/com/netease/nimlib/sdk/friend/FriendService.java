// Stand-in for NIM SDK's FriendService: the signed-in account's friends in the in-memory IM service.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.List;

public interface FriendService {
    /** DIRECT_ADD and VERIFY_OK_ADD make both accounts friends; VERIFY_REQUEST leaves a request with the
     *  other account, which it answers with ackAddFriendRequest; VERIFY_REJECT turns one down. */
    InvocationFuture<Void> addFriend(AddFriendData data);

    /** Answers account's request to the signed-in account: agree makes both friends. */
    InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree);

    InvocationFuture<Void> deleteFriend(String account);

    boolean isMyFriend(String account);

    List<String> getFriendAccounts();
}
