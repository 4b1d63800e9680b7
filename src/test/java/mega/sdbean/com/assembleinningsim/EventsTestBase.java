package mega.sdbean.com.assembleinningsim;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.fragment.EventHallFragment;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;
import mega.sdbean.com.assembleinningsim.util.BaiduLocationUtil;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.view.EventDetailActivity;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the event jobs' tests: events made on the server through the app's own API,
 * the device's position for the Baidu location stand-in, and a user's taps and pulls.
 */
public abstract class EventsTestBase extends AppTestBase {

    /** Beside the made-up places of Shanghai's 南京东路 in the Baidu stand-in's data. */
    protected static final String SHANGHAI = "31.2304,121.4737";

    private static final Map<View, Long> lastTap = new WeakHashMap<>();

    @Before
    public void freshLocation() throws Exception {
        System.clearProperty("baidu.location");
        // the app's one location client outlives a test's Application otherwise
        Field f = BaiduLocationUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void noLocation() {
        System.clearProperty("baidu.location");
    }

    /** The event hall page of the main screen. */
    protected static View hall(MainTabActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EventHallFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no event hall");
    }

    /**
     * Waits for the hall to be located in the city, then pulls it to refresh: its first page,
     * asked before the location came, may answer after the located one. Every page asked so far
     * has answered when this returns, so none lands on top of a later one.
     */
    protected static void located(View hall, String city) {
        waitUntil("the location", () -> ((TextView) hall.findViewById(R.id.tv_local)).getText().toString().equals(city));
        pull(hall.findViewById(R.id.refreshLayout), true);
        waitForAnswers("the hall's answers");
    }

    /** Titles of the events the hall's list holds, in order (the advert row left out). */
    protected static List<String> titles(View hall) {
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

    /** Publishes an event through the app's addActivity, as OSSUpload does; returns its id. */
    protected static String addEvent(LoginBean owner, String title, String address, String lat, String lon,
                                     int size, long startsIn, String... tags) {
        Map<String, String> map = new HashMap<>();
        map.put("userNo", owner.getUserNo());
        map.put("cookie", owner.getCookie());
        map.put("udid", Tools.getDeviceId(RuntimeEnvironment.getApplication()));
        map.put("title", title);
        map.put("content", title + "，欢迎参加");
        map.put("numSize", String.valueOf(size));
        map.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis() + startsIn));
        map.put("items", new Gson().toJson(Arrays.asList(tags)));
        map.put("media", "[]");
        map.put("contentType", "0");
        map.put("address", address);
        map.put("lat", lat);
        map.put("lon", lon);
        return NetWorkManager.getInstance().getAIIMNetApi().addActivity(map).blockingFirst().getEid();
    }

    /** A member's request to join, and the organiser's yes, through the app's API. */
    protected static void joinAccepted(LoginBean member, String eid, LoginBean owner) {
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        String udid = Tools.getDeviceId(RuntimeEnvironment.getApplication());
        assertEquals("1", api.joinActivity(member.getUserNo(), udid, member.getCookie(), eid).blockingFirst().getSign());
        assertEquals("1", api.verifyMember(owner.getUserNo(), udid, owner.getCookie(), eid, "0", member.getUserNo()).blockingFirst().getSign());
    }

    /** The detail screen of an event, started as the hall starts it, once its details show. */
    protected static EventDetailActivity openDetail(String eid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("KEY_EVENT_ID", eid);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        waitUntil("the event's details", () -> ((TextView) detail.findViewById(R.id.tv_event_title)).getText().length() > 0
                && ((TextView) detail.findViewById(R.id.tv_member)).getText().length() > 0);
        return detail;
    }

    /** What the detail screen's main button says. */
    protected static String button(EventDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_confirm)).getText().toString();
    }

    /** Picks an entry of the detail screen's "more" menu. */
    protected static void menu(EventDetailActivity detail, String entry) {
        tap(detail.findViewById(R.id.iv_more));
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    /** A user's tap; the app drops a second tap on a view within a second, so a test waits as a user would. */
    protected static void tap(View view) {
        Long last = lastTap.get(view);
        long wait = last == null ? 0 : last + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        lastTap.put(view, System.currentTimeMillis());
        if (!view.performClick()) {
            fail("nothing listens to taps on " + view);
        }
        waitUntil("the tap to arrive", () -> true);
    }

    /** The shown view (under root) whose text is exactly this, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void tapText(View root, String text) {
        TextView view = findText(root, text);
        if (view == null) {
            fail("no \"" + text + "\" shown in:\n" + textOf(root));
        }
        tap(view);
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The dialog on top, once one shows. */
    protected static Dialog dialog() {
        waitUntil("a dialog", () -> top() != null);
        return top();
    }

    private static Dialog top() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    protected static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Taps the row at this position of a list, scrolled into sight as a user would. */
    protected static void tapItem(RecyclerView list, int position) {
        scrollTo(list, position);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Scrolls a list until the row at this position is in sight. */
    protected static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
    }

    /** Waits for the screen that caller starts for a result, and brings it up. */
    protected static <T extends Activity> T forResult(Activity caller, Class<T> expected) {
        Intent started = startedForResult(caller);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** The next intent that caller starts for a result (taken off the application's list too). */
    protected static Intent startedForResult(Activity caller) {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil("a screen to start for a result", () -> (started[0] = shadowOf(caller).getNextStartedActivityForResult()) != null);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started[0].intent;
    }

    /** Hands the answer of a finished screen back to the one that started it, as the system does. */
    protected static void answer(Activity caller, Activity finished) {
        waitUntil(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        waitUntil("the answer", () -> true);
    }

    /** Drags a finger down (refresh) or up (load more) across a view. */
    protected static void pull(View view, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = down ? 10 : 800;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            float y = from + (down ? 1 : -1) * i * 60;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, from + (down ? 600 : -600), 0));
    }
}
