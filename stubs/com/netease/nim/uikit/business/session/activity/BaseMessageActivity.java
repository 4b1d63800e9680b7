// Stand-in for NIM UIKit's session screen (the common part of P2PMessageActivity and
// TeamMessageActivity), built in code: a title, the session's messages from the NIM stand-in and a
// text input with a send button. A message with a custom attachment is shown by the view holder
// registered for its attachment class (NimUIKit.registerMsgItemViewHolder), others as text.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageActivity extends UI {
    static final String EXTRA_SESSION_ID = "sessionId";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_ANCHOR = "anchor";
    static final String EXTRA_BACK_TO = "backToClass";
    private static final int HISTORY_LIMIT = 100;

    protected String sessionId;
    private RecyclerView messageList;
    private MsgAdapter adapter;
    private EditText input;

    protected abstract SessionTypeEnum getSessionType();

    /** The title bar's text when the intent brings none. */
    protected abstract String getDefaultTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        String t = getIntent().getStringExtra(EXTRA_TITLE);
        title.setText(TextUtils.isEmpty(t) ? getDefaultTitle() : t);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(title);

        messageList = new RecyclerView(this);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter();
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // The input bar holds only a text field and a send button, so only text can be sent,
        // whereas the UIKit's session screen also offers emoji, voice and picture input.
        LinearLayout inputBar = new LinearLayout(this);
        inputBar.setPadding(pad, pad, pad, pad);
        input = new EditText(this);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        setContentView(root);

        registerObservers(true);
        loadHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, getSessionType());
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, getSessionType());
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> backTo = (Class<? extends Activity>) getIntent().getSerializableExtra(EXTRA_BACK_TO);
        if (backTo != null) {
            startActivity(new Intent(this, backTo).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.onBackPressed();
    }

    private void loadHistory() {
        IMMessage newest = MessageBuilder.createEmptyMessage(sessionId, getSessionType(), 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(newest, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        adapter.setNewData(result);
                        IMMessage anchor = (IMMessage) getIntent().getSerializableExtra(EXTRA_ANCHOR);
                        int position = adapter.getItemCount() - 1;
                        for (int i = 0; anchor != null && i < adapter.getItemCount(); i++) {
                            if (anchor.isTheSame(adapter.getItem(i))) {
                                position = i;
                            }
                        }
                        if (position >= 0) {
                            messageList.scrollToPosition(position);
                        }
                    }
                });
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, getSessionType(), text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
        append(message);
    }

    private void append(IMMessage message) {
        for (IMMessage m : adapter.getData()) {
            if (m.isTheSame(message)) {
                return;
            }
        }
        adapter.addData(message);
        messageList.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(receiveObserver, register);
        observe.observeMsgStatus(statusObserver, register);
    }

    private final Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage m : messages) {
                if (TextUtils.equals(m.getSessionId(), sessionId) && m.getSessionType() == getSessionType()) {
                    append(m);
                }
            }
        }
    };

    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            List<IMMessage> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isTheSame(message)) {
                    data.set(i, message);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    };

    /** View type 0 is the text holder; type i + 1 is the i-th holder class met so far. */
    private static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {
        private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            Class<? extends MsgViewHolderBase> holder = NimUIKit.getMsgItemViewHolder(getItem(position).getAttachment());
            if (holder == null) {
                return 0;
            }
            if (!holderTypes.contains(holder)) {
                holderTypes.add(holder);
            }
            return holderTypes.indexOf(holder) + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MsgViewHolderBase holder;
            if (viewType == 0) {
                holder = new MsgViewHolderText(this);
            } else {
                try {
                    holder = holderTypes.get(viewType - 1).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
                } catch (Exception e) {
                    throw new IllegalStateException("can't make " + holderTypes.get(viewType - 1), e);
                }
            }
            return new Holder(holder.createItemView(parent), holder);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((Holder) viewHolder).holder.bind(getItem(position));
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Holder(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
