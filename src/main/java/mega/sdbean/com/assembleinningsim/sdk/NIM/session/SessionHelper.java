package mega.sdbean.com.assembleinningsim.sdk.NIM.session;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import mega.sdbean.com.assembleinningsim.imextend.attachment.ActivityAttachment;
import mega.sdbean.com.assembleinningsim.imextend.attachment.CardAttachment;
import mega.sdbean.com.assembleinningsim.imextend.attachment.MsgViewHolderActivity;
import mega.sdbean.com.assembleinningsim.imextend.attachment.MsgViewHolderCard;
import mega.sdbean.com.assembleinningsim.sdk.NIM.session.extension.CustomAttachment;
import mega.sdbean.com.assembleinningsim.sdk.NIM.session.extension.GuessAttachment;

/**
 * The app's session set-up: its custom attachments and their view holders, and opening a chat.
 */
public class SessionHelper {
    /** Attachment types on the wire, as CardAttachment and ActivityAttachment pass them. */
    private static final int TYPE_CARD = 7;
    private static final int TYPE_ACTIVITY = 8;

    /**
     * Registers the parser of the app's custom attachments with the NIM service and their view
     * holders with UIKit; run once at start-up, after NIMClient.init and NimUIKit.init.
     */
    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(ActivityAttachment.class, MsgViewHolderActivity.class);
        NimUIKit.registerMsgItemViewHolder(CardAttachment.class, MsgViewHolderCard.class);
    }

    /**
     * Opens the chat with account; the recent contact it was picked from (or null) is not needed, as
     * the chat shows the whole history.
     */
    public static void startP2PSession(Context context, String account, RecentContact recent) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId, RecentContact recent) {
        NimUIKit.startTeamSession(context, teamId);
    }

    /**
     * Reads {"type": ..., "data": {...}} back into the attachment class of that type; an unknown
     * type or broken JSON gives null.
     */
    private static class CustomAttachParser implements MsgAttachmentParser {
        @Override
        public MsgAttachment parse(String attach) {
            try {
                JSONObject object = JSON.parseObject(attach);
                CustomAttachment attachment;
                switch (object.getIntValue("type")) {
                    case GuessAttachment.TYPE:
                        attachment = new GuessAttachment();
                        break;
                    case TYPE_CARD:
                        attachment = new CardAttachment(null);
                        break;
                    case TYPE_ACTIVITY:
                        attachment = new ActivityAttachment(null);
                        break;
                    default:
                        return null;
                }
                attachment.fromJson(object.getJSONObject("data"));
                return attachment;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
