/*
 * Holds the two fields every group API reply shares; subclasses add their own fields, and success
 * is read from sign through the BaseEntity getters.
 */
package com.netease.nim.uikit.store.model;

/**
 * Plain server reply of the group API: sign "1" for success and the server's message.
 */
public class LLBaseModel implements BaseEntity {
    private String sign;
    private String msg;

    @Override
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
