/*
 * Tests creating a group chat from the sessions tab. createTeamWith opens the contact selector
 * from the tab's menu, ticks the named friends, confirms, and returns the selector's result to the
 * main tab. The first test then checks that the team session opens and asks the server directly
 * for the group's members. The second test stops the server before creating, and expects a toast
 * and no new screen.
 */
package com.netease.nim.uikit.store.network.api;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.store.network.LLNetWorkManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.ImTestSupport;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new group chat from the sessions tab's menu (LLNetApiWrapper.llCreateTeam). */
public class LLNetApiWrapperTest extends AppTestBase {

    /** Picks the friends named on the contact selector that the sessions tab's "发起群聊" opens. */
    private static void createTeamWith(MainTabActivity main, String... names) {
        ImTestSupport.sessionsMenu(main, 1);
        // The selector is built from the very intent that main started for a result, so it gets
        // the extras the menu sent.
        ShadowActivity.IntentForResult pick = ImTestSupport.startedForResult(main, ContactSelectActivity.class);
        ContactSelectActivity selector = Robolectric.buildActivity(ContactSelectActivity.class, pick.intent).setup().get();
        // The list is found by the first name it shows, so at least one name must be given and
        // already be on screen.
        ListView friends = (ListView) ImTestSupport.viewWithText(selector.getWindow().getDecorView(), ListView.class, names[0]);
        // Only rows that are laid out as children are checked, and a row is clicked once for each
        // given name its text contains.
        for (int i = 0; i < friends.getChildCount(); i++) {
            for (String name : names) {
                if (textOf(friends.getChildAt(i)).contains(name)) {
                    friends.performItemClick(friends.getChildAt(i), i, i);
                }
            }
        }
        ImTestSupport.viewWithText(selector.getWindow().getDecorView(), TextView.class, "确定").performClick();
        // Robolectric does not deliver results on its own; without this call main never learns
        // whom to put in the group.
        shadowOf(main).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** getGroupMembers.php's reply as the server sends it (the app's bean reads only sign and msg). */
    private static String serverMembers(String userNo, String teamId) throws IOException {
        RequestBody form = new FormBody.Builder().add("userNo", userNo).add("groupId", teamId).build();
        Request request = new Request.Builder().url(LLNetWorkManager.SCRIPT_URL_BASE + "getGroupMembers.php").post(form).build();
        // try-with-resources closes the response once its body has been read into a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void newGroupIsMadeOnServerAndItsSessionOpens() throws IOException {
        LoginBean me = signUp("13840000041", "secret1", "阿杰");
        LoginBean b = signUp("13840000042", "secret2", "小雨");
        LoginBean c = signUp("13840000043", "secret3", "老周");
        ImTestSupport.befriend(me, b);
        ImTestSupport.befriend(me, c);
        MainTabActivity main = logIn("13840000041", "secret1", MainTabActivity.class);

        createTeamWith(main, "小雨", "老周");
        TeamMessageActivity team = nextActivity(TeamMessageActivity.class);
        // The screen's first text line must be the title "群聊 " followed by this id, which ties the
        // session to the group the server made.
        String teamId = team.getIntent().getStringExtra("sessionId");
        assertTrue(textOf(team.getWindow().getDecorView()).startsWith("群聊 " + teamId + "\n"));
        List<String> names = new ArrayList<>();
        // Nicknames are read from the server's "members" array in the order it returns them.
        for (JsonElement member : JsonParser.parseString(serverMembers(me.getUserNo(), teamId)).getAsJsonObject().getAsJsonArray("members")) {
            names.add(member.getAsJsonObject().get("nickName").getAsString());
        }
        // The comparison checks order as well as content, so the expected list follows the
        // server's order rather than the order the names were picked in.
        assertEquals(Arrays.asList("阿杰", "老周", "小雨"), names);
    }

    @Test
    public void failedCreateShowsItsMessage() {
        LoginBean me = signUp("13840000044", "secret1", "阿杰");
        LoginBean b = signUp("13840000045", "secret2", "小雨");
        ImTestSupport.befriend(me, b);
        MainTabActivity main = logIn("13840000044", "secret1", MainTabActivity.class);
        // The stub server stops only after login, so the create request is the step that fails.
        StubServer.stop();

        createTeamWith(main, "小雨");
        waitUntil("the failure's message", () -> ShadowToast.showedToast("未知网络异常"));
        // A null next intent shows that no session screen was opened for the failed group.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
