/*
 * Tests each route out of the launcher screen. A fresh install reaches login, a login saved by
 * logIn goes straight to the main screen, and a saved user number and cookie the server refuses
 * fall back to login. When the stub server reports a newer version, an offer dialog appears, and
 * confirming it downloads the package, starts the install screen and finishes the launcher.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher screen checks the version, then logs in by itself or opens the login screen. */
public class SplashActivityTest extends AppTestBase {

    @Test
    public void freshInstallReachesLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = nextActivity(LoginActivity.class);
        // The launcher finishes itself once it hands over to the login screen.
        assertTrue(splash.isFinishing());
        assertTrue(login.getWindow().getDecorView().isShown());
    }

    @Test
    public void savedLoginLogsInByItself() {
        signUp("13800000002", "secret2", "小红");
        // Logging in leaves a saved login for the next launch.
        logIn("13800000002", "secret2", MainTabActivity.class);
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextActivity(MainTabActivity.class);
    }

    @Test
    public void refusedAutoLoginGoesToLogin() {
        // A user number and cookie the server doesn't know, so the automatic login is refused.
        Preferences.saveUserUserNo("9999999");
        Preferences.saveUserCookie("not-a-cookie-the-server-knows");
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextActivity(LoginActivity.class);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() {
        // The stub server reports 1.01 as the current version, which the screen treats as newer.
        StubServer.setCurrentVersion("1.01");
        // Installing packages and the storage and audio permissions are granted up front, so the
        // flow isn't stopped by a request for them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the update offer", () -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(textOf(offer.getWindow().getDecorView()).contains("发现新版本"));
        offer.findViewById(R.id.tv_confirm).performClick();

        // Confirming starts a VIEW intent typed as an Android package, which opens the install
        // screen.
        Intent install = nextStartedIntent("the install screen");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved as ll.apk in the app's files folder and must not be empty.
        File apk = new File(splash.getFilesDir(), "ll.apk");
        assertTrue(apk.length() > 0);
        assertTrue(splash.isFinishing());
    }
}
