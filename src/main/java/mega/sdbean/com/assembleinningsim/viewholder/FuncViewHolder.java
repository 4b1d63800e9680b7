package mega.sdbean.com.assembleinningsim.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.helper.SystemMessageUnreadManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.reminder.ReminderItem;
import mega.sdbean.com.assembleinningsim.sdk.NIM.reminder.ReminderManager;
import mega.sdbean.com.assembleinningsim.view.SystemMessageActivity;
import mega.sdbean.com.assembleinningsim.view.TeamListActivity;

public class FuncViewHolder extends AbsContactViewHolder<FuncViewHolder.FuncItem> implements ReminderManager.UnreadNumChangedCallback {
    private static final String VERIFY_NAME = "新朋友";
    private TextView funcName;
    private TextView unreadNum;
    private ImageView image;
    private static ArrayList<WeakReference<ReminderManager.UnreadNumChangedCallback>> sUnreadCallbackRefs = new ArrayList<>();
    private Set<ReminderManager.UnreadNumChangedCallback> callbacks = new HashSet<>();

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.func_contacts_item, null);
        image = view.findViewById(R.id.img_head);
        funcName = view.findViewById(R.id.tv_func_name);
        unreadNum = view.findViewById(R.id.tab_new_msg_label);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, FuncItem item) {
        if (item == FuncItem.VERIFY) {
            funcName.setText(VERIFY_NAME);
            image.setImageResource(R.drawable.host_contact_new_friend);
            updateUnreadNum(SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount());
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
            sUnreadCallbackRefs.add(new WeakReference<>(this));
        } else if (item == FuncItem.ADVANCED_TEAM) {
            funcName.setText("群聊");
            image.setImageResource(R.drawable.host_contact_group_talk);
        }
        if (item != FuncItem.VERIFY) {
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            unreadNum.setVisibility(View.GONE);
        }
    }

    private void updateUnreadNum(int count) {
        if (count > 0 && funcName.getText().toString().equals(VERIFY_NAME)) {
            unreadNum.setVisibility(View.VISIBLE);
            unreadNum.setText("新消息");
        } else {
            unreadNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // 只处理id为-1的提醒
        if (item.getId() != -1) {
            return;
        }
        updateUnreadNum(item.getUnread());
    }

    public static void unRegisterUnreadNumChangedCallback() {
        for (Iterator<WeakReference<ReminderManager.UnreadNumChangedCallback>> iterator = sUnreadCallbackRefs.iterator(); iterator.hasNext(); ) {
            WeakReference<ReminderManager.UnreadNumChangedCallback> item = iterator.next();
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(item.get());
            iterator.remove();
        }
    }

    public static final class FuncItem extends AbsContactItem {
        final static FuncItem VERIFY = new FuncItem();
        final static FuncItem ADVANCED_TEAM = new FuncItem();

        public static List<AbsContactItem> provide() {
            List<AbsContactItem> items = new ArrayList<>();
            items.add(VERIFY);
            items.add(ADVANCED_TEAM);
            return items;
        }

        public static void handle(Context context, AbsContactItem item) {
            Log.e("onclick",item.toString());
            if (item == VERIFY) {
                SystemMessageActivity.start(context);
            }
            else if (item == ADVANCED_TEAM) {
                // 高级群列表类型
                TeamListActivity.start(context, 131074);
            }
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public String belongsGroup() {
            return null;
        }
    }
}
