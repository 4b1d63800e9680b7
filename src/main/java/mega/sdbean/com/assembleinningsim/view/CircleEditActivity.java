/*
 * Lets the user compose a moment from text, picked media and an optional place, then publish it.
 * Typing and picker results both call refreshSendBtn, which keeps sendEnable in step, and the send
 * tap only goes on while trimmed text or media exist. The media list selectList is handed to the
 * grid adapter and to the picker configs, and it is swapped for a new list whenever the picker
 * returns. The place chosen on CircleSelectLocationActivity is kept in mPoiInfo. At send time it
 * becomes two JSON strings that go, with the text and the media paths, to
 * OSSUpload.uploadCircleInfo.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.CircleGridViewAdapter;
import mega.sdbean.com.assembleinningsim.adapter.CircleLocationAdapter;
import mega.sdbean.com.assembleinningsim.adapter.FullyGridLayoutManager;
import mega.sdbean.com.assembleinningsim.common.view.CircleDialog3;
import mega.sdbean.com.assembleinningsim.model.RefreshBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.util.CirclePictureSelectorConfig;
import mega.sdbean.com.assembleinningsim.util.OSSUpload;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;

public class CircleEditActivity extends BaseUI {
    private RecyclerView gridView;
    private TextView locationTv;
    private EditText circleEt;
    private TextView circleSend;
    private TextView lengthTv;
    /**
     * Mirrors the send button colour: only refreshSendBtn sets it, and uploadCircle checks it
     * before doing anything.
     */
    private boolean sendEnable;
    /**
     * Holds the trimmed editor text, so input made only of spaces stays empty and does not turn
     * sending on.
     */
    private String mTextInfo = "";
    /**
     * Shared by reference with the grid adapter and passed to the picker configs; onActivityResult
     * replaces it with a new list, so anything holding the old reference must be handed the new
     * one.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private CircleGridViewAdapter mGridViewAddImgAdapter;
    private CustomDialog mOpenLocalDialog;
    /**
     * Stays null until the location screen returns a place; a null value or an entry whose
     * isLocation() is true makes both JSON helpers return an empty string.
     */
    private CircleLocationAdapter.CirclePoiInfo mPoiInfo;

    private String TAG = "CircleEditActivity";

    /**
     * 传递位置的Intent下标
     */
    public static final String POSITION = "position";
    public static final String PIC_PATH = "pic_path";
    public static final String IMG_LIST = "img_list";

    /**
     * 最多选择图片个数
     */
    public static final int MAX_SELECT_PIC_NUM = 9;
    public static final int REQUEST_CODE_MAIN = 10;
    public static final int RESULT_CODE_VIEW_IMG = 11;


    /**
     * 上传发布定位位置 为空则为不定位
     */
    public static final int REQUEST_CODE_CIRCLE_LOCATION = 12;

    private CircleDialog3 myDialog;
    private EasyProgressDialog uploading;
    private static final String OSS_BUSINESS_TYPE = "moments";
    /**
     * Passed to uploadCircleInfo as the business type of the post.
     */
    private static final String PHP_BUSINESS_TYPE = "2";

    /**
     * Opens the screen with no extras, so it starts with empty text, no media and no place.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, CircleEditActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_edit);
        initView();
    }

    private void initView() {
        gridView = findViewById(R.id.edit_pics_gv);
        locationTv = findViewById(R.id.circle_edit_location_tv);
        circleEt = findViewById(R.id.edit_text_ev);
        circleSend = findViewById(R.id.circle_edit_send);
        lengthTv = findViewById(R.id.edit_text_length_tv);
        RxUtils.setOnClick(findViewById(R.id.circle_edit_return), o -> finish());
        // Send always runs uploadCircle, which returns early while sendEnable is false; in this
        // code the view stays clickable and only its colour changes.
        RxUtils.setOnClick(circleSend, o -> uploadCircle());
        RxUtils.setOnClick(findViewById(R.id.circle_edit_location_rl), o -> updateLocation());
        circleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                // The counter shows the raw length including spaces, while mTextInfo is trimmed:
                // typing "  hi " shows 5 / 200 but stores "hi".
                lengthTv.setText(s.toString().length() + " / 200");
                mTextInfo = s.toString().trim();
                refreshSendBtn();
            }
        });

        initGridView();
        initPopWindow();

    }

    private void refreshSendBtn() {
        // Sending is off only when the trimmed text is empty and no media is picked as well;
        // either one alone turns it on.
        if (TextUtils.isEmpty(mTextInfo) && (selectList == null || selectList.isEmpty())) {
            circleSend.setTextColor(Color.parseColor("#989898"));
            sendEnable = false;
        } else {
            circleSend.setTextColor(Color.parseColor("#f7389fff"));
            sendEnable = true;
        }
    }

    private void updateLocation() {
        // The place picker opens only when location services are on; otherwise a dialog offers the
        // system settings, and the user must tap again on return because nothing checks again by
        // itself.
        if (Tools.isLocServiceEnable(this)) {
            Intent intent = new Intent(this, CircleSelectLocationActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CIRCLE_LOCATION);
        } else {
            showLocServiceEnable();
        }
    }

    private void uploadCircle() {
        if (!sendEnable) return;
        //1,图片、文本先上传到OSS服务器
        uploading = DialogMaker.showProgressDialog(this, "", true);
        // Media go as a list of local file paths, or null when none are picked; place and
        // coordinates go as JSON strings that are empty when no place is set.
        OSSUpload.uploadCircleInfo(AIIMCache.getAccount(),
                mTextInfo,
                getImgStrList(selectList),
                getPoiJson(mPoiInfo),
                getCoordinateJson(mPoiInfo),
                PHP_BUSINESS_TYPE,
                o -> {
                    uploading.dismiss();
                    RxBus.getRxBus().post(new RefreshBean(2));
                    Log.e(TAG, "uploadCircle : " + o);
                    Toast.makeText(AIIMCache.getContext(), "发布成功", Toast.LENGTH_SHORT).show();
                    finish();
                });
    }

    private String getPoiJson(CircleLocationAdapter.CirclePoiInfo poiInfo) {
        // A missing place, or one whose isLocation() is true, yields an empty string, which the
        // upload receives instead of POI JSON.
        if (poiInfo == null || poiInfo.isLocation()) return "";
        return new Gson().toJson(poiInfo.getmPoiInfo());
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new CircleGridViewAdapter(this, new MyGridListener());
        // Lays the media tiles out in three columns that grow downward.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        gridView.setLayoutManager(gridLayoutManager);
        gridView.setAdapter(mGridViewAddImgAdapter);
        // The adapter starts on the same list object as selectList, so it sees the empty list
        // before anything is picked.
        mGridViewAddImgAdapter.setList(selectList);
        mGridViewAddImgAdapter.setOnItemClickListener(new CircleGridViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectList directly, so the adapter's item positions must
                // match this list's order.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The case values follow the picture library's mapping, and any value other
                    // than 1, 2 or 3 opens nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            //预览图片
                            PictureSelector.create(CircleEditActivity.this)
                                    .externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(CircleEditActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(CircleEditActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private void initPopWindow() {

        myDialog = new CircleDialog3(this, R.style.TransparentDialog);
        myDialog.setListener(new CircleDialog3.ItemClickListener() {
            @Override
            public void onClicked_0() {
                // Both picker options receive the current selectList, and the chosen items come
                // back through onActivityResult.
                CirclePictureSelectorConfig.takePhoto(CircleEditActivity.this, selectList);
                myDialog.dismiss();
            }

            @Override
            public void onClicked_1() {
                // Caps multi-selection at MAX_SELECT_PIC_NUM, which is 9.
                CirclePictureSelectorConfig.initMultiConfig(CircleEditActivity.this, MAX_SELECT_PIC_NUM, selectList);
                myDialog.dismiss();
            }

            @Override
            public void onClicked_2() {
                // The third option only closes the dialog.
                myDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // setList is called again because selectList now points at a new object that
                    // the adapter has not seen.
                    mGridViewAddImgAdapter.setList(selectList);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                    refreshSendBtn();
                }
                break;
            case REQUEST_CODE_CIRCLE_LOCATION:
                // The location screen answers with CODE_RESULT_LOCATION, not RESULT_OK.
                // Any other code, such as a cancel, leaves the previous place unchanged.
                if (resultCode == CircleSelectLocationActivity.CODE_RESULT_LOCATION) {
                    // data is dereferenced without a check, so that result must carry an Intent.
                    mPoiInfo = data.getParcelableExtra("key_result_location");
                    if (mPoiInfo != null && !mPoiInfo.isLocation()) {
                        locationTv.setText(mPoiInfo.getmPoiInfo().name);
                    } else {
                        locationTv.setText("所在位置");
                    }
                }
                return;
        }

    }

    /**
     * 自定义监听
     */
    class MyGridListener implements CircleGridViewAdapter.onAddPicClickListener {

        @Override
        public void onAddPicClick() {
            // The add tile opens the three-option dialog, with 0 and 0 as its arguments.
            myDialog.showDialog(0, 0);
        }

    }


    private List<String> getImgStrList(List<LocalMedia> localMedia) {
        // An empty or null media list is sent as null rather than as an empty list.
        if (localMedia == null || localMedia.isEmpty()) return null;
        List<String> list = new ArrayList<>();
        for (LocalMedia media : localMedia) {
            list.add(media.getPath());
        }
        return list;
    }


    private void showLocServiceEnable() {
        // The dialog is built on first use and the same instance is shown on later calls.
        if (mOpenLocalDialog == null) {
            mOpenLocalDialog = new CustomDialog.DialogBuilder(this)
                    .setTitle("请开启位置服务")
                    .setBtn("确定", "取消", new CustomDialog.OnBtnClickListener() {
                        @Override
                        public void onPositiveClick(CustomDialog dialog) {
                            dialog.dismiss();
                            // Opens the system location settings screen on top of this one.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }

                        @Override
                        public void onNegativeClick(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        mOpenLocalDialog.show();
    }

    private String getCoordinateJson(CircleLocationAdapter.CirclePoiInfo poiInfo) {

        if (poiInfo == null || poiInfo.isLocation()) return "";
        // For a place at longitude 121.5 and latitude 31.2 this builds
        // {"longitude":"121.5","latitude":"31.2"}; the "" + concatenation stores both numbers as
        // strings.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("longitude", "" + poiInfo.getmPoiInfo().getLocation().longitude);
        jsonObject.addProperty("latitude", "" + poiInfo.getmPoiInfo().getLocation().latitude);
        return jsonObject.toString();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // Only the first down event of a press finishes and consumes it; repeats from a
                // held key fall through to the default handling.
                if (event.getRepeatCount() == 0) {//防止连续点击
                    finish();
                    return true;
                }
                break;
            default:
        }
        return super.onKeyDown(keyCode, event);
    }
}
