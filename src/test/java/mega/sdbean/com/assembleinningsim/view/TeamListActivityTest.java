package mega.sdbean.com.assembleinningsim.view;

import android.widget.ListView;

import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.store.network.LLNetWorkManager;
import com.netease.nimlib.sdk.local.MessageImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.ImTestSupport;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;

import static org.junit.Assert.assertEquals;

/** J20: the group chats. */
public class TeamListActivityTest extends AppTestBase {

    @Test
    public void teamWithMessageIsListedAndOpens() {
        LoginBean me = signUp("13840000061", "secret1", "阿兰");
        LoginBean member = signUp("13840000062", "secret2", "小雨");
        String teamId = LLNetWorkManager.getInstance().getAIIMNetApi()
                .createGroup(member.getUserNo(), "[\"" + me.getUserNo() + "\"]", "", "").blockingFirst().getGroupId();
        MainTabActivity main = logIn("13840000061", "secret1", MainTabActivity.class);
        MessageImpl message = (MessageImpl) MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "今晚聚餐");
        message.setFromAccount(member.getUserNo());
        ImTestSupport.receive(message);

        TeamListActivity screen = ImTestSupport.openContactsEntry(ImTestSupport.contacts(main), 1, TeamListActivity.class);
        ListView teams = screen.findViewById(R.id.group_list);
        assertEquals("群聊 " + teamId + "\n1\n", textOf(teams));

        teams.performItemClick(teams.getChildAt(0), 0, 0);
        TeamMessageActivity team = nextActivity(TeamMessageActivity.class);
        assertEquals("群聊 " + teamId + "\n小雨\n今晚聚餐\n发送\n", textOf(team.getWindow().getDecorView()));
    }
}
