/*
 * Has two levels: the reply carries the red-bag flag and amount, and a list whose first element is
 * the event itself. Every event field is a string, coordinates included, and nothing has a setter,
 * so readers parse numbers themselves.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * An event with the current user's red bag, as getActivityInfo returns it. The whole bean is also
 * sent as JSON in a chat card, which reads activityInfo[0].
 */
public class EventDetailBean extends BaseModel {

    /**
     * Whether the user's red bag for this event is already open.
     */
    private boolean open;
    private String openMoney;
    /**
     * A list even though one event is read; when the list is empty there is no element 0 to show.
     */
    private List<EventDetail> activityInfo;

    public boolean isOpen() {
        return open;
    }

    public String getOpenMoney() {
        return openMoney;
    }

    public List<EventDetail> getActivityInfo() {
        return activityInfo;
    }

    /**
     * The event itself; state and userStatus are the server's codes, lables is comma-separated.
     */
    public static class EventDetail {

        private String eid;
        private String title;
        private String content;
        private String time;
        private String address;
        /**
         * Latitude and longitude are kept as text and must be parsed, for example with
         * Double.parseDouble, before use as coordinates.
         */
        private String latitude;
        private String longitude;
        private String numState;
        /**
         * For example, "hiking,photo" splits into two tags.
         */
        private String lables;
        /**
         * Several covers here, where a list row has a single coverImgUrl.
         */
        private List<String> coverImgUrls;
        private String state;
        private String userStatus;
        private String ownerNo;
        private String nickName;
        private String headImgUrl;
        private String groupId;

        public String getEid() {
            return eid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getNumState() {
            return numState;
        }

        public String getLables() {
            return lables;
        }

        public List<String> getCoverImgUrls() {
            return coverImgUrls;
        }

        public String getState() {
            return state;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getOwnerNo() {
            return ownerNo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getGroupId() {
            return groupId;
        }
    }
}
