/*
 * Changes a user's mobile number through settings, then proves it by logging in with the new
 * number and the old password. The code typed in is read from the stub server's record of the last
 * code it sent to that number.
 */
package mega.sdbean.com.assembleinningsim.view;

import org.junit.Test;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import stubserver.StubServer;

import static mega.sdbean.com.assembleinningsim.view.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;

/** Moving the account to a new mobile number. */
public class ChangeMobileActivityTest extends AppTestBase {

    @Test
    public void newMobileWorksAtTheNextLogin() {
        signUp("13810000041", "secret41", "阿华");
        MainTabActivity main = logIn("13810000041", "secret41", MainTabActivity.class);
        main.findViewById(R.id.iv_my_setting).performClick();
        SettingActivity setting = nextActivity(SettingActivity.class);
        setting.findViewById(R.id.cl_change_mobile).performClick();
        ChangeMobileActivity change = nextActivity(ChangeMobileActivity.class);
        type(change, R.id.edit_mobile, "13810000042");
        change.findViewById(R.id.send_sms).performClick();
        waitUntil("the code to be sent", () -> "验证码已发送".equals(lastToast()));
        type(change, R.id.edit_sms_code, StubServer.lastSmsCode("13810000042"));
        change.findViewById(R.id.tv_save).performClick();
        // Finishing the screen marks the change as done, and only then is its toast checked.
        waitUntil("the change", change::isFinishing);
        assertEquals("手机号已更换", lastToast());

        // Logging in with the new number and the unchanged password is the final check.
        logIn("13810000042", "secret41", MainTabActivity.class);
    }
}
