/*
 * Runs the launch screen: it hides the system bars, asks the server for the newest version, and
 * either offers an in-app update or, after a three-second countdown, tries an automatic login. An
 * accepted update downloads the package on a background thread into a file that the install step
 * later finds by the same name, then hands it to the system installer. Automatic login sends the
 * stored cookie and user number to the server, then logs into the NetEase IM SDK and opens the
 * main or profile-completion screen. Every failure path shows the bars again, opens the login
 * screen and finishes this activity.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.model.VersionBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences;
import mega.sdbean.com.assembleinningsim.util.CustomAutoUpdateProgressDialog;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;

import okhttp3.ResponseBody;

public class SplashActivity extends Activity {

    /**
     * Created only when the user confirms the update dialog, so downFile, down and downFailed may
     * run only after that confirmation.
     */
    private CustomAutoUpdateProgressDialog m_progressDlg;
    /**
     * One file name is shared by the download writer and by update(), so both look in the same
     * place for the package.
     */
    String m_appNameStr = "ll.apk";
    /**
     * Created on the main thread with the no-argument constructor, so it runs work on the main
     * looper; down and downFailed post to it to reach the UI from the download thread. A message
     * with what 1 starts the installer.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is ignored.
            if (msg.what == 1) {
                update();

            }

        }
    };
    /**
     * The countdown subscription from timeDown; autoLogin disposes it once the countdown has
     * finished.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher brings an already running task to the front, this activity is closed
        // at once, so the user returns to the existing screens instead of restarting the launch
        // flow.
        int intentFlags = getIntent().getFlags();
        if ((intentFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        hideStatusNavigationBar();
        setContentView(R.layout.activity_splash);
        // Everything after this point is driven by the version check's callbacks.
        version();
    }

    /**
     * 隐藏状态栏和导航栏
     */
    @SuppressLint("NewApi")
    private void hideStatusNavigationBar() {
        // Below API 16 only the window fullscreen flag is available, so the navigation bar stays
        // visible there.
        if (Build.VERSION.SDK_INT < 16) { //level 16以下
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else { // level 16以上
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            // & binds tighter than |, so the current flags lose LOW_PROFILE first and then gain
            // FULLSCREEN, HIDE_NAVIGATION and IMMERSIVE.
            int flags = uiOptions & ~View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            // Sticky immersive is cleared, so a swipe brings the bars back until the next call.
            uiOptions = flags & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 显示状态栏和导航栏
     */
    @SuppressLint("NewApi")
    private void showStatusNavigationBar() {
        if (Build.VERSION.SDK_INT < 16) { //level 16以下
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else { // level 16以上
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            // ANDing distinct single-bit flags leaves 0, so every system UI flag is cleared and
            // the bars come back.
            int flags = uiOptions & ~View.SYSTEM_UI_FLAG_LOW_PROFILE & View.SYSTEM_UI_FLAG_FULLSCREEN
                    & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & View.SYSTEM_UI_FLAG_IMMERSIVE;
            uiOptions = flags & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * Counts down time seconds and then calls autoLogin on the main thread.
     */
    public void timeDown(int time) {
        // intervalRange(0, time + 1, 0, 1, SECONDS) emits time + 1 values with no initial delay;
        // for time 3 it emits 0, 1, 2 and 3 about one second apart and completes after about three
        // seconds.
        mDisposable = Flowable.intervalRange(0, (time + 1), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        autoLogin();
                    }
                })
                .subscribe();
    }

    private void autoLogin() {
        // Stops the countdown subscription so it holds no reference once the flow has moved on.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        String cookie = Preferences.getUserCookie();
        String userNo = Preferences.getUserUserNo();
        // A cookie or user number that is missing or empty means there was no earlier login, so
        // the user goes straight to the login screen without a network call.
        if (cookie == null || userNo == null) {
            showStatusNavigationBar();
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
            return;
        }
        if ("".equals(cookie) || "".equals(userNo)) {
            showStatusNavigationBar();
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
            return;
        }
        String udid = Tools.getDeviceId(AIIMApplication.getInstance());
        // Server login with the stored credentials plus device identity. The request runs on the
        // shared thread pool, and its result comes back on the main thread so the callbacks can
        // start activities.
        NetWorkManager.getInstance().getAIIMNetApi().autoLogin(cookie, Tools.deviceModel, userNo, udid, Tools.getEquipmentName(), Tools.systenVersion, "1", "")
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        // The minimum app value from the response is cached on both success and
                        // failure, before anything else happens.
                        AIIMCache.setMinApp(loginBean.getMinApp());
                        NIMLogin(loginBean);
                    }

                    @Override
                    protected void onFail(LoginBean loginBean) {
                        AIIMCache.setMinApp(loginBean.getMinApp());
                        showStatusNavigationBar();
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        finish();
                    }

                    @Override
                    protected void onWrong() {
                        // onWrong carries no bean, so nothing is cached on this path.
                        showStatusNavigationBar();
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        finish();
                    }
                });
    }

    private void version() {
        // Asks the download API for the latest version. Both a result that is not newer and an
        // error fall through to the same three-second countdown.
        NetWorkManager.getInstance().getAIIMNetDownLoadApi().version()
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockingBaseObserver<VersionBean>() {
                    @Override
                    public void onNext(final VersionBean versionBean) {
                        // Versions are compared as integers after the dots are removed; for
                        // example, a server version of 1.3.0 becomes 130 and a local 1.2.5 becomes
                        // 125, so 130 > 125 offers the update.
                        int newVer = Integer.parseInt(versionBean.getVersion().replace(".", ""));
                        int preVer = Integer.parseInt(Tools.appVersion.replace(".", ""));
                        if (newVer > preVer) {
                            new CustomDialog.DialogBuilder(SplashActivity.this)
                                    .setConfirmBtn("确定", new CustomDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(CustomDialog dialog) {
                                            m_progressDlg = new CustomAutoUpdateProgressDialog(SplashActivity.this, R.style.Dialog);
                                            m_progressDlg.setCancelable(false);
                                            m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                            m_progressDlg.setIndeterminate(false);
                                            m_progressDlg.setVersionBean(versionBean);
                                            // From Android O on, installing a package needs the
                                            // install-unknown-apps grant. Without it the settings
                                            // screen opens and the click returns with the dialog
                                            // still up, so the user can confirm again after
                                            // granting.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                if (!getApplication().getPackageManager().canRequestPackageInstalls()) {
                                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                                    startActivityForResult(intent, 1);
                                                    Toast.makeText(getApplicationContext(), "请开启未知来源应用安装权限", Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                            }

                                            // The dialog closes only once the install grant is
                                            // known to be present.
                                            dialog.dismiss();
                                            downFile(versionBean.getUrl());
                                        }
                                    })
                                    .setTitle("发现新版本，去更新？").setMsg(new CustomDialog.MsgBean("")).create().show();
                        } else {
                            // No update needed, so the normal launch continues after the
                            // countdown.
                            timeDown(3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        timeDown(3);
                    }
                });
    }

    /**
     * Downloads the package at fileUrl and then installs it, or on any failure returns to the
     * countdown and auto-login.
     */
    private void downFile(String fileUrl) {
        // Repeats the O+ install-grant check because the confirm handler is not its only possible
        // caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getApplication().getPackageManager().canRequestPackageInstalls()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, 1);
                Toast.makeText(getApplication(), "请开启未知来源应用安装权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Shown before the permission prompt, so the progress dialog is already up while the user
        // answers it.
        m_progressDlg.show();
        // Asks for the listed runtime permissions through TedPermission; only a full grant starts
        // the download, and a denial cancels the dialog and continues the launch.
        TedPermission.with(getApplicationContext())
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Subscribes on the IO scheduler with no observeOn, so onNext below reads
                        // and writes the stream off the main thread.
                        NetWorkManager.getInstance().getAIIMNetDownLoadApi().downloadFile(fileUrl).subscribeOn(Schedulers.io())
                                .subscribe(new Observer<ResponseBody>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(ResponseBody value) {
                                        // 下载后写到app自己的目录下
                                        try {
                                            // OkHttp reports -1 when the length is unknown; the
                                            // value is cast to int for the progress maximum.
                                            long totelSize = value.contentLength();
                                            m_progressDlg.setMax((int) totelSize);
                                            InputStream inputStream = value.byteStream();
                                            FileOutputStream fileOutputStream = null;
                                            if (inputStream != null) {

                                                // Android 7.0 及以上存放于应用内部目录
                                                File file;
                                                // From Android N on the file goes to internal app
                                                // storage, which update() later exposes through a
                                                // FileProvider URI; older versions use the external
                                                // storage root and a plain file URI.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    file = new File(getApplication().getFilesDir(), m_appNameStr);
                                                } else {
                                                    file = new File(Environment.getExternalStorageDirectory(), m_appNameStr);
                                                }
                                                // An existing file with this name is not deleted;
                                                // opening the FileOutputStream below truncates it,
                                                // so an earlier package is overwritten.
                                                if (!file.exists()) {
                                                    file.createNewFile();
                                                }

                                                fileOutputStream = new FileOutputStream(file);
                                                byte[] bytes = new byte[1024];
                                                int downedLength = 0;
                                                int read;
                                                // Copies in 1024-byte chunks until read returns -1,
                                                // adding each chunk's size to the running total.
                                                while ((read = inputStream.read(bytes)) != -1) {
                                                    fileOutputStream.write(bytes, 0, read);
                                                    downedLength += read;
                                                    // Progress is updated only when the total length is
                                                    // known, since with a maximum of -1 it would have no
                                                    // meaning.
                                                    if (totelSize > 0) {
                                                        m_progressDlg.setProgress(downedLength);
                                                    }
                                                }
                                            }
                                            fileOutputStream.flush();
                                            if (fileOutputStream != null) {
                                                fileOutputStream.close();
                                            }
                                            // Reached only after the whole body has been written
                                            // and the stream closed, so the installer never sees a
                                            // partial file from this run.
                                            down();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // An IO failure while writing is handled the same as a
                                            // network error: cancel the dialog and continue the
                                            // launch.
                                            downFailed();
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        downFailed();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        // Without the requested permissions no download is attempted and the
                        // launch continues as if there were no update.
                        downFailed();
                    }
                })
                .setDeniedMessage("如果拒绝权限，则不能使用此服务\n\n请点击 [设置] > [权限]")
                .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设置").check();
    }

    private void down() {//下载完成
        // Posted to the main-looper handler because this is called from the IO thread, and the
        // dialog and startActivity must run on the main thread.
        mHandler.post(new Runnable() {
            public void run() {
                m_progressDlg.cancel();//取消进度
                update();
            }
        });
    }

    private void downFailed() {
        mHandler.post(new Runnable() {
            public void run() {
                // After a failed download the launch continues with the normal countdown and
                // auto-login.
                m_progressDlg.cancel();
                timeDown(3);
            }
        });
    }

    /**
     * Opens the system package installer on the downloaded file and closes the splash screen.
     */
    private void update() {//打开安装
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider declared for it, and the path must be
            // the same internal file the download wrote.
            uri = FileProvider.getUriForFile(
                    SplashActivity.this,
                    "mega.sdbean.com.assembleinningsim.provider",
                    new File(getApplication().getFilesDir(), m_appNameStr));
            // Lets the installer read the content URI; without this grant it cannot open the file.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // SD卡路径
            uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), m_appNameStr));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        finish();
    }

    /**
     * Logs into the NetEase IM SDK with the account id and token from the server login, then picks
     * the next screen.
     */
    private void NIMLogin(final LoginBean loginBean) {
        NimUIKit.login(new LoginInfo(loginBean.getAccid(), loginBean.getImtoken()), new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo param) {
                // Account caching and saving happen before navigation, so the next screen and the
                // next launch can both see this login.
                AIIMCache.setAccount(loginBean.getAccid());
                saveLoginInfo(loginBean);
                // 初始化消息提醒
                initNotificationConfig();
                // 进入主界面
                showStatusNavigationBar();
                // An isCompletion value of exactly "1" counts as a completed profile; any other
                // value, null included, opens the profile-completion screen.
                if ("1".equals(loginBean.getIsCompletion())) {
                    MainTabActivity.start(getBaseContext());
                } else {
                    PerfectInformation.start(getBaseContext());
                }
                finish();
            }

            @Override
            public void onFailed(int code) {
                // Wrong password or unknown account gets a fixed login-failed message; any other
                // code is shown with its number.
                if (code == ResponseCode.RES_EPASSWORD || code == ResponseCode.RES_ENONEXIST) {
                    ToastHelper.showToast(SplashActivity.this, R.string.login_failed);
                } else {
                    ToastHelper.showToast(SplashActivity.this, "连接聊天服务器失败: " + code);
                }
                showStatusNavigationBar();
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(SplashActivity.this, R.string.login_exception);
                showStatusNavigationBar();
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Stores the login data through Preferences, the same class autoLogin reads the cookie and
     * user number from on the next launch.
     */
    private void saveLoginInfo(LoginBean model) {
        // 保存登录信息
        Preferences.saveUserName(model.getNickName());
        Preferences.saveUserAccount(model.getAccid());
        Preferences.saveUserToken(model.getImtoken());
        Preferences.saveUserCookie(model.getCookie());
        Preferences.saveUserUserNo(model.getUserNo());
        Preferences.saveUserAvatar(model.getHeadIcon());
    }

    /**
     * 消息提醒配置初始化
     */
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved status bar config, the default from AIIMCache is saved, so later launches
        // find one, and then applied.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = AIIMCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }


    /**
     * Calls through unchanged; every exit path of this screen ends here.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
