/*
 * Tests the friend requests shown among the system messages. Requests are made through the API,
 * and the logged-in user sees a mark under 新朋友 in the contacts, opens that entry, agrees to one
 * request and refuses the other. Then the list is empty, the contacts gain only the agreed friend,
 * and the server confirms both outcomes. The second test answers a request through the API first,
 * so tapping it on screen only removes it, and it stays gone when the screen is opened again.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.ImTestSupport;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;

import static org.junit.Assert.assertEquals;

/** The friend requests among the system messages, under 新朋友 in 通讯录. */
public class SystemMessageActivityTest extends AppTestBase {

    @Test
    public void agreeingMakesFriendsAndRefusingDoesNot() {
        LoginBean me = signUp("13840000051", "secret1", "阿兰");
        LoginBean agreed = signUp("13840000052", "secret2", "小雨");
        LoginBean refused = signUp("13840000053", "secret3", "老周");
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        api.addFriend(agreed.getUserNo(), me.getUserNo(), "").blockingFirst();
        api.addFriend(refused.getUserNo(), me.getUserNo(), "").blockingFirst();
        MainTabActivity main = logIn("13840000051", "secret1", MainTabActivity.class);
        ListView contacts = ImTestSupport.contacts(main);
        // 新消息 shows under 新朋友 while some request is unread.
        waitUntil("the new friends' mark", () -> textOf(contacts).equals("新朋友\n新消息\n群聊\n"));

        SystemMessageActivity screen = ImTestSupport.openContactsEntry(contacts, 0, SystemMessageActivity.class);
        ListView list = screen.findViewById(R.id.messages_list_view);
        // The newer request, from 老周, comes first.
        assertEquals("老周\n请求添加你为好友\n同意\n拒绝\n小雨\n请求添加你为好友\n同意\n拒绝\n", textOf(list));
        // Opening the list marks the requests read, and the mark goes.
        waitUntil("the mark gone once read", () -> textOf(contacts).equals("新朋友\n群聊\n"));

        // Row 1 is 小雨's request.
        ImTestSupport.viewWithText(list.getChildAt(1), TextView.class, "同意").performClick();
        waitUntil("the agreed request gone", () -> textOf(list).equals("老周\n请求添加你为好友\n同意\n拒绝\n"));
        // With 小雨's row gone, 老周's request is now row 0.
        ImTestSupport.viewWithText(list.getChildAt(0), TextView.class, "拒绝").performClick();
        waitUntil("the refused request gone", () -> textOf(list).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());

        ImTestSupport.pause();
        ListView friends = ImTestSupport.contacts(main);
        // Only 小雨 joins the contacts, after the two fixed entries.
        waitUntil("the new friend", () -> textOf(friends).equals("新朋友\n群聊\n小雨\n"));
        // Entry 2 is 小雨, and the profile is opened with 小雨's user number as "account".
        assertEquals(agreed.getUserNo(), ImTestSupport.openContactsEntry(friends, 2, LLUserProfileActivity.class).getIntent().getStringExtra("account"));
        // The server now holds the two as friends.
        assertEquals("你们已经是好友了", api.addFriend(me.getUserNo(), agreed.getUserNo(), "").blockingFirst().getMsg());
        // the refused one's request is gone on the server: asking again records a new one
        assertEquals("好友请求已发送", api.addFriend(refused.getUserNo(), me.getUserNo(), "").blockingFirst().getMsg());
    }

    @Test
    public void requestTheServerNoLongerHoldsLeavesForGood() {
        LoginBean me = signUp("13840000054", "secret1", "阿兰");
        LoginBean other = signUp("13840000055", "secret2", "小雨");
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        api.addFriend(other.getUserNo(), me.getUserNo(), "").blockingFirst();
        // answered elsewhere (another device): the server holds the request no more
        api.checkFriendRequest(other.getUserNo(), me.getUserNo(), "1").blockingFirst();
        ListView contacts = ImTestSupport.contacts(logIn("13840000054", "secret1", MainTabActivity.class));

        ListView list = ImTestSupport.openContactsEntry(contacts, 0, SystemMessageActivity.class).findViewById(R.id.messages_list_view);
        // Tapping 同意 on the stale request drops it, and the server's refusal shows as a toast.
        ImTestSupport.viewWithText(list.getChildAt(0), TextView.class, "同意").performClick();
        waitUntil("the stale request gone", () -> textOf(list).isEmpty());
        assertEquals("好友请求不存在", lastToast());
        ListView again = ImTestSupport.openContactsEntry(contacts, 0, SystemMessageActivity.class).findViewById(R.id.messages_list_view);
        // Opening the screen again shows no row, so the stale request is not shown again.
        assertEquals("", textOf(again));
    }
}
