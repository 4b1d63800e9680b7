// Stand-in for uCrop's UCrop: the request and result codes and the intent keys of a crop; builds the intent
// for the crop screen the app names and reads the output Uri off the screen's result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String PREFIX = "com.yalantis.ucrop.";
    public static final String EXTRA_INPUT_URI = PREFIX + "InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + "OutputUri";
    public static final String EXTRA_ERROR = PREFIX + "Error";
    public static final String EXTRA_ASPECT_RATIO_X = PREFIX + "AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = PREFIX + "AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = PREFIX + "MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = PREFIX + "MaxSizeY";

    private final Bundle mExtras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        mExtras.putParcelable(EXTRA_INPUT_URI, source);
        mExtras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The intent that starts the given crop screen with this crop's extras. */
    public Intent getIntent(Context context, Class<? extends Activity> cropActivity) {
        return new Intent(context, cropActivity).putExtras(mExtras);
    }

    /** The Uri of the cropped image, from a crop screen's result; null when there is none. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
