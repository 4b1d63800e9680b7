/*
 * Drives one user's comment on a friend's post through the UI and checks each place it should then
 * appear. Those places are under the post in the commenter's feed, on the server's copy of the
 * moment, in the author's feed, and along the author's path from their own page through the
 * new-messages list to the single-message screen. Before any of that, a blank comment must be
 * refused with a toast.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;

import static mega.sdbean.com.assembleinningsim.CircleHelper.account;
import static mega.sdbean.com.assembleinningsim.CircleHelper.befriend;
import static mega.sdbean.com.assembleinningsim.CircleHelper.comment;
import static mega.sdbean.com.assembleinningsim.CircleHelper.head;
import static mega.sdbean.com.assembleinningsim.CircleHelper.moments;
import static mega.sdbean.com.assembleinningsim.CircleHelper.openCircle;
import static mega.sdbean.com.assembleinningsim.CircleHelper.post;
import static mega.sdbean.com.assembleinningsim.CircleHelper.row;
import static mega.sdbean.com.assembleinningsim.CircleHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A friend's comment in the feed and in the author's new messages. */
public class CircleNewMsgActivityTest extends AppTestBase {

    @Test
    public void aFriendsCommentShowsInTheFeedAndTheAuthorsNewMessages() {
        LoginBean yuan = account("13830300001", "阿圆");
        LoginBean fang = account("13830300002", "阿方");
        befriend(yuan, fang);
        post(yuan, "周末爬山");

        RecyclerView theirs = openCircle("13830300002");
        tap(row(theirs, "周末爬山").findViewById(R.id.ll_comment));
        // Two spaces count as no content, so the comment is refused and the toast is checked
        // before the real comment is sent.
        comment("  ");
        assertEquals("请输入评论内容", lastToast());
        comment("好美");
        waitUntil("the comment under the post", () -> textOf(row(theirs, "周末爬山")).contains("阿方: 好美"));
        // Waits until the server reports exactly one comment on the author's first moment, so the
        // author's feed opened next can show it.
        waitUntil("the comment on the server", () -> moments(yuan).get(0).getComments().size() == 1);

        RecyclerView mine = openCircle("13830300001");
        assertTrue(textOf(row(mine, "周末爬山")).contains("阿方: 好美"));
        tap(head(mine).findViewById(R.id.iv_head));
        RecyclerView page = nextActivity(CircleActivity.class).findViewById(R.id.rv_circle);
        // The returned row is not used; the lookup makes sure the page shows the post before its
        // head is used.
        row(page, "周末爬山");
        waitForAnswers("the page's head"); // the message button is wired when the head arrives
        tap(head(page).findViewById(R.id.iv_msg));
        RecyclerView news = nextActivity(CircleNewMsgActivity.class).findViewById(R.id.rv_circle);
        View news1 = row(news, "阿方: 好美");
        // The new-message row is found by the same "name: comment" text that the feed shows under
        // the post.
        tap(news1.findViewById(R.id.view_click));
        CircleSingleMsgActivity one = nextActivity(CircleSingleMsgActivity.class);
        View post = row(one.findViewById(R.id.rv_circle), "周末爬山");
        assertTrue(textOf(post).contains("阿方: 好美"));
    }
}
