/*
 * Signs a user in through two steps: an app-server login through the network API, then a NIM login
 * with the account and token that server returns. A phone and password login starts from the
 * button once the local length checks pass. A WeChat login starts when onCreate finds a union id
 * in the launching intent, which startWeChatLogin puts there. The progress dialog opened before
 * the server call stays up across both steps and is closed on any failure or by finish(). Only
 * after NIM accepts the login are the account, preferences and notification settings stored and
 * the next screen opened.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.ActivityLoginBinding;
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
 * 登录界面: phone and password (login.php, loginType "1"), or WeChat through its SDK, whose answer
 * the WeChat entry screen turns into a WeChat user and hands back here (loginType "3"). A good answer
 * signs in to NIM, saves the login and opens MainTabActivity, or PerfectInformation while the
 * profile is incomplete, the same way SplashActivity's auto login goes on.
 */
public class LoginActivity extends BaseUI {

    /**
     * Used both by createWXAPI and by registerApp in weChatLogin, so the two calls always carry
     * the same id.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String PROTOCOL_URL = "https://app.example/AIIM/commonH5/protocol.html";
    private static final String PRIVACY_URL = "https://app.example/AIIM/commonH5/privacy.html";
    /**
     * Extra keys written by startWeChatLogin and read back in onCreate; a union id being present
     * is what marks a launch as a WeChat login.
     */
    private static final String KEY_WECHAT_KEY = "KEY_WECHAT_KEY";
    private static final String KEY_UNION_ID = "KEY_UNION_ID";

    /**
     * Set in onCreate before the watchers are attached; the watcher and every click handler read
     * the views through it.
     */
    private ActivityLoginBinding mDataBinding;

    /**
     * The same watcher is attached to both fields, so typing in either one recomputes the button
     * state from both.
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
            // The login button takes clicks only while both the phone and the password hold text.
            ButtonUtils.largeButtonEnable(mDataBinding.tvLogin,
                    !TextUtils.isEmpty(mDataBinding.edtPhone.getText()) && !TextUtils.isEmpty(mDataBinding.edtPwd.getText()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mDataBinding.edtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // The 12-character cap is the same upper bound that login() checks on the trimmed phone.
        mDataBinding.edtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        mDataBinding.edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The cap of 20 matches login()'s upper bound; the lower bound of 6 can't be enforced by a
        // filter, so only login() checks it.
        mDataBinding.edtPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mDataBinding.edtPhone.addTextChangedListener(textWatcher);
        mDataBinding.edtPwd.addTextChangedListener(textWatcher);
        // Starts disabled because both fields begin empty and the watcher only runs on a change.
        ButtonUtils.largeButtonEnable(mDataBinding.tvLogin, false);
        initEvent();
        // A null union id means a normal start. Any non-null value, even an empty one, logs in at
        // once with loginType "3" and no phone or password.
        String unionId = getIntent().getStringExtra(KEY_UNION_ID);
        if (unionId != null) {
            login(getIntent().getStringExtra(KEY_WECHAT_KEY), "3", null, null, unionId);
        }
    }

    /**
     * Logs in as the WeChat user that the WeChat entry screen got for its code. CLEAR_TOP closes the
     * login screen under it, and the one started here logs in in its place.
     */
    public static void startWeChatLogin(Context context, String weChatKey, String unionId) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_WECHAT_KEY, weChatKey);
        intent.putExtra(KEY_UNION_ID, unionId);
        context.startActivity(intent);
    }

    private void initEvent() {
        // login() validates the fields before any network call is made.
        RxUtils.setOnClick(mDataBinding.tvLogin, this, o -> login());
        // Shows the gLogin group and moves focus to the phone field, so typing starts there.
        RxUtils.setOnClick(mDataBinding.tvPhoneLogin, this, o -> {
            mDataBinding.gLogin.setVisibility(View.VISIBLE);
            mDataBinding.edtPhone.requestFocus();
        });
        RxUtils.setOnClick(mDataBinding.registerBtn, this, o -> RegisterActivity.start(this, true));
        RxUtils.setOnClick(mDataBinding.tvRegister, this, o -> RegisterActivity.start(this, true));
        RxUtils.setOnClick(mDataBinding.forgetBtn, this, o -> startActivity(new Intent(this, ForgetPwdActivity.class)));
        RxUtils.setOnClick(mDataBinding.tvProtocol, this, o -> WebActivity.start(this, PROTOCOL_URL));
        RxUtils.setOnClick(mDataBinding.tvPrivacy, this, o -> WebActivity.start(this, PRIVACY_URL));
        // The WeChat button and the WeChat icon send the same request.
        RxUtils.setOnClick(mDataBinding.wechatLoginBtn, this, o -> weChatLogin());
        RxUtils.setOnClick(mDataBinding.wechatLoginIcon, this, o -> weChatLogin());
    }

    /**
     * Asks WeChat for an authorisation code; its answer comes back to the WeChat entry screen. Without
     * the WeChat app the SDK says so and the request is not sent.
     */
    private void weChatLogin() {
        // A new API object is built on every tap from the application context, with signature
        // checking turned on.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(AIIMApplication.getInstance(), WX_APP_ID, true);
        if (!wxapi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // The app must be registered with WeChat before sendReq.
        wxapi.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile; state is returned unchanged with
        // WeChat's answer.
        req.scope = "snsapi_userinfo";
        req.state = "aiim_wx_login";
        // false means the request never reached WeChat; the toast is the only feedback.
        if (!wxapi.sendReq(req)) {
            Toast.makeText(this, "微信登录请求发送失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Trims and checks both fields. For example, an 11-character phone passes, but the password
     * "abc12" has only 5 characters, so register_password_tip is shown and nothing is sent. "
     * 123456 " counts as 6 characters and is sent trimmed.
     */
    private void login() {
        String phone = mDataBinding.edtPhone.getText().toString().trim();
        String pwd = mDataBinding.edtPwd.getText().toString().trim();
        if (phone.length() <= 0 || phone.length() > 12) {
            ToastHelper.showToast(this, R.string.register_account_tip);
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastHelper.showToast(this, R.string.register_password_tip);
            return;
        }
        login("", "1", phone, pwd, "");
    }

    /** Logs in through login.php, with a phone and password or as a WeChat user. */
    private void login(String weChatKey, String loginType, String phone, String pwd, String unionId) {
        // Connectivity is checked first, so no dialog opens for a request that can't go out.
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastHelper.showToast(this, R.string.network_is_not_available);
            return;
        }
        // Cancelling with back only closes the dialog; the request keeps running until
        // bindToLifecycle ends it.
        DialogMaker.showProgressDialog(this, null, getString(R.string.nim_status_logining), true,
                dialog -> DialogMaker.dismissProgressDialog()).setCanceledOnTouchOutside(false);
        String imei = Tools.getDeviceId(AIIMApplication.getInstance());
        // The request runs on the app's thread pool and answers on the main thread;
        // bindToLifecycle drops the answer once the activity's lifecycle ends, so no callback
        // touches a destroyed screen.
        NetWorkManager.getInstance().getAIIMNetApi().login(weChatKey, Tools.deviceModel, "", "", imei,
                Tools.getEquipmentName(), Tools.systenVersion, "", "1", "", "", loginType, phone, pwd, unionId)
                .compose(this.<LoginBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        // Stored before the NIM login, so it is kept even when that login then
                        // fails.
                        AIIMCache.setMinApp(loginBean.getMinApp());
                        // The progress dialog stays up through the NIM login; finish() closes it.
                        NIMLogin(loginBean);
                    }

                    @Override
                    protected void onFail(LoginBean loginBean) {
                        // BaseObserver has already shown the server's message (a wrong password, say).
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    protected void onWrong() {
                        // No toast is shown here; the dialog is only closed.
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    /**
     * Signs in to NIM with the accid and imtoken from the server's answer; the server login alone
     * leaves the user signed out of chat.
     */
    private void NIMLogin(final LoginBean loginBean) {
        NimUIKit.login(new LoginInfo(loginBean.getAccid(), loginBean.getImtoken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The account is cached, the login saved and notifications applied before the next
                // screen starts.
                AIIMCache.setAccount(loginBean.getAccid());
                saveLoginInfo(loginBean);
                initNotificationConfig();
                // Only "1" opens the main screen; any other value, null included, opens
                // PerfectInformation.
                if ("1".equals(loginBean.getIsCompletion())) {
                    // getBaseContext is not an Activity; MainTabActivity.start adds NEW_TASK,
                    // which makes that work.
                    MainTabActivity.start(getBaseContext());
                } else {
                    PerfectInformation.start(getBaseContext());
                }
                // The finish() override also closes the progress dialog that is still showing.
                finish();
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                // A wrong password or an unknown account shows login_failed; any other code is
                // shown with its number.
                if (code == ResponseCode.RES_EPASSWORD || code == ResponseCode.RES_ENONEXIST) {
                    ToastHelper.showToast(LoginActivity.this, R.string.login_failed);
                } else {
                    ToastHelper.showToast(LoginActivity.this, "连接聊天服务器失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(LoginActivity.this, R.string.login_exception);
            }
        });
    }

    /**
     * Stores the server's answer in Preferences; the account and token saved here are the pair NIM
     * has just accepted.
     */
    private void saveLoginInfo(LoginBean bean) {
        Preferences.saveUserName(bean.getNickName());
        Preferences.saveUserAccount(bean.getAccid());
        Preferences.saveUserToken(bean.getImtoken());
        Preferences.saveUserCookie(bean.getCookie());
        Preferences.saveUserUserNo(bean.getUserNo());
        Preferences.saveUserAvatar(bean.getHeadIcon());
    }

    /**
     * Applies the saved notification toggle, then the saved status-bar config. When none is saved,
     * AIIMCache's config is used and saved, so later calls read the stored copy.
     */
    private void initNotificationConfig() {
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = AIIMCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @Override
    public void finish() {
        // Guarded so a finish after the dialog has already closed doesn't dismiss it again.
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        super.finish();
    }
}
