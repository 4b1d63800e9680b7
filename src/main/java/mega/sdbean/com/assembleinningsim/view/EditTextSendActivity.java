/*
 * Single-field text editor whose toolbar title, confirm label, prefilled text, counter color and
 * length limit all come from intent extras. A length filter caps input at "max" characters, and a
 * watcher keeps the "length/max" counter current and tints the confirm label gray when the field
 * is empty and purple otherwise. Confirm returns the trimmed text under "text" with result code
 * 10. The back icon just finishes, so the caller sees RESULT_CANCELED.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class EditTextSendActivity extends BaseUI {
    private ImageView leftIcon;
    private TextView toolbarTitle;
    private TextView tvSure;
    private EditText edtText;
    private TextView tvText;
    private Integer max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text_send);
        initView();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String save = intent.getStringExtra("save");
        String textShow = intent.getStringExtra("textShow");
        String textNumberColor = intent.getStringExtra("textNumberColor");

        // An empty or missing "save" extra keeps the layout's own confirm label, and only the
        // value "black" changes the counter color.
        if (!TextUtils.isEmpty(save)) {
            tvSure.setText(save);
        }
        if ("black".equals(textNumberColor)) {
            tvText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        }
        // Without a "max" extra, max is 0 and LengthFilter(0) rejects all typing.
        max = intent.getIntExtra("max", 0);
        toolbarTitle.setText(title);
        tvText.setText("0/" + max);
        edtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        if (!TextUtils.isEmpty(textShow)) {
            // setText passes through the filters set just above, so prefilled text longer than max
            // is cut to max characters.
            edtText.setText(textShow);
        }
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // length counts characters after the filter, so it never goes past max; typing 12
                // characters with max 50 shows 12/50.
                int length = editable.length();
                tvText.setText(length + "/" + String.valueOf(max));
                if (length < 1) {
                    tvSure.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.ffb5b5b5));
                } else {
                    tvSure.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_purple_98));
                }
            }
        });

        RxUtils.setOnClick(tvSure, this, (v) -> {
            Intent intent1 = new Intent();
            // The text is trimmed, so surrounding spaces are dropped and a spaces-only entry comes
            // back as an empty string.
            intent1.putExtra("text", edtText.getText().toString().trim());
            setResult(10, intent1);
            finish();
        });
        RxUtils.setOnClick(leftIcon, this, (v) -> {

            finish();

        });
    }


    private void initView() {
        leftIcon = findViewById(R.id.left_icon);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tvSure = findViewById(R.id.tv_sure);
        edtText = findViewById(R.id.edt_text);
        tvText = findViewById(R.id.tv_text);
    }

}
