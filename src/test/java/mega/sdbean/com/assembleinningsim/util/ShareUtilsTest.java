/*
 * Shares an event from its detail screen's more menu, once to an IM friend and once to WeChat.
 * publish creates the event through the API. shareFromDetail opens the detail with that event id,
 * waits for the title, opens the popup menu and the share sheet, and clicks one target. The friend
 * test plays the contact picker by hand and then logs in as the friend to find the card among the
 * sessions. The WeChat test reads the SDK's log instead.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.ImTestSupport;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.view.EventDetailActivity;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing an event, from the event's more menu. */
public class ShareUtilsTest extends AppTestBase {

    private static String publish(LoginBean owner, String title) {
        Map<String, String> event = new HashMap<>();
        event.put("userNo", owner.getUserNo());
        event.put("title", title);
        event.put("numSize", "5");
        event.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis() + 86400000L));
        // blockingFirst waits for the server's answer, and its eid is the only value the tests
        // need.
        return NetWorkManager.getInstance().getAIIMNetApi().addActivity(event).blockingFirst().getEid();
    }

    /** Opens the event's detail as the hall does and picks a target of its share sheet. */
    private static EventDetailActivity shareFromDetail(String eid, int target) {
        // The intent carries only the event id, the same extra an event card's click sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("KEY_EVENT_ID", eid);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_event_title);
        waitUntil("the event's detail", () -> title.getText().length() > 0);
        detail.findViewById(R.id.iv_more).performClick();
        // The more menu is a PopupWindow, not a dialog, so it is found through the application
        // shadow.
        waitUntil("the more menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_share).performClick();
        waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(target).performClick();
        // Waiting for the sheet to close ensures the target's click handling has run before the
        // caller checks its effects.
        waitUntil("the sheet to close", () -> !sheet.isShowing());
        return detail;
    }

    @Test
    public void eventWithoutPictureSharedToFriendShowsAsCardInTheirSessions() {
        LoginBean me = signUp("13840000031", "secret1", "阿杰");
        LoginBean friend = signUp("13840000032", "secret2", "小雨");
        ImTestSupport.befriend(me, friend);
        String eid = publish(me, "周末爬山");
        logIn("13840000031", "secret1", MainTabActivity.class);

        EventDetailActivity detail = shareFromDetail(eid, R.id.tv_in_friend);
        // The detail screen starts the contact picker for a result, and the picker is built here
        // from that same intent.
        ShadowActivity.IntentForResult pick = ImTestSupport.startedForResult(detail, ContactSelectActivity.class);
        ContactSelectActivity selector = Robolectric.buildActivity(ContactSelectActivity.class, pick.intent).setup().get();
        ListView friends = (ListView) ImTestSupport.viewWithText(selector.getWindow().getDecorView(), ListView.class, "小雨");
        // The user has only one friend, so the first row is that friend.
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        ImTestSupport.viewWithText(selector.getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The OK result and the picker's data are handed back to the detail screen, which then
        // sends the card.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());

        MainTabActivity friendsMain = logIn("13840000032", "secret2", MainTabActivity.class);
        ListView sessions = ImTestSupport.sessionsTab(friendsMain);
        waitUntil("the shared card in the friend's sessions", () -> textOf(sessions).contains("[活动分享]"));
        // The exact text pins the sender, the card's label and an unread count of one.
        assertEquals("阿杰\n[活动分享]\n1\n", textOf(sessions));
        sessions.performItemClick(sessions.getChildAt(0), 0, 0);
        P2PMessageActivity chat = nextActivity(P2PMessageActivity.class);
        String card = textOf(ImTestSupport.viewWithText(chat.getWindow().getDecorView(), RecyclerView.class, "周末爬山"));
        // The card renders even though the event has no picture. The 5 in 1/5 is the numSize set
        // in publish.
        assertTrue(card, card.contains("阿杰\n周末爬山\n") && card.contains("人数：\n1/5\n"));
    }

    @Test
    public void shareToWechatGetsTheSdkAnswerWithoutWechat() {
        LoginBean me = signUp("13840000033", "secret1", "阿杰");
        String eid = publish(me, "周末爬山");
        logIn("13840000033", "secret1", MainTabActivity.class);
        // Clearing the log first means only lines from this share can count below.
        ShadowLog.clear();

        shareFromDetail(eid, R.id.tv_friend);
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            // Any line under the WeChat SDK's tag that starts with sendReq failed counts as its
            // refusal.
            refused |= item.msg.startsWith("sendReq failed");
        }
        assertTrue("the SDK's answer", refused);
        // No activity was started, so the share stayed inside the app.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
