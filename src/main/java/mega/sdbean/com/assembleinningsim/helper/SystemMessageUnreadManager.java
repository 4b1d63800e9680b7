/*
 * Process-wide singleton created eagerly with the class. Writes go through the synchronized
 * setter, which stores the count and forwards it to ReminderManager's updateContactUnreadNum.
 */
package mega.sdbean.com.assembleinningsim.helper;

import mega.sdbean.com.assembleinningsim.sdk.NIM.reminder.ReminderManager;

/**
 * Holds how many system messages (friend requests and the like) are still unread; a change is
 * passed on to ReminderManager's system-message reminder.
 */
public class SystemMessageUnreadManager {

    private static final SystemMessageUnreadManager instance = new SystemMessageUnreadManager();

    private int sysMsgUnreadCount = 0;

    public static SystemMessageUnreadManager getInstance() {
        return instance;
    }

    public int getSysMsgUnreadCount() {
        return sysMsgUnreadCount;
    }

    public synchronized void setSysMsgUnreadCount(int unreadCount) {
        this.sysMsgUnreadCount = unreadCount;
        // Called on every set, even when the count has not changed.
        ReminderManager.getInstance().updateContactUnreadNum(unreadCount);
    }
}
