/*
 * Checks the two picture viewers reached from the circle. One is the pager opened from a feed
 * picture; the other is the detail viewer opened from a post on the user's own page, where its
 * like button and save option are exercised. Posts are made with picture URLs built from PIC, and
 * each viewer is reached through the same taps a user would make. The detail test also calls the
 * like and unlike API directly to check that their answers can be taken on another scheduler.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.util.Collections;

import io.reactivex.schedulers.Schedulers;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;

import static mega.sdbean.com.assembleinningsim.CircleHelper.account;
import static mega.sdbean.com.assembleinningsim.CircleHelper.head;
import static mega.sdbean.com.assembleinningsim.CircleHelper.moments;
import static mega.sdbean.com.assembleinningsim.CircleHelper.openCircle;
import static mega.sdbean.com.assembleinningsim.CircleHelper.post;
import static mega.sdbean.com.assembleinningsim.CircleHelper.row;
import static mega.sdbean.com.assembleinningsim.CircleHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The picture viewers of the circle (the video player is in CircleEditActivityTest). */
public class CircleVPDetailActivityTest extends AppTestBase {

    /**
     * Prefix of the picture URLs; the tests append 1.jpg, 2.jpg or 3.jpg to give a post two or
     * three pictures.
     */
    private static final String PIC = "http://img.assets.example/AIIM/moments/p";

    @Test
    public void tappingAPictureInTheFeedOpensTheViewerAtThatPicture() {
        LoginBean yuan = account("13830400001", "阿圆");
        post(yuan, "三张照片", PIC + "1.jpg", PIC + "2.jpg", PIC + "3.jpg");
        RecyclerView feed = openCircle("13830400001");
        // iv_show_3 is the third picture's view, so the viewer must open at index 2 of its 3
        // pages.
        tap(row(feed, "三张照片").findViewById(R.id.iv_show_3));
        CircleVPImgActivity viewer = nextActivity(CircleVPImgActivity.class);
        ViewPager pages = viewer.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        // A click on the first page's view is expected to finish the viewer, which isFinishing
        // then reports.
        pages.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aPicturePostOnTheOwnPageOpensInTheViewerWhereItIsLikedUnlikedAndSaved() throws Exception {
        LoginBean yuan = account("13830400011", "阿圆");
        post(yuan, "周末爬山", PIC + "1.jpg", PIC + "2.jpg");
        tap(head(openCircle("13830400011")).findViewById(R.id.iv_head));
        RecyclerView page = nextActivity(CircleActivity.class).findViewById(R.id.rv_circle);
        tap(row(page, "周末爬山").findViewById(R.id.view_click));
        CircleVPDetailActivity viewer = nextActivity(CircleVPDetailActivity.class);
        TextView likes = viewer.findViewById(R.id.tv_praise);
        // The counter reads current/total, starting at 1 for the first of the 2 pictures.
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_photo_num)).getText().toString());
        assertEquals("周末爬山", ((TextView) viewer.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("0", likes.getText().toString());

        tap(viewer.findViewById(R.id.ll_praise));
        assertEquals("1", likes.getText().toString());
        waitUntil("the like on the server", () -> moments(yuan).get(0).getLikes().equals(Collections.singletonList(yuan.getUserNo())));
        // Keeps the second tap on the like row more than a second after the first.
        Thread.sleep(1100);
        tap(viewer.findViewById(R.id.ll_praise));
        assertEquals("0", likes.getText().toString());
        waitUntil("the unlike on the server", () -> moments(yuan).get(0).getLikes().isEmpty());
        // the server's answers to a like and an unlike reach an observer on another thread
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        String id = moments(yuan).get(0).getMomentId();
        // blockingFirst waits on this thread for the first answer; liking and then unliking leaves
        // the moment with no likes, as the UI steps above left it.
        assertNotNull(api.likeMoments(yuan.getUserNo(), yuan.getCookie(), "", yuan.getUserNo(), id).observeOn(Schedulers.single()).blockingFirst());
        assertNotNull(api.unlikeMoments(yuan.getUserNo(), yuan.getCookie(), "", yuan.getUserNo(), id).observeOn(Schedulers.single()).blockingFirst());

        // the second picture, saved to the phone's camera folder
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Created before the save so that listFiles below gives an array rather than null, and the
        // assertion expects exactly one file in it.
        camera.mkdirs();
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Moving to page index 1 must update the counter to 2/2, so the save below applies to the
        // second picture.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_photo_num)).getText().toString());
        tap(viewer.findViewById(R.id.iv_comment));
        // The options dialog is looked up by its fragment tag after the iv_comment tap shows it.
        DialogFragment options = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("circleVPFragment");
        tap(options.getDialog().findViewById(R.id.tv_save));
        // (the gallery entry after it needs an image decoder that Robolectric's legacy graphics lack)
        File[] saved = camera.listFiles();
        // Exactly one file must be in DCIM, and it must not be empty.
        assertTrue(saved.length == 1 && saved[0].length() > 0);
    }
}
