/*
 * Checks through the app's own screens that a group chat another user made shows in the team list
 * of its member, that a message sent from its session screen appears there, and that the team's
 * maker then has it in her sessions with the message unread. The team is made through the IM
 * network API as the second user before the first one logs in, so the list must already hold it
 * when it opens.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.store.network.LLNetWorkManager;

import org.junit.Test;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.ImTestSupport;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;

import static org.junit.Assert.assertEquals;

/** The group chats, in every member's team list and sessions. */
public class TeamListActivityTest extends AppTestBase {

    @Test
    public void teamAnotherMemberMadeIsListedAndItsMessagesReachEveryMember() {
        LoginBean me = signUp("13840000061", "secret1", "阿兰");
        LoginBean member = signUp("13840000062", "secret2", "小雨");
        // The second user makes the team, and the first user's number is the only entry of the
        // member array, a JSON string built by hand: for user number 42 it reads ["42"].
        String teamId = LLNetWorkManager.getInstance().getAIIMNetApi()
                .createGroup(member.getUserNo(), "[\"" + me.getUserNo() + "\"]", "", "").blockingFirst().getGroupId();
        MainTabActivity main = logIn("13840000061", "secret1", MainTabActivity.class);

        // Entry 1 of the contacts tab, the second one, must be the one that opens
        // TeamListActivity.
        TeamListActivity screen = ImTestSupport.openContactsEntry(ImTestSupport.contacts(main), 1, TeamListActivity.class);
        ListView teams = screen.findViewById(R.id.group_list);
        // The whole list text is compared, so a second team, or another name than 群聊 and the id,
        // fails this check.
        assertEquals("群聊 " + teamId + "\n", textOf(teams));

        teams.performItemClick(teams.getChildAt(0), 0, 0);
        View team = nextActivity(TeamMessageActivity.class).getWindow().getDecorView();
        ((EditText) ImTestSupport.viewWithText(team, EditText.class, "")).setText("今晚聚餐");
        ImTestSupport.viewWithText(team, Button.class, "发送").performClick();
        // The session screen's text runs title, sender's nickname, message, then the send button's
        // label.
        waitUntil("the message sent", () -> textOf(team).equals("群聊 " + teamId + "\n阿兰\n今晚聚餐\n发送\n"));

        // the team's maker finds it among her sessions, named as its session screen, with the message unread
        ListView sessions = ImTestSupport.sessionsTab(logIn("13840000062", "secret2", MainTabActivity.class));
        // The session row reads the team's name, its last message and then the unread count, 1.
        waitUntil("the team's message", () -> textOf(sessions).equals("群聊 " + teamId + "\n今晚聚餐\n1\n"));
    }
}
