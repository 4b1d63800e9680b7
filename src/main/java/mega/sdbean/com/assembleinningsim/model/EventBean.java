/*
 * Row data for event lists. A row is either filled from a reply through the no-argument
 * constructor or built locally as an advertisement row with the three-argument one. Every field is
 * a string and only getters are exposed, so a row does not change after it is built.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * One row of an event list. Type "0" is an event, "1" a banner and "2" an advertisement, which
 * uses only imgUrl and clickUrl. state is the event's state code and distance is already formatted.
 */
public class EventBean {

    /**
     * Compared as a string, for example "0", "1" or "2", not as a number.
     */
    private String type;
    private String eid;
    private String title;
    private String time;
    private String address;
    private String distance;
    private String numState;
    private String lables;
    private String state;
    private String nickName;
    private String headImgUrl;
    private String coverImgUrl;
    private String imgUrl;
    private String clickUrl;

    public EventBean() {
    }

    /**
     * An advertisement row.
     */
    public EventBean(String type, String imgUrl, String clickUrl) {
        // All other fields stay null, so an advertisement row has no eid, title, time or address.
        this.type = type;
        this.imgUrl = imgUrl;
        this.clickUrl = clickUrl;
    }

    public String getType() {
        return type;
    }

    public String getEid() {
        return eid;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getNumState() {
        return numState;
    }

    public String getLables() {
        return lables;
    }

    public String getState() {
        return state;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
