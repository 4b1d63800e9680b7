/*
 * Stores the payload of an event-share message, custom type 8, as raw JSON text. The constructor
 * or parseData fills mInfo, and packData parses that text back into a JSONObject.
 */
package mega.sdbean.com.assembleinningsim.imextend.attachment;

import com.alibaba.fastjson.JSONObject;

import mega.sdbean.com.assembleinningsim.sdk.NIM.session.extension.CustomAttachment;

public class ActivityAttachment extends CustomAttachment {

    public static final String KEY_CARD = "key_card";

    private String mInfo;

    public String getmInfo() {
        return mInfo;
    }

    public void setmInfo(String mInfo) {
        this.mInfo = mInfo;
    }

    public ActivityAttachment(String info) {
        // custom message type of an activity share
        super(8);
        this.mInfo = info;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The whole received object is kept as a string rather than split into fields;
        // MsgViewHolderActivity parses it later when it shows the message.
        mInfo = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        return JSONObject.parseObject(mInfo);
    }

}
