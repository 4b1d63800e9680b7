/*
 * Reads and writes reminder settings through Preferences.getSharedPreferences(): the switches as
 * booleans and the status bar config as a Gson JSON string. Every write uses commit, so it
 * finishes on the calling thread before returning. Ring and vibrate can only be written here, and
 * the notification switch can only be read.
 */
package mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.IOException;

/**
 * Message-reminder settings kept in the same "AIIMLocal" file as Preferences: the notification
 * switch, the ring and vibrate switches and the saved status bar config (as JSON).
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notificationToggle";
    private static final String KEY_RING_TOGGLE = "ringToggle";
    private static final String KEY_VIBRATE_TOGGLE = "vibrateToggle";
    private static final String KEY_STATUS_BAR_CONFIG = "statusBarNotificationConfig";

    /**
     * The config's entrance activity is stored by class name.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(Class.class, new TypeAdapter<Class<?>>() {
        @Override
        public void write(JsonWriter out, Class<?> value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.getName());
            }
        }

        @Override
        public Class<?> read(JsonReader in) throws IOException {
            // A JSON null has to be consumed with nextNull, or the reader stays on it and the next
            // read fails.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                // A class name that no longer resolves becomes null instead of failing the whole
                // config.
                return Class.forName(in.nextString());
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    }).create();

    /**
     * On until turned off.
     */
    public static boolean getNotificationToggle() {
        // The default true stays in force until something stores false under this key; nothing
        // here stores it.
        return Preferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setRingToggle(boolean on) {
        saveBoolean(KEY_RING_TOGGLE, on);
    }

    public static void setVibrateToggle(boolean on) {
        saveBoolean(KEY_VIBRATE_TOGGLE, on);
    }

    /**
     * Null until a config has been saved, or when the saved one can't be read back.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        // The null default plus isEmpty treats a missing key and an empty string the same way.
        String json = Preferences.getSharedPreferences().getString(KEY_STATUS_BAR_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, StatusBarNotificationConfig.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
        // putString with a null value removes the key, so getStatusConfig returns null afterwards.
        editor.putString(KEY_STATUS_BAR_CONFIG, config == null ? null : GSON.toJson(config));
        editor.commit();
    }

    /**
     * Writes one switch synchronously with commit; the boolean result of commit is not checked.
     */
    private static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
