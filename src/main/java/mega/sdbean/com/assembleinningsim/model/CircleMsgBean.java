/*
 * Holder for a list of recent comments. Each entry pairs a moment id with one
 * CircleBean.MomentsBean.CommentsBean, so a comment can be traced back to its post. The fields are
 * plain, with getters and setters; nothing here is observable or parcelable, and a list that was
 * never set stays null.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

public class CircleMsgBean {

    private List<RecentCommentsBean> recentComments;

    public List<RecentCommentsBean> getRecentComments() {
        return recentComments;
    }

    public void setRecentComments(List<RecentCommentsBean> recentComments) {
        this.recentComments = recentComments;
    }

    public static class RecentCommentsBean {

        private String momentId;
        private CircleBean.MomentsBean.CommentsBean comments;

        public String getMomentId() {
            return momentId;
        }

        public void setMomentId(String momentId) {
            this.momentId = momentId;
        }

        public CircleBean.MomentsBean.CommentsBean getComments() {
            return comments;
        }

        public void setComments(CircleBean.MomentsBean.CommentsBean comments) {
            this.comments = comments;
        }
    }
}
