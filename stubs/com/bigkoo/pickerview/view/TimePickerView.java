// Stand-in for Android-PickerView's TimePickerView: a Dialog with a NumberPicker wheel for each field the
// type asks for, kept inside the date range; returnData hands the chosen time to the listener as a Date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** The wheels show months from 1, the Calendar counts them from 0. */
    private static final int[] SHOWN = {0, 1, 0, 0, 0, 0};

    private final TimePickerBuilder mOptions;
    private final Dialog mDialog;
    private final View mRoot;
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mTime = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Below API 29 the wheels keep NumberPicker's default text size, so textSize is
            // ignored there; the library's own wheels apply it on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSize,
                        options.context.getResources().getDisplayMetrics()));
            }
            final int field = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> set(field, newVal - SHOWN[field]));
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
            if (options.labels[i] != null && !options.labels[i].isEmpty()) {
                TextView label = new TextView(options.context);
                label.setText(options.labels[i]);
                wheels.addView(label);
            }
        }
        ViewGroup wheelParent = root;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
            root.addView(custom);
            int id = options.context.getResources().getIdentifier("timepicker", "id", options.context.getPackageName());
            View holder = id != 0 ? custom.findViewById(id) : null;
            if (holder instanceof ViewGroup) wheelParent = (ViewGroup) holder;
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(options.context);
            bar.addView(button("取消", v -> dismiss()), new LinearLayout.LayoutParams(0, -2, 1));
            bar.addView(button("确定", v -> {
                returnData();
                dismiss();
            }), new LinearLayout.LayoutParams(0, -2, 1));
            root.addView(bar);
        }
        wheelParent.addView(wheels, new LinearLayout.LayoutParams(-1, -2));
        mRoot = root;
        clamp();
        refresh();

        // The picker is always a Dialog here, pinned to the bottom when dialog is off. The library
        // instead lays a non-dialog picker over the activity's decor view.
        mDialog = new Dialog(options.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null && !options.dialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView b = new TextView(mOptions.context);
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, 24, 0, 24);
        b.setOnClickListener(listener);
        return b;
    }

    private void set(int i, int value) {
        int day = mTime.get(Calendar.DAY_OF_MONTH);
        mTime.set(Calendar.DAY_OF_MONTH, 1);
        mTime.set(FIELDS[i], value);
        if (FIELDS[i] != Calendar.DAY_OF_MONTH) {
            mTime.set(Calendar.DAY_OF_MONTH, Math.min(day, mTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refresh();
    }

    private void clamp() {
        if (mOptions.startDate != null && mTime.before(mOptions.startDate)) mTime.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        if (mOptions.endDate != null && mTime.after(mOptions.endDate)) mTime.setTimeInMillis(mOptions.endDate.getTimeInMillis());
    }

    /** Gives each wheel the values the range allows, given the fields above it. */
    private void refresh() {
        Calendar start = mOptions.startDate;
        Calendar end = mOptions.endDate;
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int min = i == 0 ? 1900 : mTime.getActualMinimum(f);
            int max = i == 0 ? 2100 : mTime.getActualMaximum(f);
            if (atStart) min = start.get(f);
            if (atEnd) max = end.get(f);
            if (i == 0 && !atStart) min = Math.min(min, mTime.get(f));
            if (i == 0 && !atEnd) max = Math.max(max, mTime.get(f));
            NumberPicker wheel = mWheels[i];
            if (wheel != null) {
                wheel.setMinValue(min + SHOWN[i]);
                wheel.setMaxValue(max + SHOWN[i]);
                wheel.setValue(mTime.get(f) + SHOWN[i]);
                wheel.setWrapSelectorWheel(false);
            }
            atStart = atStart && mTime.get(f) == start.get(f);
            atEnd = atEnd && mTime.get(f) == end.get(f);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** Hands the time the wheels show to the listener. */
    public void returnData() {
        // The view handed over is the picker's root. The library passes the view that was given to
        // show(View).
        if (mOptions.listener != null) mOptions.listener.onTimeSelect(mTime.getTime(), mRoot);
    }
}
