/*
 * Checks that the login screen's protocol and privacy links and the wallet's help icon each open a
 * web screen that loads the expected URL and is served a page with the expected title. A web
 * screen opened with no page must close at once.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.app.Activity;
import android.webkit.WebView;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages (protocol, privacy, wallet help). */
public class WebActivityTest extends AppTestBase {

    @Test
    public void protocolAndPrivacyLinksLoadTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_protocol).performClick();
        WebActivity protocol = nextActivity(WebActivity.class);
        assertEquals("https://app.example/AIIM/commonH5/protocol.html", loadedUrl(protocol));
        assertTrue(servedPage(protocol.getWindow().getDecorView()).contains("<title>用户协议</title>"));
        login.findViewById(R.id.tv_privacy).performClick();
        WebActivity privacy = nextActivity(WebActivity.class);
        assertEquals("https://app.example/AIIM/commonH5/privacy.html", loadedUrl(privacy));
        assertTrue(servedPage(privacy.getWindow().getDecorView()).contains("<title>隐私政策</title>"));
        // with no page to show, the screen closes at once
        assertTrue(Robolectric.buildActivity(WebActivity.class).setup().get().isFinishing());
    }

    @Test
    public void walletHelpLoadsTheDepositRules() throws Exception {
        signUp("13854000001", "secret1", "阿文");
        MainTabActivity main = logIn("13854000001", "secret1", MainTabActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(2).performClick();
        main.findViewById(R.id.cl_wallet).performClick();
        // The right icon of the wallet's toolbar is its help, and it opens WebViewActivity, not
        // the WebActivity behind the login links.
        nextActivity(WalletActivity.class).findViewById(R.id.toolbar_right_icon).performClick();
        WebViewActivity help = nextActivity(WebViewActivity.class);
        assertEquals("https://app.example/AIIM/commonH5/depositRule.html", loadedUrl(help));
        assertTrue(servedPage(help.getWindow().getDecorView()).contains("<title>提现规则</title>"));
    }

    /**
     * Finds a WebView under the screen's window and asks its Robolectric shadow for the last URL
     * given to loadUrl, which is null if none was given.
     */
    private static String loadedUrl(Activity screen) {
        return shadowOf(find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }
}
