package com.netease.nim.uikit.store.model;

/**
 * Reply of getGroupMembers.php; only sign and msg are read.
 */
public class LLGroupMemberBean extends LLBaseModel {
}
