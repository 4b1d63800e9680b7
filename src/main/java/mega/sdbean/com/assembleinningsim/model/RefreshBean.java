/*
 * Carries a numeric reload code through the event bus. Only type 5 uses momentsPos, which stays 0,
 * the int default, unless setMomentsPos is called after construction.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Bus event asking screens to reload: 1 the profile, 2 the moments, 3 everything (new user),
 * 4 the events, 5 a deleted moment at momentsPos.
 */
public class RefreshBean {

    private int type;
    private int momentsPos;

    public RefreshBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getMomentsPos() {
        return momentsPos;
    }

    public void setMomentsPos(int momentsPos) {
        this.momentsPos = momentsPos;
    }
}
