/*
 * Converts density-independent pixels to screen pixels.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtils {

    /**
     * dp to pixels on this screen, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds rather than truncates. For example, 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
