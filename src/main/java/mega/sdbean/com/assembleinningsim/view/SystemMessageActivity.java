/*
 * Lists pending add-friend requests, one row per sender, rebuilt from NIM's system messages each
 * time the screen resumes. The requests list is handed to the adapter by reference, so refresh
 * only has to notify it. An answer goes to the server first. On success, NIM is acknowledged and
 * the sender's pending messages are marked passed or declined, so the next load leaves them out.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.SystemMessageAdapter;
import mega.sdbean.com.assembleinningsim.helper.SystemMessageUnreadManager;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.viewholder.SystemMessageViewHolder;

/**
 * 新朋友: the add-friend requests waiting for an answer, from NIM's system messages. Agreeing or
 * refusing answers the request on the app's server (checkFriendRequest, check "0" agrees) and then
 * in NIM (ackAddFriendRequest); a request the server no longer holds is refused in NIM. Opening the
 * list marks the system messages read.
 */
public class SystemMessageActivity extends BaseUI implements SystemMessageViewHolder.SystemMessageListener {

    /**
     * Only the first 100 system messages are read, both when listing and when marking; a request
     * past that is neither shown nor marked.
     */
    private static final int MESSAGE_LIMIT = 100;

    /**
     * Shared with the adapter, changed in place, then announced with notifyDataSetChanged.
     */
    private final List<String> requests = new ArrayList<>();
    private SystemMessageAdapter mAdapter;
    private TextView tvEmpty;

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        tvEmpty = findViewById(R.id.tv_empty);
        RxUtils.setOnClick(findViewById(R.id.left_icon), this, o -> finish());

        // enabled returns false, so rows can't be clicked; agree and refuse arrive through the
        // listener, this activity.
        mAdapter = new SystemMessageAdapter(this, requests, new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                return SystemMessageViewHolder.class;
            }

            @Override
            public boolean enabled(int position) {
                return false;
            }
        }, this);
        ListView listView = findViewById(R.id.messages_list_view);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up requests that arrived while the screen was away.
        loadRequests();
    }

    private void loadRequests() {
        SystemMessageService service = NIMClient.getService(SystemMessageService.class);
        requests.clear();
        for (SystemMessage message : service.querySystemMessagesBlock(0, MESSAGE_LIMIT)) {
            // Keeps one row per sender: messages from a, b, a give [a, b].
            if (isPendingRequest(message) && !requests.contains(message.getFromAccount())) {
                requests.add(message.getFromAccount());
            }
        }
        // Clears NIM's unread count and the app's own counter together, so both badges drop to
        // zero.
        service.resetSystemMessageUnreadCount();
        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(0);
        refresh();
    }

    private void markAnswered(String account, boolean agree) {
        SystemMessageService service = NIMClient.getService(SystemMessageService.class);
        for (SystemMessage message : service.querySystemMessagesBlock(0, MESSAGE_LIMIT)) {
            // Marks every pending message from the account, so duplicates also leave the next
            // load.
            if (isPendingRequest(message) && account.equals(message.getFromAccount())) {
                service.setSystemMessageStatus(message.getMessageId(),
                        agree ? SystemMessageStatus.passed : SystemMessageStatus.declined);
            }
        }
    }

    private static boolean isPendingRequest(SystemMessage message) {
        return message.getType() == SystemMessageType.AddFriend
                && message.getStatus() == SystemMessageStatus.init;
    }

    private void refresh() {
        mAdapter.notifyDataSetChanged();
        // The empty text shows only when no request is left.
        tvEmpty.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAgree(String account) {
        answer(account, true);
    }

    @Override
    public void onReject(String account) {
        answer(account, false);
    }

    private void answer(String account, boolean agree) {
        NetWorkManager.getInstance().getAIIMNetApi()
                .checkFriendRequest(account, Preferences.getUserUserNo(), agree ? "0" : "1")
                .compose(this.<BaseModel>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel bean) {
                        // NIM is acknowledged only after the server has accepted the answer.
                        NIMClient.getService(FriendService.class).ackAddFriendRequest(account, agree);
                        // Changing the status makes isPendingRequest false, so the next
                        // loadRequests skips these messages.
                        markAnswered(account, agree);
                        requests.remove(account);
                        refresh();
                    }

                    @Override
                    protected void onFail(BaseModel bean) {
                        // sign "0": the server holds no such request, so it is dropped as a refused one
                        if ("0".equals(bean.getSign())) {
                            NIMClient.getService(FriendService.class).ackAddFriendRequest(account, false);
                            requests.remove(account);
                            refresh();
                        }
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }
}
