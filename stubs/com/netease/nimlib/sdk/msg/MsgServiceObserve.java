// Stand-in for NIM SDK's MsgServiceObserve: message and recent-contact events of the in-memory IM service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /** Changed recent contacts (new message, unread count cleared). */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register);

    /** A sent message's status changed. */
    void observeMsgStatus(Observer<IMMessage> observer, boolean register);
}
