/*
 * Helpers that the IM and friends tests call to drive the running app under Robolectric. befriend
 * sets up a friendship through the network API before any screen opens. The screen helpers click
 * through the main screen's tab bar and popup menu, and poll with AppTestBase.waitUntil until each
 * view or activity appears. contacts builds on sessionsMenu, which builds on sessionsTab, so one
 * call takes a test from the main screen to the 通讯录 list, which it then passes to
 * openContactsEntry. startedForResult and viewWithText read back what the app did, from
 * Robolectric's queues of started activities and from the view tree.
 */
package mega.sdbean.com.assembleinningsim;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.local.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import mega.sdbean.com.assembleinningsim.model.LoginBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.network.api.AIIMNetApi;
import mega.sdbean.com.assembleinningsim.view.ContactsActivity;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the IM and friends tests. */
public final class ImTestSupport {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private ImTestSupport() {
    }

    /** Makes a and b friends on the server (a asks, b asks back), which hands it on to IM. */
    public static void befriend(LoginBean a, LoginBean b) {
        AIIMNetApi api = NetWorkManager.getInstance().getAIIMNetApi();
        // blockingFirst waits for each response, so both requests have finished before the test
        // opens a screen.
        api.addFriend(a.getUserNo(), b.getUserNo(), "").blockingFirst();
        // The request in the reverse direction answers the first one.
        api.addFriend(b.getUserNo(), a.getUserNo(), "").blockingFirst();
    }

    /** Taps an entry of the sessions tab's menu (0: add a friend, 1: new group chat, 2: contacts). */
    public static void sessionsMenu(Activity main, int entry) {
        sessionsTab(main);
        // sessionsTab runs first, so the icon clicked is the sessions tab's icon.
        main.findViewById(R.id.toolbar_right_icon).performClick();
        // getLatestPopupWindow stays null until a popup has been shown, so the popup is polled for
        // rather than read straight away.
        AppTestBase.waitUntil("the sessions menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.pop_menu_rv);
        // All three rows must be laid out before getChildAt(entry), which returns null for a child
        // that does not exist yet.
        AppTestBase.waitUntil("the menu items", () -> items.getChildCount() == 3);
        items.getChildAt(entry).performClick();
    }

    /** Waits out RxUtils' one-second guard against repeated taps on one view. */
    public static void pause() {
        try {
            // 1100 ms leaves a margin over the one-second window, so the next tap on the same view
            // is not dropped.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** Another account's message reaches the signed-in one. */
    public static void receive(IMMessage message) {
        ((MsgServiceImpl) NIMClient.getService(MsgService.class)).receive(message);
    }

    /** Opens the sessions tab of the main screen and returns its recent-contacts list. */
    public static ListView sessionsTab(Activity main) {
        ((ViewGroup) main.findViewById(R.id.tab_nav)).getChildAt(1).performClick();
        // The fragment container fills only after the tab click, so its first child is awaited
        // before it is cast to the list.
        AppTestBase.waitUntil("the sessions list", () -> ((ViewGroup) main.findViewById(R.id.messages_fragment)).getChildCount() > 0);
        return (ListView) ((ViewGroup) main.findViewById(R.id.messages_fragment)).getChildAt(0);
    }

    /** Opens 通讯录 from the sessions tab's menu and returns its list: the function rows, then the friends. */
    public static ListView contacts(Activity main) {
        // Entry 2 of the menu opens the contacts screen.
        sessionsMenu(main, 2);
        ContactsActivity contacts = AppTestBase.nextActivity(ContactsActivity.class);
        // The contacts screen is a separate activity, so its list is looked up there rather than
        // in main.
        AppTestBase.waitUntil("the contacts list", () -> ((ViewGroup) contacts.findViewById(R.id.contacts_fragment)).getChildCount() > 0);
        return (ListView) ((ViewGroup) contacts.findViewById(R.id.contacts_fragment)).getChildAt(0);
    }

    /** Taps a row of 通讯录 (0: new friends, 1: group chats, then the friends) and returns the screen it opens. */
    public static <T extends Activity> T openContactsEntry(ListView contacts, int entry, Class<T> expected) {
        // Waits until the row at entry exists, since getChildAt returns null before that. A child
        // index equals the adapter position only while the list is scrolled to the top.
        AppTestBase.waitUntil("the contacts' rows", () -> contacts.getChildCount() > entry);
        // Position and id are both passed as entry, so the click listener also sees the row index
        // as the id.
        contacts.performItemClick(contacts.getChildAt(entry), entry, entry);
        return AppTestBase.nextActivity(expected);
    }

    /**
     * Waits for the start of target for a result (the queue also holds earlier plain starts, which
     * are skipped) and takes it off the application's queue of started activities too.
     */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> target) {
        // A one-element array lets the lambda hand out the match, because captured locals must be
        // effectively final.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppTestBase.waitUntil("the start of " + target.getSimpleName(), () -> {
            // Each poll drains the activity's for-result queue up to the target. Earlier entries
            // are discarded, and if nothing matches the queue is left empty until the next poll.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (target.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // The start is also recorded on the application's queue. This loop consumes entries up to
        // and including the first one for target, so later reads of that queue begin after it. If
        // nothing matches, the loop empties the queue.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !target.getName().equals(started.getComponent().getClassName()); ) {
            // an earlier start
        }
        return found[0];
    }

    /** The first view under root whose text (AppTestBase.textOf) holds text, or null. */
    public static View viewWithText(View root, Class<? extends View> type, String text) {
        // Pre-order, depth-first search: a matching group is returned before its children are
        // searched, so among nested matches the outermost wins. The match is on containment, not
        // equality.
        if (type.isInstance(root) && AppTestBase.textOf(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are searched in index order, and the first match found ends the search.
                View found = viewWithText(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
