/*
 * Lets the user find another user by typed ID or by scanning a QR code, or show their own QR code.
 * One screen holds four states that changeStatus switches by toggling layout visibility and the
 * soft keyboard; typing, cancel and return buttons move between them. Searches go through
 * NetApiWrapper.searchFriends, whose callbacks updateList and searchError fill the adapter and
 * choose the result state. The user's own info is fetched at creation and kept in mInfoBean for
 * the QR dialog, and a scan result comes back through onActivityResult, is checked by checkIdValid
 * and opens the profile screen.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.AddFriendAdapter;
import mega.sdbean.com.assembleinningsim.common.manager.NetApiWrapper;
import mega.sdbean.com.assembleinningsim.model.SearchFriendsBean;
import mega.sdbean.com.assembleinningsim.model.UserInfoBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;
import mega.sdbean.com.assembleinningsim.util.RQCodeUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.view.dialog.RQDialogManager;
import mega.sdbean.com.google.zxing.activity.CaptureActivity;

public class AddFriendActivity extends UI {

    private String TAG = "AddFriendActivity";

    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sent with the scan request in doScan and matched in onActivityResult to recognise the scan
     * result.
     */
    private static final int REQUEST_CODE_SCAN = 1001; //扫码请求码

    /**
     * Screen states handled by changeStatus; a value other than these four leaves every view as it
     * is.
     */
    private static final int STATUS_INIT = 0; //初始界面
    private static final int STATUS_INPUT = 1; //输入界面
    private static final int STATUS_INPUT_RESULT_SUCCESS = 3; //输入出值进过获取数据成功后
    private static final int STATUS_INPUT_RESULT_EMPTY = 4; //输入数值接口返回为空

    private int REQUEST_CODE = 1;

    private ViewGroup initLayout; //初始页面
    private ViewGroup inputLayout; //输入页面
    private View initReturn; //初始页面的返回
    private View inputReturn; //输入界面的返回按钮
    private View inputCancel; //输入界面的取消按钮
    private EditText inputEditText; //输入用户ID
    /**
     * Row that echoes the typed ID and starts a search on click; shown only while the edit text is
     * non-empty.
     */
    private View inputOperation; //输入操作的用户ID
    private TextView inputOperationTv;
    private View initEdit; //初始页面的输入框
    private View initScan; //初始界面扫一扫
    private View initMyQrCode; //初始界面我的二维码
    private TextView initMyQrCodeTv; //初始界面我的二维码
    private ViewGroup inputResultLayout; //输入数值获取到的页面root
    private RecyclerView initResultRv; //使用ID查找结果页面
    private AddFriendAdapter adapter; //列表适配器

    private InputMethodManager imm;

    private View initResultSearch;
    private View initResultEmpty;

    /**
     * Null until getUserInfoSuccess runs; showMyCode shows the dialog only once this is set.
     */
    private UserInfoBean mInfoBean;
    private RQDialogManager rqDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_fried);

        // initView must run before initClickEvent and initViewListener, since they bind listeners
        // to views that findViews looks up.
        initView();
        initClickEvent();
        initViewListener();
    }

    private void initViewListener() {
        // The keyboard search action starts a search directly, without the empty and own-account
        // checks that doSearch makes.
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    NetApiWrapper.searchFriends(AddFriendActivity.this,
                            AIIMCache.getAccount(), v.getText().toString(),
                            (s) -> updateList(s),
                            (s) -> searchError(s));
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * 根据输入关键字获取列表后，更新列表展示
     *
     * @param searchFriendsBean
     */
    private void updateList(SearchFriendsBean searchFriendsBean) {
        // A null response changes nothing, so the screen stays in its current state.
        if (searchFriendsBean == null) {
            return;
        }
        // Any non-empty server message is toasted before the list is checked, so it shows for both
        // empty and filled results.
        if (!TextUtils.isEmpty(searchFriendsBean.getMsg())) {
            Toast.makeText(AddFriendActivity.this, searchFriendsBean.getMsg(), Toast.LENGTH_SHORT)
                    .show();
        }
        // A null or empty list goes to the empty state without touching the adapter, which keeps
        // its previous rows hidden.
        if (searchFriendsBean.getFriendList() == null || searchFriendsBean.getFriendList().isEmpty()) {
            changeStatus(STATUS_INPUT_RESULT_EMPTY);
            return;
        }
        if (adapter != null) {
            adapter.setData(searchFriendsBean.getFriendList());
        }
        changeStatus(STATUS_INPUT_RESULT_SUCCESS);
    }

    /**
     * 根据关键字获取用户列表失败
     */
    private void searchError(String error) {
        // The error text is appended to the toast, then the screen switches to the empty state.
        Toast.makeText(AddFriendActivity.this, "添加失败" + error, Toast.LENGTH_SHORT)
                .show();
        changeStatus(STATUS_INPUT_RESULT_EMPTY);
    }

    /**
     * Views must be found before the dialog is set up, because the user-info callback writes to
     * initMyQrCodeTv.
     */
    private void initView() {
        findViews();
        initRQDialog();
        initViewShow();
    }

    private void initRQDialog() {
        // Created here and the info fetched at once, so the QR dialog can open on the first tap
        // once the info has arrived; the current account fills both account arguments.
        rqDialogManager = new RQDialogManager(AddFriendActivity.this);
        //初始化二维码：
        NetApiWrapper.getUserInfo(
                AddFriendActivity.this,
                AIIMCache.getAccount(),
                AIIMCache.getAccount(),
                this::getUserInfoSuccess,
                this::getUserInfoError);
    }

    private void getUserInfoError(String error) {
        Toast.makeText(AddFriendActivity.this, "获取个人信息失败", Toast.LENGTH_SHORT).show();
    }

    private void getUserInfoSuccess(UserInfoBean s) {
        mInfoBean = s;
        // Stores the info for showMyCode and puts its select ID on the my-QR-code row.
        initMyQrCodeTv.setText(s.getInfo().getSelectId());
    }

    private void initViewShow() {
        changeStatus(STATUS_INIT);
    }

    /**
     * 查找View
     */
    private void findViews() {
        initLayout = findView(R.id.ff_cl_init);
        inputLayout = findView(R.id.ff_cl_input);
        inputResultLayout = findView(R.id.ff_cl_init_result);
        initReturn = findView(R.id.ff_init_return);
        inputReturn = findView(R.id.ff_input_return);
        inputCancel = findView(R.id.ff_input_cancel);
        inputEditText = findView(R.id.ff_input_ed);
        inputOperation = findView(R.id.ff_rl_input_operation);
        inputOperationTv = findView(R.id.ff_input_info_tv);
        initEdit = findView(R.id.ff_cl_init_et);
        initScan = findView(R.id.ff_cl_init_operation_cl_0);
        initMyQrCode = findView(R.id.ff_cl_init_operation_cl_1);
        initMyQrCodeTv = findView(R.id.ff_cl_init_operation_cl_1_tv);
        initResultRv = findView(R.id.ff_cl_init_result_recycle);
        initResultSearch = findView(R.id.ff_cl_init_search);
        initResultEmpty = findView(R.id.ff_cl_init_result_empty);

        // Keyboard service used by handleKeyInput to show and hide the soft input.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * 初始化点击事件
     */
    private void initClickEvent() {
        RxUtils.setOnClick(initReturn, s -> doReturn());
        // Back from the input state returns to the initial state but keeps the typed text; only
        // cancel clears it.
        RxUtils.setOnClick(inputReturn, s -> changeStatus(STATUS_INIT));
        RxUtils.setOnClick(inputCancel, s -> doInputCancel());
        RxUtils.setOnClick(inputOperation, s -> doSearch());
        RxUtils.setOnClick(initEdit, s -> changeStatus(STATUS_INPUT));
        RxUtils.setOnClick(initScan, s -> doScan());
        RxUtils.setOnClick(initMyQrCode, s -> showMyCode());

        initEditEvent();
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new AddFriendAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        initResultRv.setLayoutManager(linearLayoutManager);
        initResultRv.setAdapter(adapter);
        //数据暂时未做处理
        adapter.setData(null);
    }

    /**
     * 取消输入
     */
    private void doInputCancel() {
        // Clearing the text fires onTextChanged, which hides the search row before the screen goes
        // back to the initial state.
        inputEditText.setText("");
        changeStatus(STATUS_INIT);
    }

    /**
     * 执行搜索的操作
     */
    private void doSearch() {
        // Empty input and the user's own account are rejected with a toast and no request; the
        // comparison is exact, so an ID differing only in case still goes to the server.
        if (TextUtils.isEmpty(inputEditText.getText().toString())) {
            ToastHelper.showToast(AddFriendActivity.this, R.string.not_allow_empty);
        } else if (inputEditText.getText().toString().equals(AIIMCache.getAccount())) {
            ToastHelper.showToast(AddFriendActivity.this, R.string.add_friend_self_tip);
        } else {
            NetApiWrapper.searchFriends(
                    AddFriendActivity.this,
                    AIIMCache.getAccount(),
                    inputEditText.getText().toString(),
                    (s) -> updateList(s),
                    (s) -> searchError(s)
            );
        }
    }

    /**
     * 我的二维码
     */
    private void showMyCode() {
        // Guards against a missing manager, although initRQDialog creates it during onCreate.
        if (rqDialogManager == null) {
            rqDialogManager = new RQDialogManager(AddFriendActivity.this);
        }
        // If the info has not arrived, it is requested again and this tap ends; success only
        // stores the info and fills the label, so the dialog needs another tap.
        if (mInfoBean == null) {
            NetApiWrapper.getUserInfo(
                    AddFriendActivity.this,
                    AIIMCache.getAccount(),
                    AIIMCache.getAccount(),
                    this::getUserInfoSuccess,
                    this::getUserInfoError);
            return;
        }
        rqDialogManager.showDialog(mInfoBean);
    }

    /**
     * 扫码二维码
     */
    private void doScan() {
        // The result comes back to onActivityResult under REQUEST_CODE_SCAN.
        RQCodeUtils.doScan(this, REQUEST_CODE_SCAN);
    }

    /**
     * 根据编辑状态切换页面显示
     *
     * @param status
     */
    private void changeStatus(int status) {
        //切换到初始状态
        if (status == STATUS_INIT) {
            // Initial state: main layout with its search area, no input panel, results or empty
            // view, keyboard hidden.
            initLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            inputResultLayout.setVisibility(View.GONE);
            initResultSearch.setVisibility(View.VISIBLE);
            initResultEmpty.setVisibility(View.GONE);
            handleKeyInput(false);
        } else if (status == STATUS_INPUT) {
            //切换为输入状态
            initLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            // The search row is hidden first and shown again only if text remains, for example
            // after returning from input without cancel.
            inputOperation.setVisibility(View.GONE);
            inputResultLayout.setVisibility(View.GONE);
            initResultEmpty.setVisibility(View.GONE);
            if (inputEditText != null && !TextUtils.isEmpty(inputEditText.getText())) {
                inputOperation.setVisibility(View.VISIBLE);
            }
            handleKeyInput(true);
        } else if (status == STATUS_INPUT_RESULT_SUCCESS) {
            // Success keeps the main layout and its search area visible and adds the result list
            // below it.
            initLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            initResultSearch.setVisibility(View.VISIBLE);
            inputResultLayout.setVisibility(View.VISIBLE);
            initResultEmpty.setVisibility(View.GONE);
            handleKeyInput(false);
        } else if (status == STATUS_INPUT_RESULT_EMPTY) {
            initLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            // Empty result hides the search area and result list and shows the empty view instead.
            initResultSearch.setVisibility(View.GONE);
            inputResultLayout.setVisibility(View.GONE);
            initResultEmpty.setVisibility(View.VISIBLE);
            handleKeyInput(false);
        }
    }

    private void handleKeyInput(boolean show) {
        // Focusability is switched with the keyboard so the field can only take focus in the input
        // state; focus is requested before showSoftInput so the keyboard is opened for this field.
        if (show) {
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            /**显示软键盘*/
            imm.showSoftInput(inputEditText, 0);
        } else {
            inputEditText.setFocusable(false);
            inputEditText.setFocusableInTouchMode(false);
            inputEditText.clearFocus();
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }

    /**
     * 返回
     */
    private void doReturn() {
        finish();
    }

    /**
     * 编辑框输入处理监听
     */
    private void initEditEvent() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    inputOperation.setVisibility(View.GONE);
                } else {
                    // The typed text is copied into the search row so the user sees which ID will
                    // be searched.
                    inputOperationTv.setText(s);
                    inputOperation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 启动 acitity结果
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan result with RESULT_CODE_QR_SCAN is handled; any other code, including a
        // cancel, is ignored. If data were null with that code, getExtras would throw.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            //处理扫描结果（在界面上显示）
            Bundle bundle = data.getExtras();
            // The scanned text is read from the extras under the key qr_scan_result; checkIdValid
            // turns it into an ID or an empty string.
            String scanResult = bundle.getString("qr_scan_result");
            String validId = checkIdValid(scanResult);
            if (TextUtils.isEmpty(validId)) {
                Toast.makeText(AddFriendActivity.this, "不是LL用户的二维码信息", Toast.LENGTH_SHORT).show();
            } else {
                // A valid ID opens the profile screen directly, without a search request.
                LLUserProfileActivity.start(AddFriendActivity.this, validId);
            }
        }
    }

    /**
     * Accepts only text starting with userNo: in any case and returns what follows the first
     * colon. The whole string is lowercased first, so the ID comes back lowercased: UserNo:AB12
     * becomes userno:ab12, indexOf gives 6 and the result is ab12. Null, empty or wrong-prefix
     * text, or userNo: with nothing after it, yields an empty string, which the caller rejects.
     */
    private String checkIdValid(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) {
            return "";
        }
        scanResult = scanResult.toLowerCase();
        if (!scanResult.startsWith("userNo:".toLowerCase())) {
            return "";
        }
        int startIndex = scanResult.indexOf(":");
        return scanResult.substring(startIndex + 1);
    }
}
