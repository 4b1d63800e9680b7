/*
 * Drives a two-user chat through the sessions list. After the accounts become friends, the test
 * injects a text message, an event card and a person card from the friend, and after each one
 * checks the row's exact text and the growing unread count. It then opens the chat, finds each
 * card's own item, checks its rendered text and checks that the count clears. Finally it clicks
 * each card and checks which screen its intent targets and which extra it carries. item finds a
 * view by the text it shows, and clickable finds one by its click listener.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.ImTestSupport;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.imextend.attachment.ActivityAttachment;
import mega.sdbean.com.assembleinningsim.imextend.attachment.CardAttachment;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;
import mega.sdbean.com.assembleinningsim.view.EventDetailActivity;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sessions tab with a friend's messages, the app's event and person cards among them. */
public class SessionListFragmentTest extends AppTestBase {

    /**
     * This is the JSON for one shared event with eid 77. Its fields reappear in the card's text
     * asserted below, and the eid comes back as the KEY_EVENT_ID extra.
     */
    private static final String EVENT = "{\"activityInfo\":[{\"eid\":\"77\",\"title\":\"周末爬山\","
            + "\"coverImgUrls\":[\"http://img.assets.example/AIIM/ad/a.png\"],\"headImgUrl\":\"1\",\"nickName\":\"老周\","
            + "\"content\":\"香山见\",\"lables\":\"运动,户外\",\"time\":\"12月15日 09:00\",\"address\":\"香山公园\",\"numState\":\"1/5\"}]}";

    @Test
    public void friendsMessagesShowWithUnreadCountAndCardsAsOwnItems() {
        LoginBean me = signUp("13840000001", "secret1", "阿兰");
        LoginBean friend = signUp("13840000002", "secret2", "老周");
        ImTestSupport.befriend(me, friend);
        MainTabActivity main = logIn("13840000001", "secret1", MainTabActivity.class);
        ListView sessions = ImTestSupport.sessionsTab(main);
        View sessionsBadge = ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(1);

        ImTestSupport.receive(MessageBuilder.createTextMessage(friend.getUserNo(), SessionTypeEnum.P2P, "周末爬山吗"));
        // The expected text lists the row's texts, each ending in a newline: the sender's name,
        // the last message preview and an unread count of 1.
        waitUntil("the friend's message", () -> textOf(sessions).equals("老周\n周末爬山吗\n1\n"));
        ImTestSupport.receive(MessageBuilder.createCustomMessage(friend.getUserNo(), SessionTypeEnum.P2P, new ActivityAttachment(EVENT)));
        // A custom message shows in the list as a label, not its content, and the count climbs to
        // 2.
        waitUntil("the event card", () -> textOf(sessions).equals("老周\n[活动分享]\n2\n"));
        ImTestSupport.receive(MessageBuilder.createCustomMessage(friend.getUserNo(), SessionTypeEnum.P2P,
                new CardAttachment("{\"info\":{\"nickName\":\"小美\",\"accid\":\"10999\",\"userAvatar\":\"1\"}}")));
        waitUntil("the person card", () -> textOf(sessions).equals("老周\n[用户名片]\n3\n"));
        assertTrue(textOf(sessionsBadge).contains("3"));

        // the session shows each card by its own view holder, and reading it clears the count
        sessions.performItemClick(sessions.getChildAt(0), 0, 0);
        P2PMessageActivity chat = nextActivity(P2PMessageActivity.class);
        // The message list is taken to be the RecyclerView whose text includes the newest card.
        RecyclerView messages = (RecyclerView) ImTestSupport.viewWithText(chat.getWindow().getDecorView(), RecyclerView.class, "小美");
        View eventCard = item(messages, "周末爬山");
        View personCard = item(messages, "小美");
        assertEquals("老周\n周末爬山\n老周\n香山见\n运动\n户外\n时间：\n12月15日 09:00\n地点：\n香山公园\n人数：\n1/5\n", textOf(eventCard));
        assertEquals("老周\n小美\n个人名片\n", textOf(personCard));
        waitUntil("the count to clear", () -> textOf(sessions).equals("老周\n[用户名片]\n"));
        assertTrue(!textOf(sessionsBadge).contains("3"));

        clickable(eventCard).performClick();
        // The shadow application hands back the next started intent without launching anything, so
        // the target class and the extras can be read directly.
        Intent event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("77", event.getStringExtra("KEY_EVENT_ID"));
        clickable(personCard).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LLUserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10999", profile.getStringExtra("account"));
    }

    /** The session screen's item that shows text. */
    private static View item(RecyclerView messages, String text) {
        // Only attached children are searched, and the first match wins. A miss fails with the
        // list's whole text, so the message shows what was there.
        for (int i = 0; i < messages.getChildCount(); i++) {
            if (textOf(messages.getChildAt(i)).contains(text)) {
                return messages.getChildAt(i);
            }
        }
        throw new AssertionError("no item shows " + text + " in " + textOf(messages));
    }

    /**
     * Searches depth-first for the first view, this one included, that has a click listener. When
     * none has one it returns null, and the caller's performClick then throws
     * NullPointerException.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a view that is not a group ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
