/*
 * Checks the myself tab against data created through the network API before login: a user with two
 * picture posts and four upcoming events. After switching to the third tab, the test waits for the
 * events list to fill. It then reads the page's visible text for the name, account number, default
 * signature and the newest three events, and checks the two post thumbnails.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The myself tab of the main screen. */
public class MySelfFragmentTest extends AppTestBase {

    @Test
    public void myselfTabShowsNameLastPostsAndEvents() {
        LoginBean me = signUp("13850000001", "secret1", "小林");
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        for (String pic : new String[]{"a", "b"}) {
            // Each post carries a single picture URL, and blockingFirst finishes one call before
            // the next, so both posts exist in a known order before the screen loads.
            api.pubMoments("img", me.getUserNo(), "", "", "", "海边", Collections.emptyList(), "",
                    Collections.singletonList("http://img.assets.example/AIIM/ad/" + pic + ".png")).blockingFirst();
        }
        for (String title : new String[]{"爬山", "读书会", "夜跑", "桌游"}) {
            Map<String, String> event = new HashMap<>();
            event.put("userNo", me.getUserNo());
            event.put("title", title);
            event.put("numSize", "5");
            // The start time is one day (86400000 ms) ahead, in the yyyy-MM-dd HH:mm:ss pattern.
            // Locale.US keeps the digits ASCII whatever the default locale is.
            event.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis() + 86400000L));
            api.addActivity(event).blockingFirst();
        }

        // Logging in only after the data exists means the tab's first load already sees the posts
        // and the events.
        MainTabActivity main = logIn("13850000001", "secret1", MainTabActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(2).performClick();
        View page = main.findViewById(R.id.sl_myself);
        RecyclerView events = page.findViewById(R.id.rv_event);
        // Waiting on the adapter count keeps the text read below from racing the load of the
        // events.
        waitUntil("my events", () -> events.getAdapter().getItemCount() == 3);

        String shown = textOf(page);
        assertTrue(shown, shown.contains("小林\n"));
        assertTrue(shown, shown.contains("聚聊号：" + me.getUserNo()));
        assertTrue(shown, shown.contains("这个人很赖，什么都没有写")); // no signature yet
        // at most three of my events: the newest three
        assertTrue(shown, shown.contains("桌游") && shown.contains("夜跑") && shown.contains("读书会") && !shown.contains("爬山"));
        // the pictures load one by one
        waitUntil("my last posts", () -> ((ImageView) page.findViewById(R.id.iv_dynamic_1)).getDrawable() != null
                && ((ImageView) page.findViewById(R.id.iv_dynamic_2)).getDrawable() != null);
        // Two posts fill only the first two slots. The no-posts placeholder hides, and the third
        // slot keeps no drawable.
        assertEquals(View.GONE, page.findViewById(R.id.iv_no_dynamic).getVisibility());
        assertNull(((ImageView) page.findViewById(R.id.iv_dynamic_3)).getDrawable());
    }
}
