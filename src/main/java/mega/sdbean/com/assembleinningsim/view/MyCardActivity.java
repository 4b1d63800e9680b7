/*
 * Shows the user's profile card from the "userBean" parcelable extra, lets the user edit nickname,
 * signature, birthday and avatar, and uploads the changes. onCreate copies the starting values
 * into oldUserBean, fills the views and wires the click handlers. Nickname and signature edits
 * come back through onActivityResult with result code 10, birthday through the time picker
 * callback, and the avatar through PhotoUtils; each one updates userBean and calls sendMyCard.
 * sendMyCard skips the request when the text fields match the snapshot and no new avatar was
 * picked. Otherwise it posts a multipart update, and on success saves the name (and the avatar
 * URL) to Preferences and posts RefreshBean(1) on RxBus.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.common.manager.PhotoUtils;
import mega.sdbean.com.assembleinningsim.databinding.ActivityMyCardBinding;
import mega.sdbean.com.assembleinningsim.fragment.dialogFragment.MyCardSetFragment;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.model.RefreshBean;
import mega.sdbean.com.assembleinningsim.model.UserInfoBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyCardActivity extends BaseUI {
    private ActivityMyCardBinding mDataBinding;
    private MyCardSetFragment myCardSetFragment;
    /**
     * Request codes that let onActivityResult tell the signature editor's result from the nickname
     * editor's; both launch EditTextSendActivity.
     */
    private static final int REQUEST_CODE_CHANGE_SIGN = 11;
    private static final int REQUEST_CODE_CHANGE_NAME = 12;
    /**
     * File handed over by PhotoUtils; it is sent as the image part only in the chkAvatar branch of
     * sendMyCard.
     */
    private File avatarFile;

    /**
     * userBean collects the edits; oldUserBean is a field-by-field copy made in onCreate, compared
     * with userBean through toString in sendMyCard.
     */
    private UserInfoBean.InfoBean userBean, oldUserBean;
    private PhotoUtils mPhotoUtils;
    /**
     * Set to true by a photo result or a successful crop, and it makes sendMyCard upload even when
     * no text field changed.
     */
    private boolean chkAvatar;
    /**
     * Built on the first birthday tap and reused for later taps.
     */
    private TimePickerView pickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_card);

        userBean = getIntent().getParcelableExtra("userBean");
        // The fields are copied into a new object rather than sharing the reference, so later
        // setters on userBean leave the snapshot unchanged and the equality check in sendMyCard
        // can detect edits.
        oldUserBean = new UserInfoBean.InfoBean();
        oldUserBean.setNickName(userBean.getNickName());
        oldUserBean.setBirthday(userBean.getBirthday());
        oldUserBean.setNotes(userBean.getNotes());
        oldUserBean.setSex(userBean.getSex());
        oldUserBean.setUserAvatar(userBean.getUserAvatar());

        myCardSetFragment = new MyCardSetFragment();
        mDataBinding.tvNickname.setText(userBean.getNickName());
        mDataBinding.tvBirthday.setText(userBean.getBirthday());
        // The stored signature is shown only when it is non-empty and not "1"; otherwise fixed
        // placeholder text is shown.
        if (!TextUtils.isEmpty(userBean.getNotes()) && !"1".equals(userBean.getNotes())) {
            mDataBinding.tvSign.setText(userBean.getNotes());
        } else {
            mDataBinding.tvSign.setText("这个人很赖，什么都没有写");
        }
        // Sex "1" selects the first label and icon; any other value, null included, selects the
        // other.
        mDataBinding.tvSex.setText("1".equals(userBean.getSex())?"男":"女");
        ImgUtils.loadUrl(mDataBinding.ivSex, "1".equals(userBean.getSex())? R.drawable.selected_man_icon :R.drawable.selected_woman_icon);
        ImageBindingUtils.loadHeadImg(mDataBinding.ivHead,userBean.getUserAvatar());

        // PhotoUtils receives the forwarded results from onActivityResult and reports the final
        // file here; the preview is loaded straight from that file with Glide.
        mPhotoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(File file) {
                chkAvatar = true;
                Glide.with(AIIMCache.getContext())
                        .asBitmap()
                        .load(file)
                        .into(mDataBinding.ivHead);
                avatarFile = file;
            }

            @Override
            public void onPhotoCancel() {

            }
        });

        // position 1 picks the first label, and any other position picks the other; only the label
        // changes, not userBean.
        myCardSetFragment.setSexSetListener(position -> {
            myCardSetFragment.dismiss();
            mDataBinding.tvSex.setText(position == 1 ? "男" : "女");
        });
        // type 1 starts the camera and any other value starts the gallery; both results return
        // through onActivityResult to PhotoUtils.
        myCardSetFragment.setPhotoSetListener(type -> {
            myCardSetFragment.dismiss();
            if (type == 1) {
                mPhotoUtils.takePicture(this);
            } else {
                mPhotoUtils.selectPicture(this);
            }
        });

        RxUtils.setOnClick(mDataBinding.leftIcon, this, o -> finish());
        // Opens the text editor prefilled with the current nickname and a 20-character limit; the
        // reply is matched by REQUEST_CODE_CHANGE_NAME.
        RxUtils.setOnClick(mDataBinding.clChangeName, this, o -> {
            Intent i = new Intent(MyCardActivity.this, EditTextSendActivity.class);
            i.putExtra("title", "修改昵称");
            i.putExtra("textShow", userBean.getNickName());
            i.putExtra("max", 20);
            startActivityForResult(i, REQUEST_CODE_CHANGE_NAME);
        });
        // Same editor for the signature, with a 200-character limit.
        RxUtils.setOnClick(mDataBinding.clChangeSign, this, o -> {
            Intent i = new Intent(MyCardActivity.this, EditTextSendActivity.class);
            i.putExtra("title", "签名");
            i.putExtra("textShow", userBean.getNotes());
            i.putExtra("max", 200);
            startActivityForResult(i, REQUEST_CODE_CHANGE_SIGN);
        });
        RxUtils.setOnClick(mDataBinding.clChangeBirthday, this, o -> {
            if (pickerView == null) {
                // The chosen date is formatted as yyyy-MM-dd (for example 1990-05-03), stored in
                // userBean, shown, and sent at once.
                pickerView = new TimePickerBuilder(MyCardActivity.this, (date, v1) -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String str = sdf.format(date);
                    userBean.setBirthday(str);
                    mDataBinding.tvBirthday.setText(str);
                    sendMyCard();
                }).setRangDate(null, Calendar.getInstance()).setLayoutRes(R.layout.pickerview_select_date, v -> {
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v12 -> {
                        pickerView.returnData();
                        pickerView.dismiss();
                    });
                    tvCancel.setOnClickListener(v1 -> pickerView.dismiss());
                }).setContentTextSize(16)
                        .setLabel("", "", "", "", "", "")
                        .isDialog(true)
                        .build();
            }
            pickerView.show();
        });
        RxUtils.setOnClick(mDataBinding.clChangeSex, this, o -> Toast.makeText(MyCardActivity.this, "不可改变性别", Toast.LENGTH_SHORT).show());
        // Passes type "photo" in the arguments before showing the shared dialog fragment.
        RxUtils.setOnClick(mDataBinding.clChangeHead, this, o -> {
            Bundle b = new Bundle();
            b.putString("type", "photo");
            myCardSetFragment.setArguments(b);
            myCardSetFragment.show(getSupportFragmentManager(), "myCardSetFragment");
        });
        // Save reuses sendMyCard, so it does nothing when no field and no avatar changed.
        RxUtils.setOnClick(mDataBinding.tvSave, this, o -> {
            sendMyCard();
        });
    }

    /**
     * 发送信息到服务器
     * */
    private void sendMyCard() {
        // Early exit: no request and no progress dialog when the text fields match the snapshot
        // and no new avatar was chosen.
        if (oldUserBean.toString().equals(userBean.toString()) && !chkAvatar)
            return;
        // The progress dialog cannot be cancelled by the user; each success, fail and wrong
        // callback below dismisses it.
        DialogMaker.showProgressDialog(this, getString(R.string.empty), false);
        // The two branches differ only in the trailing image part and what success saves; the
        // avatar flag field is "1" here and "0" in the else branch, because chkAvatar chooses the
        // branch.
        if (chkAvatar) {
            NetWorkManager.getInstance().getAIIMNetApi()
                    .updateUserInfoCard(
                            RequestBody.create(MediaType.parse("text/plain"), userBean.getAccid()),
                            RequestBody.create(MediaType.parse("text/plain"), Preferences.getUserCookie()),
                            RequestBody.create(MediaType.parse("text/plain"), Tools.getDeviceId(AIIMCache.getContext())),
                            RequestBody.create(MediaType.parse("text/plain"), chkAvatar ? "1" : "0"),
                            RequestBody.create(MediaType.parse("text/plain"), userBean.getNickName()),
                            RequestBody.create(MediaType.parse("text/plain"), userBean.getNotes()),
                            RequestBody.create(MediaType.parse("text/plain"), userBean.getBirthday()),
                            RequestBody.create(MediaType.parse("text/plain"), userBean.getSex() + ""),
                            RequestBody.create(MediaType.parse("image/*"), avatarFile)
                    )
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean result) {
                            DialogMaker.dismissProgressDialog();
                            // The avatar URL returned by the server is saved with the nickname;
                            // RefreshBean(1) then tells RxBus subscribers to reload.
                            Preferences.saveUserAvatar(result.getHeadimgurl());
                            Preferences.saveUserName(userBean.getNickName());
                            RxBus.getRxBus().post(new RefreshBean(1));
                        }

                        @Override
                        protected void onFail(BaseBean result) {
                            DialogMaker.dismissProgressDialog();
                        }

                        @Override
                        protected void onWrong() {
                            DialogMaker.dismissProgressDialog();
                        }
                    });
        } else {
            // Text-only update: same fields without the image part, and success saves only the
            // nickname.
            Logger.e("Account : " +AIIMCache.getAccount());
            NetWorkManager.getInstance().getAIIMNetApi()
                    .updateUserInfoCard(
                            RequestBody.create(MediaType.parse("text/plain"), userBean.getAccid()),
                            RequestBody.create(MediaType.parse("text/plain"), Preferences.getUserCookie()),
                            RequestBody.create(MediaType.parse("text/plain"), Tools.getDeviceId(AIIMCache.getContext())),
                            RequestBody.create(MediaType.parse("text/plain"), chkAvatar ? "1" : "0"),
                            RequestBody.create(MediaType.parse("text/plain"), userBean.getNickName()),
                            RequestBody.create(MediaType.parse("text/plain"), userBean.getNotes()),
                            RequestBody.create(MediaType.parse("text/plain"), userBean.getBirthday()),
                            RequestBody.create(MediaType.parse("text/plain"), userBean.getSex() + "")
                    )
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean result) {
                            DialogMaker.dismissProgressDialog();
                            Preferences.saveUserName(userBean.getNickName());
                            RxBus.getRxBus().post(new RefreshBean(1));
                        }

                        @Override
                        protected void onFail(BaseBean result) {
                            DialogMaker.dismissProgressDialog();
                        }

                        @Override
                        protected void onWrong() {
                            DialogMaker.dismissProgressDialog();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so PhotoUtils can process camera, gallery and crop results before the
        // request-code checks below.
        mPhotoUtils.onActivityResult(this, requestCode, resultCode, data);
        //头像
        if (UCrop.REQUEST_CROP == requestCode && resultCode == RESULT_OK) {
            chkAvatar = true;
            sendMyCard();
        }
        //签名
        if (REQUEST_CODE_CHANGE_SIGN == requestCode && resultCode == 10 && data != null) {
            String str = data.getStringExtra("text");
            mDataBinding.tvSign.setText(TextUtils.isEmpty(str) ? "输入签名，让大家认识你" : str);
            userBean.setNotes(str);
            sendMyCard();
        }
        //修改昵称
        if (REQUEST_CODE_CHANGE_NAME == requestCode && resultCode == 10 && data != null) {
            String str = data.getStringExtra("text");
            // An empty nickname displays as "1" while userBean receives the empty string.
            mDataBinding.tvNickname.setText(TextUtils.isEmpty(str) ? "1" : str);
            userBean.setNickName(str);
            sendMyCard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment and binding references once the activity is torn down.
        myCardSetFragment = null;
        mDataBinding = null;
    }
}
