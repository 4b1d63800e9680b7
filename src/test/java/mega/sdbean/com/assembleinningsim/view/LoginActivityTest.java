package mega.sdbean.com.assembleinningsim.view;

import org.junit.Test;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J2: logging in with a phone and password. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void registeredAccountLogsInToMainTabs() {
        signUp("13800000001", "secret1", "阿明");
        logIn("13800000001", "secret1", MainTabActivity.class);
        assertEquals("阿明", Preferences.getUserName());
        assertNotNull(Preferences.getUserCookie());
    }
}
