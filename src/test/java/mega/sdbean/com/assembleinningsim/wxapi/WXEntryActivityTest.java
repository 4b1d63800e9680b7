/*
 * Plays WeChat's side of a WeChat login. weChatAnswers packs a SendAuth response into a bundle
 * with the SDK's message token and sends it through the SDK's channel to the app, and the app must
 * open WXEntryActivity. After a granted answer the login screen comes next, then either
 * PerfectInformation for a new account or the main tabs once the profile is complete. A refused
 * answer starts no screen and stores no cookie. The stored user number shows that two logins with
 * the same code reach one account.
 */
package mega.sdbean.com.assembleinningsim.wxapi;

import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.view.LoginActivity;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;
import mega.sdbean.com.assembleinningsim.view.PerfectInformation;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in with WeChat, its WeChat half: WeChat's answer to the login request reaches the app's WeChat entry screen. */
public class WXEntryActivityTest extends AppTestBase {

    @Test
    public void sameCodeTwiceIsOneAccountThatLogsInOnceComplete() {
        // The login screen is made before WeChat answers, as when the login starts from it.
        Robolectric.buildActivity(LoginActivity.class).setup();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // A new account passes back through the login screen on its way to PerfectInformation.
        nextActivity(LoginActivity.class);
        nextActivity(PerfectInformation.class);
        String userNo = Preferences.getUserUserNo();

        MediaType text = MediaType.parse("text/plain");
        // Each multipart field of updateUserInfo is a text/plain body. Filling in the nickname 阿微
        // and the birthday through the API makes the profile complete for the next login.
        NetWorkManager.getInstance().getAIIMNetApi().updateUserInfo(RequestBody.create(text, userNo),
                RequestBody.create(text, Preferences.getUserCookie()), RequestBody.create(text, Tools.getDeviceId(RuntimeEnvironment.getApplication())),
                RequestBody.create(text, "0"), RequestBody.create(text, "阿微"), RequestBody.create(text, "1995-05-05"),
                RequestBody.create(text, "1")).blockingFirst();
        // The same code again must reach the same account, now complete, so the main tabs open and
        // the stored user number is unchanged.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        nextActivity(LoginActivity.class);
        nextActivity(MainTabActivity.class);
        assertEquals(userNo, Preferences.getUserUserNo());
    }

    @Test
    public void refusedAnswerClosesWithAToastAndStaysOnTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A refusal carries no code.
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertTrue(entry.isFinishing());
        assertEquals("微信授权已取消", lastToast());
        assertFalse(login.isFinishing());
        // No further screen was started, and no login cookie was kept.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(Preferences.getUserCookie());
    }

    /** WeChat's part: its answer to the app's SendAuth request, sent through the SDK's channel. */
    private static WXEntryActivity weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "aiim_wx_login";
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The answer targets the app's own package, whose wxapi.WXEntryActivity MMessageActV2
        // starts with the bundle.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The SDK's token key and message value mark the intent as WeChat's message, which the SDK
        // checks before it hands the answer on.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The entry screen that this send opened is returned, so the caller can check whether it
        // closed.
        return nextActivity(WXEntryActivity.class);
    }
}
