/*
 * Lets a user fill in and publish an event with a title, start time, participant count, tags, an
 * optional location, details and up to five photos. Each input handler stores its value in a field
 * and calls checkConfirmBtn, which recolors the confirm button from checkContent. A confirm tap
 * either shows a dialog naming the first missing field or builds a parameter map and passes it,
 * with the photo paths, to EventPublishVM. The view model reports back through onPublishResult,
 * which posts a CloseLoadingBean that a subscription made in initView uses to close the progress
 * dialog. Tags and locations return from other screens through onActivityResult, and every other
 * result goes to PhotoUtils.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventImgAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.common.manager.PhotoUtils;
import mega.sdbean.com.assembleinningsim.databinding.ActivityEventPublishBinding;
import mega.sdbean.com.assembleinningsim.fragment.dialogFragment.MyCardSetFragment;
import mega.sdbean.com.assembleinningsim.interf.IEventPublish;
import mega.sdbean.com.assembleinningsim.model.CloseLoadingBean;
import mega.sdbean.com.assembleinningsim.model.LocalPoiBean;
import mega.sdbean.com.assembleinningsim.model.RefreshBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.CalendarReminderUtils;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;
import mega.sdbean.com.assembleinningsim.viewholder.EditDialog;
import mega.sdbean.com.assembleinningsim.viewholder.GridItemDecoration;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;
import mega.sdbean.com.assembleinningsim.viewholder.PublishEventRuleDialog;
import mega.sdbean.com.assembleinningsim.viewholder.SelectAddressTypeDialog;
import mega.sdbean.com.assembleinningsim.viewholder.ShareSelectDialog;
import mega.sdbean.com.assembleinningsim.viewmodel.EventPublishVM;

/**
 * 发布活动页面
 */
public class EventPublishActivity extends BaseUI implements IEventPublish {
    /**
     * Request codes for the tag and location screens; onActivityResult sends any other code to
     * PhotoUtils, so photo requests must not use these two values.
     */
    private static final int REQUEST_CODE_TAG = 1003;               //选择标签
    private static final int REQUEST_CODE_POI = 1004;               //选择地点
    private ActivityEventPublishBinding mDataBinding;
    private SelectAddressTypeDialog mAddressTypeDialog;             //选择活动类型弹框
    private ShareSelectDialog mShareSelectDialog;                   //分享选择弹框

    EventPublishVM mViewModel;
    private PublishEventRuleDialog mRuleDialog;
    private EventImgAdapter mImgAdapter;
    private PhotoUtils mPhotoUtils;                             //照相机工具类
    /**
     * Local paths of accepted photos in the order they were picked; index 0 feeds the banner, and
     * the whole list is sent with the publish request.
     */
    List<String> mPathList = new ArrayList<>();                 //图片路径

    /**
     * Two formats for one picked date: the first is shown to the user, the second is sent to the
     * server as startTime.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    SimpleDateFormat dataDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String mStartTime;                                          //活动开始时间
    /**
     * Same start time in epoch milliseconds, used only to place the calendar reminders after a
     * successful publish.
     */
    long mStartTimeL;
    /**
     * Participant count kept as the typed text; checkContent parses it again on every check.
     */
    private String numSize;                                     //人数
    EditDialog mEditDialog;                                     //编辑人数弹框
    CustomDialog mLackContentDialog;                            //缺少内容弹框
    List<String> mTagList;                                      //标签列表
    /**
     * Set from the publish result before the activity moves to the detail screen.
     */
    private String mEventId;                                    //发布成功的活动id
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;
    /**
     * True only until the first onCreate has stored FIRST_PUBLISH as false, and it decides whether
     * the rule dialog opens by itself.
     */
    private boolean mFirstPublish;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRuleDialog != null) {
            if (mRuleDialog.isShowing()) {
                mRuleDialog.dismiss();
            }
            mRuleDialog.destroy();
            mRuleDialog = null;
        }
        if (mAddressTypeDialog != null) {
            if (mAddressTypeDialog.isShowing()) {
                mAddressTypeDialog.dismiss();
            }
            mAddressTypeDialog = null;
        }
        if (mShareSelectDialog != null) {
            if (mShareSelectDialog.isShowing()) {
                mShareSelectDialog.dismiss();
            }
            mShareSelectDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSp = getSharedPreferences("AIIMLocal", MODE_PRIVATE);
        // Reads the flag before overwriting it, so this creation still sees true on the first run;
        // commit() writes synchronously, and later creations read false.
        mFirstPublish = mSp.getBoolean("FIRST_PUBLISH", true);
        mEditor = mSp.edit();
        mEditor.putBoolean("FIRST_PUBLISH", false);
        mEditor.commit();

        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_event_publish);
        mViewModel = new EventPublishVM(this);
        initView();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        ImageBindingUtils.loadHeadImg(mDataBinding.ivUserImg, Preferences.getUserAvatar());
        mDataBinding.tvUserName.setText(Preferences.getUserName());
        //规则
        RxUtils.setOnClick(mDataBinding.ivHelp, this, v -> showRuleDialog());
        //活动时间
        RxUtils.setOnClick(mDataBinding.tvTimeRange, this, v -> {
            // The picker is built once on the first tap and reused, so a later show() opens it
            // with the same range and layout.
            if (pickerView == null) {
                // Runs when the picker returns data: it shows the short form, stores the server
                // form and the millisecond value, then rechecks the button.
                pickerView = new TimePickerBuilder(this, (date, v1) -> {
                    String startTime = dateFormat.format(date);
                    mDataBinding.tvTimeRange.setText(startTime);
                    mStartTime = dataDateFormat.format(date);
                    mStartTimeL = date.getTime();
                    checkConfirmBtn();

                }).setLayoutRes(R.layout.pickerview_select_time, v1 -> {
                    TextView tvFinish = v1.findViewById(R.id.tv_finish);
                    TextView tvCancel = v1.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v2 -> {
                        // returnData() is what invokes the selection callback above; dismissing
                        // without it, as cancel does, leaves the stored time unchanged.
                        pickerView.returnData();
                        pickerView.dismiss();
                    });
                    tvCancel.setOnClickListener(v2 -> pickerView.dismiss());
                }).setRangDate(Calendar.getInstance(), null)
                        .setContentTextSize(16).setType(new boolean[]{false, true, true, true, true, false})
                        .setLabel("", "", "", "", "", "")
                        .isDialog(true)
                        .build();
            }
            pickerView.show();
        });

        //参加人数
        RxUtils.setOnClick(mDataBinding.tvPersonNum, this, v -> {
            // Built once and reused; show(numSize) opens it with the last accepted count.
            if (mEditDialog == null) {
                mEditDialog = new EditDialog(this)
                        .setTitle("请输入参加活动的人数")
                        .setOnBtnClickListener(new EditDialog.OnBtnClickListener() {
                            @Override
                            public void onPositiveClick(EditDialog dialog, String etValue) {
                                // Invalid input returns without dismissing, so the dialog stays
                                // open for a new value; for example "1" shows a toast, while "8"
                                // closes it and displays "8人".
                                if (TextUtils.isEmpty(etValue)) {
                                    Toast.makeText(AIIMApplication.getInstance(), "人数不能为空", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                int num = Integer.parseInt(etValue);
                                if (num < 2) {
                                    Toast.makeText(AIIMApplication.getInstance(), "人数不能少于2", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dialog.dismiss();
                                mDataBinding.tvPersonNum.setText(etValue + "人");
                                numSize = etValue;
                                checkConfirmBtn();
                            }

                            @Override
                            public void onNegativeClick(EditDialog dialog) {
                                dialog.dismiss();
                            }
                        });

                mEditDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) EventPublishActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Toggles the keyboard state when the count dialog closes, whichever
                        // button closed it.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); //切换软键盘显示状态

                    }
                });
            }
            mEditDialog.show(numSize);
        });

        //标题输入框变化监听
        mDataBinding.edtEventTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecks after each edit, so the button turns active as soon as the title
                // reaches four characters and the other required fields are set.
                checkConfirmBtn();
            }
        });

        RxUtils.setOnClick(mDataBinding.tvConfirm, this, v -> {
            boolean lackContent = checkContent();
            if (lackContent) {
                // The failure dialog is created on first need; its message is replaced on every
                // failed attempt by mapDialogMsg, which tests the fields in the same order as
                // checkContent.
                if (mLackContentDialog == null) {
                    initLackContentDialog();
                }
                mLackContentDialog.setMsg(mapDialogMsg());
                mLackContentDialog.show();
            } else {
                // Location and details are optional: address, lat and lon stay null until a
                // location screen has returned one, and the tag list is sent as a JSON array such
                // as ["a","b"].
                Map<String, String> params = new HashMap<>();
                params.put("title", mDataBinding.edtEventTitle.getText().toString());
                params.put("startTime", mStartTime);
                params.put("numSize", numSize);
                params.put("items", new Gson().toJson(mTagList));
                params.put("content", mDataBinding.edtEventDetail.getText().toString());
                params.put("address", address);
                params.put("lat", lat);
                params.put("lon", lon);
                // Non-cancelable progress dialog; it closes only when a CloseLoadingBean reaches
                // the subscription below.
                DialogMaker.showProgressDialog(this, "发布中", false);
                mViewModel.publishEvent(params, mPathList);
            }
        });

        // Closes the progress dialog when onPublishResult posts a CloseLoadingBean; the
        // subscription ends on DESTROY so it does not outlive the activity.
        RxBus.getRxBus().toObservable(CloseLoadingBean.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> DialogMaker.dismissProgressDialog());

        //发布标签
        RxUtils.setOnClick(mDataBinding.layoutAddTag, this, v ->
                startActivityForResult(new Intent(this, SelectTagsActivity.class), REQUEST_CODE_TAG));

        //发布地点
        RxUtils.setOnClick(mDataBinding.tvLocal, this, v -> {
            if (mAddressTypeDialog == null) {
                mAddressTypeDialog = new SelectAddressTypeDialog(this)
                        .setOnBtnClickListener(new SelectAddressTypeDialog.OnBtnClickListener() {
                            @Override
                            public void onLine(SelectAddressTypeDialog dialog) {
                                dialog.dismiss();
                                mDataBinding.tvLocal.setText("线上活动");
                            }

                            @Override
                            public void offLine(SelectAddressTypeDialog dialog) {
                                dialog.dismiss();
                                // Opens the location picker only when location services are on;
                                // otherwise it shows a dialog leading to the system settings.
                                if (Tools.isLocServiceEnable(AIIMCache.getContext())) {
                                    startActivityForResult(new Intent(mDataBinding.getRoot().getContext(), EventSelectLocationActivity.class), REQUEST_CODE_POI);
                                } else {
                                    showLocServiceEnable();

                                }
                            }
                        });
            }
            mAddressTypeDialog.show();
        });

        //关闭
        RxUtils.setOnClick(mDataBinding.ivBack, this, v -> {
            // Clears the shared tag cache in AIIMCache before leaving, as a successful publish
            // does too.
            AIIMCache.getTags().clear();
            finish();
        });



        //图片列表
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(this)
                .setVerticalSpan(R.dimen.dp_15)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build();

        mDataBinding.rvImg.addItemDecoration(gridItemDecoration);
        mDataBinding.rvImg.setLayoutManager(layoutManager);
        mImgAdapter = new EventImgAdapter();
        mDataBinding.rvImg.setAdapter(mImgAdapter);
        // The grid starts with a single Integer entry, the add-photo button; only Integer entries
        // open the photo source chooser in the click listener below.
        mImgAdapter.addData(R.drawable.btn_select_img);
        mPhotoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(File file) {
                //只允许上传20M以内的图片
                long size = file.length() / 1024;//单位KB
                long maxSize = 20480;
                if (size > maxSize) {
                    Toast.makeText(AIIMApplication.getInstance(), "图片仅允许上传小于20M", Toast.LENGTH_SHORT).show();
                } else {
                    mImgAdapter.addHeadData(file);
                    final String path = Uri.fromFile(file).getPath();
                    mPathList.add(path);
                    // The banner always shows the first picked photo, so later picks do not
                    // replace it.
                    ImageBindingUtils.loadImg(mDataBinding.banner, mPathList.get(0));
                    List<Object> data = mImgAdapter.getData();
                    // Caps the grid at five entries; once the adapter holds six, the list is cut
                    // to the first five.
                    if (data.size() > 5) {
                        mImgAdapter.setData(data.subList(0, 5));
                    }
                }

            }

            @Override
            public void onPhotoCancel() {
            }
        });
        mPhotoUtils.setCustomDio(true);
        // Crop options keyed by uCrop extra names: a square 1:1 crop, output no larger than the
        // screen in pixels, and quality 100.
        Map<String, Integer> options = new HashMap<>();
        options.put("com.yalantis.ucrop.AspectRatioX", 1); // 裁剪框比例
        options.put("com.yalantis.ucrop.AspectRatioY", 1);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        options.put("com.yalantis.ucrop.MaxSizeX", dm.widthPixels);    // 输出图片宽度
        options.put("com.yalantis.ucrop.MaxSizeY", dm.heightPixels);// 输出图片高度
        options.put("com.yalantis.ucrop.CompressionQuality", 100);
        mPhotoUtils.setMap(options);

        myCardSetFragment = new MyCardSetFragment();
        // The chooser closes first, then the camera or the gallery opens; both later return
        // through onActivityResult and PhotoUtils.
        myCardSetFragment.setPhotoSetListener(type -> {
            myCardSetFragment.dismiss();
            // 1 为拍照，其余为从相册选择
            if (type == 1) {
                mPhotoUtils.takePicture(EventPublishActivity.this);
            } else {
                mPhotoUtils.selectPicture(EventPublishActivity.this);
            }
        });

        mImgAdapter.setOnItemClickListener((position, data) -> {
            if (data instanceof Integer) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "photo");
                myCardSetFragment.setArguments(bundle);
                myCardSetFragment.show(getSupportFragmentManager(), "myCardSetFragment");
            }
        });

        // Runs after all views are set up, so on the very first publish the rules appear over a
        // ready page.
        if (mFirstPublish) {
            showRuleDialog();
        }
    }

    private void showRuleDialog() {
        // Built on first use and kept until onDestroy destroys it.
        if (mRuleDialog == null) {
            mRuleDialog = new PublishEventRuleDialog(this);
        }
        mRuleDialog.show(this);
    }

    /**
     * 更改确定按钮背景和字体
     */
    private void checkConfirmBtn() {
        // Only changes the colors: the click handler runs checkContent again on its own, so a grey
        // button still opens the failure dialog when tapped.
        boolean lackContent = checkContent();
        if (lackContent) {
            mDataBinding.tvConfirm.setTextColor(Color.parseColor("#FF777777"));
            mDataBinding.tvConfirm.setBackgroundColor(Color.parseColor("#FFF0F0F0"));
        } else {
            mDataBinding.tvConfirm.setTextColor(Color.WHITE);
            mDataBinding.tvConfirm.setBackgroundColor(Color.parseColor("#FF9873F4"));
        }
    }

    /**
     * 检查是否有内容未填写
     *
     * @return 有内容缺失时返回 true
     */
    private boolean checkContent() {
        // Title needs at least four characters; "跑步" has 2 and fails, "周末跑步" has 4 and passes.
        String title = mDataBinding.edtEventTitle.getText().toString();
        if (TextUtils.isEmpty(title) || title.length() < 4) {
            return true;
        }
        if (TextUtils.isEmpty(mStartTime)) {
            return true;
        }
        // The count must be at least 2, the same limit as in the input dialog.
        if (TextUtils.isEmpty(numSize) || Integer.parseInt(numSize) < 2) {
            return true;
        }
        // At least one tag is required; location, details and photos are not checked.
        if (mTagList == null || mTagList.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 对弹框提示语进行映射
     *
     * @return 提示语
     */
    private String mapDialogMsg() {
        // Returns the message for the first failing check in the same order as checkContent; the
        // final generic text applies only if every check passes.
        String title = mDataBinding.edtEventTitle.getText().toString();
        if (TextUtils.isEmpty(title) || title.length() < 4) {
            return "请正确填写活动标题";
        }
        if (TextUtils.isEmpty(mStartTime)) {
            return "请正确填写活动时间";
        }
        if (TextUtils.isEmpty(numSize) || Integer.parseInt(numSize) < 2) {
            return "请正确填写活动人数";
        }
        if (mTagList == null || mTagList.size() == 0) {
            return "请正确填写活动标签";
        }
        return "请正确填写活动必要信息";
    }

    /**
     * 内容为空提示弹框
     */
    private void initLackContentDialog() {
        // Built with a generic message, which the confirm handler always replaces through setMsg
        // before showing it.
        mLackContentDialog = new CustomDialog.DialogBuilder(this)
                .setConfirmBtn("确定", dialog -> dialog.dismiss())
                .setTitle("发布失败")
                .setMsg(new CustomDialog.MsgBean("请正确填写活动必要信息"))
                .create();
    }

    /**
     * 添加标签
     *
     * @param data 标签
     */
    public void addTag(List<String> data) {
        // Rebuilds the tag row from scratch on each call, so tags chosen earlier are not
        // duplicated.
        mDataBinding.llTag.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Zero width with weight 1 gives every tag and the add button an equal share of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        //添加已选标签
        int size = data.size();
        for (int i = 0; i < size; i++) {
            TextView selectedTag = (TextView) inflater.inflate(R.layout.item_event_detail_tag, null);
            selectedTag.setText(data.get(i));
            selectedTag.setLayoutParams(layoutParams);
            // Each tag is inserted at index 0, so the row shows them in reverse order; [A, B, C]
            // displays as C, B, A.
            mDataBinding.llTag.addView(selectedTag, 0);
            RxUtils.setOnClick(selectedTag, this, v -> {
                startActivityForResult(new Intent(this, SelectTagsActivity.class), REQUEST_CODE_TAG);
            });
        }

        //添加添加标签按钮
        if (size < 5) {
            ImageView addTagButton = (ImageView) inflater.inflate(R.layout.item_add_tags, null);
            addTagButton.setLayoutParams(layoutParams);
            mDataBinding.llTag.addView(addTagButton, size);
            RxUtils.setOnClick(addTagButton, this, v -> {
                startActivityForResult(new Intent(this, SelectTagsActivity.class), REQUEST_CODE_TAG);
            });
        }
        // mTagList is already set by onActivityResult, so this recheck sees the new tags.
        checkConfirmBtn();
    }

    private MyCardSetFragment myCardSetFragment;

    /**
     * Filled only by the location result; they stay null when the event is online or no place was
     * picked.
     */
    String address, lon, lat;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result code is ignored; a null Intent, as on a plain back press, keeps the
            // previous tags.
            case REQUEST_CODE_TAG:
                if (data != null) {
                    mTagList = data.getStringArrayListExtra("TAG_LIST");
                    addTag(mTagList);
                }
                break;

            case REQUEST_CODE_POI:
                if (data != null) {
                    // Name and coordinates are copied only when a POI comes back; the coordinates
                    // are stored as strings for the parameter map.
                    LocalPoiBean bean = data.getParcelableExtra("POI_DATA");
                    if (bean != null) {
                        address = bean.getName();
                        mDataBinding.tvLocal.setText(address);
                        lon = String.valueOf(bean.getmLongtitude());
                        lat = String.valueOf(bean.getmLatitude());
                    }
                }
                break;
            default:
                // Any other request code is taken to belong to the camera or gallery flow started
                // through PhotoUtils.
                mPhotoUtils.onActivityResult(this, requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onPublishResult(int result, String eventId) {
        RxBus.getRxBus().post(new CloseLoadingBean());
        // RESULT_WRONG means a network error. Other values only close the loading dialog.
        switch (result) {
            // 发布成功
            case EventPublishVM.RESULT_SUCCESS:
                AIIMCache.getTags().clear();
                mEventId = eventId;
                // Reminders are added only if both calendar permissions are already granted; no
                // permission is requested here.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    String title = mDataBinding.edtEventTitle.getText().toString();
                    // 30 * 60 * 1000 = 1,800,000 ms, so the first reminder is 30 minutes before
                    // the start, and the second is at the start itself.
                    CalendarReminderUtils.addCalendarEvent(this, title, title + "活动快要开始了~", mStartTimeL - 30 * 60 * 1000, 0);
                    CalendarReminderUtils.addCalendarEvent(this, title, title + "活动已开始", mStartTimeL, 0);

                }
                // Asks other screens listening on RxBus to refresh, then opens the new event and
                // closes this page.
                RxBus.getRxBus().post(new RefreshBean(4));
                toDetail(eventId);
                break;

            // 发布失败
            case EventPublishVM.RESULT_FAIL:
                Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
                break;

            // 网络错误
            case EventPublishVM.RESULT_WRONG:
                Toast.makeText(this, "网络错误,请检查网络连接", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void toDetail(String eventId) {
        // FROM_PUBLISH tells the detail screen that it was opened right after publishing.
        Intent intent = new Intent(this, EventDetailActivity.class);
        intent.putExtra("KEY_EVENT_ID", eventId);
        //从发布活动跳转
        intent.putExtra("FROM_PUBLISH", true);
        startActivity(intent);
        // Finishing removes the publish page from the back stack, so back from the detail screen
        // does not return to the filled form.
        finish();
    }

    private void showLocServiceEnable() {
        // Built once and reused; the positive button opens the system location settings, and the
        // user must then tap the location row again.
        if (mOpenLocalDialog == null) {
            mOpenLocalDialog = new CustomDialog.DialogBuilder(this)
                    .setTitle("请开启位置服务")
                    .setBtn("确定", "取消", new CustomDialog.OnBtnClickListener() {
                        @Override
                        public void onPositiveClick(CustomDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }

                        @Override

                        public void onNegativeClick(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        mOpenLocalDialog.show();
    }

    private CustomDialog mOpenLocalDialog;

    private void hideSoftInput(Dialog dialog) {
        // Hides the keyboard of the view focused inside the given dialog; it does nothing if no
        // view there has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = dialog.getCurrentFocus();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Created lazily by the time row's click handler and reused on later taps.
     */
    TimePickerView pickerView;
}
