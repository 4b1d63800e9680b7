/*
 * End-to-end tests of the circle feed against the server, through CircleHelper. Accounts,
 * friendships and posts are created with the network API, and the feed is opened for a given phone
 * number. Rows are found by their text, and each result is checked both on screen and by reading
 * the moments back from the server. Taps on one view within a second are dropped, so the tests
 * sleep just over a second between repeated taps. The cover test fakes a gallery and feeds the
 * pick and crop results back by hand through Robolectric's shadows.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mega.sdbean.com.assembleinningsim.AppTestBase;
import mega.sdbean.com.assembleinningsim.CircleHelper;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.CircleAdapter;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.ucrop.UCrop2Activity;
import mega.sdbean.com.assembleinningsim.view.MainTabActivity;

import static mega.sdbean.com.assembleinningsim.CircleHelper.account;
import static mega.sdbean.com.assembleinningsim.CircleHelper.befriend;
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

/** The circle feed, likes, deleting one's own post and the cover picture. */
public class CircleFragmentTest extends AppTestBase {

    @Test
    public void aLikeShowsTheLikersNameAndAnUnlikeRemovesIt() throws Exception {
        LoginBean yuan = account("13830000001", "阿圆");
        LoginBean fang = account("13830000002", "阿方");
        // The friendship and the post are set up before openCircle loads the feed, so the post is
        // there on the first load.
        befriend(yuan, fang);
        post(yuan, "周末爬山");
        // The row is taken from the other account's feed, so it names the poster and has no delete
        // button.
        View row = row(openCircle("13830000002"), "周末爬山");
        assertTrue(textOf(row).contains("阿圆"));
        assertFalse(textOf(row).contains("删除"));

        // The like is checked first on screen and then in the poster's moments on the server.
        tap(row.findViewById(R.id.ll_praise));
        waitUntil("the liker's name", () -> textOf(row).contains("阿方"));
        waitUntil("the like on the server", () -> moments(yuan).get(0).getLikes().contains(fang.getUserNo()));

        // a second tap within a second is dropped as a double tap
        Thread.sleep(1100);
        // Tapping the same button again takes the like back.
        tap(row.findViewById(R.id.ll_praise));
        waitUntil("the name to go", () -> !textOf(row).contains("阿方"));
        waitUntil("the unlike on the server", () -> moments(yuan).get(0).getLikes().isEmpty());
    }

    @Test
    public void onlyOnesOwnPostCanBeDeletedAndOnlyOnceConfirmed() throws Exception {
        LoginBean yuan = account("13830000011", "阿圆");
        LoginBean fang = account("13830000012", "阿方");
        befriend(yuan, fang);
        post(fang, "阿方的动态");
        // The other account's posts are made before the viewer's own post, so in the newest-first
        // feed they sit below it and move into view once it is deleted.
        String[] days = {"周一", "周二", "周三", "周四"};
        for (String day : days) {
            post(fang, "阿方" + day);
        }
        post(yuan, "阿圆的动态");
        RecyclerView feed = openCircle("13830000011");
        assertFalse(textOf(row(feed, "阿方的动态")).contains("删除"));
        View mine = row(feed, "阿圆的动态");

        tap(mine.findViewById(R.id.ll_delete));
        // The delete tap asks for confirmation first. The dialog's text is read from its decor
        // view.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(textOf(ask.getWindow().getDecorView()).contains("确认删除此动态吗？"));
        // Cancelling keeps the post, so the server still holds one moment for the poster.
        ask.findViewById(R.id.tv_negative).performClick();
        assertEquals(1, moments(yuan).size());

        // Waits out the one-second tap guard before tapping delete again.
        Thread.sleep(1100);
        tap(mine.findViewById(R.id.ll_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        waitUntil("the post to go", () -> !textOf(feed).contains("阿圆的动态"));
        // the rows that come into view after it don't keep its delete button
        for (String day : days) {
            assertFalse(textOf(row(feed, "阿方" + day)).contains("删除"));
        }
        assertFalse(textOf(row(feed, "阿方的动态")).contains("删除"));
        // The row leaves the screen before the server is checked.
        waitUntil("the server to drop it", () -> moments(yuan).isEmpty());
    }

    @Test
    public void aSecondDeleteRemovesTheRowThatWasTapped() {
        LoginBean lei = account("13830000021", "李雷");
        LoginBean mei = account("13830000022", "韩梅");
        befriend(lei, mei);
        post(mei, "旧帖一");
        post(lei, "李雷的帖");
        post(mei, "旧帖二");
        post(mei, "旧帖三");
        RecyclerView feed = openCircle("13830000022");
        // The oldest post's row view is kept before the first delete, so the second tap goes to
        // the view that was on screen. Newest first, the feed is 旧帖三, 旧帖二, 李雷的帖, 旧帖一; removing
        // position 0 moves 旧帖一 from position 3 to 2, and 旧帖一 must still be the post that goes.
        View last = row(feed, "旧帖一");
        tap(row(feed, "旧帖三").findViewById(R.id.ll_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        waitUntil("the first post to go", () -> !textOf(feed).contains("旧帖三"));

        tap(last.findViewById(R.id.ll_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // Waits on the adapter's data rather than on the screen: four posts less two deletes
        // leaves two.
        waitUntil("the last post to go", () -> ((CircleAdapter) feed.getAdapter()).getMoments().size() == 2);
        List<String> left = new ArrayList<>();
        for (CircleBean.MomentsBean m : ((CircleAdapter) feed.getAdapter()).getMoments()) {
            left.add(m.getText());
        }
        assertEquals(Arrays.asList("旧帖二", "李雷的帖"), left);
        // 旧帖二 is the only post by that account left on the server.
        assertEquals("旧帖二", moments(mei).get(0).getText());
        assertEquals(1, moments(mei).size());
    }

    @Test
    public void aReplyNamesTheAuthorOfTheCommentItAnswers() {
        LoginBean lei = account("13830000031", "李雷");
        LoginBean xiao = account("13830000032", "张晓");
        befriend(lei, xiao);
        post(lei, "周日去哪");
        // The first comment is sent through the network API as the post's author, so the row shows
        // it as "name: text".
        NetWorkManager.getInstance().getAIIMNetApi().sendComment(lei.getUserNo(), lei.getCookie(), "", lei.getUserNo(),
                moments(lei).get(0).getMomentId(), "", "爬山吗").blockingFirst();
        View row = row(openCircle("13830000032"), "周日去哪");
        // Tapping an existing comment starts a reply to that comment's author.
        tap(viewWithText(row, "李雷: 爬山吗"));
        CircleHelper.comment("好，就爬山");
        waitUntil("the reply", () -> textOf(row).contains("张晓 回复 李雷: 好，就爬山"));
    }

    @Test
    public void theCoverPictureChangesToTheCroppedPick() throws Exception {
        LoginBean yuan = account("13830000021", "阿圆");
        RecyclerView feed = openCircle("13830000021");
        MainTabActivity main = (MainTabActivity) feed.getContext();
        // Storage permissions are granted in advance, so no permission prompt interrupts the pick.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fake gallery is registered for the pick intent, so the app's ACTION_PICK for images
        // resolves to an activity.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        Shadows.shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), gallery);

        tap(CircleHelper.head(feed).findViewById(R.id.iv_bg));
        // The picture source is a DialogFragment, and both the fragment and its dialog must exist
        // before the dialog is used.
        waitUntil("the picture source", () -> main.getSupportFragmentManager().findFragmentByTag("myCardSetFragment") != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("myCardSetFragment")).getDialog() != null);
        Dialog source = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("myCardSetFragment")).getDialog();
        // This dialog must not offer the 男 option.
        assertFalse(textOf(source.getWindow().getDecorView()).contains("男"));
        tap(source.findViewById(R.id.tv_photo_album));
        // The app starts the pick for a result. The result is fed back by hand, with a PNG file
        // that CircleHelper writes.
        Intent pick = startedForResult(main);
        File picked = CircleHelper.file(main, "cover.png", CircleHelper.PNG);
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Returning a picture makes the app start the cropper for a result.
        Intent crop = startedForResult(main);
        // The cropper is built from the exact intent the app sent, and its result code and intent
        // are passed back to main as the result of that start.
        UCrop2Activity cropper = Robolectric.buildActivity(UCrop2Activity.class, crop).setup().get();
        viewWithText(cropper.getWindow().getDecorView(), "完成").performClick();
        Shadows.shadowOf(main).receiveResult(crop, Shadows.shadowOf(cropper).getResultCode(), Shadows.shadowOf(cropper).getResultIntent());

        String[] cover = new String[1];
        // Polls the homepage info until its image is non-empty. The assignment inside the lambda
        // keeps the last value for the comparison below.
        waitUntil("the new cover on the server", () -> !(cover[0] = NetWorkManager.getInstance().getAIIMNetApi()
                .getMomentsHomepageInfo(yuan.getUserNo(), yuan.getCookie(), "", yuan.getUserNo(), yuan.getUserNo()).blockingFirst().getImg()).isEmpty());
        // The crop's output file is found from the OutputUri extra of the intent the cropper was
        // started with.
        File cropped = new File(((Uri) crop.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath());
        // The server's image must match the cropped file byte for byte, not the original pick.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), CircleHelper.fetch(cover[0]));
    }

    /**
     * Unlike ImTestSupport.viewWithText, this matches only TextViews, and on their whole text. The
     * search is depth-first and the first match wins. The loop condition tests for ViewGroup on
     * every pass, so a leaf view skips the loop.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
