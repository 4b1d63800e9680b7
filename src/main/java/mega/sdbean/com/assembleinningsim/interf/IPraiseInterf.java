/*
 * Called with a liker's id when a name in CircleBean's likeNames is tapped.
 */
package mega.sdbean.com.assembleinningsim.interf;

public interface IPraiseInterf {
    void toPerson(String uid);
}
