/*
 * Drives phone-number sign-up: the user types an account, an SMS code and a password, asks for the
 * code, then submits. The server's LoginBean is then used to log in to the NIM chat service, after
 * which the details are stored and the profile screen opens. One TextWatcher on all three fields
 * turns the SMS and register buttons on and off. The inTimeDown flag set by timeDown keeps the SMS
 * button off during the countdown, whatever is typed. registerMode and registerPanelInited are set
 * in onCreate, and register does nothing unless both are true; each click stream is throttled and
 * ends at destroy.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.ActivityRegisterBinding;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences;
import mega.sdbean.com.assembleinningsim.util.ButtonUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

/**
 * 登录/注册界面
 */
public class RegisterActivity extends BaseUI implements View.OnKeyListener {
    // constant
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;

    // modes
    private boolean registerMode = false; // 注册模式
    /**
     * Set once by setupRegisterPanel; register and checkRegisterContentValid both return early
     * while it is false.
     */
    private boolean registerPanelInited = false; // 注册面板是否初始化完成
    private ActivityRegisterBinding mDataBinding;
    /**
     * Flipped by the eye icon; true means the password field currently shows plain text.
     */
    private boolean isPwdDisplay=false;//密码框是否显示

    // debug
    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Intent extra keys written by start and read back in onCreate and onParseIntent.
     */
    private static final String KICK_OUT = "KICK_OUT";
    private static final String REG_MODE = "REG_MODE";

    /**
     * Shared by all three input fields, so a change in any one of them recomputes every button and
     * row state from the current text of all fields.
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
            // During a countdown the SMS button is left alone, so typing cannot re-enable it
            // early; only the countdown's completion turns it back on.
            if (TextUtils.isEmpty(mDataBinding.editLoginAccount.getText())) {
                if (!inTimeDown) ButtonUtils.smallButtonEnable(mDataBinding.sendSms, false);
            } else {
                if (!inTimeDown) ButtonUtils.smallButtonEnable(mDataBinding.sendSms, true);
            }

            // The password row appears only when account and SMS code are both non-empty; clearing
            // the code hides the row again but keeps any typed password.
            if (!TextUtils.isEmpty(mDataBinding.editLoginAccount.getText())
                    && !TextUtils.isEmpty(mDataBinding.editSmsCode.getText())) {
                mDataBinding.gPwd.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.gPwd.setVisibility(View.GONE);
            }

            // Register needs all three fields non-empty; length rules are enforced later by
            // checkRegisterContentValid, not here.
            if (!TextUtils.isEmpty(mDataBinding.editLoginAccount.getText())
                    && !TextUtils.isEmpty(mDataBinding.editSmsCode.getText())
                    && !TextUtils.isEmpty(mDataBinding.editLoginPassword.getText())) {
                ButtonUtils.largeButtonEnable(mDataBinding.regBtn, true);
            } else {
                ButtonUtils.largeButtonEnable(mDataBinding.regBtn, false);
            }
        }
    };

    /**
     * Holds the pending NIM login started in NIMLogin.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * Overload that opens the screen without the kicked-out notice.
     */
    public static void start(Context context, boolean registerMode) {
        start(context, false, registerMode);
    }

    public static void start(Context context, boolean kickOut, boolean registerMode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // NEW_TASK allows a start from a non-activity context. CLEAR_TOP with SINGLE_TOP clears
        // activities above an existing instance and reuses it, and that reused instance receives
        // the intent through onNewIntent rather than onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, kickOut);
        intent.putExtra(REG_MODE, registerMode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        // Must be read before setupLoginPanel and setupRegisterPanel, because both branch on
        // registerMode.
        registerMode = getIntent().getBooleanExtra(REG_MODE, false);
        onParseIntent();

        setupLoginPanel();
        setupRegisterPanel();
        // Both buttons start disabled; the TextWatcher enables them once the fields hold text.
        ButtonUtils.smallButtonEnable(mDataBinding.sendSms, false);
        ButtonUtils.largeButtonEnable(mDataBinding.regBtn, false);
        mDataBinding.toolbarTitle.setText("注册账号");
        mDataBinding.regBtn.setText(R.string.register);
        Glide.with(RegisterActivity.this).asBitmap().load(R.drawable.btn_back).into(mDataBinding.leftIcon);
        initEvent();
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Each click stream is disposed at DESTROY. throttleFirst drops further clicks for 1000 ms
        // after one is accepted, so a double tap on register submits only once.
        RxView.clicks(mDataBinding.regBtn)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    register();
                }, throwable -> {
                    Logger.e("throwable : " + throwable);
                    Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                });
        RxView.clicks(mDataBinding.leftIcon)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    finish();
                }, throwable -> {
                    Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                });

        RxView.clicks(mDataBinding.sendSms)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The country-code label is shown with a leading plus sign, which is stripped
                    // here, e.g. "+44" is sent as "44"; the phone number is sent exactly as typed.
                    sendSms(mDataBinding.area.getText().toString().replace("+", ""),
                            mDataBinding.editLoginAccount.getEditableText().toString());
                }, throwable -> {
                    Logger.e("throwable : " + throwable.toString());
                    Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                });
        RxView.clicks(mDataBinding.area)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Logger.e("area");
                    // Request code 1001 is matched in onActivityResult to fill in the chosen
                    // country code.
                    startActivityForResult(new Intent(RegisterActivity.this, SelectCountryActivity.class), 1001);
                }, throwable -> {
                    Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                });

        // Toggles the password between masked and plain display, keeping isPwdDisplay and the icon
        // in step with the field.
        RxUtils.setOnClick(mDataBinding.ivSeePwd,RegisterActivity.this,o -> {
            if (isPwdDisplay){
                mDataBinding.editLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isPwdDisplay=false;
                mDataBinding.ivSeePwd.setImageResource(R.drawable.btn_see_pwd_default);
            }else {
                mDataBinding.editLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isPwdDisplay=true;
                mDataBinding.ivSeePwd.setImageResource(R.drawable.btn_see_pwd);
            }
            // Puts the cursor after the last character once the display mode has changed.
            mDataBinding.editLoginPassword.setSelection(mDataBinding.editLoginPassword.length());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data updates the label; a cancelled pick keeps the
        // previous code. For example, COUNTRY_CODE "1" is shown as "+1".
        if (requestCode == 1001
                && resultCode == RESULT_OK
                && data != null) {
            mDataBinding.area.setText("+" + data.getStringExtra("COUNTRY_CODE"));
        }
    }

    @Override
    protected boolean displayHomeAsUpEnabled() {
        return false;
    }

    private void onParseIntent() {
        // Nothing is shown unless the screen was started with kickOut set to true.
        if (!getIntent().getBooleanExtra(KICK_OUT, false)) {
            return;
        }
        int type = NIMClient.getService(AuthService.class).getKickedClientType();
        String client;
        // Maps the kicked client type to a device label for the message. Codes 4 and 64 share a
        // label, and any code not listed falls to the default label.
        switch (type) {
            case 4:
                client = "电脑端";
                break;
            case 16:
                client = "网页端";
                break;
            case 32:
                client = "服务端";
                break;
            case 64:
                client = "电脑端";
                break;
            default:
                client = "移动端";
                break;
        }
        // The chosen label fills the placeholder in the kickout_content format string.
        EasyAlertDialogHelper.showOneButtonDiolag(RegisterActivity.this,
                getString(R.string.kickout_notify),
                String.format(getString(R.string.kickout_content), client),
                getString(R.string.ok),
                true, null);
    }

    /**
     * 登录面板设置
     */
    private void setupLoginPanel() {

        // 最大输入长度设置
        mDataBinding.editLoginAccount.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(12)
        });
        // Caps typed length: the account at 12, the code at 6 and the password at 20.
        mDataBinding.editSmsCode.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6)
        });
        mDataBinding.editLoginPassword.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)
        });

        // All three fields share the one watcher, so each edit re-evaluates the whole form.
        mDataBinding.editLoginAccount.addTextChangedListener(textWatcher);
        mDataBinding.editSmsCode.addTextChangedListener(textWatcher);
        mDataBinding.editLoginPassword.addTextChangedListener(textWatcher);
        // onKey returns false, so key events still reach the field's default handling.
        mDataBinding.editLoginPassword.setOnKeyListener(this);

        // 上层透传账号密码
        if (!registerMode) {
            // The saved account is pre-filled only outside register mode; registration starts with
            // an empty account field.
            String account = Preferences.getUserAccount();
            mDataBinding.editLoginAccount.setText(account);
        }
    }

    /**
     * 注册面板设置
     */
    private void setupRegisterPanel() {
        // Marks the panel ready only in register mode, and only on the first call, so calling it
        // again changes nothing.
        if (!registerMode || registerPanelInited) {
            return;
        }
        registerPanelInited = true;
    }

    /**
     * 登录
     */
    private void NIMLogin(LoginBean loginBean) {
        // Logs in to NIM with the accid and imtoken from the server response. On success it caches
        // the account, saves the profile fields, applies notification settings, opens
        // PerfectInformation and closes this screen; closing also dismisses the progress dialog
        // through the overridden finish.
        loginRequest = NimUIKit.login(new LoginInfo(loginBean.getAccid(), loginBean.getImtoken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                AIIMCache.setAccount(loginBean.getAccid());
                saveLoginInfo(loginBean);
                initNotificationConfig();
                PerfectInformation.start(getBaseContext());
                RegisterActivity.this.finish();
            }

            @Override
            public void onFailed(int code) {
                // RES_EPASSWORD and RES_ENONEXIST get the generic login-failed text. Any other code is shown
                // with its number.
                if (code == ResponseCode.RES_EPASSWORD || code == ResponseCode.RES_ENONEXIST) {
                    ToastHelper.showToast(RegisterActivity.this, R.string.login_failed);
                } else {
                    ToastHelper.showToast(RegisterActivity.this, "连接聊天服务器失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(RegisterActivity.this, R.string.login_exception);
            }
        });
    }

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no stored config yet, the default from AIIMCache is used and persisted, so later
        // calls read it from preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = AIIMCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Stores every response field the later sessions read back through Preferences: name, account,
     * token, cookie, user number and avatar.
     */
    private void saveLoginInfo(LoginBean bean) {
        Preferences.saveUserName(bean.getNickName());
        Preferences.saveUserAccount(bean.getAccid());
        Preferences.saveUserToken(bean.getImtoken());
        Preferences.saveUserCookie(bean.getCookie());
        Preferences.saveUserUserNo(bean.getUserNo());
        Preferences.saveUserAvatar(bean.getHeadIcon());
    }

    //注册按钮事件
    private void register() {
        // Outside register mode, or before the panel setup, a register click does nothing.
        if (!registerMode || !registerPanelInited) {
            return;
        }
        // Validation failures show their own toast and stop here, before the network check.
        if (!checkRegisterContentValid()) {
            return;
        }

        if (!NetworkUtil.isNetAvailable(RegisterActivity.this)) {
            ToastHelper.showToast(RegisterActivity.this, R.string.network_is_not_available);
            return;
        }

        // Cancelling only dismisses the dialog; the listener does not touch the request that
        // follows. Touching outside the dialog does not cancel it.
        DialogMaker.showProgressDialog(RegisterActivity.this, null, getString(R.string.registering), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DialogMaker.dismissProgressDialog();
            }
        }).setCanceledOnTouchOutside(false);

        // Reads the raw field text for the request; the values are not trimmed here.
        String account = mDataBinding.editLoginAccount.getText().toString();
        String smsCode = mDataBinding.editSmsCode.getText().toString();
        String loginPassword = mDataBinding.editLoginPassword.getText().toString();
        String imei = Tools.getDeviceId(AIIMApplication.getInstance());
        //发起注册请求
        NetWorkManager.getInstance().getAIIMNetApi().login("", Tools.deviceModel, "", "", imei,
                Tools.getEquipmentName(), Tools.systenVersion, smsCode, "1", "", "", "2", account, loginPassword, "")
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {

                        // The progress dialog stays up through the NIM login, until that login
                        // finishes the activity.
                        NIMLogin(loginBean);

                    }

                    @Override
                    protected void onFail(LoginBean loginBean) {
                        // Shows the server's own message from the response.
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(AIIMApplication.getInstance(), loginBean.getMsg(),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onWrong() {
                        // Only closes the dialog; no message is shown in this case.
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    /**
     * 检查注册内容合法性
     */
    private boolean checkRegisterContentValid() {
        // Same mode guard as register, so a call outside register mode returns false without a
        // toast.
        if (!registerMode || !registerPanelInited) {
            return false;
        }

        // 帐号检查
        String account = mDataBinding.editLoginAccount.getText().toString().trim();
        // The account must be 1 to 12 characters after trimming; "   " trims to empty and fails.
        if (account.length() <= 0 || account.length() > 12) {
            ToastHelper.showToast(RegisterActivity.this, R.string.register_account_tip);
            return false;
        }

        //检查验证码
        String smsCode = mDataBinding.editSmsCode.getText().toString().trim();
        // The SMS code must be 1 to 7 characters after trimming.
        if (smsCode.length() <= 0 || smsCode.length() > 7) {
            ToastHelper.showToast(RegisterActivity.this, R.string.register_sms_tip);
            return false;
        }

        // 密码检查
        String loginPassword = mDataBinding.editLoginPassword.getText().toString().trim();
        // The password must be 6 to 20 characters after trimming, e.g. "abc12" has 5 and is
        // rejected.
        if (loginPassword.length() < 6 || loginPassword.length() > 20) {
            ToastHelper.showToast(RegisterActivity.this, R.string.register_password_tip);
            return false;
        }

        return true;
    }

    @Override
    public void finish() {
        // Dismisses any open progress dialog first, so it is not left attached to the finishing
        // activity.
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        super.finish();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false marks the key as not consumed.
        return false;
    }

    /**
     * Starts the 60-second countdown only when the send succeeds; on failure or error nothing
     * happens, and the button stays enabled with no message.
     */
    public void sendSms(String areaCode, String phoneNumber) {
        NetWorkManager.getInstance().getSMSNetApi()
                .sendSMS(areaCode, phoneNumber)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        Logger.e("SMS :" + baseBean.getMsg());
                        Toast.makeText(getApplicationContext(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        timeDown(60);//验证码倒计时1分钟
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
     * Kept so that a new countdown can dispose of a running one.
     */
    private Disposable mSMSDisposable;
    /**
     * Read by the TextWatcher; true from the start of timeDown until the countdown completes.
     */
    boolean inTimeDown = false;

    public void timeDown(final int time) {
        ButtonUtils.smallButtonEnable(mDataBinding.sendSms, false);
        inTimeDown = true;
        // Disposes of an earlier countdown so that two timers never write the label at once.
        if (mSMSDisposable != null && !mSMSDisposable.isDisposed()) mSMSDisposable.dispose();
        // intervalRange(0, time + 1, 0, 1s) emits ticks 0 to time, the first one immediately and
        // then one per second. For time = 60 the label counts from 60s down to 0s, and on
        // completion, about 60 seconds in, the label is restored and the button re-enabled.
        mSMSDisposable = Flowable
                .intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        mDataBinding.sendSms.setText(String.format("(%ds)后重发", time - tick));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mDataBinding.sendSms.setText("发送验证码");
                        ButtonUtils.smallButtonEnable(mDataBinding.sendSms, true);
                        inTimeDown = false;
                    }
                })
                .subscribe();
    }
}
