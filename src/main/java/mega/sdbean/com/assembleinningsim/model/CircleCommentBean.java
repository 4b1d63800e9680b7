/*
 * A BaseModel reply that also carries one string id.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Id the server gave to a new comment.
 */
public class CircleCommentBean extends BaseModel {

    private String commentId;

    public String getCommentId() {
        return commentId;
    }
}
