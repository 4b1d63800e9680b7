/*
 * A BaseModel reply whose only extra is the list of request entries.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * People asking to join or leave an event.
 */
public class EventRequestListBean extends BaseModel {

    private List<EventRequestUserBean> userList;

    public List<EventRequestUserBean> getUserList() {
        return userList;
    }
}
