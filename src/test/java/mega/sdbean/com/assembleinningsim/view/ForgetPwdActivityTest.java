/*
 * Checks a password reset by SMS code against the stub server. The code the server recorded for
 * the phone is read back and typed in, which moves the screen from its phone step to its
 * new-password step, cl_new_pwd. One test sets a new password and proves it at login. The other
 * types a wrong code and expects the screen to stay on the phone step.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import stubserver.StubServer;

import static mega.sdbean.com.assembleinningsim.view.RegisterActivityTest.afterThrottle;
import static mega.sdbean.com.assembleinningsim.view.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A forgotten password is reset with an SMS code. */
public class ForgetPwdActivityTest extends AppTestBase {

    @Test
    public void resetPasswordWorksAtTheNextLogin() {
        signUp("13810000021", "secret21", "阿强");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_btn).performClick();
        ForgetPwdActivity forget = nextActivity(ForgetPwdActivity.class);
        type(forget, R.id.edit_login_account, "13810000021");
        forget.findViewById(R.id.tv_send_sms).performClick();
        // The code is read only after the stub server reports one for the phone; reading it
        // earlier could give null.
        waitUntil("the code to be sent", () -> StubServer.lastSmsCode("13810000021") != null);
        type(forget, R.id.edit_sms_code, StubServer.lastSmsCode("13810000021"));
        forget.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the password step", () -> forget.findViewById(R.id.cl_new_pwd).getVisibility() == View.VISIBLE);

        type(forget, R.id.edit_new_pwd, "newpass21");
        type(forget, R.id.edit_confirm_pwd, "newpass22");
        // tv_confirm serves both steps, so each further click on it comes after afterThrottle.
        afterThrottle();
        forget.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the refusal", () -> "两次输入的密码不一致".equals(lastToast()));
        type(forget, R.id.edit_confirm_pwd, "newpass21");
        afterThrottle();
        forget.findViewById(R.id.tv_confirm).performClick();
        // Mismatched passwords only raise a toast. Once they match, the reset finishes the screen,
        // and its toast asks for a new login.
        waitUntil("the reset", forget::isFinishing);
        assertEquals("密码已重置，请重新登录", lastToast());

        // Reaching the main tabs with the new password shows the server stored it.
        logIn("13810000021", "newpass21", MainTabActivity.class);
    }

    @Test
    public void wrongCodeStaysOnThePhoneStep() {
        signUp("13810000022", "secret22", "阿丽");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.edit_login_account, "13810000022");
        forget.findViewById(R.id.tv_send_sms).performClick();
        waitUntil("the code to be sent", () -> StubServer.lastSmsCode("13810000022") != null);
        // Picks a code sure to differ from the one sent: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        type(forget, R.id.edit_sms_code, StubServer.lastSmsCode("13810000022").equals("000000") ? "111111" : "000000");
        forget.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the server's answer", () -> "验证码错误或已过期".equals(lastToast()));
        assertTrue(forget.findViewById(R.id.cl_phone_code).getVisibility() == View.VISIBLE);
        assertFalse(forget.isFinishing());
    }
}
