/*
 * Shows a shared user-card message as an avatar and nickname. inflateContentView finds the views
 * and parses the CardAttachment JSON, bindContentView fills the views, and a tap opens that user's
 * profile by account id. Both the left/right bubble choice and the click target rely on the fields
 * set during inflation.
 */
package mega.sdbean.com.assembleinningsim.imextend.attachment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgViewHolderCard extends MsgViewHolderBase {

    private ImageView iv;
    private TextView tv;
    /**
     * These fields are set from the card JSON in inflateContentView; any that are not reached stay
     * null.
     */
    private String mNickName;
    private String accid;
    private String userAvatar;
    private RelativeLayout rootRl;

    public MsgViewHolderCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        iv = view.findViewById(R.id.msg_item_custom_card_iv);
        tv = view.findViewById(R.id.msg_item_custom_card_tv);
        rootRl = view.findViewById(R.id.card_root_rl);
        // The views are looked up before this check, so they are assigned even when there is no
        // attachment.
        if (message==null || message.getAttachment()==null) {
            return;
        }
        try {
            CardAttachment aa = (CardAttachment) message.getAttachment();
            JSONObject jo = new JSONObject(aa.getmInfo());
            // The expected shape is {"info":{"nickName","accid","userAvatar"}}. A missing key
            // throws, and any fields not yet set stay null.
            JSONObject info = jo.getJSONObject("info");
            mNickName = info.getString("nickName");
            accid = info.getString("accid");
            userAvatar = info.getString("userAvatar");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) return;
        Glide.with(context).asBitmap().load(userAvatar)
                .apply(new RequestOptions().error(R.drawable.ll_user_default_icon)).into(iv);
        tv.setText(mNickName);
        // A message sent by the logged-in account gets the right-side card background; any other
        // message gets the left one.
        if (AIIMCache.getAccount().equals(message.getFromAccount())) {
            rootRl.setBackground(context.getResources().getDrawable(R.drawable.message_card_bg_right));
        }
        else {
            rootRl.setBackground(context.getResources().getDrawable(R.drawable.message_card_bg_left));
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // accid is null if parsing failed before reaching it.
        LLUserProfileActivity.start(AIIMCache.getContext(), accid);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_custom_card;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected int leftBackground() {
        // Both sides use a transparent drawable, because bindContentView draws the bubble on
        // rootRl.
        return R.drawable.add_friend_btn_bg_transparent;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.add_friend_btn_bg_transparent;
    }
}
