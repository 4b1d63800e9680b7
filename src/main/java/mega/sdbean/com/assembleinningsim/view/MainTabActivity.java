/*
 * Builds the main screen: a pager of MainTabPagerAdapter fragments and a bottom tab bar built from
 * MainTab.values(), kept in step both ways. Picking a tab moves the pager, and a page change moves
 * the tab and redraws the toolbar. onCreate registers for unread counts with ReminderManager and
 * seeds the badge from NIM's total; onDestroy unregisters. The sessions page's pop menu opens add
 * friend, contacts or the contact selector, whose result creates a team in onActivityResult; every
 * other result is passed to the circle page.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.store.network.api.LLNetApiWrapper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.Arrays;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.MainTabPagerAdapter;
import mega.sdbean.com.assembleinningsim.common.view.PopMenuManager;
import mega.sdbean.com.assembleinningsim.databinding.ActivityMainTabBinding;
import mega.sdbean.com.assembleinningsim.fragment.CircleFragment;
import mega.sdbean.com.assembleinningsim.model.MainTab;
import mega.sdbean.com.assembleinningsim.sdk.NIM.reminder.ReminderItem;
import mega.sdbean.com.assembleinningsim.sdk.NIM.reminder.ReminderManager;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

/**
 * 主界面: the four MainTab pages in a pager under a bottom tab bar. The sessions tab carries the
 * unread count that ReminderManager reports; the toolbar shows the page's title and its actions
 * (add friend, new group and contacts on the sessions page, settings on the myself page).
 */
public class MainTabActivity extends BaseUI implements ReminderManager.UnreadNumChangedCallback {

    /**
     * Ties the selector launch to onActivityResult. A picker result carrying this code would be
     * handled here and never reach the circle page.
     */
    private static final int REQUEST_CODE_CREATE_TEAM = 1003;

    private ActivityMainTabBinding mDataBinding;
    private MainTabPagerAdapter mAdapter;
    /**
     * Created in onCreate and released in onDestroy.
     */
    private PopMenuManager mPopMenu;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainTabActivity.class);
        // NEW_TASK lets a non-Activity context start it; CLEAR_TOP with SINGLE_TOP reuses a running
        // main screen instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_tab);

        mAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), this, mDataBinding.viewpager);
        // Keeps the adapter's cache count of pages alive on each side of the current one, so
        // switching tabs doesn't rebuild those fragments.
        mDataBinding.viewpager.setOffscreenPageLimit(mAdapter.getCacheCount());
        mDataBinding.viewpager.setAdapter(mAdapter);

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // Looked up by tab.tabIndex, so every tabIndex needs an entry; an index above 3 would
        // throw ArrayIndexOutOfBoundsException.
        int[] icons = {android.R.drawable.ic_menu_today, android.R.drawable.ic_dialog_email,
                android.R.drawable.ic_menu_myplaces, android.R.drawable.ic_menu_gallery};
        // Tabs are added in MainTab.values() order. refreshToolbar relies on a tab's position
        // equalling its tabIndex and its pager position.
        for (MainTab tab : MainTab.values()) {
            tabs.add(new TabEntity(getString(tab.resId), icons[tab.tabIndex]));
        }
        mDataBinding.tabNav.setTabData(tabs);
        mDataBinding.tabNav.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches without animation. onPageSelected still fires, which sets the
                // same tab again and refreshes the toolbar.
                mDataBinding.viewpager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mDataBinding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mDataBinding.tabNav.setCurrentTab(position);
                refreshToolbar(position);
            }
        });
        // onPageSelected doesn't fire for the first page, so page 0's toolbar is set up by hand.
        refreshToolbar(0);

        mPopMenu = PopMenuManager.getInst(this, Arrays.asList(
                new PopMenuManager.ItemInfo(PopMenuManager.MENU_INDEX_0, "添加好友", R.drawable.host_contact_new_friend),
                new PopMenuManager.ItemInfo(PopMenuManager.MENU_INDEX_1, "发起群聊", R.drawable.host_contact_group_talk),
                new PopMenuManager.ItemInfo(PopMenuManager.MENU_INDEX_2, "通讯录", R.drawable.ll_user_default_icon)),
                (view, pos) -> {
                    // MENU_INDEX_1 falls through to the else branch, the group selector.
                    if (pos == PopMenuManager.MENU_INDEX_0) {
                        AddFriendActivity.start(this);
                    } else if (pos == PopMenuManager.MENU_INDEX_2) {
                        ContactsActivity.start(this);
                    } else {
                        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                        option.title = "发起群聊";
                        option.maxSelectedTip = getString(R.string.reach_capacity);
                        // The chosen accounts come back in onActivityResult under
                        // REQUEST_CODE_CREATE_TEAM.
                        NimUIKit.startContactSelector(this, option, REQUEST_CODE_CREATE_TEAM);
                    }
                });
        RxUtils.setOnClick(mDataBinding.toolbarRightIcon, this, o -> mPopMenu.showPop(mDataBinding.toolbarRightIcon));
        RxUtils.setOnClick(mDataBinding.ivMySetting, this, o -> startActivity(new Intent(this, SettingActivity.class)));

        // Registers first and then seeds with the current total, so the badge is right before the
        // first change arrives.
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        showSessionUnread(NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    /**
     * Title of the page; the circle page draws its own head, so the toolbar goes away there.
     */
    private void refreshToolbar(int position) {
        // Maps the pager position back to its tab through tabIndex.
        MainTab tab = MainTab.fromTabIndex(position);
        mDataBinding.appBarLayout.setVisibility(tab == MainTab.CIRCLE ? View.GONE : View.VISIBLE);
        mDataBinding.toolbarTitle.setText(mAdapter.getPageTitle(position));
        mDataBinding.leftIcon.setVisibility(View.GONE);
        mDataBinding.ivQrCode.setVisibility(View.GONE);
        mDataBinding.toolbarTitleImg.setVisibility(View.GONE);
        // The add icon and the settings icon never show together. The left icon, QR code and title
        // image are always hidden here.
        mDataBinding.toolbarRightIcon.setVisibility(tab == MainTab.RECENT_CONTACTS ? View.VISIBLE : View.GONE);
        mDataBinding.ivMySetting.setVisibility(tab == MainTab.MYSELF ? View.VISIBLE : View.GONE);
        if (tab == MainTab.RECENT_CONTACTS) {
            mDataBinding.toolbarRightIcon.setImageResource(android.R.drawable.ic_input_add);
        } else if (tab == MainTab.MYSELF) {
            mDataBinding.ivMySetting.setImageResource(android.R.drawable.ic_menu_preferences);
        }
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // Only the session item drives the badge; other reminder ids are ignored.
        if (item.getId() == ReminderManager.ID_SESSION) {
            showSessionUnread(item.getUnread());
        }
    }

    private void showSessionUnread(int unread) {
        // Zero or less hides the badge.
        if (unread > 0) {
            mDataBinding.tabNav.showMsg(MainTab.RECENT_CONTACTS.tabIndex, unread);
        } else {
            mDataBinding.tabNav.hideMsg(MainTab.RECENT_CONTACTS.tabIndex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CREATE_TEAM) {
            // A cancelled or empty result does nothing, but the return still keeps it away from
            // the circle page.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
                // A successful creation does nothing more here; an error is shown as its string.
                LLNetApiWrapper.llCreateTeam(this, selected, o -> {
                }, error -> Toast.makeText(this, String.valueOf(error), Toast.LENGTH_SHORT).show());
            }
            return;
        }
        // The circle page picks its cover through PhotoUtils, which starts the pickers from this
        // activity, so their results are handed on to it.
        CircleFragment circle = mAdapter.getCircle();
        // Null while the circle page hasn't been created; its results are then dropped.
        if (circle != null) {
            circle.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so ReminderManager stops calling back into a destroyed activity.
        ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        mPopMenu.release();
        super.onDestroy();
    }

    /**
     * Uses the same icon for the selected and unselected states.
     */
    private static class TabEntity implements CustomTabEntity {
        private final String title;
        private final int icon;

        TabEntity(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return icon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return icon;
        }
    }
}
