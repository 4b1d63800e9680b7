/*
 * Tests a person's page of posts, CircleActivity, and the single-post screen it opens, using
 * CircleHelper to make accounts, friendships and posts on the server and to find rows in lists.
 * The own page is reached from the feed's head and a friend's from their profile. Checks cover
 * which posts are listed and in what order, the buttons only the owner sees, deleting a post, and
 * what the server keeps afterwards.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;

import static mega.sdbean.com.assembleinningsim.CircleHelper.account;
import static mega.sdbean.com.assembleinningsim.CircleHelper.befriend;
import static mega.sdbean.com.assembleinningsim.CircleHelper.head;
import static mega.sdbean.com.assembleinningsim.CircleHelper.moments;
import static mega.sdbean.com.assembleinningsim.CircleHelper.openCircle;
import static mega.sdbean.com.assembleinningsim.CircleHelper.post;
import static mega.sdbean.com.assembleinningsim.CircleHelper.row;
import static mega.sdbean.com.assembleinningsim.CircleHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One person's posts (CircleActivity) and one post (CircleSingleMsgActivity). */
public class CircleActivityTest extends AppTestBase {

    @Test
    public void theOwnPageListsOnlyOwnPostsOpensOneToDeleteItAndOpensTheOwnCard() {
        LoginBean yuan = account("13830200001", "阿圆");
        LoginBean fang = account("13830200002", "阿方");
        befriend(yuan, fang);
        post(fang, "阿方的动态");
        post(yuan, "第一条");
        post(yuan, "第二条");
        // The feed is logged in as the first account; tapping its own avatar in the head opens its
        // page.
        RecyclerView feed = openCircle("13830200001");
        tap(head(feed).findViewById(R.id.iv_head));
        RecyclerView page = nextActivity(CircleActivity.class).findViewById(R.id.rv_circle);
        // The end-of-list row is reached first, so the text below is read only after the whole
        // page has loaded.
        row(page, "暂无更多动态");
        String shown = textOf(page);
        // Newest first: the date label, then the later post, then the earlier one; the friend's
        // post must not appear.
        assertTrue(shown, shown.indexOf("今天") < shown.indexOf("第二条") && shown.indexOf("第二条") < shown.indexOf("第一条"));
        assertFalse(shown.contains("阿方的动态"));
        waitForAnswers("the page's head");
        // iv_msg shows only on the owner's page; the friend's page below expects it gone.
        assertEquals(View.VISIBLE, head(page).findViewById(R.id.iv_msg).getVisibility());

        tap(row(page, "第二条").findViewById(R.id.view_click));
        CircleSingleMsgActivity one = nextActivity(CircleSingleMsgActivity.class);
        View post = row(one.findViewById(R.id.rv_circle), "第二条");
        assertTrue(textOf(post).contains("阿圆"));
        tap(post.findViewById(R.id.ll_delete));
        // The delete asks for confirmation; after the positive button the single-post screen
        // finishes at once and the page drops the post.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(one.isFinishing());
        waitUntil("the page without the post", () -> !textOf(page).contains("第二条") && textOf(page).contains("第一条"));
        // The server keeps only the remaining post.
        assertEquals(1, moments(yuan).size());

        // On the own page the head avatar opens the own card instead of another page.
        tap(head(page).findViewById(R.id.iv_head));
        MyCardActivity card = nextActivity(MyCardActivity.class);
        assertEquals("阿圆", ((TextView) card.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void aFriendsPageFromTheProfileShowsTheirPostsWithoutTheOwnButtons() {
        LoginBean yuan = account("13830200011", "阿圆");
        LoginBean fang = account("13830200012", "阿方");
        befriend(yuan, fang);
        post(fang, "阿方的动态");
        post(yuan, "阿圆的动态");
        MainTabActivity main = logIn("13830200011", "secret1", MainTabActivity.class);
        LLUserProfileActivity.start(main, fang.getUserNo());
        // A friend's page is opened through the circle entry on their profile.
        tap(nextActivity(LLUserProfileActivity.class).findViewById(R.id.ll_circle));
        RecyclerView page = nextActivity(CircleActivity.class).findViewById(R.id.rv_circle);
        row(page, "阿方的动态");
        waitUntil("the owner's name", () -> textOf(head(page)).contains("阿方"));
        assertFalse(textOf(page).contains("阿圆的动态"));
        // The date label is missing on a friend's page, and so are the owner-only buttons.
        assertFalse(textOf(page).contains("今天"));
        assertEquals(View.GONE, head(page).findViewById(R.id.iv_msg).getVisibility());
    }
}
