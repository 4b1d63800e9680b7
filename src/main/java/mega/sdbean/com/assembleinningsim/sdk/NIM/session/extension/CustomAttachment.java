package mega.sdbean.com.assembleinningsim.sdk.NIM.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom message payloads. On the wire an attachment is
 * {"type": type, "data": packData()}; SessionHelper's parser reads the type back and hands "data"
 * to the matching subclass's parseData.
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Fills this attachment from a received "data" object.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("data", packData());
        return object.toJSONString();
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
