/*
 * Moves the account to a new phone number in two steps. First, sendSms asks for a code for the
 * typed number, and on success a 60-second countdown locks the send button. Then save sends the
 * number, user number and code, and closes the screen on success. inTimeDown is shared between the
 * countdown and refreshButtons so that typing cannot re-enable the send button mid-countdown. The
 * country picker is started for a result and only rewrites the area prefix.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ToastHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.ActivityChangeMobileBinding;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ButtonUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;

/**
 * 更换手机号: the new number gets an SMS code, and updatePhone.php moves the account to it.
 */
public class ChangeMobileActivity extends BaseUI {

    /**
     * Passed to startActivityForResult and matched in onActivityResult to tell the country
     * picker's answer apart.
     */
    private static final int REQUEST_CODE_COUNTRY = 1001;

    private ActivityChangeMobileBinding mDataBinding;
    /**
     * True from timeDown's start until its countdown completes; while true, refreshButtons leaves
     * the send button disabled.
     */
    private boolean inTimeDown = false;
    /**
     * The running countdown. It is disposed before a new one starts and in onDestroy.
     */
    private Disposable mSMSDisposable;

    /**
     * One watcher serves both fields, so editing either one re-checks both buttons.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshButtons();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_mobile);
        Glide.with(this).asBitmap().load(R.drawable.btn_back).into(mDataBinding.leftIcon);
        mDataBinding.toolbarTitle.setText("更换手机号");
        // "+86" is the fallback only when the layout gives the area no text.
        if (TextUtils.isEmpty(mDataBinding.area.getText())) {
            mDataBinding.area.setText("+86");
        }
        mDataBinding.editMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        // The number is limited to 12 characters of phone input; the code field below takes at
        // most 6 digits.
        mDataBinding.editMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        mDataBinding.editSmsCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mDataBinding.editSmsCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mDataBinding.editMobile.addTextChangedListener(textWatcher);
        mDataBinding.editSmsCode.addTextChangedListener(textWatcher);
        // Sets the starting button state, since the watcher only fires on edits.
        refreshButtons();

        RxUtils.setOnClick(mDataBinding.leftIcon, this, o -> finish());
        RxUtils.setOnClick(mDataBinding.area, this, o ->
                startActivityForResult(new Intent(this, SelectCountryActivity.class), REQUEST_CODE_COUNTRY));
        RxUtils.setOnClick(mDataBinding.sendSms, this, o -> sendSms());
        RxUtils.setOnClick(mDataBinding.tvSave, this, o -> save());
    }

    private void refreshButtons() {
        if (!inTimeDown) {
            // While the countdown runs, this branch is skipped, so only its completion re-enables
            // the send button.
            ButtonUtils.smallButtonEnable(mDataBinding.sendSms, !TextUtils.isEmpty(mDataBinding.editMobile.getText()));
        }
        // The save button needs both fields non-empty. The SMS code is only checked for presence
        // here; save() checks it again after trimming.
        ButtonUtils.largeButtonEnable(mDataBinding.tvSave,
                !TextUtils.isEmpty(mDataBinding.editMobile.getText()) && !TextUtils.isEmpty(mDataBinding.editSmsCode.getText()));
    }

    private String phone() {
        // Both sendSms and save use this trimmed number, so the code is requested and redeemed for
        // the same string.
        return mDataBinding.editMobile.getText().toString().trim();
    }

    private void sendSms() {
        // The area text is sent without its plus sign; for example, "+86" becomes "86".
        NetWorkManager.getInstance().getSMSNetApi()
                .sendSMS(mDataBinding.area.getText().toString().replace("+", ""), phone())
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        Toast.makeText(AIIMApplication.getInstance(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        // The countdown starts only after the server confirms the send. On failure
                        // or error, the send button stays enabled for a retry.
                        timeDown(60);
                    }

                    @Override
                    protected void onFail(BaseBean baseBean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    private void save() {
        String code = mDataBinding.editSmsCode.getText().toString().trim();
        // A code made only of spaces passes the button check but is caught here, so no request is
        // sent.
        if (code.length() <= 0) {
            ToastHelper.showToast(this, R.string.register_sms_tip);
            return;
        }
        NetWorkManager.getInstance().getAIIMNetApi()
                .updatePhone(phone(), Preferences.getUserUserNo(), code)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        Toast.makeText(AIIMApplication.getInstance(),
                                TextUtils.isEmpty(baseBean.getMsg()) ? "手机号已更换" : baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        // The screen only closes on success; on failure the typed number and code
                        // stay for another try.
                        finish();
                    }

                    @Override
                    protected void onFail(BaseBean baseBean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    /**
     * Locks the send button and counts down from time to 0, once per second, on the button's
     * label.
     */
    private void timeDown(final int time) {
        inTimeDown = true;
        ButtonUtils.smallButtonEnable(mDataBinding.sendSms, false);
        // Any earlier countdown is stopped first, so two countdowns never write to the same
        // button.
        if (mSMSDisposable != null && !mSMSDisposable.isDisposed()) mSMSDisposable.dispose();
        // intervalRange emits ticks 0 to time, the first one immediately. With time = 60, that is
        // 61 ticks over 60 seconds, and the label runs from "(60s)后重发" down to "(0s)后重发" before
        // completing.
        mSMSDisposable = Flowable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> mDataBinding.sendSms.setText(String.format("(%ds)后重发", time - tick)))
                .doOnComplete(() -> {
                    // The flag is cleared before refreshButtons, otherwise the send button would
                    // stay disabled.
                    inTimeDown = false;
                    mDataBinding.sendSms.setText("发送验证码");
                    refreshButtons();
                })
                .subscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == RESULT_OK && data != null) {
            // COUNTRY_CODE arrives without a plus sign, so one is added back for display; sendSms
            // strips it again.
            mDataBinding.area.setText("+" + data.getStringExtra("COUNTRY_CODE"));
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is not tied to the lifecycle, so without this it would keep writing to the
        // binding after the screen is destroyed.
        if (mSMSDisposable != null) mSMSDisposable.dispose();
        super.onDestroy();
    }
}
