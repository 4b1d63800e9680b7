/*
 * Adds friends from the screen that the sessions tab's menu opens, checking the server and the IM
 * SDK. search opens the input, types the text and presses the search control, and each result row
 * reads as a name plus a button label. The first test searches by phone and by name. It adds one
 * user who accepts anyone and one who needs verification, and finds the request in the second
 * user's system messages. The others cover an unknown phone and scanning one's own QR card into
 * the profile.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.ImTestSupport;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;
import mega.sdbean.com.google.zxing.activity.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a friend from the sessions tab's menu. */
public class AddFriendActivityTest extends AppTestBase {

    private static AddFriendActivity openAddFriend(String phone, String password) {
        // Entry 0 of the sessions menu leads to AddFriendActivity.
        ImTestSupport.sessionsMenu(logIn(phone, password, MainTabActivity.class), 0);
        return nextActivity(AddFriendActivity.class);
    }

    private static void search(AddFriendActivity screen, String text) {
        ImTestSupport.pause();
        screen.findViewById(R.id.ff_cl_init_et).performClick();
        // The input row appears only after the placeholder is clicked, so typing waits for it.
        waitUntil("the input", () -> screen.findViewById(R.id.ff_cl_input).getVisibility() == View.VISIBLE);
        ((TextView) screen.findViewById(R.id.ff_input_ed)).setText(text);
        screen.findViewById(R.id.ff_rl_input_operation).performClick();
    }

    @Test
    public void searchingPhoneFindsAccountAndAddingMakesFriend() {
        signUp("13840000011", "secret1", "阿兰");
        LoginBean open = signUp("13840000012", "secret2", "小雨");
        LoginBean careful = signUp("13840000013", "secret3", "老周");
        // This account's name contains the previous one's, so the name search below returns both.
        signUp("13840000017", "secret3", "老周周");
        // 小雨 lets anyone add her; 老周 keeps the default, asking for verification
        NetWorkManager.getInstance().getAIIMNetApi().updateFriendState(open.getUserNo(), open.getCookie(), "", "1").blockingFirst();
        AddFriendActivity screen = openAddFriend("13840000011", "secret1");

        search(screen, "13840000012");
        RecyclerView results = screen.findViewById(R.id.ff_cl_init_result_recycle);
        waitUntil("the account found", () -> textOf(results).equals("小雨\n加好友\n"));
        results.getChildAt(0).findViewById(R.id.add_friend_btn).performClick();
        // Because this user accepts anyone, the request makes the friendship at once: the toast
        // reports success and the IM SDK lists the friend.
        waitUntil("the request's answer", () -> textOf(results).equals("小雨\n已发出申请\n"));
        assertEquals("添加好友成功", lastToast());
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(open.getUserNo()));

        search(screen, "老周");
        // The name search returns both accounts, and the exact name comes first.
        waitUntil("two accounts found", () -> textOf(results).equals("老周\n加好友\n老周周\n加好友\n"));
        results.getChildAt(0).findViewById(R.id.add_friend_btn).performClick();
        waitUntil("the second request's answer", () -> textOf(results).equals("老周\n已发出申请\n老周周\n加好友\n"));
        assertEquals("好友请求已发送", lastToast());
        // This request waits for approval, so the row changes but no friendship exists yet.
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(careful.getUserNo()));

        // 老周 finds the request among his new friends
        ListView contacts = ImTestSupport.contacts(logIn("13840000013", "secret3", MainTabActivity.class));
        // Entry 0 of the contacts list opens the system messages, where the pending request shows
        // with agree and refuse buttons.
        SystemMessageActivity requests = ImTestSupport.openContactsEntry(contacts, 0, SystemMessageActivity.class);
        assertTrue(textOf(requests.getWindow().getDecorView()).contains("阿兰\n请求添加你为好友\n同意\n拒绝\n"));
    }

    @Test
    public void unknownPhoneShowsServersMessage() {
        signUp("13840000014", "secret1", "阿兰");
        AddFriendActivity screen = openAddFriend("13840000014", "secret1");

        search(screen, "13840009999");
        // An unknown number shows the empty-result view and the server's message as a toast.
        waitUntil("the empty result", () -> screen.findViewById(R.id.ff_cl_init_result_empty).getVisibility() == View.VISIBLE);
        assertEquals("添加失败用户不存在", lastToast());
    }

    @Test
    public void scanningMyQrCardOpensTheProfile() {
        LoginBean me = signUp("13840000015", "secret1", "阿兰");
        AddFriendActivity screen = openAddFriend("13840000015", "secret1");
        TextView myId = screen.findViewById(R.id.ff_cl_init_operation_cl_1_tv);
        // Waiting for the account number in the header means the user's data has loaded.
        waitUntil("my id", () -> myId.getText().toString().equals(me.getUserNo()));

        screen.findViewById(R.id.ff_cl_init_operation_cl_1).performClick();
        waitUntil("my QR card", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(textOf(card.getWindow().getDecorView()).startsWith("阿兰\nID: " + me.getUserNo() + "\n"));
        // The QR image is reached by position, as the fourth child of the dialog's root layout, so
        // reordering that layout breaks this lookup.
        ImageView qr = (ImageView) ((ViewGroup) ((ViewGroup) card.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(3);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        card.dismiss();

        // without the camera permission no scan screen opens
        screen.findViewById(R.id.ff_cl_init_operation_cl_0).performClick();
        waitUntil("the permission's toast", () -> "请打开此应用的摄像头权限！".equals(lastToast()));
        // The permission is granted only after the refusal toast, so both branches run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImTestSupport.pause();
        screen.findViewById(R.id.ff_cl_init_operation_cl_0).performClick();
        ShadowActivity.IntentForResult scan = ImTestSupport.startedForResult(screen, CaptureActivity.class);
        // The scanner is built with the saved QR bitmap as its frame extra, and it answers with
        // the account encoded in the card.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scan.intent).putExtra(CaptureActivity.EXTRA_FRAME, code)).setup().get();
        shadowOf(screen).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        LLUserProfileActivity profile = nextActivity(LLUserProfileActivity.class);
        // Scanning one's own card opens the profile with one's own account as the account extra.
        assertEquals(me.getUserNo(), profile.getIntent().getStringExtra("account"));
    }
}
