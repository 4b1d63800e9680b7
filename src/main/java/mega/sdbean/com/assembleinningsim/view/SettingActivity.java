/*
 * Builds the settings screen: it binds the layout, shows the stored earpiece, reminding and
 * friend-verification settings, and attaches an action to each row. Friend verification is read
 * from and written to a remote API through RxJava, with results handled on the main thread and the
 * state field holding the last value the server confirmed. One MyselfSetFragment is created in
 * setListener before any row handler exists, then reused for typeface and new-message choices. The
 * new-message callbacks rewrite the NIM status-bar notification config, record a reminding code in
 * AIIMCache and update the row label.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.ActivitySettingBinding;
import mega.sdbean.com.assembleinningsim.fragment.dialogFragment.MyselfSetFragment;
import mega.sdbean.com.assembleinningsim.fragment.dialogFragment.SetSuccessFragment;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.FriendStateBean;
import mega.sdbean.com.assembleinningsim.model.RefreshBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;

/**
 * Settings screen. Every view update goes through the data binding created in onCreate, and
 * network results arrive on the main thread.
 */
public class SettingActivity extends BaseUI {
    /**
     * Only route to the views. The friend-state callbacks check it for null before touching views.
     */
    private ActivitySettingBinding mDataBinding;
    /**
     * Replaced by a new dialog each time the cache-size query succeeds, so only the most recent
     * dialog is held.
     */
    private CustomDialog mClearDialog;
    /**
     * Single instance shared by the typeface and new-message rows. It is created in setListener,
     * so that call must come before either row can be clicked.
     */
    private MyselfSetFragment myselfSetFragment;
    /**
     * Last friend-verification value the server confirmed; "0" shows the switch as open. It stays
     * null until getFriendState succeeds, and the toggle reads it at click time to choose the
     * value to send.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        mDataBinding.tvVersions.setText(Tools.appVersion);

        // Must run before the click handlers below, because the typeface and new-message handlers
        // dereference myselfSetFragment, which this call creates.
        setListener();

        // Sets the earpiece switch icon from the stored preference at start; the earpiece row
        // handler keeps it in sync after that.
        if (UserPreferences.isEarPhoneModeEnable()) {
            ImgUtils.loadUrl(mDataBinding.ivTelephonePlay, R.drawable.switch_open);
        } else {
            ImgUtils.loadUrl(mDataBinding.ivTelephonePlay, R.drawable.switch_close);
        }

        // Asynchronous. The friend-verification icon and its click handler are set only when this
        // fetch succeeds, so until then, or if it fails, that row does nothing.
        getFriendState();

        // The voice listeners in setListener write these codes: 0 when ring is on and vibrate off,
        // 1 for vibrate only, 2 for both, 3 for the silent choice. Any other value leaves the
        // label as the layout defines it.
        switch (AIIMCache.getReminding()) {
            case 0:
                mDataBinding.tvMsgReminding.setText("仅声音");
                break;
            case 1:
                mDataBinding.tvMsgReminding.setText("仅震动");
                break;
            case 2:
                mDataBinding.tvMsgReminding.setText("声音和震动");
                break;
            case 3:
                mDataBinding.tvMsgReminding.setText("静音");
                break;
            default:
                break;
        }

        RxUtils.setOnClick(mDataBinding.leftIcon, o -> this.finish());
        // Logout signs out of NIM, blanks every stored credential, posts RefreshBean(3) on the
        // bus, then starts LoginActivity with NEW_TASK and CLEAR_TASK so the existing task, this
        // activity included, is removed and Back cannot return here.
        RxUtils.setOnClick(mDataBinding.tvQuit, this, o -> {
            NIMClient.getService(AuthService.class).logout();
            Preferences.saveUserAccount("");
            Preferences.saveUserToken("");
            Preferences.saveUserCookie("");
            Preferences.saveUserUserNo("");
            Preferences.saveUserAvatar("");
            RxBus.getRxBus().post(new RefreshBean(3));
            startActivity(new Intent(SettingActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });
        RxUtils.setOnClick(mDataBinding.clChangeMobile, o -> startActivity(new Intent(SettingActivity.this, ChangeMobileActivity.class)));
        RxUtils.setOnClick(mDataBinding.tvVersions, o -> startActivity(new Intent(SettingActivity.this, ChangeMobileActivity.class)));
        RxUtils.setOnClick(mDataBinding.clBlacklist, o -> startActivity(new Intent(SettingActivity.this, BlackListActivity.class)));
        // The feedback row reuses the generic EditTextSendActivity and passes its title,
        // send-button text, counter colour and a max of 200 as extras.
        RxUtils.setOnClick(mDataBinding.clFeedback, o -> {
            Intent intent = new Intent(SettingActivity.this, EditTextSendActivity.class);
            intent.putExtra("title", "用户反馈");
            intent.putExtra("max", 200);
            intent.putExtra("save", "发送");
            intent.putExtra("textNumberColor", "black");
            startActivity(intent);
        });
        // The preference is read on every click instead of being cached, so it stays the single
        // source of truth; the icon is switched in the same branch.
        RxUtils.setOnClick(mDataBinding.clTelephonePlay, o -> {
            if (!UserPreferences.isEarPhoneModeEnable()) {
                UserPreferences.setEarPhoneModeEnable(true);
                ImgUtils.loadUrl(mDataBinding.ivTelephonePlay, R.drawable.switch_open);
            } else {
                ImgUtils.loadUrl(mDataBinding.ivTelephonePlay, R.drawable.switch_close);
                UserPreferences.setEarPhoneModeEnable(false);
            }
        });
        RxUtils.setOnClick(mDataBinding.clClearCache, o -> {
            // Only thumbnail, image and audio caches are measured. The size query runs first so
            // the confirmation dialog can show how much would be freed.
            List<DirCacheFileType> types = new ArrayList<>();
            types.add(DirCacheFileType.THUMB);
            types.add(DirCacheFileType.IMAGE);
            types.add(DirCacheFileType.AUDIO);
            // Asynchronous. Its failure and exception handlers are empty, so if the query fails no
            // dialog appears and the click has no visible effect.
            NIMClient.getService(MiscService.class).getSizeOfDirCache(types, 0, 0)
                    .setCallback(new RequestCallback<Long>() {
                        @Override
                        public void onSuccess(Long param) {
                            mClearDialog = new CustomDialog.DialogBuilder(SettingActivity.this).setBtn("是", "否", new CustomDialog.OnBtnClickListener() {
                                @Override
                                public void onPositiveClick(CustomDialog dialog) {
                                    // Rebuilds the same three-type list and passes the same
                                    // arguments as the size query, so the clear covers the set
                                    // whose size was shown.
                                    List<DirCacheFileType> types = new ArrayList<>();
                                    types.add(DirCacheFileType.THUMB);
                                    types.add(DirCacheFileType.IMAGE);
                                    types.add(DirCacheFileType.AUDIO);
                                    // The clear runs asynchronously, and the dialog is dismissed
                                    // right after this call without waiting for it. The success
                                    // fragment appears later only on success; failures produce
                                    // nothing.
                                    NIMClient.getService(MiscService.class).clearDirCache(types, 0, 0)
                                            .setCallback(new RequestCallback<Void>() {
                                                @Override
                                                public void onSuccess(Void param) {
                                                    // Success is reported through a SetSuccessFragment
                                                    // whose type and title come only from these
                                                    // arguments.
                                                    SetSuccessFragment setSuccessFragment = new SetSuccessFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("type", "1");
                                                    bundle.putString("title", "清除成功！");
                                                    setSuccessFragment.setArguments(bundle);
                                                    setSuccessFragment.show(getSupportFragmentManager(), "setSuccessFragment");
                                                }

                                                @Override
                                                public void onFailed(int code) {

                                                }

                                                @Override
                                                public void onException(Throwable exception) {

                                                }
                                            });
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(CustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).setTitle("是否清除当前缓存" + String.format("%.2f", param / 1024.0 / 1024.0) + "MB？").create();
                            mClearDialog.show();
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        });
        // The shared fragment gets its "type" argument overwritten before every show, so each
        // showing carries only the clicked row's type ("typefaces" here, "voice" for new
        // messages).
        RxUtils.setOnClick(mDataBinding.clTypefaces, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "typefaces");
            myselfSetFragment.setArguments(bundle);
            myselfSetFragment.show(getSupportFragmentManager(), "myselfSetFragment");

        });
        RxUtils.setOnClick(mDataBinding.clNewMsg, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "voice");
            myselfSetFragment.setArguments(bundle);
            myselfSetFragment.show(getSupportFragmentManager(), "myselfSetFragment");
        });
        RxUtils.setOnClick(mDataBinding.clAbout, o -> {
            startActivity(new Intent(SettingActivity.this, AboutActivity.class));
        });
    }

    /**
     * Sends the requested verification value for the current user, identified by stored user
     * number, cookie and device id. The request runs on the shared thread-pool executor and is
     * observed on the main thread so the views can be updated.
     */
    private void setFriendState(final String thisState) {
        NetWorkManager.getInstance().getAIIMNetApi().updateFriendState(Preferences.getUserUserNo(), Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), thisState)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {

                    @Override
                    protected void onSuccess(BaseModel data) {
                        // The progress dialog is dismissed in all three outcomes.
                        DialogMaker.dismissProgressDialog();
                        // The field changes only on success, so a failed request leaves the field
                        // and the switch at the last confirmed value. Trace: with state "0" the
                        // switch shows open; a click sends "1"; on success state becomes "1" and
                        // the switch closes; the next click sends "0".
                        state = thisState;
                        if (mDataBinding == null) {
                            return;
                        }
                        if ("0".equals(thisState)) {
                            ImgUtils.loadUrl(mDataBinding.ivFriendVerify, R.drawable.switch_open);
                        } else {
                            ImgUtils.loadUrl(mDataBinding.ivFriendVerify, R.drawable.switch_close);
                        }
                    }

                    @Override
                    protected void onFail(BaseModel data) {
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    protected void onWrong() {
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    /**
     * Reads the current verification value with the same user number, cookie and device id as
     * setFriendState, using the same threading. It runs once from onCreate.
     */
    private void getFriendState() {
        NetWorkManager.getInstance().getAIIMNetApi().getFriendState(Preferences.getUserUserNo(), Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()))
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FriendStateBean>() {

                    @Override
                    protected void onSuccess(FriendStateBean data) {
                        DialogMaker.dismissProgressDialog();
                        // Stored before the binding check, so the field stays current even when
                        // the view has already been destroyed.
                        state = data.getState();
                        if (mDataBinding == null) {
                            return;
                        }
                        if ("0".equals(data.getState())) {
                            ImgUtils.loadUrl(mDataBinding.ivFriendVerify, R.drawable.switch_open);
                        } else {
                            ImgUtils.loadUrl(mDataBinding.ivFriendVerify, R.drawable.switch_close);
                        }
                        // Registered only after a successful read. The handler reads the field at
                        // click time rather than data, so it follows later values written by
                        // setFriendState.
                        RxUtils.setOnClick(mDataBinding.clFriendVerify, o -> {
                            if ("0".equals(state)) {
                                setFriendState("1");
                            } else {
                                setFriendState("0");
                            }
                        });
                    }

                    @Override
                    protected void onFail(FriendStateBean data) {
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    protected void onWrong() {
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    /**
     * Creates the shared fragment and attaches both listener sets. It must be called before any
     * row handler that shows the fragment.
     */
    private void setListener() {
        myselfSetFragment = new MyselfSetFragment();
        // Every typeface choice only dismisses the dialog here; nothing in this activity stores or
        // applies a typeface.
        myselfSetFragment.setTypefaceSetListener(new MyselfSetFragment.TypefaceSetListener() {
            @Override
            public void hugeListener() {
                myselfSetFragment.dismiss();
            }

            @Override
            public void bigListener() {
                myselfSetFragment.dismiss();
            }

            @Override
            public void standardListener() {
                myselfSetFragment.dismiss();
            }

            @Override
            public void smallListener() {
                myselfSetFragment.dismiss();
            }

            @Override
            public void cancelListener() {
                myselfSetFragment.dismiss();
            }
        });

        // Each voice choice follows the same steps: load the stored status-bar config, fall back
        // to AIIMCache's when none is stored, set ring and vibrate, persist the toggles and the
        // config, push the config to NIMClient, then record the reminding code and update the
        // label.
        myselfSetFragment.setVoiceSetListener(new MyselfSetFragment.VoiceSetListener() {
            @Override
            public void voiceListener() {
                StatusBarNotificationConfig config = mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.getStatusConfig();
                // The fallback gives the field writes below an object to change whenever no config
                // has been stored yet.
                if (config == null) {
                    config = AIIMCache.getNotificationConfig();
                }
                config.ring = true;
                config.vibrate = false;
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setRingToggle(true);
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setVibrateToggle(false);
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setStatusConfig(config);
                // 更新配置
                NIMClient.updateStatusBarNotificationConfig(config);
                // Code 0 is the one onCreate maps to this same label the next time the screen
                // opens.
                AIIMCache.setReminding(0);
                mDataBinding.tvMsgReminding.setText("仅声音");
                myselfSetFragment.dismiss();
            }

            @Override
            public void shakeListener() {
                StatusBarNotificationConfig config = mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.getStatusConfig();
                if (config == null) {
                    config = AIIMCache.getNotificationConfig();
                }
                config.ring = false;
                config.vibrate = true;
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setRingToggle(false);
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setVibrateToggle(true);
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
                // Code 1 is the vibrate-only case in onCreate's switch.
                AIIMCache.setReminding(1);
                mDataBinding.tvMsgReminding.setText("仅震动");
                myselfSetFragment.dismiss();
            }

            @Override
            public void voiceAndShakeListener() {
                StatusBarNotificationConfig config = mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.getStatusConfig();
                if (config == null) {
                    config = AIIMCache.getNotificationConfig();
                }
                config.ring = true;
                config.vibrate = true;
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setRingToggle(true);
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setVibrateToggle(true);
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
                // Code 2 is the ring-and-vibrate case in onCreate's switch.
                AIIMCache.setReminding(2);
                mDataBinding.tvMsgReminding.setText("声音和震动");
                myselfSetFragment.dismiss();
            }

            @Override
            public void silenceListener() {
                StatusBarNotificationConfig config = mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.getStatusConfig();
                if (config == null) {
                    config = AIIMCache.getNotificationConfig();
                }
                config.ring = false;
                config.vibrate = false;
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setRingToggle(true);
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setVibrateToggle(true);
                mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
                // Code 3 is the last case in onCreate's switch.
                AIIMCache.setReminding(3);
                mDataBinding.tvMsgReminding.setText("静音");
                myselfSetFragment.dismiss();
            }

            // Cancel closes the dialog and leaves the config, the code and the label unchanged.
            @Override
            public void cancelListener() {
                myselfSetFragment.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is cleared on destroy; network callbacks that arrive after this point
        // find mDataBinding null and skip their view updates.
        mDataBinding = null;
    }
}
