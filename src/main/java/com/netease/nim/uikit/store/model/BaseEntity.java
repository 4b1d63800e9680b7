/*
 * Response contract read by BaseObserver: a status sign and a display message.
 */
package com.netease.nim.uikit.store.model;

public interface BaseEntity {
    String getSign();
    String getMsg();
}
