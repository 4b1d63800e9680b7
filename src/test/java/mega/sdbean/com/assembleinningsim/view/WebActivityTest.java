package mega.sdbean.com.assembleinningsim.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: the web pages (protocol, privacy, wallet help). */
public class WebActivityTest extends AppTestBase {

    @Test
    public void protocolAndPrivacyLinksLoadTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_protocol).performClick();
        assertEquals("https://app.example/AIIM/commonH5/protocol.html", loadedUrl(nextActivity(WebActivity.class)));
        login.findViewById(R.id.tv_privacy).performClick();
        assertEquals("https://app.example/AIIM/commonH5/privacy.html", loadedUrl(nextActivity(WebActivity.class)));
        // with no page to show, the screen closes at once
        assertTrue(Robolectric.buildActivity(WebActivity.class).setup().get().isFinishing());
    }

    @Test
    public void walletHelpLoadsTheDepositRules() {
        signUp("13854000001", "secret1", "阿文");
        MainTabActivity main = logIn("13854000001", "secret1", MainTabActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(2).performClick();
        main.findViewById(R.id.cl_wallet).performClick();
        nextActivity(WalletActivity.class).findViewById(R.id.toolbar_right_icon).performClick();
        assertEquals("https://app.example/AIIM/commonH5/depositRule.html", loadedUrl(nextActivity(WebViewActivity.class)));
    }

    private static String loadedUrl(Activity screen) {
        WebView web = find(screen.getWindow().getDecorView());
        return shadowOf(web).getLastLoadedUrl();
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
