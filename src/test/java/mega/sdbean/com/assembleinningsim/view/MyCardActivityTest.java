/*
 * Edits the signature and birthday on the card screen opened from the myself tab. It then checks
 * that both come back from the server, to the tab's age and signature and to the card when it is
 * opened again. Results between activities are passed by hand with receiveResult. The picker's
 * wheels are found by walking the dialog's views and turned through their listeners.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my card from the myself tab. */
public class MyCardActivityTest extends AppTestBase {

    @Test
    public void editedCardShowsAfterReopening() throws Exception {
        signUp("13851000001", "secret1", "阿青");
        MainTabActivity main = logIn("13851000001", "secret1", MainTabActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(2).performClick();
        // Child 2 of tab_nav is the myself tab; its name fills in once the profile has loaded.
        TextView name = main.findViewById(R.id.tv_name);
        waitUntil("my name", () -> "阿青".equals(name.getText().toString()));

        main.findViewById(R.id.cl_head).performClick();
        MyCardActivity card = nextActivity(MyCardActivity.class);
        assertEquals("1995-05-05", textOf(card.findViewById(R.id.tv_birthday)).trim());

        // the signature through the text editor
        card.findViewById(R.id.cl_change_sign).performClick();
        EditTextSendActivity editor = nextActivity(EditTextSendActivity.class);
        ((TextView) editor.findViewById(R.id.edt_text)).setText("  周末爬山  ");
        // The text was typed with spaces around it, and the signature is later read back without
        // them.
        editor.findViewById(R.id.tv_sure).performClick();
        waitUntil("the editor to close", editor::isFinishing);
        // Robolectric does not deliver an activity result on its own, so the editor's result code
        // and intent are handed to the card here.
        shadowOf(card).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // the birthday through the picker's wheels
        Thread.sleep(1100); // the card's rows take one tap a second
        card.findViewById(R.id.cl_change_birthday).performClick();
        waitUntil("the birthday picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        // Wheels are collected in layout order, taken here as year, month and day, which matches
        // the expected 1990-01-20.
        turn(wheels.get(0), 1990);
        turn(wheels.get(1), 1);
        turn(wheels.get(2), 20);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("1990-01-20", textOf(card.findViewById(R.id.tv_birthday)).trim());

        // the server sends the change back to the myself tab, and the card opened again shows it
        card.findViewById(R.id.left_icon).performClick();
        TextView age = main.findViewById(R.id.tv_age);
        // The age depends on today's date, so the expected text is computed the same way rather
        // than fixed.
        waitUntil("the new age", () -> age.getText().toString().equals("年龄：" + ageOn("1990-01-20")));
        assertEquals("周末爬山", ((TextView) main.findViewById(R.id.tv_sign)).getText().toString());
        main.findViewById(R.id.cl_head).performClick();
        MyCardActivity again = nextActivity(MyCardActivity.class);
        assertEquals("1990-01-20", ((TextView) again.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("周末爬山", ((TextView) again.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("阿青", ((TextView) again.findViewById(R.id.tv_nickname)).getText().toString());
    }

    /**
     * Adds every NumberPicker under v, depth first in child order, without looking inside a
     * picker.
     */
    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Turns a wheel as a finger does: the value changes and the wheel tells its listener. */
    private static void turn(NumberPicker wheel, int value) {
        // setValue does not notify the listener, so the old value is kept in order to call the
        // listener by hand.
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    private static String ageOn(String birthday) {
        java.time.LocalDate b = java.time.LocalDate.parse(birthday);
        // Counts whole years only, so the result rises on the birthday's anniversary and not
        // before.
        return String.valueOf(java.time.Period.between(b, java.time.LocalDate.now()).getYears());
    }
}
