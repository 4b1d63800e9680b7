package mega.sdbean.com.assembleinningsim.util;

import android.view.View;

/**
 * Turns the app's buttons (the small SMS-code button, the large full-width ones) on and off; an
 * off button is greyed out and takes no clicks.
 */
public class ButtonUtils {

    private static final float ALPHA_DISABLED = 0.4f;

    public static void smallButtonEnable(View button, boolean enable) {
        setEnable(button, enable);
    }

    public static void largeButtonEnable(View button, boolean enable) {
        setEnable(button, enable);
    }

    private static void setEnable(View button, boolean enable) {
        button.setEnabled(enable);
        button.setClickable(enable);
        button.setAlpha(enable ? 1f : ALPHA_DISABLED);
    }
}
