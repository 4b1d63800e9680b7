/*
 * Robolectric tests that drive sign-up against the stub server. The first goes from the login
 * screen into registration and picks a country code from a separate list screen, whose result is
 * handed back by hand. It then asks for an SMS code, reads that code from the stub server and
 * registers. The second checks that the buttons stay disabled with no phone, that a blank phone is
 * refused, and that a wrong code is refused with no next screen opened. The helpers type text,
 * wait out the one-tap-a-second limit and find a country row.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering a phone number with an SMS code. */
public class RegisterActivityTest extends AppTestBase {

    @Test
    public void newPhoneRegistersWithCountryCodeAndSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = nextActivity(RegisterActivity.class);

        register.findViewById(R.id.area).performClick();
        SelectCountryActivity countries = nextActivity(SelectCountryActivity.class);
        RecyclerView list = countries.findViewById(R.id.country_list);
        // The list has no adapter until the countries are loaded, so it can't be sized or read
        // before this.
        waitUntil("the country list", () -> list.getAdapter() != null);
        // Gives the list an explicit size, 1080 wide and 20000 tall, so the RecyclerView creates
        // child views for every row that fits; textOf and rowOf see only children that exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        String shown = textOf(list);
        // grouped under the pinyin initial: 英国 (Yingguo) under Y, after 日本 (Riben) under R
        assertTrue(shown, shown.indexOf("R\n") < shown.indexOf("日本\n+81") && shown.indexOf("Y\n") < shown.indexOf("英国\n+44")
                && shown.indexOf("日本") < shown.indexOf("Y\n"));
        rowOf(list, "英国").performClick();
        // Nothing here carries the picked country back by itself, so the country screen's result
        // intent is delivered to the register screen as though it had returned, matched by the
        // intent that started it.
        Shadows.shadowOf(register).receiveResult(countries.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(countries).getResultIntent());
        assertEquals("+44", ((TextView) register.findViewById(R.id.area)).getText().toString());

        type(register, R.id.edit_login_account, "13810000011");
        register.findViewById(R.id.send_sms).performClick();
        // The stub server keeps the code it last sent for each phone, so the test reads the code
        // there.
        waitUntil("the code to be sent", () -> StubServer.lastSmsCode("13810000011") != null);
        type(register, R.id.edit_sms_code, StubServer.lastSmsCode("13810000011"));
        type(register, R.id.edit_login_password, "secret11");
        register.findViewById(R.id.reg_btn).performClick();
        nextActivity(PerfectInformation.class);
        // A successful sign-up finishes the register screen behind the next one and leaves a saved
        // cookie.
        assertTrue(register.isFinishing());
        assertTrue(Preferences.getUserCookie().length() > 0);
    }

    @Test
    public void emptyPhoneOrWrongCodeIsRefused() {
        // Started directly with REG_MODE set to true, so no login screen comes first.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("REG_MODE", true)).setup().get();
        type(register, R.id.edit_sms_code, "123456");
        type(register, R.id.edit_login_password, "secret12");
        // With the phone still empty, both buttons stay off even though a code and password are
        // filled in.
        assertFalse(register.findViewById(R.id.send_sms).isEnabled());
        assertFalse(register.findViewById(R.id.reg_btn).isEnabled());
        // a phone of blanks enables the buttons but is refused before anything is sent
        type(register, R.id.edit_login_account, "   ");
        register.findViewById(R.id.reg_btn).performClick();
        waitUntil("the refusal", () -> "帐号长度须为1到12位".equals(lastToast()));

        type(register, R.id.edit_login_account, "13810000012");
        register.findViewById(R.id.send_sms).performClick();
        waitUntil("the code to be sent", () -> StubServer.lastSmsCode("13810000012") != null);
        // Any code other than the one sent will do: if the sent code is 000000 it uses 111111,
        // otherwise 000000.
        String wrong = StubServer.lastSmsCode("13810000012").equals("000000") ? "111111" : "000000";
        type(register, R.id.edit_sms_code, wrong);
        // reg_btn was already tapped for the blank phone, and the waits since may take under a
        // second, so without this pause the next tap could be dropped.
        afterThrottle();
        register.findViewById(R.id.reg_btn).performClick();
        waitUntil("the server's answer", () -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(register.isFinishing());
        // No activity was started, so the wrong code leads nowhere.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The app's buttons take one tap a second. */
    static void afterThrottle() {
        try {
            // 1100 ms is a little over the one-second limit, to leave some margin.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Rethrown unchecked so that callers need not declare InterruptedException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Setting the text directly runs the field's text watchers as typing would, and these are what
     * enable the buttons.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Searches only the row views the list currently holds, so the list must already be laid out;
     * if there is no match it throws AssertionError with the name, which fails the test.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView n = row.findViewById(R.id.country_name);
            // getText returns a CharSequence, so contentEquals compares its characters instead of
            // using equals.
            if (n != null && name.contentEquals(n.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }
}
