package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;

import static org.junit.Assert.assertTrue;

/** J1: the launcher screen checks the version, then logs in by itself or opens the login screen. */
public class SplashActivityTest extends AppTestBase {

    @Test
    public void freshInstallReachesLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = nextActivity(LoginActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(login.getWindow().getDecorView().isShown());
    }

    @Test
    public void refusedAutoLoginGoesToLogin() {
        Preferences.saveUserUserNo("9999999");
        Preferences.saveUserCookie("not-a-cookie-the-server-knows");
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextActivity(LoginActivity.class);
    }
}
