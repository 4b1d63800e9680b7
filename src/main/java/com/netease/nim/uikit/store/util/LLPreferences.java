/*
 * Stores the logged-in user's account, user number, token, cookie, nickname, avatar URL and a
 * channel list as strings in one private SharedPreferences file, reached through the NimUIKit
 * context. Every getter reads through getString, which returns null for a key that was never
 * saved, and every saver writes through saveString. The channel list is kept as a JSON array
 * string, and the avatar is normalized before it is stored.
 */
package com.netease.nim.uikit.store.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LLPreferences {
    public static final String SHARE_PREFERENCE_SIGN = "AIIMLocal";

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_USERNO = "userNo";
    private static final String LOCATEDCITY_HISTORY_1 = "history1";
    private static final String LOCATEDCITY_HISTORY_2 = "history2";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_AVATAR = "headicon";
    private static final String KEY_USER_COOKIE = "cookie";
    private static final String KEY_USER_NIKENAME = "userName";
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

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }
    public static void saveUserName(String userName) {
        saveString(KEY_USER_NIKENAME, userName);
    }
    public static void saveUserCookie(String cookie) {
        saveString(KEY_USER_COOKIE, cookie);
    }
    public static void saveUserUserNo(String userNo) {
        saveString(KEY_USER_USERNO, userNo);
    }

    public static void saveMyChannel(List<String> channel) {
        // A null or empty list returns without writing, so the channels stored before stay as they
        // were rather than being cleared.
        if (channel == null || channel.size() < 1) {
            return;
        }
        String channelStr = new Gson().toJson(channel);
        saveString(MY_CHANNEL, channelStr);
    }

    public static List<String> getMyChannel() {
        List<String> result = new ArrayList<>();
        Gson gson = new Gson();
        try {
            // With nothing stored, Gson returns null and Arrays.asList then throws. That exception
            // and any parse error are swallowed, so callers get an empty, modifiable list.
            String[] channel = gson.fromJson(getString(MY_CHANNEL), String[].class);
            result = new ArrayList<>(Arrays.asList(channel));
        } catch (Exception e) {
        }
        return result;
    }

    public static void saveUserAvatar(String avater) {
        // Null, empty or "1" all store the placeholder "1". A value with a colon after its first
        // character, such as a full http URL, is kept as is. Anything else, e.g. a bare file name,
        // is appended to a fixed image base path.
        if (avater == null || avater.isEmpty() || "".equals(avater)
                || avater.length() < 1 || "1".equals(avater)) {
            saveString(KEY_USER_AVATAR, "1");
        } else {
            if (avater.indexOf(":") > 0) {
                saveString(KEY_USER_AVATAR, avater);
            } else {
                saveString(KEY_USER_AVATAR, "http://img.avatar-host.example/AIIM/headicon" + avater);
            }
        }
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the file is written. Its
        // boolean result is ignored.
        editor.commit();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    static SharedPreferences getSharedPreferences() {
        return NimUIKit.getContext().getSharedPreferences(SHARE_PREFERENCE_SIGN, Context.MODE_PRIVATE);
    }
}
