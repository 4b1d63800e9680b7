/*
 * Walks a new account through PerfectInformation's profile steps: nickname and birthday, a gallery
 * picture cropped into the avatar, then gender, after which the next button leads to the main
 * tabs. The account is made straight through the network API, so login lands on this screen. The
 * gallery and crop screens are driven through Robolectric shadows, with their results handed back
 * by receiveResult. The server's stored profile and avatar bytes are then compared with what was
 * entered.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.Predicate;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.UserInfoBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.ucrop.UCrop2Activity;
import mega.sdbean.com.assembleinningsim.util.Tools;
import stubserver.StubServer;

import static mega.sdbean.com.assembleinningsim.view.RegisterActivityTest.afterThrottle;
import static mega.sdbean.com.assembleinningsim.view.RegisterActivityTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A new account completes its profile (basic data, avatar, gender) and reaches the main tabs. */
public class PerfectInformationTest extends AppTestBase {

    @Test
    public void newAccountCompletesItsProfileToMainTabs() throws Exception {
        register("13810000031", "secret31");
        PerfectInformation perfect = logIn("13810000031", "secret31", PerfectInformation.class);
        View next = perfect.findViewById(R.id.next_btn);
        // Next stays disabled until the current step is filled in.
        assertFalse(next.isEnabled());

        // basic data: nickname and birthday (year 1995 on the picker's wheel)
        type(perfect, R.id.edt_nickname, "小周");
        perfect.findViewById(R.id.tv_birthday).performClick();
        waitUntil("the birthday picker", () -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = find(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker);
        // Only the year wheel's listener is fired, with 1995 as the new value. Month and day keep
        // their defaults, so only the year prefix is checked.
        Shadows.shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), 1995);
        find(picker.getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).performClick();
        String birthday = ((TextView) perfect.findViewById(R.id.tv_birthday)).getText().toString();
        assertTrue(birthday, birthday.startsWith("1995-"));
        waitUntil("next to be on", next::isEnabled);
        next.performClick();

        // avatar: a picture from the gallery, cropped
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registering an activity for the pick intent lets it resolve on the shadow package
        // manager; the storage permissions are granted just before.
        Intent gallery = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.gallery";
        app.activityInfo.name = "com.example.gallery.Pick";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(gallery, app);
        waitUntil("the avatar step", () -> perfect.findViewById(R.id.search_album) != null && perfect.findViewById(R.id.search_album).isShown());
        perfect.findViewById(R.id.search_album).performClick();
        ShadowActivity.IntentForResult pick = startedForResult(perfect, i -> Intent.ACTION_PICK.equals(i.getAction()));
        // The pick is answered with a 400 × 300 PNG written to the cache directory and returned as
        // a file Uri.
        File photo = new File(perfect.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(perfect).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult cropping = startedForResult(perfect,
                i -> i.getComponent() != null && UCrop2Activity.class.getName().equals(i.getComponent().getClassName()));
        // The crop screen is built from the exact intent the profile screen started, so it gets
        // the source picture. Pressing 完成 gives the result handed back next.
        UCrop2Activity crop = Robolectric.buildActivity(UCrop2Activity.class, cropping.intent).setup().get();
        find(crop.getWindow().getDecorView(), v -> v instanceof TextView && "完成".contentEquals(((TextView) v).getText())).performClick();
        Shadows.shadowOf(perfect).receiveResult(cropping.intent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        File avatar = AIIMCache.getAvatarFile();
        assertTrue(avatar != null && avatar.length() > 0);
        afterThrottle();
        next.performClick();

        // gender
        waitUntil("the gender step", () -> perfect.findViewById(R.id.iv_woman) != null && perfect.findViewById(R.id.iv_woman).isShown());
        // On the gender step, next is off again until a gender is picked.
        assertFalse(next.isEnabled());
        perfect.findViewById(R.id.iv_woman).performClick();
        waitUntil("next to be on", next::isEnabled);
        afterThrottle();
        next.performClick();
        // The button's label turns to 开始了了 on the last step, which shows the gender was accepted.
        waitUntil("the last step", () -> "开始了了".contentEquals(((TextView) next).getText()));

        // The profile is read back with the stored user number and cookie. The woman choice comes
        // back as sex "2", and the avatar address must equal the one Preferences kept.
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        UserInfoBean.InfoBean info = api.getUserInfoByUserNo(Preferences.getUserUserNo(), Preferences.getUserCookie(),
                Tools.getDeviceId(perfect), Preferences.getUserUserNo()).blockingFirst().getInfo();
        assertEquals("小周", info.getNickName());
        assertEquals(birthday, info.getBirthday());
        assertEquals("2", info.getSex());
        assertEquals(info.getUserAvatar(), Preferences.getUserAvatar());
        // The avatar is fetched from its address and must match the local cropped file byte for
        // byte.
        try (InputStream in = new URL(info.getUserAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(avatar.toPath()), readAll(in));
        }

        // Each call removes one queued started intent, so the gallery and crop intents are dropped
        // and nextActivity then finds the main tabs.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the gallery and crop screens started above
        }
        afterThrottle();
        next.performClick();
        nextActivity(MainTabActivity.class);
        assertTrue(perfect.isFinishing());
    }

    /** Makes an account on the server as registration does, leaving its profile to be completed. */
    private static void register(String phone, String password) {
        // Sends the SMS, then logs in with the code the stub server recorded. It blocks on each
        // call so the account exists before the screen logs in.
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        api.sendSMS("86", phone).blockingFirst();
        api.login("", Tools.deviceModel, "", "", Tools.getDeviceId(RuntimeEnvironment.getApplication()), Tools.getEquipmentName(),
                Tools.systenVersion, StubServer.lastSmsCode(phone), "1", "", "", "2", phone, password, "").blockingFirst();
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity screen, Predicate<Intent> wanted) {
        // A one-element array lets the polling lambda store the intent it took. An intent that
        // fails the predicate has already been removed, so polling moves on to later ones.
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil("a screen started for its result", () -> (started[0] = Shadows.shadowOf(screen).getNextStartedActivityForResult()) != null
                && wanted.test(started[0].intent));
        return started[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
