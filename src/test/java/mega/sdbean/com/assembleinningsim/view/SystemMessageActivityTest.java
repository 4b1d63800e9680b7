package mega.sdbean.com.assembleinningsim.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;

import java.util.Collections;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.ImTestSupport;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;

import static org.junit.Assert.assertEquals;

/** J20: the friend requests among the system messages. */
public class SystemMessageActivityTest extends AppTestBase {

    @Test
    public void agreeingMakesFriendsAndRefusingDoesNot() {
        LoginBean me = signUp("13840000051", "secret1", "阿兰");
        LoginBean agreed = signUp("13840000052", "secret2", "小雨");
        LoginBean refused = signUp("13840000053", "secret3", "老周");
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        api.addFriend(agreed.getUserNo(), me.getUserNo(), "").blockingFirst();
        api.addFriend(refused.getUserNo(), me.getUserNo(), "").blockingFirst();
        logIn("13840000051", "secret1", MainTabActivity.class);

        SystemMessageActivity screen = ImTestSupport.openContactsEntry(0, SystemMessageActivity.class);
        ListView list = screen.findViewById(R.id.messages_list_view);
        assertEquals("老周\n请求添加你为好友\n同意\n拒绝\n小雨\n请求添加你为好友\n同意\n拒绝\n", textOf(list));

        ImTestSupport.viewWithText(list.getChildAt(1), TextView.class, "同意").performClick();
        waitUntil("the agreed request gone", () -> textOf(list).equals("老周\n请求添加你为好友\n同意\n拒绝\n"));
        ImTestSupport.viewWithText(list.getChildAt(0), TextView.class, "拒绝").performClick();
        waitUntil("the refused request gone", () -> textOf(list).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());

        assertEquals(Collections.singletonList(agreed.getUserNo()), NIMClient.getService(FriendService.class).getFriendAccounts());
        assertEquals("你们已经是好友了", api.addFriend(me.getUserNo(), agreed.getUserNo(), "").blockingFirst().getMsg());
        // the refused one's request is gone on the server: asking again records a new one
        assertEquals("好友请求已发送", api.addFriend(refused.getUserNo(), me.getUserNo(), "").blockingFirst().getMsg());
    }
}
