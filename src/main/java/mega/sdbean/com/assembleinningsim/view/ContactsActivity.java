/*
 * Hosts UIKit's ContactsFragment inside R.id.contacts_fragment and gives it the app's function
 * rows through a ContactsCustomization. Before the fragment is added, the global contact event
 * listener is pointed at LLUserProfileActivity::start, so tapping a friend opens the app's profile
 * screen. onResume reloads the unread system-message count into SystemMessageUnreadManager, and
 * onDestroy unregisters FuncViewHolder's unread callback.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.helper.SystemMessageUnreadManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.viewholder.FuncViewHolder;

/**
 * 通讯录: UIKit's contacts list, headed by the app's function rows (FuncViewHolder: 新朋友, marked
 * while system messages are unread, and 群聊), then the friends, each opening their profile.
 */
public class ContactsActivity extends BaseUI {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        RxUtils.setOnClick(findViewById(R.id.left_icon), this, o -> finish());
        // Set on NimUIKit as a whole, not on this fragment, so the listener applies wherever UIKit
        // reports a contact event.
        NimUIKit.setContactEventListener(LLUserProfileActivity::start);

        ContactsFragment fragment = new ContactsFragment();
        fragment.setContainerId(R.id.contacts_fragment);
        // Keeps the instance that addFragment returns, so the customization is applied to the
        // fragment that is actually shown.
        fragment = (ContactsFragment) addFragment(fragment);
        fragment.setContactsCustomization(new ContactsCustomization() {
            @Override
            public Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass() {
                // The holder class that UIKit uses to render the rows returned by onGetFuncItems.
                return FuncViewHolder.class;
            }

            @Override
            public List<AbsContactItem> onGetFuncItems() {
                return FuncViewHolder.FuncItem.provide();
            }

            @Override
            public void onFuncItemClick(AbsContactItem item) {
                // Row clicks are handed back to FuncViewHolder.FuncItem, which decides what each
                // row opens.
                FuncViewHolder.FuncItem.handle(ContactsActivity.this, item);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a count changed on another screen is current when the user
        // comes back here.
        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(
                NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock());
    }

    @Override
    protected void onDestroy() {
        // Unregistered here so FuncViewHolder stops calling back into a destroyed screen.
        FuncViewHolder.unRegisterUnreadNumChangedCallback();
        super.onDestroy();
    }
}
