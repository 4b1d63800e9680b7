package mega.sdbean.com.assembleinningsim;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import mega.sdbean.com.assembleinningsim.view.SplashActivity;

/**
 * The start command's host (README: "Start the app"): the app under Robolectric, started from its
 * launcher activity with the server replacement running, followed from screen to screen as it
 * moves by itself. Prints each screen it reaches and the text its views show. Not part of the
 * test run (pom.xml's surefire excludes it).
 */
public class AppHost extends AppTestBase {

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        Dialog shown = null;
        for (int step = 0; step < 20; step++) {
            Intent next = waitForNextScreen();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                System.out.println("  dialog: " + textOf(dialog.getWindow().getDecorView()).replace("\n", " | "));
            }
            if (next == null) {
                System.out.println("(the app waits for the user on " + screen.getClass().getSimpleName() + ")");
                return;
            }
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            print(screen);
        }
    }

    private static Intent waitForNextScreen() {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getName());
        for (String line : textOf(screen.getWindow().getDecorView()).split("\n")) {
            if (!line.isEmpty()) {
                System.out.println("  " + line);
            }
        }
    }
}
