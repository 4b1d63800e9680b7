// Stand-in for NIM UIKit's MsgViewHolderText: a text message (and any message no view holder is
// registered for) as plain text, in a TextView built in code.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // A fixed 0 here, because createContentView builds the TextView in code; UIKit's
        // MsgViewHolderText returns its text layout and inflates that instead.
        return 0;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        bodyView = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        bodyView.setPadding(pad, pad, pad, pad);
        bodyView.setTextSize(16);
        return bodyView;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        String text = message.getContent();
        if (TextUtils.isEmpty(text) && message.getMsgType() != MsgTypeEnum.text) {
            text = "[消息]";
        }
        bodyView.setText(text);
    }
}
