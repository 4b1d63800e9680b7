package mega.sdbean.com.assembleinningsim.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.view.LoginActivity;

/**
 * 微信回调: WeChat answers the app here, and the SDK hands the answer to onResp. A granted login
 * exchanges its code for the WeChat user (openid and unionid) and hands that user to LoginActivity,
 * which logs in; a refused or cancelled login closes with a toast; any other answer just closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        if (!wxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!wxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            weChatToken(((SendAuth.Resp) resp).code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED || resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Toast.makeText(this, "微信授权已取消", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            finish();
        }
    }

    /** Exchanges the code for the WeChat user and hands it to the login screen. */
    private void weChatToken(String code) {
        NetWorkManager.getInstance().getAIIMWeChatToken().getWechatToken("access_token?appid=" + WX_APP_ID
                + "&secret=" + WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code")
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    if (token.getUnionid() == null) {
                        Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
                    } else {
                        LoginActivity.startWeChatLogin(this, token.getOpenid(), token.getUnionid());
                    }
                    finish();
                }, e -> {
                    Toast.makeText(this, "网络请求异常,请检测网络!", Toast.LENGTH_SHORT).show();
                    finish();
                });
    }
}
