/*
 * Adds the created group's id to the shared sign and msg reply fields.
 */
package com.netease.nim.uikit.store.model;

/**
 * Reply of createGroup.php: the new group's id, which is also its IM team id.
 */
public class LLCreateTeamBean extends LLBaseModel {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
