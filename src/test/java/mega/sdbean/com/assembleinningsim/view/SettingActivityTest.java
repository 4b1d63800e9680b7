/*
 * Tests the settings screen reached from the main screen: logging out, the friend-verification
 * switch kept on the server, the reminder and font dialogs, clearing the cache, the black list,
 * and the about and feedback rows. Accounts are made through signUp and logIn, and the server is
 * checked through the API with blocking calls. The main field keeps the last logged-in main
 * screen, so openSettings must first be called with a phone in each test; a later
 * openSettings(null) reopens settings from that same screen without logging in again.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.local.MiscServiceImpl;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences;
import mega.sdbean.com.assembleinningsim.util.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging out from the settings, and the other settings, opened from the myself tab. */
public class SettingActivityTest extends AppTestBase {

    @Test
    public void quitClearsTheSavedLoginAndReturnsToLogin() {
        signUp("13810000051", "secret51", "阿东");
        MainTabActivity main = logIn("13810000051", "secret51", MainTabActivity.class);
        // Logging into the app also logs the IM client in.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        main.findViewById(R.id.iv_my_setting).performClick();
        SettingActivity setting = nextActivity(SettingActivity.class);
        setting.findViewById(R.id.tv_quit).performClick();
        nextActivity(LoginActivity.class);
        // Quitting leaves the saved user number and token empty and logs the IM client out.
        assertEquals("", Preferences.getUserUserNo());
        assertEquals("", Preferences.getUserToken());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());

        // the next start finds no saved login
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A fresh launcher screen finds no saved login and goes to the login screen.
        nextActivity(LoginActivity.class);
    }

    @Test
    public void friendVerificationRoundTripsThroughTheServer() throws Exception {
        LoginBean me = signUp("13853000001", "secret1", "阿梅");
        SettingActivity settings = openSettings("13853000001");
        // Waiting here keeps the tap from being lost before the server's state arrives.
        waitUntil("the switch", () -> switchDrawn(settings));
        settings.findViewById(R.id.cl_friend_verify).performClick();
        // The first tap moves the server's state to "1".
        waitUntil("the server to take it", () -> "1".equals(friendState(me)));

        // opened again, the screen starts from what the server holds: its tap turns the check back on
        settings.finish();
        Thread.sleep(1100); // the settings icon takes one tap a second
        // Reuses the main screen kept from the first openSettings call.
        SettingActivity again = openSettings(null);
        waitUntil("the switch", () -> switchDrawn(again));
        again.findViewById(R.id.cl_friend_verify).performClick();
        // The second tap moves the server back to "0", which shows the screen started from the
        // server's "1" and not from a default.
        waitUntil("the server to take it", () -> "0".equals(friendState(me)));
    }

    @Test
    public void eachSetDialogListsItsOwnOptionsAndTheReminderIsKeptAndHandedToIm() throws Exception {
        signUp("13853000002", "secret1", "阿梅");
        SettingActivity settings = openSettings("13853000002");
        settings.findViewById(R.id.cl_new_msg).performClick();
        // The dialog fragment is added asynchronously, and its view exists only once it has been
        // created.
        waitUntil("the reminder choices", () -> dialogFragment(settings) != null && dialogFragment(settings).getView() != null);
        String choices = textOf(dialogFragment(settings).getView());
        // The reminder dialog offers 静音 and not the font option 超大, so each dialog lists only its
        // own options.
        assertTrue(choices, choices.contains("静音") && !choices.contains("超大"));
        dialogFragment(settings).getView().findViewById(R.id.tv_shake).performClick();
        waitUntil("the choice", () -> "仅震动".equals(((TextView) settings.findViewById(R.id.tv_msg_reminding)).getText().toString()));
        // The choice is also saved in the status-bar config: 仅震动 turns vibrate on and ring off.
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        assertTrue(config.vibrate);
        assertFalse(config.ring);
        settings.findViewById(R.id.cl_typefaces).performClick();
        // The reminder dialog may still be attached and be found first, so waiting for 超大 makes
        // sure the font dialog is the one being read.
        waitUntil("the font choices", () -> dialogFragment(settings) != null && dialogFragment(settings).getView() != null
                && textOf(dialogFragment(settings).getView()).contains("超大"));
        assertFalse(textOf(dialogFragment(settings).getView()).contains("静音"));
        settings.finish();
        Thread.sleep(1100);
        // A reopened settings screen shows the saved reminder choice.
        assertEquals("仅震动", ((TextView) openSettings(null).findViewById(R.id.tv_msg_reminding)).getText().toString());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolders() throws Exception {
        signUp("13853000003", "secret1", "阿梅");
        // The cast gives access to dirOf, which returns each cache folder.
        MiscServiceImpl misc = (MiscServiceImpl) NIMClient.getService(MiscService.class);
        // 512 KB + 768 KB + 256 KB = 1536 KB, shown as 1.50MB; the 1 KB video file isn't counted.
        File thumb = fill(misc.dirOf(DirCacheFileType.THUMB), 512 * 1024);
        File image = fill(misc.dirOf(DirCacheFileType.IMAGE), 768 * 1024);
        // Put in a "session" subfolder, so clearing must reach below the top of the audio folder.
        File audio = fill(new File(misc.dirOf(DirCacheFileType.AUDIO), "session"), 256 * 1024);
        File video = fill(misc.dirOf(DirCacheFileType.VIDEO), 1024);
        SettingActivity settings = openSettings("13853000003");

        settings.findViewById(R.id.cl_clear_cache).performClick();
        waitUntil("the question", () -> ShadowDialog.getLatestDialog() != null);
        String question = textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(question, question.contains("是否清除当前缓存1.50MB？"));
        // Confirms the question; the success note then comes as a dialog fragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        waitUntil("the success note", () -> dialogFragment(settings) != null && dialogFragment(settings).getView() != null);
        assertTrue(textOf(dialogFragment(settings).getView()).contains("清除成功！"));
        assertFalse(thumb.exists() || image.exists() || audio.exists());
        assertTrue(video.exists()); // not one of the folders the screen clears
    }

    @Test
    public void blackListRoundTripsThroughTheServer() {
        LoginBean other = signUp("13853000004", "secret1", "阿黑");
        LoginBean me = signUp("13853000005", "secret1", "阿梅");
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        // Blacklists 阿黑 through the API before the screen opens, so the list loads from the
        // server.
        api.updateBlackList(me.getUserNo(), me.getCookie(), udid(), me.getUserNo(), "1", other.getUserNo()).blockingFirst();
        SettingActivity settings = openSettings("13853000005");

        settings.findViewById(R.id.cl_blacklist).performClick();
        BlackListActivity list = nextActivity(BlackListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_black_list);
        waitUntil("the black list", () -> textOf(rows).contains("阿黑"));
        // The empty note stays hidden while the list has a row.
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty).getVisibility());
        rows.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        waitUntil("the empty list", () -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // Deleting on screen also empties the list on the server.
        assertTrue(api.getBlackList(me.getUserNo(), me.getCookie(), udid()).blockingFirst().getBlackList().isEmpty());
    }

    @Test
    public void aboutAndFeedbackRowsOpenTheirScreens() {
        signUp("13853000006", "secret1", "阿梅");
        SettingActivity settings = openSettings("13853000006");
        settings.findViewById(R.id.cl_about).performClick();
        assertTrue(textOf(nextActivity(AboutActivity.class).getWindow().getDecorView()).contains("关于我们"));
        settings.findViewById(R.id.cl_feedback).performClick();
        EditTextSendActivity feedback = nextActivity(EditTextSendActivity.class);
        assertEquals("用户反馈", ((TextView) feedback.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("发送", ((TextView) feedback.findViewById(R.id.tv_sure)).getText().toString());
    }

    /**
     * Set by openSettings when it is given a phone; read again when the phone is null.
     */
    private MainTabActivity main;

    /** Logs in (phone given) or reuses the main screen, and opens settings from the myself tab. */
    private SettingActivity openSettings(String phone) {
        // Child 2 of the tab bar is the third tab.
        if (phone != null) {
            main = logIn(phone, "secret1", MainTabActivity.class);
            ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(2).performClick();
        }
        main.findViewById(R.id.iv_my_setting).performClick();
        return nextActivity(SettingActivity.class);
    }

    /** The switch is drawn once the state has come from the server; only then does it take taps. */
    private static boolean switchDrawn(SettingActivity settings) {
        return ((ImageView) settings.findViewById(R.id.iv_friend_verify)).getDrawable() != null;
    }

    private static DialogFragment dialogFragment(SettingActivity settings) {
        // Returns the first DialogFragment that is added, or null when there is none, so the waits
        // check for null first.
        for (android.support.v4.app.Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static String friendState(LoginBean me) {
        return NetWorkManager.getInstance().getAIIMNetApi().getFriendState(me.getUserNo(), me.getCookie(), udid()).blockingFirst().getState();
    }

    /**
     * Creates the folder if needed and a file named after its size, so files of different sizes
     * don't clash.
     */
    private static File fill(File dir, int bytes) throws Exception {
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File f = new File(dir, "cached" + bytes);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // setLength makes the file exactly this many bytes without writing any data.
            raf.setLength(bytes);
        }
        return f;
    }

    private static String udid() {
        // The device id that the API calls take next to the user number and cookie.
        return Tools.getDeviceId(RuntimeEnvironment.getApplication());
    }
}
