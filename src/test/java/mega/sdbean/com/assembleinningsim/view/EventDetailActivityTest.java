/*
 * Follows events from the detail screen through several accounts on one device: each logIn
 * switches the user, and openDetail opens the event as that user. Events are created by addEvent
 * with a title, address, latitude, longitude, head count, start offset and tag. The stub server's
 * clock is moved forward with passTime to reach the event's start and end. The position is a
 * system property, set to the event's city or far from it, and the server is watched through its
 * recorded reports, wallets and moments. Some steps call the network API directly and block on the
 * first answer, to set up states faster than the screens could.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import mega.sdbean.com.assembleinningsim.CircleHelper;
import mega.sdbean.com.assembleinningsim.EventsTestBase;
import mega.sdbean.com.assembleinningsim.ImTestSupport;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.util.Tools;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An event's detail screen and what its organiser and members do there. */
public class EventDetailActivityTest extends EventsTestBase {

    /**
     * One day in milliseconds: 24 × 3,600,000 = 86,400,000. Events start this long after they are
     * created.
     */
    private static final long DAY = 24 * 3600_000L;

    @Test
    public void memberAppliesFromTheHallIsAcceptedAndTheOrganisersDisbandIsVotedThrough() {
        LoginBean owner = signUp("13820000021", "secret1", "阿岚");
        signUp("13820000022", "secret1", "小北");
        // A 5-person event whose coordinates lie near the SHANGHAI position, so the hall can show
        // a distance in metres.
        String eid = addEvent(owner, "南京东路桌游夜", "上海市黄浦区南京东路218号", "31.2306", "121.4741", 5, DAY, "桌游");
        System.setProperty("baidu.location", SHANGHAI);

        // the member finds it in the hall, some tens of metres away, and applies
        View hall = hall(logIn("13820000022", "secret1", MainTabActivity.class));
        RecyclerView list = hall.findViewById(R.id.rv_event);
        // The hall first has to locate itself in the city before it lists events.
        located(hall, "上海市");
        // Index 1 of the adapter holds the first event, and its distance is only digits and "m",
        // that is, metres and not kilometres.
        waitUntil("the event in the hall, with its distance from here", () -> titles(hall).contains("南京东路桌游夜")
                && ((EventAdapter) list.getAdapter()).getData(1).getDistance().matches("\\d+m"));
        tapItem(list, 1);
        EventDetailActivity detail = nextActivity(EventDetailActivity.class);
        // The organiser already counts as a member, so one of five places is taken.
        waitUntil("the apply button and the members", () -> button(detail).equals("申请报名") && textOf(root(detail)).contains("参与者 (1/5)"));
        String shown = textOf(root(detail));
        assertTrue(shown, shown.contains("阿岚") && shown.contains("上海市黄浦区南京东路218号"));
        tap(detail.findViewById(R.id.tv_confirm));
        // Once applied, the button turns into the waiting-for-review state.
        waitUntil("the request to wait", () -> button(detail).equals("等待审核"));

        // the organiser sees one request and accepts it
        logIn("13820000021", "secret1", MainTabActivity.class);
        EventDetailActivity mine = openDetail(eid);
        // The organiser sees the single pending request as a count.
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_apply_num)).getText().toString());
        tap(mine.findViewById(R.id.tv_request_list));
        RequestListActivity requests = nextActivity(RequestListActivity.class);
        waitUntil("the request", () -> findText(root(requests), "小北") != null);
        tapText(root(requests), "同意");
        // When no request is left, the list's no-data image is shown.
        waitUntil("no more requests", () -> requests.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);

        // back on the detail: two members; the organiser starts a disband vote
        EventDetailActivity again = openDetail(eid);
        // The accepted member makes two of five.
        assertEquals("参与者 (2/5)", ((TextView) again.findViewById(R.id.tv_member)).getText().toString());
        menu(again, "解散");
        tapText(root(dialog()), "发起解散");
        // The organiser's own vote counts at once, so the vote stands at one.
        waitUntil("the vote's progress", () -> textOf(root(dialog())).contains("当前同意解散人数 (1)"));

        // the member agrees, and the event is disbanded
        logIn("13820000022", "secret1", MainTabActivity.class);
        EventDetailActivity voter = openDetail(eid);
        // For a member the pending vote shows as a dialog as soon as the detail opens.
        waitUntil("the vote", () -> textOf(root(dialog())).contains("是否同意解散此次活动"));
        tapText(root(dialog()), "同意");
        waitUntil("the event disbanded", () -> button(voter).equals("已解散"));
    }

    @Test
    public void anEventSharedToTheCircleShowsAsItsCardInAFriendsFeed() {
        // These accounts come from CircleHelper, so logging in has to use its password constant.
        LoginBean owner = CircleHelper.account("13820000041", "阿岚");
        CircleHelper.befriend(owner, CircleHelper.account("13820000042", "小北"));
        String eid = addEvent(owner, "外滩夜跑", "上海市黄浦区中山东一路", "31.2400", "121.4900", 6, DAY, "跑步");
        logIn("13820000041", CircleHelper.PWD, MainTabActivity.class);
        menu(openDetail(eid), "分享");
        tapText(root(dialog()), "圈子");
        // Sharing to the circle answers with the same toast as a circle post.
        waitUntil("the server's answer", () -> "发布成功".equals(lastToast()));

        String card = textOf(CircleHelper.row(CircleHelper.openCircle("13820000042"), "外滩夜跑"));
        // A friend sees the event card with organiser, address and "1/6" (the organiser alone),
        // and no delete action.
        assertTrue(card, card.contains("阿岚") && card.contains("上海市黄浦区中山东一路") && card.contains("1/6") && !card.contains("删除"));

        // and on the sharer's own page
        CircleHelper.tap(CircleHelper.head(CircleHelper.openCircle("13820000041")).findViewById(R.id.iv_head));
        RecyclerView page = nextActivity(CircleActivity.class).findViewById(R.id.rv_circle);
        assertTrue(textOf(CircleHelper.row(page, "外滩夜跑")).contains("上海市黄浦区中山东一路"));
    }

    @Test
    public void theEventsGroupChatReachesItsMembersButNotOneWhoLeft() {
        LoginBean wang = signUp("13820000043", "secret1", "老王");
        LoginBean zhao = signUp("13820000045", "secret1", "小赵");
        // An event with no address or coordinates; the chat does not need a place.
        String eid = addEvent(wang, "周六爬香山", "", "", "", 5, DAY, "户外");
        joinAccepted(signUp("13820000044", "secret1", "小李"), eid, wang);
        joinAccepted(zhao, eid, wang);
        String udid = Tools.getDeviceId(RuntimeEnvironment.getApplication());
        // Zhao leaves through the API, and the organiser then answers with verifyMember; both
        // calls block until the stub server replies.
        NetWorkManager.getInstance().getAIIMNetApi().exitActivity(zhao.getUserNo(), udid, zhao.getCookie(), eid).blockingFirst();
        NetWorkManager.getInstance().getAIIMNetApi().verifyMember(wang.getUserNo(), udid, wang.getCookie(), eid, "0", zhao.getUserNo()).blockingFirst();

        logIn("13820000044", "secret1", MainTabActivity.class);
        // The members' icon on the detail opens the event's team chat.
        tap(openDetail(eid).findViewById(R.id.iv_contact_member));
        View team = nextActivity(TeamMessageActivity.class).getWindow().getDecorView();
        ((EditText) ImTestSupport.viewWithText(team, EditText.class, "")).setText("我到东门了");
        // The message input is found as the EditText with empty text and the send button by its
        // label.
        ImTestSupport.viewWithText(team, Button.class, "发送").performClick();

        ListView sessions = ImTestSupport.sessionsTab(logIn("13820000043", "secret1", MainTabActivity.class));
        // In the organiser's sessions the team's row ends with the message and a count of 1.
        waitUntil("the message in the organiser's sessions", () -> textOf(sessions).endsWith("\n我到东门了\n1\n"));
        // The member who left has no session at all.
        assertEquals("", textOf(ImTestSupport.sessionsTab(logIn("13820000045", "secret1", MainTabActivity.class))));
    }

    @Test
    public void organiserOnlyRaisesTheHeadCountAndThenStopsSignUp() {
        LoginBean owner = signUp("13820000027", "secret1", "阿岚");
        String eid = addEvent(owner, "周末读书会", "", "", "", 5, DAY, "读书");
        logIn("13820000027", "secret1", MainTabActivity.class);
        EventDetailActivity detail = openDetail(eid);
        // Before sign-up is stopped, the organiser's main button offers to stop it.
        assertEquals("停止报名", button(detail));

        tap(detail.findViewById(R.id.iv_edit_num));
        TextView count = dialog().findViewById(R.id.edt_content);
        // 3 is below the current 5, so it is refused.
        count.setText("3");
        tapText(root(dialog()), "确定");
        assertEquals("只能增加活动人数", lastToast());
        count.setText("8");
        tapText(root(dialog()), "确定");
        // Raising the count to 8 shows as "1/8": one member of eight.
        waitUntil("the raised head count", () -> "1/8".contentEquals(((TextView) detail.findViewById(R.id.tv_person_num)).getText()));
        tap(detail.findViewById(R.id.iv_edit_num));
        count.setText(""); // confirming an empty field changes nothing
        tapText(root(dialog()), "确定");
        // Toasts are cleared so the next check sees only the toast for "6", not an earlier one.
        ShadowToast.reset();
        count.setText("6"); // below the raised limit, though above the first one
        tapText(root(dialog()), "确定");
        assertEquals("只能增加活动人数", lastToast());
        count.setText("150"); // the field holds at most 100
        tapText(root(dialog()), "确定");
        // The entry of 150 is capped, and the head count becomes 100.
        waitUntil("the new head count", () -> "1/100".contentEquals(((TextView) detail.findViewById(R.id.tv_person_num)).getText()));

        // Stopping sign-up asks for confirmation first; afterwards the event waits to begin and
        // the count can no longer be edited.
        tap(detail.findViewById(R.id.tv_confirm));
        tapText(root(dialog()), "确定");
        waitUntil("sign-up stopped", () -> button(detail).equals("待开始"));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_edit_num).getVisibility());
    }

    @Test
    public void memberSignsInAtThePlaceAndOpensTheRedBagOnce() throws Exception {
        LoginBean owner = signUp("13820000023", "secret1", "阿岚");
        LoginBean member = signUp("13820000024", "secret1", "小北");
        String eid = addEvent(owner, "南京东路桌游夜", "上海市黄浦区南京东路218号", "31.2306", "121.4741", 5, DAY, "桌游");
        joinAccepted(member, eid, owner);
        // The member was accepted before the clock moves, so at the start the member can sign in.
        StubServer.passTime(DAY + 60_000L); // the event has started
        logIn("13820000024", "secret1", MainTabActivity.class);

        // from Hangzhou the place is out of reach
        System.setProperty("baidu.location", "30.2590,120.1650");
        // Each change of position needs a freshly opened detail, since the position is read when
        // the screen opens.
        EventDetailActivity far = openDetail(eid);
        assertEquals("打卡", button(far));
        tap(far.findViewById(R.id.tv_confirm));
        // Away from the place the sign-in is refused with a toast.
        waitUntil("the refusal", () -> "不在打卡范围内".equals(lastToast()));

        // at the place it signs in
        System.setProperty("baidu.location", SHANGHAI);
        EventDetailActivity detail = openDetail(eid);
        tap(detail.findViewById(R.id.tv_confirm));
        waitUntil("the sign-in", () -> textOf(root(dialog())).contains("打卡成功"));
        // Closing the success dialog turns the button into its signed-in state.
        tapText(root(dialog()), "取消");
        waitUntil("the signed-in button", () -> button(detail).equals("已打卡"));

        // The balance is taken before the bag is opened, so the gain can be measured.
        double before = wallet(member);
        tap(detail.findViewById(R.id.iv_red_bag));
        // Before it opens, the red-bag dialog shows the rules page served by the stub server.
        assertTrue(servedPage(root(dialog())).contains("<title>活动规则</title>"));
        tap(dialog().findViewById(R.id.iv_open));
        waitUntil("the opened bag", () -> dialog().findViewById(R.id.tv_money) != null);
        String money = ((TextView) dialog().findViewById(R.id.tv_money)).getText().toString();
        // The amount is one digit from 0 to 3, a point, and two decimals, such as "1.27".
        assertTrue(money, money.matches("[0-3]\\.\\d\\d"));
        // The wallet grew by exactly the amount shown; 0.001 allows for the double arithmetic.
        assertEquals(before + Double.parseDouble(money), wallet(member), 0.001);
        tapText(root(dialog()), "关闭");

        // later the bag shows what it held, and the wallet was paid once
        EventDetailActivity later = openDetail(eid);
        tap(later.findViewById(R.id.iv_red_bag));
        // Opened again later, the bag shows the same amount and does not pay a second time.
        assertEquals(money, ((TextView) dialog().findViewById(R.id.tv_money)).getText().toString());
        assertEquals(before + Double.parseDouble(money), wallet(member), 0.001);
    }

    /**
     * Reads a user's balance through the API, as that user: the user number is passed both as
     * asker and as owner, with the device id and the login cookie, and the call blocks for the
     * first answer.
     */
    private static double wallet(LoginBean user) {
        return NetWorkManager.getInstance().getAIIMNetApi().queryUserWallet(user.getUserNo(), user.getUserNo(),
                Tools.getDeviceId(RuntimeEnvironment.getApplication()), user.getCookie()).blockingFirst().getMoney();
    }

    @Test
    public void reportsOfTheEventAndLaterOfAMemberReachTheServer() {
        LoginBean owner = signUp("13820000025", "secret1", "阿岚");
        LoginBean member = signUp("13820000026", "secret1", "小北");
        String eid = addEvent(owner, "周末读书会", "", "", "", 5, DAY, "读书");
        joinAccepted(member, eid, owner);
        logIn("13820000026", "secret1", MainTabActivity.class);

        EventDetailActivity detail = openDetail(eid);
        menu(detail, "举报");
        TextView content = dialog().findViewById(R.id.edt_report_content);
        content.setText("骗子");
        tapText(root(dialog()), "确定");
        // "骗子" is only two characters, below the four-character minimum, so it is refused.
        assertEquals("请填写举报内容（4-200)", lastToast());
        content.setText("活动内容与实际不符");
        tapText(root(dialog()), "确定");
        // The stub server keeps every report in order, so the first one is at index 0.
        waitUntil("the report", () -> StubServer.reports().size() == 1);
        Map<String, String> report = StubServer.reports().get(0);
        // A report made during the event targets the activity itself, with the event id as its
        // target.
        assertEquals("activity", report.get("kind"));
        assertEquals(eid, report.get("target"));
        assertEquals(member.getUserNo(), report.get("by"));
        assertEquals("活动内容与实际不符", report.get("content"));

        // once the event is over, a report names members
        StubServer.passTime(3 * DAY);
        EventDetailActivity over = openDetail(eid);
        menu(over, "举报");
        tapText(root(dialog()), "选择成员");
        RecyclerView members = dialog().findViewById(R.id.rv_report_member);
        waitUntil("the members", () -> findText(members, "阿岚") != null);
        // The member's row is tapped, not just its name text, so that it is selected.
        tap(parentRow(members, findText(members, "阿岚")));
        // The first confirm closes the member choice; the report's text is then entered and
        // confirmed separately.
        tapText(root(dialog()), "确定");
        ((TextView) dialog().findViewById(R.id.edt_report_content)).setText("没有按时到场");
        tapText(root(dialog()), "确定");
        waitUntil("the member report", () -> StubServer.reports().size() == 2);
        report = StubServer.reports().get(1);
        // A member report names the chosen member's user number as its target.
        assertEquals("activityMember", report.get("kind"));
        assertEquals(owner.getUserNo(), report.get("target"));
        assertEquals("没有按时到场", report.get("content"));
    }

    /**
     * Climbs from a view inside a list up to the row that is the list's direct child. The view has
     * to sit inside the list; otherwise the climb passes the top of the view tree and ends in an
     * exception.
     */
    private static View parentRow(RecyclerView list, View inRow) {
        View row = inRow;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }
}
