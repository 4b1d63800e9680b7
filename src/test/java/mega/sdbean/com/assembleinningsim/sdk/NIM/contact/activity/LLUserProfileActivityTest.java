/*
 * Drives another user's profile screen end to end against the stub server. Each test signs up two
 * accounts, logs in as the first and opens the second's profile, then acts on the screen: taps,
 * menu entries picked from an AlertDialog list, and text typed on the EditTextSendActivity the
 * profile starts for a result and handed back by hand. Outcomes are checked on the screen, in the
 * IM client's friend service, and by asking the server directly through the app's API.
 * waitForServer polls that API, because the screen's requests run on other threads and answer
 * later.
 */
package mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Function;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.ImTestSupport;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.GetBlackListBean;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.model.UserFriendInfoBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;
import mega.sdbean.com.assembleinningsim.view.EditTextSendActivity;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile. */
public class LLUserProfileActivityTest extends AppTestBase {

    /**
     * Logs in, asks the main screen to start the profile for this account and brings up the
     * started intent; the wait on tv_name means the profile's data has arrived before a test reads
     * or taps anything.
     */
    private static LLUserProfileActivity openProfile(String phone, String password, String account, String name) {
        MainTabActivity main = logIn(phone, password, MainTabActivity.class);
        LLUserProfileActivity.start(main, account);
        LLUserProfileActivity profile = nextActivity(LLUserProfileActivity.class);
        waitUntil("the profile", () -> ((TextView) profile.findViewById(R.id.tv_name)).getText().toString().equals(name));
        return profile;
    }

    /** Types text on the EditTextSendActivity that the profile opened and hands its answer back. */
    private static void answer(LLUserProfileActivity profile, String text) {
        ShadowActivity.IntentForResult asked = ImTestSupport.startedForResult(profile, EditTextSendActivity.class);
        // Robolectric only records the started intent, so the text screen is built here from that
        // same intent.
        EditTextSendActivity edit = Robolectric.buildActivity(EditTextSendActivity.class, asked.intent).setup().get();
        ((EditText) edit.findViewById(R.id.edt_text)).setText(text);
        edit.findViewById(R.id.tv_sure).performClick();
        // The result code and intent are only final once the text screen finishes, so they are
        // read after this wait.
        waitUntil("the text sent back", edit::isFinishing);
        // receiveResult matches the answer to the request by the intent the profile started with,
        // then calls the profile's onActivityResult.
        shadowOf(profile).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /** Picks an entry of the profile's menu and confirms it when it asks. */
    private static void menu(LLUserProfileActivity profile, String entry, boolean confirm) {
        ImTestSupport.pause();
        profile.findViewById(R.id.tv_more).performClick();
        // The menu is an AlertDialog list; polling until it shows covers the case where the click
        // opens it on a later pass of the looper.
        waitUntil("the menu", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks every row whose item equals the entry; when none matches nothing is clicked, and
        // the test fails later on its own wait.
        for (int i = 0; i < items.getCount(); i++) {
            if (entry.equals(items.getItemAtPosition(i))) {
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
        // Entries that ask first show a second dialog with tv_positive, which is then the latest
        // one; the report entry opens the text screen instead, so it is called with false.
        if (confirm) {
            Dialog sure = ShadowDialog.getLatestDialog();
            sure.findViewById(R.id.tv_positive).performClick();
        }
    }

    /**
     * ask runs again on each poll, so the server is queried fresh until holds is true or
     * waitUntil's 30 second limit fails the test.
     */
    private static <T> void waitForServer(String what, Function<AIIMNetApi, T> ask, Function<T, Boolean> holds) {
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        waitUntil(what, () -> holds.apply(ask.apply(api)));
    }

    @Test
    public void friendsStarAndNoteReachServerAndChatOpens() {
        LoginBean me = signUp("13840000021", "secret1", "阿兰");
        LoginBean friend = signUp("13840000022", "secret2", "小雨");
        ImTestSupport.befriend(me, friend);
        LLUserProfileActivity profile = openProfile("13840000021", "secret1", friend.getUserNo(), "小雨");
        // Friends see the chat entry and no add-friend entry.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_chat).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.tv_add_friend).getVisibility());

        profile.findViewById(R.id.ll_star).performClick();
        // The star is read back from the server, not from the screen.
        waitForServer("the star on the server", api -> api.getFriendInfoByUserNo(me.getUserNo(), friend.getUserNo()).blockingFirst(),
                (UserFriendInfoBean info) -> "1".equals(info.getStar()));
        // the note is sent with the star the screen holds: let the screen take the star's answer first
        waitForAnswers("the screen to take the answer");
        profile.findViewById(R.id.ll_remark).performClick();
        // The spaces around the note check that it is trimmed: the name line shows it without
        // them, while the nickname line keeps the account's own nickname.
        answer(profile, " 大学同学 ");
        waitUntil("the note as the name", () -> textOf(profile.findViewById(R.id.tv_name)).equals("大学同学\n"));
        assertEquals("昵称：小雨\n", textOf(profile.findViewById(R.id.tv_nickname)));
        UserFriendInfoBean info = NetWorkManager.getInstance().getAIIMNetApi().getFriendInfoByUserNo(me.getUserNo(), friend.getUserNo()).blockingFirst();
        // The star still being 1 after the note proves the note's request carried the star the
        // screen held, not an older value.
        assertEquals("1", info.getStar());
        assertEquals("大学同学", info.getNotes());

        profile.findViewById(R.id.tv_chat).performClick();
        P2PMessageActivity chat = nextActivity(P2PMessageActivity.class);
        // The chat screen shows the friend's name and its send button.
        assertEquals("小雨\n发送\n", textOf(chat.getWindow().getDecorView()));
    }

    @Test
    public void deleteBlackListAndReportReachServerAndFriendList() {
        LoginBean me = signUp("13840000023", "secret1", "阿兰");
        LoginBean friend = signUp("13840000024", "secret2", "小雨");
        ImTestSupport.befriend(me, friend);
        LLUserProfileActivity profile = openProfile("13840000023", "secret1", friend.getUserNo(), "小雨");

        menu(profile, "删除好友", true);
        // Once the friend is deleted the add-friend entry comes back and chat goes away, and the
        // IM client no longer holds any friend.
        waitUntil("the friend gone", () -> profile.findViewById(R.id.tv_add_friend).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.findViewById(R.id.tv_chat).getVisibility());
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(friend.getUserNo()));
        assertEquals(0, NIMClient.getService(FriendService.class).getFriendAccounts().size());

        menu(profile, "加入黑名单", true);
        // The black list must hold exactly one entry, with the blocked user's nickname.
        waitForServer("the black list", api -> api.getBlackList(me.getUserNo(), me.getCookie(), "").blockingFirst(),
                (GetBlackListBean list) -> list.getBlackList().size() == 1 && "小雨".equals(list.getBlackList().get(0).getNickName()));

        menu(profile, "举报", false);
        // An empty report is answered with a toast asking for content; a report with text gets the
        // success toast.
        answer(profile, "");
        waitUntil("the empty report's toast", () -> "请填写举报内容".equals(lastToast()));
        menu(profile, "举报", false);
        answer(profile, "发广告");
        waitUntil("the report's answer", () -> "举报成功，我们会尽快处理".equals(lastToast()));
    }

    @Test
    public void refusedFriendRequestShowsServersMessage() {
        LoginBean me = signUp("13840000025", "secret1", "阿兰");
        LoginBean other = signUp("13840000026", "secret2", "小雨");
        NetWorkManager.getInstance().getAIIMNetApi()
                .updateBlackList(other.getUserNo(), other.getCookie(), "", other.getUserNo(), "1", me.getUserNo()).blockingFirst();
        LLUserProfileActivity profile = openProfile("13840000025", "secret1", other.getUserNo(), "小雨");
        assertEquals(View.GONE, profile.findViewById(R.id.tv_chat).getVisibility());

        profile.findViewById(R.id.tv_add_friend).performClick();
        waitUntil("the request dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog request = ShadowDialog.getLatestDialog();
        // The request dialog is sent by clicking the view that shows the send text.
        ImTestSupport.viewWithText(request.getWindow().getDecorView(), TextView.class, "发送").performClick();
        waitUntil("the server's refusal", () -> "对方拒绝接收你的好友请求".equals(lastToast()));
        // After the refusal the add-friend entry stays, and the server's message is shown as a
        // toast.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_add_friend).getVisibility());
    }
}
