/*
 * Answers whether the camera can really be used right now. It first checks the runtime permission,
 * then briefly opens and releases the camera.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;

import mega.sdbean.com.assembleinningsim.application.AIIMApplication;

/**
 * Device checks.
 */
public class CommonUtil {

    /**
     * Whether the app may use the camera and the camera can be opened (it may be held by another
     * app); the camera is released again at once.
     */
    @SuppressWarnings("deprecation")
    public static boolean isCameraCanUse() {
        // The permission is checked before opening, so a missing grant answers false without
        // touching the camera.
        if (ContextCompat.checkSelfPermission(AIIMApplication.getInstance(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Camera camera = null;
        try {
            // Camera.open() gives null on a device without a back-facing camera. It throws
            // RuntimeException when the camera is busy or cannot be connected; both cases answer
            // false.
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // The finally block runs after the return value is taken, so a successful check never
            // leaves the camera held.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
