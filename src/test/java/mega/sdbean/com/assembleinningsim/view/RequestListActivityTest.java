/*
 * Tests an event organiser answering the requests to join and to leave. Three users sign up
 * through the API, the organiser adds an event, and two of them ask to join, also through the API.
 * Logged in on screen, the organiser refuses one request and accepts the other. The accepted
 * member then asks to leave from the event detail, and the organiser agrees. The member count is
 * checked on the server after each step and finally on the detail screen.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import mega.sdbean.com.assembleinningsim.EventsTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.util.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The organiser answers the requests to join and to leave an event. */
public class RequestListActivityTest extends EventsTestBase {

    /**
     * Opens the event detail, then its request list, and returns the request screen.
     */
    private static RequestListActivity openRequests(String eid) {
        EventDetailActivity detail = openDetail(eid);
        tap(detail.findViewById(R.id.tv_request_list));
        return nextActivity(RequestListActivity.class);
    }

    /** Taps a button in the row of the request from this person. */
    private static void answer(RequestListActivity requests, String name, String button) {
        RecyclerView list = requests.findViewById(R.id.rv_request);
        // The rows arrive from the server, so the person's name is waited for before it is looked
        // up.
        waitUntil(name + "'s request", () -> findText(list, name) != null);
        View row = findText(list, name);
        // Climbs from the matched text up to the list's direct child, so the button is sought in
        // this person's row and not in another request's row.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        tapText(row, button);
    }

    private static String members(LoginBean someone, String eid) {
        // Asks the server directly and blocks for the first answer, giving the count as text such
        // as "2/5".
        return NetWorkManager.getInstance().getAIIMNetApi().getActivityMember(someone.getUserNo(),
                Tools.getDeviceId(RuntimeEnvironment.getApplication()), someone.getCookie(), eid).blockingFirst().getNumSize();
    }

    @Test
    public void organiserRefusesOneAcceptsAnotherAndLetsAMemberLeave() {
        LoginBean owner = signUp("13820000031", "secret1", "阿岚");
        LoginBean north = signUp("13820000032", "secret1", "小北");
        LoginBean south = signUp("13820000033", "secret1", "小南");
        // 24 * 3600_000L is 86,400,000 milliseconds, one day.
        String eid = addEvent(owner, "周末读书会", "", "", "", 5, 24 * 3600_000L, "读书");
        String udid = Tools.getDeviceId(RuntimeEnvironment.getApplication());
        // Joining through the API leaves each join waiting as a request for the organiser.
        NetWorkManager.getInstance().getAIIMNetApi().joinActivity(north.getUserNo(), udid, north.getCookie(), eid).blockingFirst();
        NetWorkManager.getInstance().getAIIMNetApi().joinActivity(south.getUserNo(), udid, south.getCookie(), eid).blockingFirst();

        logIn("13820000031", "secret1", MainTabActivity.class);
        RequestListActivity requests = openRequests(eid);
        answer(requests, "小南", "拒绝");
        // Refusing removes 小南's row before the next answer is given.
        waitUntil("one request left", () -> findText(root(requests), "小南") == null);
        answer(requests, "小北", "同意");
        waitUntil("no requests left", () -> requests.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
        // 2/5: the owner plus the accepted 小北, with 小南 refused.
        assertEquals("2/5", members(owner, eid));

        // the member asks to leave; the organiser agrees
        logIn("13820000032", "secret1", MainTabActivity.class);
        EventDetailActivity detail = openDetail(eid);
        menu(detail, "退出");
        tapText(root(dialog()), "确定");
        waitUntil("the request sent", () -> textOf(root(dialog())).contains("退出活动申请已提交"));
        // Asking to leave doesn't change the count; only the organiser's answer does.
        assertEquals("2/5", members(owner, eid));

        logIn("13820000031", "secret1", MainTabActivity.class);
        RequestListActivity exits = openRequests(eid);
        waitUntil("the request to leave", () -> findText(root(exits), "申请退出活动") != null);
        answer(exits, "小北", "同意");
        waitUntil("no requests left", () -> exits.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
        // 1/5 once the organiser lets 小北 go, leaving the owner alone.
        assertEquals("1/5", members(owner, eid));
        assertTrue(((TextView) openDetail(eid).findViewById(R.id.tv_member)).getText().toString().contains("1/5"));
    }
}
