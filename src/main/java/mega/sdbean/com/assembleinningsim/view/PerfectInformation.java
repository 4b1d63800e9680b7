/*
 * Runs a multi-step profile-completion flow inside one activity: basic data, avatar, gender, then
 * a success page. Each step is a fragment that is added to R.id.frameLayout the first time it is
 * needed and is afterwards only hidden or shown. The field nowFragment holds the current step, and
 * the next and back buttons move it and then call selectFragment with the new index. Step
 * fragments switch the next button on or off by posting RegNextBtnEnableBean on RxBus. On the
 * gender step, next sends the collected profile through uploadData, and only a successful response
 * advances to the success page, whose button opens MainTabActivity.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.ActivityPerfectInformationBinding;
import mega.sdbean.com.assembleinningsim.fragment.BasicDataFragment;
import mega.sdbean.com.assembleinningsim.fragment.ChooseGenderFragment;
import mega.sdbean.com.assembleinningsim.fragment.RegistrationSuccessFragment;
import mega.sdbean.com.assembleinningsim.fragment.SelectTagsFragment;
import mega.sdbean.com.assembleinningsim.fragment.UploadAvatarFragment;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.model.RegNextBtnEnableBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ButtonUtils;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 填写资料
 */
public class PerfectInformation extends BaseUI {

    /**布局下标**/
    public static final int INDEX_BASIC = 0;
    /**
     * These values are also positions in the step order: next adds 1 and back subtracts 1, so the
     * buttons walk 0, 1, 2, 3 in that order.
     */
    public static final int INDEX_AVATAR = 1;
    public static final int INDEX_SEX = 2;
    public static final int INDEX_FINISH = 3;
    public static final int INDEX_TAG = 4;
    /**当前页面Fragment坐标**/
    private int nowFragment = 0;

    /**
     * Each step fragment stays null until its step is first shown. selectFragment then creates and
     * adds it, and later visits only show it again, so what the user entered survives moving back
     * and forth.
     */
    private BasicDataFragment basicDataFragment;

    private UploadAvatarFragment uploadAvatarFragment;

    private ChooseGenderFragment chooseGenderFragment;

    private RegistrationSuccessFragment registrationSuccessFragment;

    private SelectTagsFragment selectTagsFragment;

    private FragmentManager mFragmentManager;

    /**
     * Holds the buttons and the layout's progress variable; every step change calls setProgress
     * with the new index.
     */
    private ActivityPerfectInformationBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_perfect_information);
        //初始化toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        mFragmentManager = getSupportFragmentManager();//初始化FragmentManager
        // Button and RxBus handlers are registered before the first step is shown, so the disable
        // call in selectFragment(0) is not missed.
        initEvent();
        selectFragment(0);//显示第一步的布局
        nowFragment = 0;
        mDataBinding.setProgress(nowFragment);
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        Logger.e("initEvent in");
        // On the gender step, next only starts the upload, and the step advances in the upload's
        // success callback. On the finish step it leaves the flow; on other steps it moves one
        // step forward. Example: on step 1 (avatar) a tap makes nowFragment 2 and shows the gender
        // page.
        RxUtils.setOnClick(mDataBinding.nextBtn, this, o -> {
            switch (nowFragment) {
                case INDEX_SEX:
                    uploadData();
                    break;
                case INDEX_FINISH:
                    startActivity(new Intent(this, MainTabActivity.class));
                    finish();
                    break;
                default:
                    selectFragment(++nowFragment);
                    break;
            }
        });

        // From the first step, back closes the activity; otherwise it steps back one page and
        // reshows the fragment that was already added rather than creating a new one.
        RxUtils.setOnClick(mDataBinding.leftIcon,this,o -> {
            if (nowFragment == INDEX_BASIC) {
                finish();
            } else {
                selectFragment(--nowFragment);
            }
        });


        // Step fragments publish RegNextBtnEnableBean to enable or disable next. Events are
        // delivered on the main thread because they change a view, and the subscription ends at
        // DESTROY.
        RxBus.getRxBus().toObservable(RegNextBtnEnableBean.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    ButtonUtils.largeButtonEnable(mDataBinding.nextBtn,bean.isEnable);
                });
    }

    /**
     * NEW_TASK lets a non-activity Context start this screen. CLEAR_TOP with SINGLE_TOP reuses an
     * instance already on the back stack instead of stacking a second one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PerfectInformation.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 切换注册流程对应布局
     * @param index 步骤编号
     */
    public void selectFragment(int index) {
        // All hides, adds and shows go into this one transaction, so only the target page is
        // visible after commit.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // Every fragment created so far is hidden first, so the single show() below leaves exactly
        // one page visible.
        hideAllFragment(transaction);
        //每一步替换成对应布局
        switch (index) {
            case INDEX_BASIC:
                // The basic and gender steps start with next disabled until their fragment posts
                // an enable event. The avatar step leaves the button as it was.
                ButtonUtils.largeButtonEnable(mDataBinding.nextBtn,false);
                if (basicDataFragment == null) {
                    basicDataFragment = new BasicDataFragment();
                    transaction.add(R.id.frameLayout, basicDataFragment);
                }
                transaction.show(basicDataFragment);
                break;

            case INDEX_AVATAR:
                if (uploadAvatarFragment == null) {
                    uploadAvatarFragment = new UploadAvatarFragment();
                    transaction.add(R.id.frameLayout, uploadAvatarFragment);
                }
                transaction.show(uploadAvatarFragment);
                break;

            case INDEX_SEX:
                ButtonUtils.largeButtonEnable(mDataBinding.nextBtn,false);
                if (chooseGenderFragment == null) {
                    chooseGenderFragment = new ChooseGenderFragment();
                    transaction.add(R.id.frameLayout, chooseGenderFragment);
                }
                transaction.show(chooseGenderFragment);
                break;

            case INDEX_FINISH:
                // The success page hides the back icon and relabels the button, so this step can
                // only be left forward through next.
                mDataBinding.leftIcon.setVisibility(View.GONE);
                mDataBinding.nextBtn.setText("开始了了");
                if (registrationSuccessFragment == null) {
                    registrationSuccessFragment = new RegistrationSuccessFragment();
                    transaction.add(R.id.frameLayout, registrationSuccessFragment);
                }
                transaction.show(registrationSuccessFragment);
                break;
        }
        transaction.commit();
        // Keeps the layout's progress value in step with the page that is shown.
        mDataBinding.setProgress(index);
    }

    /**
     * 隐藏所有子布局
     * @param transaction FragmentTransaction
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (basicDataFragment != null) transaction.hide(basicDataFragment);
        if (uploadAvatarFragment != null) transaction.hide(uploadAvatarFragment);
        if (chooseGenderFragment != null) transaction.hide(chooseGenderFragment);
        if (registrationSuccessFragment != null) transaction.hide(registrationSuccessFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("PerfectInformation onActivityResult");
        // Results reach the activity and are passed to the avatar step by hand. If that step was
        // never shown, the fragment is null and the result is not forwarded.
        if (uploadAvatarFragment != null)
            uploadAvatarFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传用户资料
     */
    public void uploadData() {
        if (AIIMCache.isAvatar() == 0){
            //不传头像
            Logger.e("Account : " + AIIMCache.getAccount());
            // The request runs on the shared thread-pool executor, and its result is delivered on
            // the main thread. It is bound to DESTROY, so no callback runs after the activity is
            // destroyed.
            NetWorkManager.getInstance().getAIIMNetApi()
                    .updateUserInfo(
                            RequestBody.create(MediaType.parse("text/plain"),AIIMCache.getAccount()),
                            RequestBody.create(MediaType.parse("text/plain"),Preferences.getUserCookie()),
                            RequestBody.create(MediaType.parse("text/plain"),Tools.getDeviceId(AIIMCache.getContext())),
                            RequestBody.create(MediaType.parse("text/plain"),AIIMCache.isAvatar() + ""),
                            RequestBody.create(MediaType.parse("text/plain"),AIIMCache.getNickname()),
                            RequestBody.create(MediaType.parse("text/plain"),AIIMCache.getBirthday()),
                            RequestBody.create(MediaType.parse("text/plain"),AIIMCache.getSex() + "")
                    )
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean bean) {
                            Preferences.saveUserName(AIIMCache.getNickname());
                            Preferences.saveUserAvatar(bean.getHeadimgurl());
                            // Any luckyMoney value other than the string "0", including null, sets
                            // the flag to true.
                            if("0".equals(bean.getLuckyMoney())) {
                                AIIMCache.setIsLuckyMoney(false);
                            } else {
                                AIIMCache.setIsLuckyMoney(true);
                            }
                            // The step advances only if the user is still on the gender page: for
                            // example, nowFragment 2 becomes 3 and the success page is shown. If
                            // the user went back during the request, the page is left alone.
                            if (nowFragment == INDEX_SEX) selectFragment(++nowFragment);
                        }

                        @Override
                        protected void onFail(BaseBean bean) {

                        }

                        @Override
                        protected void onWrong() {

                        }
                    });

        } else {
            //上传头像
            NetWorkManager.getInstance().getAIIMNetApi()
                    .updateUserInfo(
                            RequestBody.create(MediaType.parse("text/plain"),AIIMCache.getAccount()),
                            RequestBody.create(MediaType.parse("text/plain"),Preferences.getUserCookie()),
                            RequestBody.create(MediaType.parse("text/plain"),Tools.getDeviceId(AIIMCache.getContext())),
                            RequestBody.create(MediaType.parse("text/plain"),AIIMCache.isAvatar() + ""),
                            RequestBody.create(MediaType.parse("text/plain"),AIIMCache.getNickname()),
                            RequestBody.create(MediaType.parse("text/plain"),AIIMCache.getBirthday()),
                            RequestBody.create(MediaType.parse("text/plain"),AIIMCache.getSex() + ""),
                            RequestBody.create(MediaType.parse("image/*"),AIIMCache.getAvatarFile())
                            )
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean bean) {
                            Preferences.saveUserName(AIIMCache.getNickname());
                            Preferences.saveUserAvatar(bean.getHeadimgurl());
                            if("0".equals(bean.getLuckyMoney())) {
                                AIIMCache.setIsLuckyMoney(false);
                            } else {
                                AIIMCache.setIsLuckyMoney(true);
                            }
                            if (nowFragment == INDEX_SEX) selectFragment(++nowFragment);
                        }

                        @Override
                        protected void onFail(BaseBean bean) {

                        }

                        @Override
                        protected void onWrong() {

                        }
                    });
        }
    }
}
