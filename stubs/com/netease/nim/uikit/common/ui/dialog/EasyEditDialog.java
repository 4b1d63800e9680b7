// Stand-in for NIM UIKit's EasyEditDialog: a title, one text field and two buttons, built in code.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyEditDialog extends Dialog {
    private final TextView titleView;
    private final EditText editText;
    private final Button negativeButton;
    private final Button positiveButton;

    public EasyEditDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        root.addView(titleView);
        editText = new EditText(context);
        root.addView(editText);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(negativeButton, lp);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(lp));
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setEditTextMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void addNegativeButtonListener(int textResId, View.OnClickListener listener) {
        negativeButton.setText(textResId);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void addPositiveButtonListener(int textResId, View.OnClickListener listener) {
        positiveButton.setText(textResId);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public String getEditMessage() {
        return editText.getText().toString();
    }
}
