/*
 * Wraps the users a search returned, each a FriendListBean of four strings: accid, selectId,
 * nickName and userAvatar.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * Users found by a search.
 */
public class SearchFriendsBean extends BaseModel {

    /**
     * Stays null unless filled in; the getter returns this same list, not a copy, so edits reach
     * the bean.
     */
    private List<FriendListBean> friendList;

    public List<FriendListBean> getFriendList() {
        return friendList;
    }

    /**
     * One user found.
     */
    public static class FriendListBean {

        private String accid;
        private String selectId;
        private String nickName;
        private String userAvatar;

        public String getAccid() {
            return accid;
        }

        public String getSelectId() {
            return selectId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
