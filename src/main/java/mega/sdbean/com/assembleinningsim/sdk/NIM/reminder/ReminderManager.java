package mega.sdbean.com.assembleinningsim.sdk.NIM.reminder;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands unread-count changes to the registered callbacks: the sessions' total (ID_SESSION) and the
 * unhandled system messages such as friend requests (ID_SYSTEM_MESSAGE, what FuncViewHolder shows).
 * Called and calling back on the main thread.
 */
public class ReminderManager {
    public static final int ID_SESSION = 0;
    public static final int ID_SYSTEM_MESSAGE = -1;

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private static final ReminderManager instance = new ReminderManager();

    private final SparseArray<ReminderItem> items = new SparseArray<>();
    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return instance;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        update(ID_SESSION, unreadNum);
    }

    public void updateContactUnreadNum(int unreadNum) {
        update(ID_SYSTEM_MESSAGE, unreadNum);
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        if (cb != null && !callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        callbacks.remove(cb);
    }

    private void update(int id, int unreadNum) {
        ReminderItem item = items.get(id);
        if (item == null) {
            item = new ReminderItem(id);
            items.put(id, item);
        }
        item.setUnread(unreadNum);
        for (UnreadNumChangedCallback cb : new ArrayList<>(callbacks)) {
            cb.onUnreadNumChanged(item);
        }
    }
}
