/*
 * Exercises the wallet screens against the server. The first test covers a new account's balance
 * and records, binding an Alipay account through the withdraw choice, and a successful withdrawal
 * with its records. The second covers three refused withdrawals: no amount, more than the shown
 * balance, and more than the server still holds. openWallet reaches WalletActivity by the user's
 * taps from the main tab and keeps its controller so a test can pause and resume it. serverWallet
 * asks the server directly, so each step can compare the screen with the server's figures.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.model.WalletInfoBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.util.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, its records, binding Alipay and a withdrawal. */
public class WalletActivityTest extends AppTestBase {

    @Test
    public void withdrawalAfterBindingAlipayLowersTheBalanceAndShowsInRecords() throws Exception {
        LoginBean me = signUp("13852000001", "secret1", "阿宝");
        ActivityController<WalletActivity> wallet = openWallet("13852000001");
        WalletActivity screen = wallet.get();
        // the 5.00 paid in at the first profile save, and its record under today's date
        assertEquals("5.00", text(screen, R.id.wallet_head_current_money));
        assertEquals("0.00", text(screen, R.id.wallet_head_extracted_money));
        waitUntil("the recent records", () -> textOf(screen.findViewById(R.id.wallet_record_rv)).contains("注册红包"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The records list groups entries under a date line, so its text must begin with today's
        // date and then 注册红包, each followed by a newline.
        assertTrue(textOf(screen.findViewById(R.id.wallet_record_rv)).startsWith(today + "\n注册红包\n"));
        screen.findViewById(R.id.wallet_record_head_more).performClick();
        WalletMoreActivity more = nextActivity(WalletMoreActivity.class);
        waitUntil("all records", () -> textOf(more.findViewById(R.id.rv_record)).contains("注册红包\n"));
        // The full list shows signed amounts: +5.00 for the sign-up money, as the withdrawals list
        // below shows -2.00.
        assertTrue(textOf(more.findViewById(R.id.rv_record)).contains("+5.00"));

        // no Alipay account yet: the withdraw row leads to binding one
        screen.findViewById(R.id.wallet_head_extract).performClick();
        tapInDialog(R.id.cl_withdraw_ali);
        BindingAlPayActivity bind = nextActivity(BindingAlPayActivity.class);
        ((TextView) bind.findViewById(R.id.edt_alipay_account)).setText("abao@example.com");
        ((TextView) bind.findViewById(R.id.edt_alipay_name)).setText("王宝");
        bind.findViewById(R.id.tv_bind).performClick();
        waitUntil("the binding to finish", bind::isFinishing);
        // Pausing and resuming the kept controller brings the wallet back to the foreground after
        // the binding screen finishes.
        wallet.pause().resume();
        // The server, not the screen, confirms that the binding took effect before the withdrawal
        // is tried again.
        waitUntil("the wallet to know the account", () -> serverWallet(me).isAlipayBound());

        Thread.sleep(1100); // the withdraw button takes one tap a second
        screen.findViewById(R.id.wallet_head_extract).performClick();
        tapInDialog(R.id.cl_withdraw_ali);
        // The wait keys on edt_content, so the latest dialog is the amount dialog rather than the
        // choice dialog shown before it.
        waitUntil("the amount dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_content) != null);
        Dialog amount = ShadowDialog.getLatestDialog();
        // The amount dialog shows the whole balance, 5.00, with a yuan sign.
        assertTrue(textOf(amount.getWindow().getDecorView()).contains("¥5.00"));
        ((TextView) amount.findViewById(R.id.edt_content)).setText("2");
        amount.findViewById(R.id.tv_positive).performClick();
        waitUntil("the withdrawal", () -> textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现申请提交成功!"));
        WalletInfoBean after = serverWallet(me);
        // 5.00 less the 2 withdrawn leaves 3.00, and the withdrawn total goes from 0.00 to 2.00.
        assertEquals("3.00", after.getMoneyStr());
        assertEquals("2.00", after.getWithdrawTotalStr());

        screen.findViewById(R.id.head_history_tv).performClick();
        WithdrawDepositActivity records = nextActivity(WithdrawDepositActivity.class);
        waitUntil("the withdrawal records", () -> textOf(records.findViewById(R.id.rv_record)).contains("-2.00"));
        // The withdrawals list holds only withdrawals, so the sign-up payment must not appear in
        // it.
        assertFalse(textOf(records.findViewById(R.id.rv_record)).contains("注册红包"));
        // the tab of withdrawals not yet paid says so
        TextView pending = records.findViewById(R.id.tv_has);
        assertEquals("已申请", pending.getText().toString());
        // The pending tab must still list the 2.00 withdrawal, marked 已申请.
        pending.performClick();
        waitUntil("the pending withdrawal", () -> textOf(records.findViewById(R.id.rv_record)).contains("已申请")
                && textOf(records.findViewById(R.id.rv_record)).contains("-2.00"));
    }

    @Test
    public void amountsOutsideWhatTheCodeAllowsAreRefused() throws Exception {
        LoginBean me = signUp("13852000002", "secret1", "阿宝");
        // Binds Alipay through the API rather than the screens, so the withdraw row opens the
        // amount dialog at once.
        NetWorkManager.getInstance().getAIIMNetApi().bindAlipayAccount(me.getUserNo(), me.getCookie(),
                Tools.getDeviceId(RuntimeEnvironment.getApplication()), me.getUserNo(), "abao@example.com", "王宝").blockingFirst();
        WalletActivity screen = openWallet("13852000002").get();
        screen.findViewById(R.id.wallet_head_extract).performClick();
        tapInDialog(R.id.cl_withdraw_ali);
        waitUntil("the amount dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_content) != null);
        Dialog amount = ShadowDialog.getLatestDialog();

        // Confirming with no amount typed is refused with a toast, and the dialog stays open.
        amount.findViewById(R.id.tv_positive).performClick();
        waitUntil("the refusal", () -> "请输入提现金额".equals(lastToast()));
        assertTrue(amount.isShowing());

        // Just over a second after the previous tap, as in the first test.
        Thread.sleep(1100);
        ((TextView) amount.findViewById(R.id.edt_content)).setText("6");
        amount.findViewById(R.id.tv_positive).performClick();
        waitUntil("the notice", () -> textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("额度不足，暂时无法提现"));
        // 6 is above the 5.00 balance, so the app shows a notice and the server balance stays at
        // 5.00.
        assertEquals("5.00", serverWallet(me).getMoneyStr());

        // 4.00 withdrawn from another phone since the screen showed 5.00: the server refuses 2
        NetWorkManager.getInstance().getAIIMNetApi().walletWithdraw(me.getUserNo(), 4.0, me.getUserNo(),
                Tools.getDeviceId(RuntimeEnvironment.getApplication()), me.getCookie()).blockingFirst();
        Thread.sleep(1100);
        screen.findViewById(R.id.wallet_head_extract).performClick();
        tapInDialog(R.id.cl_withdraw_ali);
        waitUntil("the amount dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_content) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.edt_content)).setText("2");
        again.findViewById(R.id.tv_positive).performClick();
        waitUntil("the refusal", () -> "提现失败,请稍后重试".equals(lastToast()));
        assertFalse(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现申请提交成功!"));
        // 5.00 − 4.00 = 1.00: only the withdrawal made through the API counted, not the refused 2.
        assertEquals("1.00", serverWallet(me).getMoneyStr());
    }

    /** Logs in, opens the myself tab and its wallet; keeps the wallet's controller to bring it back. */
    private static ActivityController<WalletActivity> openWallet(String phone) {
        // Signs in with secret1, the password each test signs up with.
        MainTabActivity main = logIn(phone, "secret1", MainTabActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(2).performClick();
        main.findViewById(R.id.cl_wallet).performClick();
        // Under Robolectric the click only records the started intent, so the wallet is built from
        // that intent by hand, which is what lets its controller be kept.
        Intent started = nextStartedIntent("the wallet to start");
        assertEquals(WalletActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class, started).setup();
        // Returns only once the balance text is non-empty, so callers can read it at once.
        waitUntil("the balance", () -> text(wallet.get(), R.id.wallet_head_current_money).length() > 0);
        return wallet;
    }

    private static void tapInDialog(int id) {
        // The null check comes first because no dialog may be showing yet when the wait starts.
        waitUntil("the withdraw choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static String text(WalletActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static WalletInfoBean serverWallet(LoginBean me) {
        // Blocks for the server's first answer, passing a device id taken from the application
        // context through Tools.getDeviceId.
        return NetWorkManager.getInstance().getAIIMNetApi().queryUserWallet(me.getUserNo(), me.getUserNo(),
                Tools.getDeviceId(RuntimeEnvironment.getApplication()), me.getCookie()).blockingFirst();
    }
}
