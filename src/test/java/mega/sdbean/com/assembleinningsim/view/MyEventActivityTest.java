/*
 * Checks the my-events screen for an account that organises one event and has joined another. A
 * third event it has no part in stays out of the list. The stub server's clock is moved so one
 * event has ended and one is still open, and the tv_doing and tv_end filters must split them.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.EventsTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** My events, from the myself tab, split into ongoing and ended. */
public class MyEventActivityTest extends EventsTestBase {

    /**
     * One hour in milliseconds: 3600 × 1000.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Lists the titles of every adapter entry, with no type filter; null data counts as none.
     */
    private static List<String> shown(MyEventActivity mine) {
        List<String> titles = new ArrayList<>();
        List<EventBean> data = ((EventAdapter) ((RecyclerView) mine.findViewById(R.id.rv_event)).getAdapter()).getData();
        for (int i = 0; data != null && i < data.size(); i++) {
            titles.add(data.get(i).getTitle());
        }
        return titles;
    }

    @Test
    public void myEventsAreTheOnesIOrganiseOrJoinedByState() {
        LoginBean me = signUp("13820000041", "secret1", "阿岚");
        LoginBean other = signUp("13820000042", "secret1", "小北");
        addEvent(me, "清晨江边慢跑", "", "", "", 5, HOUR, "运动");
        String joined = addEvent(other, "南京东路桌游夜", "", "", "", 5, 5 * 24 * HOUR, "桌游");
        joinAccepted(me, joined, other);
        addEvent(other, "周末读书会", "", "", "", 5, 5 * 24 * HOUR, "读书");
        // 26 hours goes past the run's HOUR value but not past the 5 × 24 = 120 hours given to the
        // board games.
        StubServer.passTime(26 * HOUR); // the run is over, the board games still open for sign-up

        MainTabActivity main = logIn("13820000041", "secret1", MainTabActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(2).performClick();
        tap(main.findViewById(R.id.cl_event));
        MyEventActivity mine = nextActivity(MyEventActivity.class);
        waitUntil("my events", () -> shown(mine).size() == 2);
        assertEquals("[南京东路桌游夜, 清晨江边慢跑]", shown(mine).toString());

        tap(mine.findViewById(R.id.tv_doing));
        assertEquals("[南京东路桌游夜]", shown(mine).toString());
        tap(mine.findViewById(R.id.tv_end));
        assertEquals("[清晨江边慢跑]", shown(mine).toString());

        tapItem(mine.findViewById(R.id.rv_event), 0);
        EventDetailActivity detail = nextActivity(EventDetailActivity.class);
        // Opening the ended event reaches its detail screen, whose button shows the finished text.
        waitUntil("the ended event", () -> button(detail).equals("活动完成(未打卡)"));
    }
}
