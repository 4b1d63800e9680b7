/*
 * Shows an event-share chat message as a card. inflateContentView finds the views, then parses the
 * ActivityAttachment JSON into string fields. bindContentView then copies those fields into the
 * views and chooses a left or right bubble by sender. A tap opens the event detail screen using
 * the parsed event id. bindContentView only works after inflateContentView has run, because it
 * reads both the views and the fields that step sets.
 */
package mega.sdbean.com.assembleinningsim.imextend.attachment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.ArrayList;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.view.EventDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgViewHolderActivity extends MsgViewHolderBase {

    /**
     * These fields are filled by parseData and read by bindContentView. They stay null for any key
     * that was never reached because parsing failed.
     */
    private String title;
    private String imgPath;
    private String userHead;
    private String userName;
    private String desc;
    private String tagStr;
    private String time;
    private String address;
    private String numState;
    private String eid;

    private TextView actTitletV;
    private ImageView actImgIv;
    private ImageView actUserHeadIv;
    private TextView actUserName;
    private TextView actInfoDescTv;
    private LinearLayout actTagLL;
    private TextView actTag0;
    private TextView actTag1;
    private TextView actTag2;
    private TextView actTag3;
    private TextView infoTimeTv;
    private TextView infoLocalTv;
    private TextView infoNumTv;
    private RelativeLayout rootRl;

    /**
     * Holds the four tag views in display order so that handleTags can show or hide them by index.
     */
    private ArrayList<TextView> tagList;

    public MsgViewHolderActivity(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // initView must run first, because it builds tagList and the view references that binding
        // needs.
        initView();
        parseData();
    }

    private void parseData() {
        if (message==null || message.getAttachment()==null) {
            return;
        }
        try {
            // The cast expects an ActivityAttachment here; only JSONException is caught below.
            ActivityAttachment aa = (ActivityAttachment) message.getAttachment();
            // The expected shape is {"activityInfo":[{...}]}. Only the first array element is
            // read, and getString throws if a key is missing.
            JSONObject jo = new JSONObject(aa.getmInfo());
            JSONArray activityInfoArr = jo.getJSONArray("activityInfo");
            JSONObject activityInfo = activityInfoArr.getJSONObject(0);
            eid = activityInfo.getString("eid");
            title = activityInfo.getString("title");
            JSONArray coverImgUrls = activityInfo.getJSONArray("coverImgUrls");
            // Only the first cover image is used as the big picture; an event without one has none.
            imgPath = coverImgUrls.optString(0, null);
            userHead = activityInfo.getString("headImgUrl");
            userName = activityInfo.getString("nickName");
            desc = activityInfo.getString("content");
            // The key is spelled "lables" in the payload. Its value is a comma-separated tag list
            // that handleTags splits.
            tagStr = activityInfo.getString("lables");
            time = activityInfo.getString("time");
            address = activityInfo.getString("address");
            numState = activityInfo.getString("numState");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        rootRl = view.findViewById(R.id.activity_root_rl);
        actTitletV = view.findViewById(R.id.activity_title);
        actImgIv = view.findViewById(R.id.activity_big_img);
        actUserHeadIv = view.findViewById(R.id.activity_info_user_head);
        actUserName = view.findViewById(R.id.activity_info_user_name);
        actInfoDescTv = view.findViewById(R.id.activity_info_desc);
        actTagLL = view.findViewById(R.id.activity_info_tag_ll);
        actTag0 = view.findViewById(R.id.activity_info_tag_0);
        actTag1 = view.findViewById(R.id.activity_info_tag_1);
        actTag2 = view.findViewById(R.id.activity_info_tag_2);
        actTag3 = view.findViewById(R.id.activity_info_tag_3);
        tagList = new ArrayList<>();
        tagList.add(actTag0);
        tagList.add(actTag1);
        tagList.add(actTag2);
        tagList.add(actTag3);
        infoTimeTv = view.findViewById(R.id.activity_info_time_tv);
        infoLocalTv = view.findViewById(R.id.activity_info_location_tv);
        infoNumTv = view.findViewById(R.id.activity_info_number_tv);
    }

    @Override
    protected void bindContentView() {
        // All values come from the fields set in inflateContentView; nothing is parsed here.
        if (message.getAttachment() == null) return;
        actTitletV.setText(title);
        // If an image load fails, the default user icon is shown instead.
        Glide.with(context).asBitmap().load(imgPath)
                .apply(new RequestOptions().error(R.drawable.ll_user_default_icon)).into(actImgIv);
        Glide.with(context).asBitmap().load(userHead)
                .apply(new RequestOptions().error(R.drawable.ll_user_default_icon)).into(actUserHeadIv);
        actUserName.setText(userName);
        actInfoDescTv.setText(desc);
        infoTimeTv.setText(time);
        infoLocalTv.setText(address);
        infoNumTv.setText(numState);
        handleTags(tagStr, tagList);
        // A message sent by the logged-in account gets the right-side card background; any other
        // message gets the left one.
        if (AIIMCache.getAccount().equals(message.getFromAccount())) {
            rootRl.setBackground(context.getResources().getDrawable(R.drawable.message_card_bg_right));
        }
        else {
            rootRl.setBackground(context.getResources().getDrawable(R.drawable.message_card_bg_left));
        }
    }

    /**
     * Fills the four tag views from the comma list. For example, "run,cycle" shows tags 0 and 1
     * with those words and hides tags 2 and 3. Items past the fourth are dropped, and a null or
     * empty string hides all four.
     */
    private void handleTags(String tagStr, ArrayList<TextView> tagList) {
        if (TextUtils.isEmpty(tagStr)) {
            for (View v : tagList) {
                v.setVisibility(View.GONE);
            }
            return;
        }
        String[] ts = tagStr.split(",");
        for (int i=0; i<tagList.size(); ++i) {
            if (i<ts.length) {
                tagList.get(i).setText(ts[i]);
                tagList.get(i).setVisibility(View.VISIBLE);
            }
            else {
                tagList.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // This starts from the cached application context rather than an Activity, so the NEW_TASK
        // flag is required.
        Intent i = new Intent(AIIMCache.getContext(), EventDetailActivity.class);
        // eid is null if parsing failed before reaching it.
        i.putExtra("KEY_EVENT_ID", eid);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AIIMCache.getContext().startActivity(i);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_custom_activity;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        // Read receipts are not shown for this message type.
        return false;
    }

    @Override
    protected int leftBackground() {
        // The same transparent drawable is used for both sides, because bindContentView sets the
        // visible bubble on rootRl itself.
        return R.drawable.add_friend_btn_bg_transparent;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.add_friend_btn_bg_transparent;
    }
}
