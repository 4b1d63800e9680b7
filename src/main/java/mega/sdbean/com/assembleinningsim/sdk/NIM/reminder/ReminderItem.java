package mega.sdbean.com.assembleinningsim.sdk.NIM.reminder;

/**
 * One unread counter that ReminderManager reports, told apart by its id.
 */
public class ReminderItem {
    private final int id;
    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
