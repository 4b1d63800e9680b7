/*
 * Publishes circle posts through CircleEditActivity, opened from the camera in the feed's head.
 * The gallery is never shown: after the add tile and the dialog's first entry, the test hands the
 * screen a RESULT_OK intent that names files it wrote itself, as a single data Uri or as ClipData
 * for several. A place comes from CircleSelectLocationActivity, whose result is handed back the
 * same way, with the device position given through a system property. Each test then checks the
 * feed, the own page, the video player, and the moments and file bytes the server holds; one test
 * stops the server to check the failure path.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import stubserver.StubServer;

import static mega.sdbean.com.assembleinningsim.CircleHelper.PNG;
import static mega.sdbean.com.assembleinningsim.CircleHelper.account;
import static mega.sdbean.com.assembleinningsim.CircleHelper.befriend;
import static mega.sdbean.com.assembleinningsim.CircleHelper.fetch;
import static mega.sdbean.com.assembleinningsim.CircleHelper.file;
import static mega.sdbean.com.assembleinningsim.CircleHelper.head;
import static mega.sdbean.com.assembleinningsim.CircleHelper.moments;
import static mega.sdbean.com.assembleinningsim.CircleHelper.openCircle;
import static mega.sdbean.com.assembleinningsim.CircleHelper.post;
import static mega.sdbean.com.assembleinningsim.CircleHelper.row;
import static mega.sdbean.com.assembleinningsim.CircleHelper.startedForResult;
import static mega.sdbean.com.assembleinningsim.CircleHelper.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing a post from the circle with text, pictures or a video, and a place. */
public class CircleEditActivityTest extends AppTestBase {

    /**
     * A few bytes written as the picked clip's file; the test only checks that the server serves
     * back exactly these bytes.
     */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};

    /**
     * The first test sets the device position through this property; clearing it keeps the
     * position from reaching later tests.
     */
    @After
    public void forgetPosition() {
        System.clearProperty(LocationClient.PROPERTY);
    }

    private static CircleEditActivity edit(RecyclerView feed) {
        tap(head(feed).findViewById(R.id.iv_camera));
        return nextActivity(CircleEditActivity.class);
    }

    /** Picks the media from the gallery through the add tile. */
    private static void pick(CircleEditActivity edit, Intent picked) {
        // The first child of the pictures grid is the add tile.
        tap(((RecyclerView) edit.findViewById(R.id.edit_pics_gv)).getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_1));
        // Answers the request the edit screen started with the picked media, as the gallery would.
        Shadows.shadowOf(edit).receiveResult(startedForResult(edit), Activity.RESULT_OK, picked);
    }

    @Test
    public void aPostWithTextTwoPicturesAndAPlaceTopsTheFeedAndTheOwnPage() throws Exception {
        // The position next to the made-up places the location list offers, one of which is tapped
        // below.
        System.setProperty(LocationClient.PROPERTY, "31.2304,121.4737");
        LoginBean yuan = account("13830100001", "阿圆");
        LoginBean fang = account("13830100002", "阿方");
        befriend(yuan, fang);
        post(fang, "阿方的旧动态");
        RecyclerView feed = openCircle("13830100001");
        CircleEditActivity edit = edit(feed);
        ((TextView) edit.findViewById(R.id.edit_text_ev)).setText("周末爬山");

        tap(edit.findViewById(R.id.circle_edit_location_rl));
        CircleSelectLocationActivity places = nextActivity(CircleSelectLocationActivity.class);
        tap(row(places.findViewById(R.id.rv_location), "福兴便利店(南京东路店)"));
        // The place screen's result is handed back to the edit screen by hand, since Robolectric
        // does not deliver it.
        Shadows.shadowOf(edit).receiveResult(startedForResult(edit), Shadows.shadowOf(places).getResultCode(),
                Shadows.shadowOf(places).getResultIntent());
        assertEquals("福兴便利店(南京东路店)", ((TextView) edit.findViewById(R.id.circle_edit_location_tv)).getText().toString());

        // Two pictures in one ClipData stand for a multiple pick; the video test below passes a
        // single Uri through setData instead.
        ClipData pictures = ClipData.newRawUri("", Uri.fromFile(file(edit, "one.png", PNG)));
        pictures.addItem(new ClipData.Item(Uri.fromFile(file(edit, "two.png", PNG))));
        Intent picked = new Intent();
        picked.setClipData(pictures);
        pick(edit, picked);
        tap(edit.findViewById(R.id.circle_edit_send));
        waitUntil("the post to go out", edit::isFinishing);
        assertEquals("发布成功", lastToast());

        View top = row(feed, "周末爬山");
        // The new post must come first among the posts at position 1, with the friend's older post
        // after it.
        assertEquals(1, feed.getChildAdapterPosition(top));
        assertTrue(textOf(top).contains("福兴便利店(南京东路店)"));
        // The second picture slot shows, so both uploaded pictures reached the row.
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_show_2).getVisibility());
        assertTrue(feed.getChildAdapterPosition(row(feed, "阿方的旧动态")) > 1);
        CircleBean.MomentsBean moment = moments(yuan).get(0);
        assertEquals(2, moment.getImg().size());
        for (String url : moment.getImg()) {
            // Each picture URL the server stored is fetched and compared byte for byte with what
            // was picked.
            assertArrayEquals(PNG, fetch(url));
        }

        tap(head(feed).findViewById(R.id.iv_head));
        CircleActivity page = nextActivity(CircleActivity.class);
        row(page.findViewById(R.id.rv_circle), "周末爬山");
    }

    @Test
    public void aVideoPostPlaysFromTheFeedAndTheOwnPage() throws Exception {
        LoginBean yuan = account("13830100011", "阿圆");
        RecyclerView feed = openCircle("13830100011");
        CircleEditActivity edit = edit(feed);
        ((TextView) edit.findViewById(R.id.edit_text_ev)).setText("小视频");
        pick(edit, new Intent().setData(Uri.fromFile(file(edit, "clip.mp4", MP4))));
        tap(edit.findViewById(R.id.circle_edit_send));
        waitUntil("the post to go out", edit::isFinishing);

        View row = row(feed, "小视频");
        CircleBean.MomentsBean moment = moments(yuan).get(0);
        assertEquals("video", moment.getType());
        // The server stored the post as a video, and its URL serves the picked bytes.
        assertArrayEquals(MP4, fetch(moment.getVideo().get(0)));
        tap(row.findViewById(R.id.iv_photo));
        PlayEmptyControlActivity player = nextActivity(PlayEmptyControlActivity.class);
        // The player gets the stored video URL in its url extra, whether started from the feed or
        // from the own page.
        assertEquals(moment.getVideo().get(0), player.getIntent().getStringExtra("url"));

        tap(head(feed).findViewById(R.id.iv_head));
        RecyclerView page = nextActivity(CircleActivity.class).findViewById(R.id.rv_circle);
        tap(row(page, "小视频").findViewById(R.id.view_click));
        player = nextActivity(PlayEmptyControlActivity.class);
        assertEquals(moment.getVideo().get(0), player.getIntent().getStringExtra("url"));
        // From the own page the player also shows the post's text.
        assertEquals("小视频", ((TextView) player.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        LoginBean yuan = account("13830100021", "阿圆");
        CircleEditActivity edit = edit(openCircle("13830100021"));
        tap(edit.findViewById(R.id.circle_edit_send));
        // An empty post neither finishes the screen nor reaches the server; whitespace only is
        // treated the same.
        assertFalse(edit.isFinishing());

        ((TextView) edit.findViewById(R.id.edit_text_ev)).setText("   ");
        // the send button takes one tap a second
        Thread.sleep(1100);
        tap(edit.findViewById(R.id.circle_edit_send));
        assertFalse(edit.isFinishing());
        // The server holds no moments after either tap.
        assertTrue(moments(yuan).isEmpty());
    }

    @Test
    public void aPostThatCannotReachTheServerClosesTheProgressAndStaysToBeSentAgain() throws Exception {
        account("13830100031", "阿圆");
        CircleEditActivity edit = edit(openCircle("13830100031"));
        ((TextView) edit.findViewById(R.id.edit_text_ev)).setText("周末爬山");
        pick(edit, new Intent().setData(Uri.fromFile(file(edit, "one.png", PNG))));
        StubServer.stop(); // the phone loses its connection
        tap(edit.findViewById(R.id.circle_edit_send));
        // With the server gone the upload fails; the progress dialog must close, remain the latest
        // dialog shown, and the screen stays open for another try.
        waitUntil("the progress to close", () -> !DialogMaker.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof EasyProgressDialog);
        assertFalse(edit.isFinishing());
    }
}
