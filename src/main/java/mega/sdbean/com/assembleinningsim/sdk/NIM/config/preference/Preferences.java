/*
 * Reads and writes per-user session values, a two-slot located-city history and a channel list in
 * the private SharedPreferences file AIIMLocal, opened through AIIMCache's context. Every public
 * getter and setter funnels through getString and saveString, which fetch the preferences on each
 * call. Missing keys come back as null, and callers treat null as nothing stored yet. The city
 * history and channel list are kept as Gson JSON strings. saveLocatedCityHistory fills slot 1,
 * then slot 2, then shifts slot 2 into slot 1 and writes the new city into slot 2, skipping names
 * already present.
 */
package mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;

/**
 * 数据存储<br/>
 * 1.保存文件到preferences（本机）,由SharedPreferences完成<br/>
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_AVATAR = "headicon";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_COOKIE = "cookie";
    private static final String KEY_USER_USERNO = "userNo";
    private static final String KEY_USER_NIKENAME = "userName";
    private static final String LOCATEDCITY_HISTORY_1 = "history1";
    private static final String LOCATEDCITY_HISTORY_2 = "history2";
    private static final String MY_CHANNEL = "myChannel";




    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static String getUserAvatar() {
        return getString(KEY_USER_AVATAR);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public static String getUserCookie() {
        return getString(KEY_USER_COOKIE);
    }

    public static String getUserUserNo() {
        return getString(KEY_USER_USERNO);
    }

    public static String getUserName() {
        return getString(KEY_USER_NIKENAME);
    }

    /**
     * Returns the stored cities in slot order, zero to two entries; a slot that is empty or fails
     * to parse is skipped, so one corrupt slot does not hide the other.
     */
    public static List<LocatedCity> getLocatedCityHistory() {
        List<LocatedCity> history = new ArrayList<>();
        Gson gson = new Gson();
        try {
            if (getString(LOCATEDCITY_HISTORY_1) != null) {
                LocatedCity city1 = gson.fromJson(getString(LOCATEDCITY_HISTORY_1), LocatedCity.class);
                history.add(city1);
            }
        } catch (JsonSyntaxException e) {
        }
        try {
            if (getString(LOCATEDCITY_HISTORY_2) != null) {
                LocatedCity city1 = gson.fromJson(getString(LOCATEDCITY_HISTORY_2), LocatedCity.class);
                history.add(city1);
            }
        } catch (JsonSyntaxException e) {
        }


        return history;
    }

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserName(String userName) {
        saveString(KEY_USER_NIKENAME, userName);
    }

    /**
     * Null, empty and any cookie shorter than 10 characters are ignored, so the previously saved
     * cookie stays rather than being overwritten.
     */
    public static void saveUserCookie(String cookie) {
        if (null == cookie || cookie.isEmpty() || cookie.length() < 10) {
            return;
        }
        saveString(KEY_USER_COOKIE, cookie);

    }

    public static void saveUserUserNo(String userno) {
        saveString(KEY_USER_USERNO, userno);

    }

    /**
     * Keeps at most two distinct recent cities, compared by name. Example: with slots A and B,
     * saving C leaves B and C, while saving A or B changes nothing.
     */
    public static void saveLocatedCityHistory(LocatedCity nowtcity) {

        Gson gson = new Gson();
        if (getString(LOCATEDCITY_HISTORY_1) == null) {
            saveString(LOCATEDCITY_HISTORY_1, gson.toJson(nowtcity));
        } else if (getString(LOCATEDCITY_HISTORY_2) == null) {
            // Slot 1 is filled, so the new city goes into slot 2 only if its name differs from
            // slot 1's; if slot 1 cannot be parsed, the comparison is skipped and the city is
            // written anyway.
            try {
                LocatedCity city = gson.fromJson(getString(LOCATEDCITY_HISTORY_1), LocatedCity.class);
                if (nowtcity.getName().equals(city.getName())) {
                    return;
                }
            } catch (JsonSyntaxException e) {

            }
            saveString(LOCATEDCITY_HISTORY_2, gson.toJson(nowtcity));


        } else {
            try {
                LocatedCity city = gson.fromJson(getString(LOCATEDCITY_HISTORY_1), LocatedCity.class);
                if (nowtcity.getName().equals(city.getName())) {
                    return;
                }
            } catch (JsonSyntaxException e) {
            }
            try {
                LocatedCity city2 = gson.fromJson(getString(LOCATEDCITY_HISTORY_2), LocatedCity.class);
                if (nowtcity.getName().equals(city2.getName())) {
                    return;
                }
            } catch (JsonSyntaxException e) {
            }

            // Slot 1 is dropped, slot 2 moves up, and the new city takes slot 2, so slot 2 holds
            // the newest city.
            saveString(LOCATEDCITY_HISTORY_1, getString(LOCATEDCITY_HISTORY_2));
            saveString(LOCATEDCITY_HISTORY_2, gson.toJson(nowtcity));
        }
    }

    public static void saveMyChannel(List<String> lstChannelName) {

        // Null or empty lists are ignored, so an empty selection never clears the saved channels.
        if(null==lstChannelName||lstChannelName.size()<1)
        {
            return;
        }
        Gson gson = new Gson();
        saveString(MY_CHANNEL, gson.toJson(lstChannelName));
    }

    public static List<String> getMyChannel() {
        // An empty list is returned when nothing is saved or the JSON is unreadable. When the key
        // is missing, fromJson yields null and Arrays.asList throws, which the catch swallows. The
        // copy into a new ArrayList makes the result modifiable.
        List<String> lstchannel=new ArrayList<String>();
        Gson gson = new Gson();
        try{
        String[] myChannel = gson.fromJson(getString(MY_CHANNEL), String[].class);
        lstchannel = new ArrayList<String>(Arrays.asList(myChannel));
    }catch (Exception e)
        {

        }
        return lstchannel;
    }

    /**
     * Null, empty or "1" saves the default image address. A value with ':' after its first
     * character is saved as is. Anything else is treated as a file name and appended to the
     * headicon base address. Example: "a.png" has no colon, so it becomes that base plus "a.png".
     */
    public static void saveUserAvatar(String avatar) {
        {
            if (null == avatar || avatar.isEmpty() || "".equals(avatar) || avatar.length() < 1 || "1".equals(avatar)) {

                saveString(KEY_USER_AVATAR, "http://img.assets.example/AIIM/headicon/default_avatar.png");
                return;

            }
            if (avatar.indexOf(":") > 0) {
                saveString(KEY_USER_AVATAR, avatar);
            } else {
                saveString(KEY_USER_AVATAR, "http://img.assets.example/AIIM/headicon/" + avatar);
            }
        }
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    /**
     * commit() writes synchronously and blocks until the file is written; a null value removes the
     * key, so saveUserToken(null) clears the token.
     */
    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Missing keys yield null, which the history and channel code rely on to detect empty slots.
     */
    private static String getString(String key) {
        SharedPreferences preferences = getSharedPreferences();
        return preferences.getString(key, null);
    }

    /**
     * Opens the file with MODE_PRIVATE on every call; it depends on AIIMCache.getContext()
     * returning a usable context.
     */
    static SharedPreferences getSharedPreferences() {
        return AIIMCache.getContext().getSharedPreferences("AIIMLocal", Context.MODE_PRIVATE);
    }

}
