package mega.sdbean.com.assembleinningsim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nimlib.sdk.local.NimCore;
import com.netease.nimlib.sdk.local.UserServiceImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.model.MainTab;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;

/** Steps the circle's tests share. */
public final class CircleHelper {
    public static final String PWD = "secret1";
    /** An 8x8 PNG. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOYUfwFK2IYWhIA06d/wf3PZ/wAAAAASUVORK5CYII=");

    private CircleHelper() {
    }

    private static AIIMNetApi api() {
        return NetWorkManager.getInstance().getAIIMNetApi();
    }

    /** A complete account, whose name the IM service knows as well (its cloud holds every account's name). */
    public static LoginBean account(String phone, String nickName) {
        LoginBean bean = AppTestBase.signUp(phone, PWD, nickName);
        NimCore.service(UserServiceImpl.class).saveUserInfo(bean.getUserNo(), nickName, "1");
        return bean;
    }

    /** a asks b to be friends and b agrees, through the app's API. */
    public static void befriend(LoginBean a, LoginBean b) {
        api().addFriend(a.getUserNo(), b.getUserNo(), "").blockingFirst();
        api().checkFriendRequest(a.getUserNo(), b.getUserNo(), "0").blockingFirst();
    }

    /** A moment with text and pictures (their URLs), published as CircleEditActivity publishes. */
    public static void post(LoginBean who, String text, String... pictures) {
        api().pubMoments("img", who.getUserNo(), "", null, "", text, null, null, Arrays.asList(pictures)).blockingFirst();
    }

    /** The moments on someone's own page, as the server holds them, newest first. */
    public static List<CircleBean.MomentsBean> moments(LoginBean who) {
        return api().getCircle(who.getUserNo(), who.getCookie(), "", who.getUserNo(), who.getUserNo(), "0", "10")
                .blockingFirst().getMoments();
    }

    /** Logs in on the login screen and opens the circle tab; returns its list once loaded. */
    public static RecyclerView openCircle(String phone) {
        MainTabActivity main = AppTestBase.logIn(phone, PWD, MainTabActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(MainTab.CIRCLE.tabIndex).performClick();
        RecyclerView list = main.findViewById(R.id.rv_circle);
        AppTestBase.waitUntil("the circle", () -> list.getChildCount() > 1);
        return list;
    }

    /** The row of the list that shows the text, once there is one; scrolls the list to find it. */
    public static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        AppTestBase.waitUntil("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppTestBase.textOf(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            } else {
                list.scrollToPosition(0);
            }
            return false;
        });
        return found[0];
    }

    /** The list's first row (the head of a circle), scrolled back into view. */
    public static View head(RecyclerView list) {
        list.scrollToPosition(0);
        AppTestBase.waitUntil("the head", () -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps a view and lets the main looper run the click (clicks pass through Rx). */
    public static void tap(View view) {
        view.performClick();
        AppTestBase.waitUntil("the tap", () -> true);
    }

    /** Types into the comment box that the circle pops up and submits it. */
    public static void comment(String text) {
        AppTestBase.waitUntil("the comment box", () -> popup() != null && popup().isShowing());
        View box = popup().getContentView();
        ((TextView) box.findViewById(R.id.et_comment)).setText(text);
        box.findViewById(R.id.tv_submit).performClick();
    }

    public static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The intent the activity started last for a result, once there is one. */
    public static Intent startedForResult(Activity activity) {
        AppTestBase.waitUntil("an activity started for a result", () -> Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null);
        return Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** A file in the app's cache, as a gallery or camera leaves one. */
    public static File file(Context context, String name, byte[] content) throws IOException {
        File f = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content);
        }
        return f;
    }

    /** What the server (its OSS buckets included) serves at the URL. */
    public static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
