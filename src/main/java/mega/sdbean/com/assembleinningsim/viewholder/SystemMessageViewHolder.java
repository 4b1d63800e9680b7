/*
 * A row for one add-friend request, built on the contacts item layout with two text buttons added
 * in code. inflate runs once per view: it finds the views and adds the buttons. refresh runs for
 * each item: it stores the requesting account that the buttons pass on, then fills in the name and
 * avatar from the UIKit user info provider. The listener is set from outside and checked at click
 * time.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import mega.sdbean.com.assembleinningsim.R;

/**
 * A row of the system messages (the "新朋友" list): an add-friend request, given as the account
 * that sent it, with its avatar and name and the buttons to agree or refuse.
 */
public class SystemMessageViewHolder extends TViewHolder {

    /**
     * Answers to a request; the screen acts on them (FriendService.ackAddFriendRequest).
     */
    public interface SystemMessageListener {
        void onAgree(String account);

        void onReject(String account);
    }

    private ImageView headImage;
    private TextView fromAccountText;
    private TextView agreeButton;
    private TextView rejectButton;
    private SystemMessageListener listener;
    /**
     * The account shown now; the click lambdas read it at click time, so a reused row reports the
     * account last given to refresh.
     */
    private String account;

    public void setListener(SystemMessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getResId() {
        return R.layout.func_contacts_item;
    }

    @Override
    protected void inflate() {
        headImage = view.findViewById(R.id.img_head);
        fromAccountText = view.findViewById(R.id.tv_func_name);
        // The cast requires the layout's root to be a LinearLayout; the buttons are appended after
        // its existing children.
        LinearLayout row = (LinearLayout) view;
        agreeButton = addButton(row, "同意", R.color.color_purple_98);
        rejectButton = addButton(row, "拒绝", R.color.color_7A7A7A);
        agreeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree(account);
            }
        });
        rejectButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReject(account);
            }
        });
    }

    private TextView addButton(LinearLayout row, String text, int colorRes) {
        TextView button = new TextView(context);
        // 8dp in pixels, e.g. 8 × 3.0 = 24px at density 3.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(context, colorRes));
        row.addView(button);
        return button;
    }

    @Override
    protected void refresh(Object item) {
        // Items must be account strings; any other type fails this cast.
        account = (String) item;
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        // Falls back to the raw account when the provider has no info or no name for it.
        String name = info != null && info.getName() != null ? info.getName() : account;
        // The newline puts the request text on a second line under the name.
        fromAccountText.setText(name + "\n请求添加你为好友");
        ImageBindingUtils.loadHeadImg(headImage, info != null && info.getAvatar() != null ? info.getAvatar() : "1");
    }
}
