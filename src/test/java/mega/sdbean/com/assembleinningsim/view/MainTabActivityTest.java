/*
 * Checks the main screen's bottom navigation after a friend has sent two messages. The tab strip's
 * text includes the unread count. Each of the four tabs moves the ViewPager to its page, sets the
 * toolbar title, and shows or hides parts of the toolbar. The title helper reads the toolbar text
 * used by every check.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;

import mega.sdbean.com.assembleinningsim.EventsTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;

import static org.junit.Assert.assertEquals;

/** The main screen's four tabs, and the unread count on the sessions tab. */
public class MainTabActivityTest extends EventsTestBase {

    private static String title(MainTabActivity main) {
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void fourTabsSwitchPagesAndTheSessionsTabCountsUnreadMessages() {
        LoginBean me = signUp("13820000061", "secret1", "阿岚");
        signUp("13820000062", "secret1", "小北");
        // a friend's two messages wait for me while I am away
        logIn("13820000062", "secret1", MainTabActivity.class);
        // Sent while logged in as the friend and addressed to the first account's user number, so
        // both are unread when that account logs in.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me.getUserNo(), SessionTypeEnum.P2P, "今晚桌游来吗"), false);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me.getUserNo(), SessionTypeEnum.P2P, "七点南京东路"), false);

        MainTabActivity main = logIn("13820000061", "secret1", MainTabActivity.class);
        ViewGroup tabs = main.findViewById(R.id.tab_nav);
        ViewPager pages = main.findViewById(R.id.viewpager);
        // The 2 under 消息 is the count of the two unread messages.
        assertEquals("活动\n消息\n2\n我的\n圈子\n", textOf(tabs));
        assertEquals("活动", title(main));

        tap(tabs.getChildAt(1));
        assertEquals(1, pages.getCurrentItem());
        assertEquals("消息", title(main));
        // Only the sessions tab shows toolbar_right_icon; the myself tab hides it and shows
        // iv_my_setting instead.
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_right_icon).getVisibility());
        tap(tabs.getChildAt(2));
        assertEquals("我的", title(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_my_setting).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_right_icon).getVisibility());
        tap(tabs.getChildAt(3));
        assertEquals(3, pages.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.app_bar_layout).getVisibility()); // the circle draws its own head
        tap(tabs.getChildAt(0));
        // Going back to the first tab brings back the app bar that the circle tab hid.
        assertEquals(View.VISIBLE, main.findViewById(R.id.app_bar_layout).getVisibility());
        assertEquals("活动", title(main));
    }
}
