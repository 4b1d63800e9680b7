/*
 * Member data from the reply plus a local, observable selection flag that data-bound views can
 * watch.
 */
package mega.sdbean.com.assembleinningsim.model;

import android.databinding.ObservableBoolean;

/**
 * A member of an event. isSelected is the member's tick in the report lists; it is not sent by
 * the server.
 */
public class EventMemberBean {

    private String userNo;
    private String name;
    private String img;
    /**
     * transient keeps it out of serialization, and final means views bound to it always see the
     * same object.
     */
    public final transient ObservableBoolean isSelected = new ObservableBoolean();

    public String getUserNo() {
        return userNo;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public void changeSelected() {
        // Flips the flag; every change notifies bound views through ObservableBoolean.
        isSelected.set(!isSelected.get());
    }
}
