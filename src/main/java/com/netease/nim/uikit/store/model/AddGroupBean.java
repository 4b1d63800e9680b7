package com.netease.nim.uikit.store.model;

/**
 * Reply of addGroup.php; only sign and msg are read.
 */
public class AddGroupBean extends LLBaseModel {
}
