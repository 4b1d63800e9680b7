package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.DialogWithEdittextBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

/**
 * 带有EditText的Dialog
 */
public class EditDialog extends Dialog {

    private LayoutInflater mInflater;
    private OnBtnClickListener mOnBtnClickListener;
    private DialogWithEdittextBinding mDataBinding;
    private String mTitle;
    private String mTip;

    public EditDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public EditDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_with_edittext, null, false);
        setContentView(mDataBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mDataBinding.tvTitle.setText(mTitle);

        if (mTip != null) {
            mDataBinding.tvTip.setText(mTip);
            mDataBinding.tvTip.setVisibility(View.VISIBLE);
            mDataBinding.vEmpty.setVisibility(View.GONE);
        } else {
            mDataBinding.tvTip.setVisibility(View.GONE);
            mDataBinding.vEmpty.setVisibility(View.VISIBLE);
        }

        //添加输入框内容改变监听，输入值上限为100
        mDataBinding.edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    return;
                }
                int money;
                try {
                    money = Integer.parseInt(editable.toString());
                } catch (NumberFormatException e) {
                    if (!TextUtils.isDigitsOnly(editable)) {
                        return;
                    }
                    money = Integer.MAX_VALUE;
                }
                if (money > 100) {
                    mDataBinding.edtContent.setText("100");
                    mDataBinding.edtContent.setSelection("100".length());
                }
            }
        });

        RxUtils.setOnClick(mDataBinding.tvPositive, v -> {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onPositiveClick(this, mDataBinding.edtContent.getText().toString());
            }
        });
        RxUtils.setOnClick(mDataBinding.tvNegative, v -> {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onNegativeClick(this);
            }
        });
    }

    @Override
    public void show() {
        super.show();

        if (mDataBinding != null) {
            mDataBinding.edtContent.setText("");
        }
    }

    public void show(String value) {
        super.show();

        if (mDataBinding != null) {
            mDataBinding.edtContent.setText(value);
            mDataBinding.edtContent.setSelection(mDataBinding.edtContent.getText().length());
        }
    }

    public EditDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public EditDialog setTip(String tip) {
        this.mTip = tip;

        //布局已创建时直接更新提示文字
        if (mDataBinding != null) {
            mDataBinding.tvTip.setText(this.mTip);
        }
        return this;
    }

    public EditDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
        return this;
    }

    public interface OnBtnClickListener {
        /**
         * 取消按钮点击方法
         *
         * @param dialog dialog
         */
        void onNegativeClick(EditDialog dialog);

        /**
         * 确认按钮点击方法
         *
         * @param dialog dialog
         * @param value  输入框值
         */
        void onPositiveClick(EditDialog dialog, String value);
    }
}
