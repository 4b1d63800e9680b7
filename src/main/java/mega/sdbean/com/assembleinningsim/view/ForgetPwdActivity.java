/*
 * A two-step password reset on one screen: first area code, phone and SMS code, then the new
 * password and its confirmation. showStep switches between the two groups of fields and sets
 * codeChecked. The confirm button calls checkSms in step one and resetPwd in step two; the send
 * button calls sendSms, which starts a 60-second countdown on success. Each request runs on the
 * app's thread pool, is bound to the activity's lifecycle and is observed on the main thread. All
 * four fields share one TextWatcher that calls refreshButtons, so button states follow the current
 * step.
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
import android.view.View;
import android.widget.EditText;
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
import mega.sdbean.com.assembleinningsim.databinding.ActivityForgetPwdBinding;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.util.ButtonUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;

/**
 * 忘记密码: first the phone and its SMS code (checkSMS), then the new password twice, which
 * forgetPwd.php (updatePWD) sets with the same code.
 */
public class ForgetPwdActivity extends BaseUI {

    /**
     * Request code for SelectCountryActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_COUNTRY = 1001;

    private ActivityForgetPwdBinding mDataBinding;
    /**
     * False while the phone and code are asked for, true once checkSMS accepted them.
     */
    private boolean codeChecked = false;
    /**
     * While true, refreshButtons leaves the send button alone, so typing cannot re-enable it
     * during the countdown.
     */
    private boolean inTimeDown = false;
    /**
     * The running countdown; replaced by each new timeDown and disposed in onDestroy.
     */
    private Disposable mSMSDisposable;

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
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pwd);
        Glide.with(this).asBitmap().load(R.drawable.btn_back).into(mDataBinding.leftIcon);
        mDataBinding.toolbarTitle.setText("忘记密码");
        // Falls back to +86 only when the layout gives the area view no text.
        if (TextUtils.isEmpty(mDataBinding.tvArea.getText())) {
            mDataBinding.tvArea.setText("+86");
        }
        mDataBinding.editLoginAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        // The length caps are 12 for the phone, 6 for the SMS code and 20 for each password field.
        mDataBinding.editLoginAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        mDataBinding.editSmsCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mDataBinding.editSmsCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        for (EditText v : new EditText[]{mDataBinding.editNewPwd, mDataBinding.editConfirmPwd}) {
            v.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            v.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        mDataBinding.editLoginAccount.addTextChangedListener(textWatcher);
        mDataBinding.editSmsCode.addTextChangedListener(textWatcher);
        mDataBinding.editNewPwd.addTextChangedListener(textWatcher);
        mDataBinding.editConfirmPwd.addTextChangedListener(textWatcher);
        // Starts on step one and sets the initial enabled state of both buttons.
        showStep(false);

        RxUtils.setOnClick(mDataBinding.leftIcon, this, o -> {
            // In step two, back returns to step one without clearing fields; only in step one does
            // it close the screen.
            if (codeChecked) {
                showStep(false);
            } else {
                finish();
            }
        });
        RxUtils.setOnClick(mDataBinding.tvArea, this, o ->
                startActivityForResult(new Intent(this, SelectCountryActivity.class), REQUEST_CODE_COUNTRY));
        RxUtils.setOnClick(mDataBinding.tvSendSms, this, o -> sendSms());
        RxUtils.setOnClick(mDataBinding.tvConfirm, this, o -> {
            if (codeChecked) {
                resetPwd();
            } else {
                checkSms();
            }
        });
    }

    private void showStep(boolean pwdStep) {
        // Every step switch goes through here, so codeChecked and the visible field group always
        // match.
        codeChecked = pwdStep;
        mDataBinding.clPhoneCode.setVisibility(pwdStep ? View.GONE : View.VISIBLE);
        mDataBinding.clNewPwd.setVisibility(pwdStep ? View.VISIBLE : View.GONE);
        mDataBinding.tvConfirm.setText(pwdStep ? "确定" : "下一步");
        refreshButtons();
    }

    private void refreshButtons() {
        if (!inTimeDown) {
            ButtonUtils.smallButtonEnable(mDataBinding.tvSendSms, !TextUtils.isEmpty(mDataBinding.editLoginAccount.getText()));
        }
        // Step one needs phone and code filled; step two needs both password fields filled.
        boolean enable = codeChecked
                ? !TextUtils.isEmpty(mDataBinding.editNewPwd.getText()) && !TextUtils.isEmpty(mDataBinding.editConfirmPwd.getText())
                : !TextUtils.isEmpty(mDataBinding.editLoginAccount.getText()) && !TextUtils.isEmpty(mDataBinding.editSmsCode.getText());
        ButtonUtils.largeButtonEnable(mDataBinding.tvConfirm, enable);
    }

    private String area() {
        // Strips the plus sign, so "+86" is sent as "86".
        return mDataBinding.tvArea.getText().toString().replace("+", "");
    }

    private String phone() {
        return mDataBinding.editLoginAccount.getText().toString().trim();
    }

    private String code() {
        return mDataBinding.editSmsCode.getText().toString().trim();
    }

    private void sendSms() {
        // onFail and onWrong do nothing here, so the countdown starts only when the server accepts
        // the request.
        NetWorkManager.getInstance().getSMSNetApi()
                .sendSMS(area(), phone())
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        Toast.makeText(AIIMApplication.getInstance(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    private void checkSms() {
        // Guards the call path directly as well, though refreshButtons already disables confirm
        // while the code field is empty.
        if (code().length() <= 0) {
            ToastHelper.showToast(this, R.string.register_sms_tip);
            return;
        }
        NetWorkManager.getInstance().getAIIMNetApi()
                .checkSMS(phone(), area(), code())
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // A successful check moves to the password step; the phone and code fields
                        // keep their values for updatePWD.
                        showStep(true);
                    }

                    @Override
                    protected void onFail(BaseBean baseBean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    private void resetPwd() {
        String pwd = mDataBinding.editNewPwd.getText().toString().trim();
        // The length is checked after trimming: "abc12" (5) is refused, and so is a value that is
        // only spaces.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastHelper.showToast(this, R.string.register_password_tip);
            return;
        }
        if (!pwd.equals(mDataBinding.editConfirmPwd.getText().toString().trim())) {
            ToastHelper.showToast(this, "两次输入的密码不一致");
            return;
        }
        NetWorkManager.getInstance().getAIIMNetApi()
                .updatePWD(phone(), area(), code(), pwd)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        Toast.makeText(AIIMApplication.getInstance(),
                                TextUtils.isEmpty(baseBean.getMsg()) ? "密码已重置" : baseBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    private void timeDown(final int time) {
        inTimeDown = true;
        ButtonUtils.smallButtonEnable(mDataBinding.tvSendSms, false);
        // Disposes any earlier countdown so two timers never write to the button at once.
        if (mSMSDisposable != null && !mSMSDisposable.isDisposed()) mSMSDisposable.dispose();
        // Emits time + 1 values, the first at once and then one per second: for 60 the ticks run
        // 0..60, so the label counts from 60s down to 0s.
        mSMSDisposable = Flowable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> mDataBinding.tvSendSms.setText(String.format("(%ds)后重发", time - tick)))
                .doOnComplete(() -> {
                    inTimeDown = false;
                    mDataBinding.tvSendSms.setText("发送验证码");
                    // Re-enables the send button when the phone field has text, now that
                    // inTimeDown is false.
                    refreshButtons();
                })
                .subscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data changes the area; the returned COUNTRY_CODE gets a "+"
        // in front, which area() strips again.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == RESULT_OK && data != null) {
            mDataBinding.tvArea.setText("+" + data.getStringExtra("COUNTRY_CODE"));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks cannot touch views after the activity is destroyed.
        if (mSMSDisposable != null) mSMSDisposable.dispose();
        super.onDestroy();
    }
}
