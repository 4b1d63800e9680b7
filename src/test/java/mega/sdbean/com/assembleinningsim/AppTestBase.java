package mega.sdbean.com.assembleinningsim;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.view.LoginActivity;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.fail;

/**
 * Runs the app under Robolectric against the server replacement in stubs/, which this JVM reaches
 * through its proxy setting. Each test gets a fresh server and a fresh network client.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        StubServer.start(0);
        StubServer.useAsProxy();
        // the app builds its Retrofit clients once per process, and MainTabActivity's menu is a
        // singleton that only its onDestroy releases; Robolectric keeps statics between tests
        clearStatic("mega.sdbean.com.assembleinningsim.network.NetWorkManager", "netWorkManager");
        clearStatic("com.netease.nim.uikit.store.network.LLNetWorkManager", "netWorkManager");
        clearStatic("mega.sdbean.com.assembleinningsim.common.view.PopMenuManager", "mInst");
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static void clearStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Makes an account on the server through the app's own API, as registration does, and
     * completes its profile, so that logging in with it reaches the main tabs.
     */
    protected static LoginBean signUp(String phone, String password, String nickName) {
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        api.sendSMS("86", phone).blockingFirst();
        String udid = Tools.getDeviceId(RuntimeEnvironment.getApplication());
        LoginBean bean = api.login("", Tools.deviceModel, "", "", udid, Tools.getEquipmentName(), Tools.systenVersion,
                StubServer.lastSmsCode(phone), "1", "", "", "2", phone, password, "").blockingFirst();
        MediaType text = MediaType.parse("text/plain");
        api.updateUserInfo(RequestBody.create(text, bean.getUserNo()), RequestBody.create(text, bean.getCookie()),
                RequestBody.create(text, udid), RequestBody.create(text, "0"), RequestBody.create(text, nickName),
                RequestBody.create(text, "1995-05-05"), RequestBody.create(text, "1")).blockingFirst();
        return bean;
    }

    /** Logs in on the login screen with a phone and password, and returns the screen it opens. */
    protected static <T extends Activity> T logIn(String phone, String password, Class<T> expected) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.edt_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return nextActivity(expected);
    }

    /** Waits until the app's request pool is idle, then lets the screens take every answer. */
    protected static void waitForAnswers(String what) {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolTools.getInstance().getExecutorService();
        waitUntil(what, () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the next intent that the app starts an activity with. */
    protected static Intent nextStartedIntent(String what) {
        final Intent[] started = new Intent[1];
        waitUntil(what, () -> (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the next activity the app starts and brings it up as the system would. */
    protected static <T extends Activity> T nextActivity(Class<T> expected) {
        Intent started = nextStartedIntent("an activity to start");
        if (!expected.getName().equals(started.getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but got " + started.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** All text that the views of a screen show, one line each. */
    protected static String textOf(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The page that the web view under root loaded, as the server serves it (a 404 throws). */
    protected static String servedPage(View root) throws IOException {
        return new String(CircleHelper.fetch(Shadows.shadowOf(find(root, WebView.class)).getLastLoadedUrl()), StandardCharsets.UTF_8);
    }

    /** The first view of the type under v, v included. */
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
