/*
 * Runs the event search screen end to end under Robolectric. Two events are put on the server and
 * the screen is opened from the hall. Searches are made by title, by place and with no match. The
 * saved history is then checked on a second screen instance, reordered by a tap and cleared. Last,
 * the hot tags add and switch hall channels. Two readers turn the results and history adapters
 * into string lists, so whole lists can be compared.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mega.sdbean.com.assembleinningsim.EventsTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.adapter.EventHomeTagAdapter;
import mega.sdbean.com.assembleinningsim.adapter.SearchHistoryAdapter;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.model.LoginBean;

import static org.junit.Assert.assertEquals;

/** Searching the events, with the search history kept. */
public class EventSearchActivityTest extends EventsTestBase {

    /**
     * Typing alone does not search; the tap on tv_search runs it, so every search here is text
     * followed by a tap.
     */
    private static void search(EventSearchActivity screen, String text) {
        ((TextView) screen.findViewById(R.id.edt_event_search)).setText(text);
        tap(screen.findViewById(R.id.tv_search));
    }

    /**
     * Keeps only titles of entries whose type is "0", skipping other rows in the same list. A null
     * data list gives an empty list instead of an exception, so the polling conditions can run
     * before any results arrive.
     */
    private static List<String> results(EventSearchActivity screen) {
        List<String> titles = new ArrayList<>();
        List<EventBean> data = ((EventAdapter) ((RecyclerView) screen.findViewById(R.id.rv_event)).getAdapter()).getData();
        for (int i = 0; data != null && i < data.size(); i++) {
            if ("0".equals(data.get(i).getType())) {
                titles.add(data.get(i).getTitle());
            }
        }
        return titles;
    }

    private static List<String> history(EventSearchActivity screen) {
        List<String> data = ((SearchHistoryAdapter) ((RecyclerView) screen.findViewById(R.id.rv_history)).getAdapter()).getData();
        // A missing list becomes a new empty list, so toString gives "[]" either way.
        return data == null ? new ArrayList<>() : data;
    }

    @Test
    public void searchFindsEventsByTextAndKeepsItsHistory() {
        LoginBean owner = signUp("13820000051", "secret1", "阿岚");
        addEvent(owner, "南京东路桌游夜", "上海市黄浦区南京东路218号", "31.2306", "121.4741", 6, 24 * 3600_000L, "桌游");
        addEvent(owner, "周末读书会", "杭州市上城区湖滨路23号", "30.2590", "120.1650", 6, 24 * 3600_000L, "读书");
        MainTabActivity main = logIn("13820000051", "secret1", MainTabActivity.class);
        tap(hall(main).findViewById(R.id.fl_search));
        EventSearchActivity screen = nextActivity(EventSearchActivity.class);
        // This account has not searched yet, so the history title starts hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_history_title).getVisibility());
        waitUntil("the hot tags", () -> screen.findViewById(R.id.rv_hot_tag).getVisibility() == View.VISIBLE
                && ((RecyclerView) screen.findViewById(R.id.rv_hot_tag)).getAdapter().getItemCount() == 6);

        search(screen, "桌游");
        waitUntil("the results", () -> results(screen).equals(Collections.singletonList("南京东路桌游夜")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rv_event).getVisibility());
        search(screen, "杭州"); // any city: by place too
        waitUntil("the results", () -> results(screen).equals(Collections.singletonList("周末读书会")));
        search(screen, "攀岩");
        // A search with no match still enters the history, and the newest entry always comes
        // first, giving [攀岩, 杭州, 桌游].
        waitUntil("nothing found", () -> "没有找到相关活动".equals(lastToast()));
        assertEquals("[攀岩, 杭州, 桌游]", history(screen).toString());

        // the history outlives the screen; a tapped entry searches again and comes first
        EventSearchActivity later = Robolectric.buildActivity(EventSearchActivity.class).setup().get();
        assertEquals("[攀岩, 杭州, 桌游]", history(later).toString());
        // Index 2 is the oldest entry, 桌游; searching it again moves it to the front, giving [桌游,
        // 攀岩, 杭州].
        tapItem(later.findViewById(R.id.rv_history), 2);
        waitUntil("the results", () -> results(later).equals(Collections.singletonList("南京东路桌游夜")));
        assertEquals("[桌游, 攀岩, 杭州]", history(later).toString());
        // Clearing takes two taps, iv_clear and then tv_clear; after both, the list is empty and
        // its title hides again.
        tap(later.findViewById(R.id.iv_clear));
        tap(later.findViewById(R.id.tv_clear));
        assertEquals("[]", history(later).toString());
        assertEquals(View.GONE, later.findViewById(R.id.tv_history_title).getVisibility());

        // a hot tag goes back to the hall as its channel
        tap(later.findViewById(R.id.iv_back));
        tapItem(screen.findViewById(R.id.rv_hot_tag), 0); // 剧本杀, not yet a channel
        // No event carries the new tag, so the hall's title list goes empty, and the tag becomes
        // the last tab.
        waitUntil("the hall's new channel", () -> titles(hall(main)).isEmpty());
        RecyclerView tabs = hall(main).findViewById(R.id.rv_tab);
        assertEquals("剧本杀", ((EventHomeTagAdapter) tabs.getAdapter()).getData(tabs.getAdapter().getItemCount() - 1));
        tap(hall(main).findViewById(R.id.fl_search));
        EventSearchActivity again = nextActivity(EventSearchActivity.class);
        // A new search screen loads its hot tags again before one can be tapped. Tapping 桌游
        // switches the hall to the one event with that tag.
        waitUntil("the hot tags", () -> ((RecyclerView) again.findViewById(R.id.rv_hot_tag)).getAdapter().getItemCount() == 6);
        tapItem(again.findViewById(R.id.rv_hot_tag), 1); // 桌游
        waitUntil("the 桌游 channel", () -> titles(hall(main)).equals(Collections.singletonList("南京东路桌游夜")));
    }
}
