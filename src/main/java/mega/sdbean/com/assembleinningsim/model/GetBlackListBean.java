/*
 * A BaseModel reply holding the blocked users, each with number, nickname and avatar URL.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * The users the current user has blocked.
 */
public class GetBlackListBean extends BaseModel {

    private List<BlackListBean> blackList;

    public List<BlackListBean> getBlackList() {
        return blackList;
    }

    /**
     * One blocked user.
     */
    public static class BlackListBean {

        /**
         * Identifies the user; nickName and headImgUrl are for display only.
         */
        private String userNo;
        private String nickName;
        private String headImgUrl;

        public String getUserNo() {
            return userNo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
