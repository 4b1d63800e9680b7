/*
 * Drives the event hall tab against the server through EventsTestBase. Events are added with
 * addresses, coordinates and tags, and a location is set through a system property. The test then
 * logs in and checks the list titles as the city, the channel and the page change. The first test
 * walks through location, channel strip, city picker and channel manager in that order, and the
 * second checks paging and pull to refresh. waitForCityPicker and pickCity are package helpers
 * that find the city picker's list and click a city by name.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.model.City;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import mega.sdbean.com.assembleinningsim.EventsTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.view.ChannelActivity;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;

import static org.junit.Assert.assertEquals;

/** The event hall lists the server's events by city and by channel. */
public class EventHallFragmentTest extends EventsTestBase {

    @Test
    public void hallListsTheLocatedCitysEventsAndFiltersByCityAndChannel() {
        LoginBean owner = signUp("13820000001", "secret1", "阿杰");
        addEvent(owner, "南京东路桌游夜", "上海市黄浦区南京东路218号", "31.2306", "121.4741", 6, 86400000L, "桌游");
        addEvent(owner, "外滩夜跑打卡", "上海市黄浦区中山东一路", "31.2400", "121.4900", 10, 86400000L, "运动");
        addEvent(owner, "西湖边徒步", "杭州市上城区湖滨路23号", "30.2590", "120.1650", 8, 86400000L, "户外");
        addEvent(owner, "湖滨小吃探店", "杭州市上城区平海路12号", "30.2598", "120.1645", 4, 86400000L, "美食");
        // Set before logIn, so the hall already has the Shanghai location when it first loads.
        System.setProperty("baidu.location", SHANGHAI);

        MainTabActivity main = logIn("13820000001", "secret1", MainTabActivity.class);
        View hall = hall(main);
        located(hall, "上海市");
        waitUntil("Shanghai's events", () -> titles(hall).size() == 2);
        // Only the two Shanghai events are listed, newest first, so the event added second comes
        // first.
        assertEquals("[外滩夜跑打卡, 南京东路桌游夜]", titles(hall).toString());
        assertEquals("上海市", ((TextView) hall.findViewById(R.id.tv_local)).getText().toString());

        // the channel strip: 推荐, 附近 and the user's tags from the server
        RecyclerView tabs = hall.findViewById(R.id.rv_tab);
        // Six tabs: the two fixed channels plus four tags from the server.
        waitUntil("the channels", () -> tabs.getAdapter().getItemCount() == 6);
        tapItem(tabs, 2); // 运动
        waitUntil("the 运动 channel", () -> titles(hall).equals(Collections.singletonList("外滩夜跑打卡")));

        // another city through the city picker (hot cities and all cities from the server)
        tap(hall.findViewById(R.id.tv_local));
        pickCity(waitForCityPicker(main), "杭州市");
        // Both Hangzhou events show although neither is tagged 运动, so changing the city does not
        // keep the earlier channel filter.
        waitUntil("Hangzhou's events", () -> titles(hall).equals(Arrays.asList("湖滨小吃探店", "西湖边徒步")));
        assertEquals("杭州市", ((TextView) hall.findViewById(R.id.tv_local)).getText().toString());

        // a channel added in the channel manager joins the strip and filters by its tag
        tap(hall.findViewById(R.id.iv_more_tag));
        ChannelActivity channels = nextActivity(ChannelActivity.class);
        tapText(root(channels), "户外");
        tapText(root(channels), "完成");
        // Adding 户外 makes seven tabs, with the new tab last at index 6.
        waitUntil("the new channel", () -> tabs.getAdapter().getItemCount() == 7);
        tapItem(tabs, 6);
        waitUntil("the 户外 channel", () -> titles(hall).equals(Collections.singletonList("西湖边徒步")));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownRefreshes() {
        LoginBean owner = signUp("13820000002", "secret1", "小周");
        // Twelve events, two more than fit on one page.
        for (int i = 1; i <= 12; i++) {
            // No address or coordinates are given for these events.
            addEvent(owner, "周末读书会第" + i + "期", "", "", "", 5, 86400000L, "读书");
        }
        MainTabActivity main = logIn("13820000002", "secret1", MainTabActivity.class);
        View hall = hall(main);
        View refresh = hall.findViewById(R.id.refreshLayout);
        // no location here: every city's events, ten a page, newest first, the advert on top
        waitUntil("the first page", () -> titles(hall).size() == 10);
        assertEquals("2", ((EventAdapter) ((RecyclerView) hall.findViewById(R.id.rv_event)).getAdapter()).getData(0).getType()); // the advert
        assertEquals("周末读书会第12期", titles(hall).get(0));

        RecyclerView list = hall.findViewById(R.id.rv_event);
        // The list is scrolled to its last item first, so the pull-up starts at the end of the
        // list.
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        pull(refresh, false);
        // The second page adds the remaining two events, 10 + 2 = 12, with the oldest event last.
        waitUntil("the second page", () -> titles(hall).size() == 12);
        assertEquals("周末读书会第1期", titles(hall).get(11));

        // A thirteenth event is added after both pages have loaded, and the refresh must put it
        // first.
        addEvent(owner, "周末读书会第13期", "", "", "", 5, 86400000L, "读书");
        scrollTo(list, 0);
        pull(refresh, true);
        waitUntil("the refreshed first page", () -> titles(hall).get(0).equals("周末读书会第13期"));
        // The refresh reloads only the first page, so the count drops back to ten instead of
        // growing from twelve.
        assertEquals(10, titles(hall).size());
    }

    /**
     * Waits until the picker fragment and its view exist, then returns the ListView that find
     * locates under that view.
     */
    static ListView waitForCityPicker(MainTabActivity main) {
        waitUntil("the city picker", () -> main.getSupportFragmentManager().findFragmentByTag("CityPicker") != null
                && main.getSupportFragmentManager().findFragmentByTag("CityPicker").getView() != null);
        return find(main.getSupportFragmentManager().findFragmentByTag("CityPicker").getView(), ListView.class);
    }

    /**
     * Compares names only on items that are City instances and clicks by position with a null
     * view. Fails the test if no such city is listed.
     */
    static void pickCity(ListView cities, String name) {
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            Object row = cities.getAdapter().getItem(i);
            if (row instanceof City && name.equals(((City) row).getName())) {
                cities.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " to pick");
    }
}
