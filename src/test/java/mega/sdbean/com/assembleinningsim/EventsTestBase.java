package mega.sdbean.com.assembleinningsim;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.util.BaiduLocationUtil;
import mega.sdbean.com.assembleinningsim.util.Tools;

import static org.junit.Assert.fail;

/**
 * Helpers for the event jobs' tests (J8-J14): events made on the server through the app's own API,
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

    /** Publishes an event through the app's addActivity, as OSSUpload does; returns its id. */
    protected static String addEvent(LoginBean owner, String title, String address, String lat, String lon,
                                     int size, long startsIn, String... tags) {
        Map<String, String> map = new HashMap<>();
        map.put("userNo", owner.getUserNo());
        map.put("cookie", owner.getCookie());
        map.put("udid", Tools.getDeviceId(org.robolectric.RuntimeEnvironment.getApplication()));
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
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Taps the row at this position of a list, scrolled into sight as a user would. */
    protected static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        tap(list.findViewHolderForAdapterPosition(position).itemView);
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
