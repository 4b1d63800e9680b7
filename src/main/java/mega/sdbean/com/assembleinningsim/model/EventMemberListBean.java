/*
 * Model extending BaseModel that carries numSize and applyNum as strings plus a list of
 * EventMemberBean entries. The fields use plain getters and setters; memberList is stored by
 * reference and may be null.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

public class EventMemberListBean extends BaseModel {

    private String numSize;
    private String applyNum;
    private List<EventMemberBean> memberList;

    public String getNumSize() {
        return numSize;
    }

    public void setNumSize(String numSize) {
        this.numSize = numSize;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public List<EventMemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<EventMemberBean> memberList) {
        this.memberList = memberList;
    }

}
