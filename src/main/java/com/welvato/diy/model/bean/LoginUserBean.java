/*
 * Mutable holder for four account strings, each with a getter and a setter and no checks, so null
 * or empty values pass through unchanged.
 */
package com.welvato.diy.model.bean;

/**
 * The third-party account returned by the social sign-in.
 */
public class LoginUserBean {

    private String openid;
    /**
     * Kept separate from openid; nothing here links or compares the two.
     */
    private String unionId;
    private String nick;
    private String avatar;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
