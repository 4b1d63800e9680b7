/*
 * Collects an Alipay account and real name and sends them to the server. The bind button is
 * enabled only while both trimmed fields are non-empty. On success the screen toasts, sets
 * RESULT_OK and closes; on failure it stays open with its input intact.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ButtonUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;

/**
 * 绑定支付宝: the Alipay account and its real name that withdrawals go to (bindAlipayAccount).
 * WalletActivity reloads the wallet when this screen closes.
 */
public class BindingAlPayActivity extends BaseUI {

    /**
     * These three views are looked up once in onCreate and read again by the shared watcher and by
     * bind().
     */
    private EditText edtAccount, edtName;
    private TextView tvBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_al_pay);
        edtAccount = findViewById(R.id.edt_alipay_account);
        edtName = findViewById(R.id.edt_alipay_name);
        tvBind = findViewById(R.id.tv_bind);

        // One watcher serves both fields and re-checks both on every edit, so typing order does
        // not matter. Input that is only spaces keeps the button off.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ButtonUtils.largeButtonEnable(tvBind, !TextUtils.isEmpty(edtAccount.getText().toString().trim())
                        && !TextUtils.isEmpty(edtName.getText().toString().trim()));
            }
        };
        edtAccount.addTextChangedListener(watcher);
        edtName.addTextChangedListener(watcher);
        // The watcher fires only on edits, so the button's starting state is set here.
        ButtonUtils.largeButtonEnable(tvBind, false);

        RxUtils.setOnClick(findViewById(R.id.left_icon), this, o -> finish());
        RxUtils.setOnClick(tvBind, this, o -> bind());
    }

    private void bind() {
        // The user number is sent twice: once with the cookie and device id, and once next to the
        // account and name. Both texts are trimmed, as in the watcher check.
        String userNo = Preferences.getUserUserNo();
        NetWorkManager.getInstance().getAIIMNetApi()
                .bindAlipayAccount(userNo, Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), userNo,
                        edtAccount.getText().toString().trim(), edtName.getText().toString().trim())
                .compose(this.<BaseModel>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel bean) {
                        // The application context lets the toast outlive this activity, which
                        // finishes right after. "绑定成功" is shown when the server sends no message.
                        Toast.makeText(AIIMApplication.getInstance(),
                                TextUtils.isEmpty(bean.getMsg()) ? "绑定成功" : bean.getMsg(), Toast.LENGTH_SHORT).show();
                        // The result is set before finish so that the caller's onActivityResult
                        // sees RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    // On failure or error the screen stays open with its input and an enabled
                    // button, so the user can simply tap again.
                    @Override
                    protected void onFail(BaseModel bean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }
}
