/*
 * Holds the signed-in user's profile, notification settings and app session flags in static fields
 * shared across the process, read and written through paired static getters and setters so any
 * screen sees one copy. setAccount also passes the account to NimUIKit, so the two only stay in
 * step when the account goes through that setter. Nothing here is saved to storage; the values
 * last until the process ends.
 */
package mega.sdbean.com.assembleinningsim.sdk.NIM;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AIIMCache {
    private static Context context;
    private static String account;// 自己的云信账号
    /**
     * Starts as an empty list, so getTags is non-null before setTags runs, but setTags can replace
     * it with null. The getter hands out the live list, so a caller that edits it changes the
     * shared copy.
     */
    private static List<String> tags = new ArrayList<String>();
    private static File avatarFile;
    private static String nickname;
    /**
     * birthday and city start with non-null defaults, unlike nickname, which stays null until set.
     */
    private static String birthday = "";
    private static int sex;
    private static String city = "未知";

    private static boolean receiverPlay;
    private static int reminding;
    /**
     * hotCitys and otherChannel stay null until their setters run, so readers must handle null.
     */
    private static List<String> hotCitys;

    private static StatusBarNotificationConfig notificationConfig;

    private static boolean mainTaskLaunching; // APP是否在主界面
    private static String selectChannel;
    private static boolean isLuckyMoney;
    private static List<String> otherChannel;
    private static int minApp;

    public static int getMinApp() {
        return minApp;
    }
    public static void setMinApp(int minApp) {
        AIIMCache.minApp = minApp;
    }
    // 账户缓存
    public static void clear() {
        // Only the account is reset; profile fields, flags and the account already given to
        // NimUIKit are left unchanged.
        account = null;
    }

    public static String getAccount() {
        return account;
    }
    public static int isAvatar() {
        // Gives 1 once any avatar File has been set and 0 otherwise; whether the file exists on
        // disk is not checked.
        return avatarFile == null ? 0 : 1;
    }

    public static String getSelectChannel() {
        return selectChannel;
    }
    public static void setSelectChannel(String selectChannel) {
        AIIMCache.selectChannel = selectChannel;
    }
    public static boolean isIsLuckyMoney() {
        return isLuckyMoney;
    }

    public static void setIsLuckyMoney(boolean isLuckyMoney) {
        AIIMCache.isLuckyMoney = isLuckyMoney;
    }

    public static List<String> getOtherChannel() {
        return otherChannel;
    }
    public static void setOtherChannel(List<String> otherChannel) {
        AIIMCache.otherChannel = otherChannel;
    }
    public static void setAccount(String account) {
        AIIMCache.account = account;
        // Writing the field directly would leave NimUIKit holding the previous account.
        NimUIKit.setAccount(account);
    }
    public static List<String> getTags() {
        return tags;
    }
    public static void setTags(List<String> tags) {
        AIIMCache.tags = tags;
    }
    public static String getCity() {
        return city;
    }
    public static void setCity(String city) {
        AIIMCache.city = city;
    }
    public static String getNickname() {
        return nickname;
    }
    public static void setNickname(String nickname) {
        AIIMCache.nickname = nickname;
    }
    public static String getBirthday() {
        return birthday;
    }
    public static void setBirthday(String birthday) {
        AIIMCache.birthday = birthday;
    }
    public static File getAvatarFile() {
        return avatarFile;
    }
    public static void setAvatarFile(File avatarFile) {
        AIIMCache.avatarFile = avatarFile;
    }
    public static int getSex() {
        return sex;
    }
    public static void setSex(int sex) {
        AIIMCache.sex = sex;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        AIIMCache.notificationConfig = notificationConfig;
    }

    public static boolean getReceiverPlay() {
        return receiverPlay;
    }
    public static void setReceiverPlay(boolean receiverPlay) {
        AIIMCache.receiverPlay = receiverPlay;
    }
    public static int getReminding() { return reminding; }
    public static void setReminding(int reminding) {
        AIIMCache.reminding = reminding;
    }
    public static void setHotCitys(List<String> hotCitys) {
        AIIMCache.hotCitys = hotCitys;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
    public static List<String> getHotCitys() {
        return hotCitys;
    }

    public static Context getContext() {
        return context;
    }
    public static void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so a static field does not
        // hold an Activity alive; a null argument throws NullPointerException here.
        AIIMCache.context = context.getApplicationContext();
    }
    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }
    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        AIIMCache.mainTaskLaunching = mainTaskLaunching;
    }
}
