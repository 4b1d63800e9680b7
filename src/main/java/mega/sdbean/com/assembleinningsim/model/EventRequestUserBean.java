/*
 * One request entry with the requester's id, name, image and request type, all as strings.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * One request on an event: type "1" asks to join, anything else to leave.
 */
public class EventRequestUserBean {

    private String id;
    private String name;
    private String img;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}
