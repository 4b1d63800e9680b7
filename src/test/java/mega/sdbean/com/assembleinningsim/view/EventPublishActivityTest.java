package mega.sdbean.com.assembleinningsim.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.EventsTestBase;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.adapter.EventSelectLocationAdapter;
import mega.sdbean.com.assembleinningsim.ucrop.UCrop2Activity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an event from the event hall (on a phone tall enough for the map screen's list). */
@Config(qualifiers = "w360dp-h740dp")
public class EventPublishActivityTest extends EventsTestBase {

    /**
     * Set by openPublish and used later to reach the hall and the tabs of the same main screen.
     */
    private MainTabActivity main;
    /**
     * A new calendar provider is registered under the calendar authority for each test, so the
     * reminders the app writes land in this instance.
     */
    private final Calendar calendar = Robolectric.buildContentProvider(Calendar.class).create(CalendarContract.AUTHORITY).get();

    /** The system calendar: keeps the descriptions of the events written into it. */
    public static class Calendar extends ContentProvider {
        /**
         * Descriptions of inserted events, in the order they were inserted.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Counter for the ids that insert returns: 1, 2, 3 and so on.
         */
        private long rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only inserts into the events table are recorded; inserts elsewhere, such as
            // reminders, still get an id but are not kept.
            if (uri.getPath().equals(CalendarContract.Events.CONTENT_URI.getPath())) {
                events.add(values.getAsString(CalendarContract.Events.DESCRIPTION));
            }
            // The returned URI has its query dropped and the next id appended, as a real provider
            // returns a new row.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), ++rows);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private EventPublishActivity openPublish(String phone) throws Exception {
        // Each test signs up its own phone number, then fixes the position in Shanghai before
        // logging in.
        signUp(phone, "secret1", "阿宁");
        System.setProperty("baidu.location", SHANGHAI);
        main = logIn(phone, "secret1", MainTabActivity.class);
        View hall = hall(main);
        // The publish button is tapped only after the hall's channels have loaded, that is, more
        // than two tabs.
        waitUntil("the hall's channels", () -> ((RecyclerView) hall.findViewById(R.id.rv_tab)).getAdapter().getItemCount() > 2);
        tap(hall.findViewById(R.id.tv_publish));
        EventPublishActivity publish = nextActivity(EventPublishActivity.class);
        // the rules show on the first visit
        assertTrue(servedPage(root(dialog())).contains("<title>发布规则</title>"));
        tapText(root(dialog()), "我知道了");
        return publish;
    }

    /** Turns one wheel of the time picker a step forward, as a user's swipe does, and confirms. */
    private static void pickLaterTime(EventPublishActivity publish) {
        // The wheels are tried in the order day, month, hour, minute, and only the first one that
        // is not at its maximum moves, by one step. For example, with the day at its last value
        // the month steps forward instead. NumberPicker.setValue does not call the change
        // listener, so the listener is called by hand, as a swipe would call it.
        tap(publish.findViewById(R.id.tv_time_range));
        Dialog picker = dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(root(picker), wheels); // month, day, hour, minute
        for (int i : new int[]{1, 0, 2, 3}) {
            NumberPicker wheel = wheels.get(i);
            if (wheel.getValue() < wheel.getMaxValue()) {
                int old = wheel.getValue();
                wheel.setValue(old + 1);
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, old + 1);
                break;
            }
        }
        tapText(root(picker), "完成");
    }

    /**
     * Gathers the NumberPickers depth-first in layout order, so their indices follow the layout
     * from left to right.
     */
    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void enterPeople(EventPublishActivity publish, String count) {
        // The head count is entered in a dialog and confirmed with its own button.
        tap(publish.findViewById(R.id.tv_person_num));
        Dialog edit = dialog();
        ((TextView) edit.findViewById(R.id.edt_content)).setText(count);
        tapText(root(edit), "确定");
    }

    private static void pickTag(EventPublishActivity publish, String tag) {
        // The tag screen is started for a result; its result is handed back to the publish screen
        // with answer.
        tap(publish.findViewById(R.id.layout_add_tag));
        SelectTagsActivity tags = forResult(publish, SelectTagsActivity.class);
        tapText(root(tags), tag);
        tapText(root(tags), "完成");
        answer(publish, tags);
    }

    /** The place found through the map screen's POI search. */
    private static void pickPlace(EventPublishActivity publish, String search, String place) {
        tap(publish.findViewById(R.id.tv_local));
        // Choosing "线下" (offline) leads to the map screen.
        tapText(root(dialog()), "线下");
        EventSelectLocationActivity map = forResult(publish, EventSelectLocationActivity.class);
        RecyclerView list = map.findViewById(R.id.circle_location_init_rv);
        // The search text is entered only after the nearby list has loaded, so the search results
        // replace a loaded list.
        waitUntil("the places near the located position", () -> list.getAdapter().getItemCount() > 1);
        ((TextView) map.findViewById(R.id.et_location_search)).setText(search);
        EventSelectLocationAdapter places = (EventSelectLocationAdapter) list.getAdapter();
        // A one-element array, so the lambda can store the row it finds; the whole list is scanned
        // on each try, and the last matching row wins.
        int[] row = {-1};
        waitUntil("the search's places", () -> {
            for (int i = 0; i < places.getItemCount(); i++) {
                if (place.equals(places.getData(i).getmPoiInfo().getName())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        tapItem(list, row[0]);
        // The right button confirms the chosen place and closes the map screen with it.
        tap(map.findViewById(R.id.right_btn));
        answer(publish, map);
    }

    /** A picture from the gallery, cropped on the crop screen. */
    private static void addPicture(EventPublishActivity publish) throws IOException {
        // Storage permissions are granted so the picture source sheet can open the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A gallery activity is registered for the pick intent, so the intent resolves to
        // something.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(publish.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), gallery);
        File photo = new File(publish.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 60×40 PNG is written to the cache as the picked photo.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        RecyclerView images = publish.findViewById(R.id.rv_img);
        tapItem(images, 0); // the add-a-picture cell
        // The source sheet appears as a dialog fragment, found by its tag.
        waitUntil("the picture source sheet", () -> publish.getSupportFragmentManager().findFragmentByTag("myCardSetFragment") != null);
        tapText(((DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("myCardSetFragment")).getView(), "从相册选择");
        Intent pick = startedForResult(publish);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After the pick the crop screen is started for a result; its "完成" result is handed back.
        UCrop2Activity crop = forResult(publish, UCrop2Activity.class);
        tapText(root(crop), "完成");
        answer(publish, crop);
        // The grid now holds the picture and the add cell: two items.
        waitUntil("the picture in the grid", () -> images.getAdapter().getItemCount() == 2);
    }

    @Test
    public void fewerThanTwoPeopleAndATitleUnderFourCharactersAreRefused() throws Exception {
        EventPublishActivity publish = openPublish("13820000012");
        // One person is refused with a toast, and the dialog stays open.
        enterPeople(publish, "1");
        assertEquals("人数不能少于2", lastToast());
        tapText(root(dialog()), "取消");
        // Cancelling leaves the count empty.
        assertEquals("", ((TextView) publish.findViewById(R.id.tv_person_num)).getText().toString());

        ((TextView) publish.findViewById(R.id.edt_event_title)).setText("桌游局");
        pickLaterTime(publish);
        enterPeople(publish, "2");
        pickTag(publish, "桌游");
        // The title "桌游局" has three characters, below the four-character minimum, so publishing
        // fails in a dialog.
        tap(publish.findViewById(R.id.tv_confirm));
        String shown = textOf(root(dialog()));
        assertTrue(shown, shown.contains("发布失败") && shown.contains("请正确填写活动标题"));
        assertTrue(!publish.isFinishing());
    }

    @Test
    public void publishedEventShowsInTheHallAndInMyEventsWithItsReminders() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        EventPublishActivity publish = openPublish("13820000011");
        ((TextView) publish.findViewById(R.id.edt_event_title)).setText("南京东路桌游局");
        pickLaterTime(publish);
        enterPeople(publish, "6");
        pickTag(publish, "桌游");
        pickPlace(publish, "便利店", "福兴便利店(南京东路店)");
        addPicture(publish);
        assertEquals("福兴便利店(南京东路店)", ((TextView) publish.findViewById(R.id.tv_local)).getText().toString());
        assertEquals("6人", ((TextView) publish.findViewById(R.id.tv_person_num)).getText().toString());

        // Publishing moves to the new event's detail, where a success dialog opens.
        tap(publish.findViewById(R.id.tv_confirm));
        EventDetailActivity detail = nextActivity(EventDetailActivity.class);
        assertTrue(textOf(root(dialog())).contains("发布成功"));
        waitUntil("the event's details", () -> "南京东路桌游局".contentEquals(((TextView) detail.findViewById(R.id.tv_event_title)).getText()));
        String shown = textOf(root(detail));
        assertTrue(shown, shown.contains("福兴便利店(南京东路店)") && shown.contains("1/6") && shown.contains("桌游"));

        // two reminders in the calendar: half an hour before and at the start
        assertEquals("[南京东路桌游局活动快要开始了~, 南京东路桌游局活动已开始]", calendar.events.toString());
        tapText(root(dialog()), "取消");

        // the hall (Shanghai, where the place lies) and My events hold it
        View hall = hall(main);
        // The hall is refreshed by pulling down, so it reloads the new event.
        pull(hall.findViewById(R.id.refreshLayout), true);
        waitUntil("the event in the hall", () -> titles(hall).contains("南京东路桌游局"));
        // its cover is the picture, uploaded to the OSS bucket
        String cover = ((EventAdapter) ((RecyclerView) hall.findViewById(R.id.rv_event)).getAdapter()).getData(1).getCoverImgUrl();
        // The cover URL is fetched over HTTP; a success with a non-empty body shows the upload
        // reached the server.
        try (Response picture = new OkHttpClient().newCall(new Request.Builder().url(cover).build()).execute()) {
            assertTrue(cover, picture.isSuccessful() && picture.body().bytes().length > 0);
        }
        ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(2).performClick();
        // The third tab holds the My events entry.
        tap(main.findViewById(R.id.cl_event));
        MyEventActivity mine = nextActivity(MyEventActivity.class);
        waitUntil("my events", () -> ((RecyclerView) mine.findViewById(R.id.rv_event)).getAdapter().getItemCount() == 1);
        assertEquals("南京东路桌游局", ((EventAdapter) ((RecyclerView) mine.findViewById(R.id.rv_event)).getAdapter()).getData(0).getTitle());
    }
}
