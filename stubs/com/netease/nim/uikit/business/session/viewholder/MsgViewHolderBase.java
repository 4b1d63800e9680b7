// Stand-in for NIM UIKit's MsgViewHolderBase: shows one message of the session screen. The item view
// (built in code) holds the sender's name, the content view and a read mark; the content view is the
// subclass's getContentResId() layout, in which inflateContentView() finds its views and
// bindContentView() shows the message (both run on every bind, after message is set).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The item's root view; the content view is inside it. */
    protected View view;
    protected IMMessage message;

    private LinearLayout root;
    private TextView nameView;
    private FrameLayout contentContainer;
    private TextView receiptView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /** Whether a sent message that the other side has read shows "已读". */
    protected boolean shouldDisplayReceipt() {
        return true;
    }

    /** Background of a received message's content; 0 for the default bubble. */
    protected int leftBackground() {
        return 0;
    }

    /** Background of a sent message's content; 0 for the default bubble. */
    protected int rightBackground() {
        return 0;
    }

    /** The content view: by default getContentResId() inflated. */
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(getContentResId(), parent, false);
    }

    protected boolean isReceivedMessage() {
        return !TextUtils.equals(message.getFromAccount(), NimUIKit.getAccount());
    }

    public final View createItemView(ViewGroup parent) {
        context = parent.getContext();
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        nameView.setTextSize(12);
        root.addView(nameView);
        contentContainer = new FrameLayout(context);
        contentContainer.addView(createContentView(contentContainer));
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        receiptView = new TextView(context);
        receiptView.setTextSize(10);
        receiptView.setText("已读");
        root.addView(receiptView);
        view = root;
        return root;
    }

    public final void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        root.setGravity(received ? Gravity.START : Gravity.END);
        nameView.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
        int bg = received ? leftBackground() : rightBackground();
        if (bg != 0) {
            contentContainer.setBackgroundResource(bg);
        } else {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            bubble.setColor(received ? 0xFFF0F0F0 : 0xFFC8E6C9);
            contentContainer.setBackground(bubble);
        }
        receiptView.setVisibility(!received && shouldDisplayReceipt() && message.getStatus() == MsgStatusEnum.read
                ? View.VISIBLE : View.GONE);
        // Both hooks run on every bind in this stub; UIKit's MsgViewHolderBase calls
        // inflateContentView() once, when it inflates the item view, and only bindContentView() on
        // each refresh.
        inflateContentView();
        bindContentView();
    }
}
