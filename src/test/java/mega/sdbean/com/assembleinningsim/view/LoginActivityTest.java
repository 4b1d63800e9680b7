/*
 * Exercises the login screen with accounts made on the stub server. A right password reaches the
 * main tabs and stores the user's name and cookie in Preferences. A wrong one leaves the screen,
 * the dialog and the stored cookie as they were. The WeChat button and the text links are checked
 * by the intents they start, and the opens helper turns each click into its started intent.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Logging in with a phone and password. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void registeredAccountLogsInToMainTabs() {
        signUp("13800000001", "secret1", "阿明");
        logIn("13800000001", "secret1", MainTabActivity.class);
        assertEquals("阿明", Preferences.getUserName());
        assertNotNull(Preferences.getUserCookie());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        signUp("13810000001", "secret1", "阿明");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login button starts disabled with both fields empty, and it is clicked only after
        // text is set in both.
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        ((TextView) login.findViewById(R.id.edt_phone)).setText("13810000001");
        ((TextView) login.findViewById(R.id.edt_pwd)).setText("secret9");
        login.findViewById(R.id.tv_login).performClick();
        waitUntil("the server's answer", () -> "密码错误".equals(lastToast()));
        // After a failed login, the screen stays open, the progress dialog is gone, no screen was
        // started and no cookie was stored.
        assertFalse(login.isFinishing());
        assertFalse(DialogMaker.isShowing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(Preferences.getUserCookie());
    }

    @Test
    public void weChatWithoutItsAppAndTheLinks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wechat_login_btn).performClick();
        waitUntil("WeChat's answer", () -> "您还未安装微信客户端".equals(lastToast()));
        // With no WeChat client installed, only a toast appears and no screen opens.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());

        assertEquals(RegisterActivity.class.getName(), opens(login, R.id.tv_register).getComponent().getClassName());
        assertEquals(ForgetPwdActivity.class.getName(), opens(login, R.id.forget_btn).getComponent().getClassName());
        Intent protocol = opens(login, R.id.tv_protocol);
        assertEquals(WebActivity.class.getName(), protocol.getComponent().getClassName());
        // Both documents open in WebActivity, which takes its address from the KEY_WEB_URL extra.
        assertEquals("https://app.example/AIIM/commonH5/protocol.html", protocol.getStringExtra("KEY_WEB_URL"));
        assertEquals("https://app.example/AIIM/commonH5/privacy.html", opens(login, R.id.tv_privacy).getStringExtra("KEY_WEB_URL"));
    }

    /**
     * Clicks the view and returns the next intent the app started, which must be the one this
     * click made.
     */
    private static Intent opens(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        return nextStartedIntent("a screen to open");
    }
}
