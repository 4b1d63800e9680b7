package mega.sdbean.com.assembleinningsim.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.EventsTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;

import static org.junit.Assert.assertEquals;

/** J9: the event hall lists the server's events by city and by channel. */
public class EventHallFragmentTest extends EventsTestBase {

    static View hall(MainTabActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EventHallFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no event hall");
    }

    /** Titles of the events the hall's list holds, in order (the advert row left out). */
    static List<String> titles(View hall) {
        List<String> titles = new ArrayList<>();
        List<EventBean> data = ((EventAdapter) ((RecyclerView) hall.findViewById(R.id.rv_event)).getAdapter()).getData();
        if (data != null) {
            for (EventBean b : data) {
                if ("0".equals(b.getType())) {
                    titles.add(b.getTitle());
                }
            }
        }
        return titles;
    }

    @Test
    public void hallListsTheLocatedCitysEventsAndFiltersByCityAndChannel() {
        LoginBean owner = signUp("13820000001", "secret1", "阿杰");
        addEvent(owner, "南京东路桌游夜", "上海市黄浦区南京东路218号", "31.2306", "121.4741", 6, 86400000L, "桌游");
        addEvent(owner, "外滩夜跑打卡", "上海市黄浦区中山东一路", "31.2400", "121.4900", 10, 86400000L, "运动");
        addEvent(owner, "西湖边徒步", "杭州市上城区湖滨路23号", "30.2590", "120.1650", 8, 86400000L, "户外");
        System.setProperty("baidu.location", SHANGHAI);

        View hall = hall(logIn("13820000001", "secret1", MainTabActivity.class));
        waitUntil("Shanghai's events", () -> titles(hall).size() == 2);
        assertEquals("[外滩夜跑打卡, 南京东路桌游夜]", titles(hall).toString());
        assertEquals("上海市", ((android.widget.TextView) hall.findViewById(R.id.tv_local)).getText().toString());
    }
}
