/*
 * A BaseModel reply holding one page of event rows and, separately, the advertisements shown with
 * them.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * A page of events, with the advertisement images of the event hall.
 */
public class EventListBean extends BaseModel {

    private List<EventBean> activityList;
    /**
     * Ads arrive as their own list, not as rows of activityList; AdBean holds the same two fields
     * an advertisement EventBean uses.
     */
    private List<AdBean> adImg;

    public List<EventBean> getActivityList() {
        return activityList;
    }

    public List<AdBean> getAdImg() {
        return adImg;
    }

    /**
     * An advertisement: its picture and the page it opens.
     */
    public static class AdBean {

        private String imgUrl;
        private String clickUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getClickUrl() {
            return clickUrl;
        }
    }
}
