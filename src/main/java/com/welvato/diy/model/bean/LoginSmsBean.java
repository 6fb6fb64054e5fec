/*
 * Holds the logged-in user's session and membership data from verification-code login: identity,
 * access token and app key, balance, VIP and SVIP state, and expiry values. It is Serializable,
 * and every field is a String, int, long or boolean, so default serialization writes and restores
 * the whole record. Values are stored exactly as given; is_vip is a String while vip and
 * svip_status are ints, so callers must compare them in different ways. toString prints only the
 * identity, balance, token and VIP fields.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;

/**
 * 验证码登录对象
 */
public class LoginSmsBean implements Serializable {

    private String amount;
    private String appkey;
    private String accesstoken;
    /**
     * An int, kept apart from level_dateline below, which is a long; this class fixes no unit for
     * either value.
     */
    private int expires_time;
    private String is_vip;
    private long level_dateline;
    private String mobile;
    private String userid;
    private String nickname;
    private String username;
    private String avatar;
    private String userid_encrypt;

    /**
     * A local flag that toString does not print; bean naming gives it isActive() and
     * setActive(boolean) instead of getIsActive.
     */
    private boolean isActive;   //是否连接后台

    private String level_dateline_str;  //会员过期时间
    private String app_help_url;

    private int vip;    //会员数量
    private String rights_words;
    /**
     * Stored as an int, so when the field is absent from the source it reads 0, which is how
     * "never opened" shows up according to the comment above.
     */
    private int svip_status; //会员状态  1-可以续费，2-VIP已过期，如果这个参数字段不存在代表还未开通SVIP

    private int app_svip_id_photos; //是否显示年会定制，0-不显示，1-显示，对所有用户显示此参数

    /**
     * These accessors come before the field declaration they use; Java allows a field to be
     * declared anywhere in the class body.
     */
    public String getSvip_period() {
        return svip_period;
    }

    public void setSvip_period(String svip_period) {
        this.svip_period = svip_period;
    }

    private String svip_period;
    private String current_svip_period;
    private String current_svip_videostr;



    /**
     * Prints twelve fields including accesstoken; fields such as level_dateline_str, vip,
     * rights_words and the svip values are not printed.
     */
    @Override
    public String toString() {
        return "LoginSmsBean{" +
                "mobile='" + mobile + '\'' +
                ", userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", amount='" + amount + '\'' +
                ", appkey='" + appkey + '\'' +
                ", accesstoken='" + accesstoken + '\'' +
                ", expires_time=" + expires_time +
                ", is_vip='" + is_vip + '\'' +
                ", level_dateline=" + level_dateline +
                ", userid_encrypt='" + userid_encrypt + '\'' +
                '}';
    }

    public int getApp_svip_id_photos() {
        return app_svip_id_photos;
    }

    public void setApp_svip_id_photos(int app_svip_id_photos) {
        this.app_svip_id_photos = app_svip_id_photos;
    }

    public String getCurrent_svip_period() {
        return current_svip_period;
    }

    public void setCurrent_svip_period(String current_svip_period) {
        this.current_svip_period = current_svip_period;
    }

    public String getCurrent_svip_videostr() {
        return current_svip_videostr;
    }

    public void setCurrent_svip_videostr(String current_svip_videostr) {
        this.current_svip_videostr = current_svip_videostr;
    }

    public int getSvip_status() {
        return svip_status;
    }

    public void setSvip_status(int svip_status) {
        this.svip_status = svip_status;
    }

    public String getRights_words() {
        return rights_words;
    }

    public void setRights_words(String rights_words) {
        this.rights_words = rights_words;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getApp_help_url() {
        return app_help_url;
    }

    public void setApp_help_url(String app_help_url) {
        this.app_help_url = app_help_url;
    }

    public String getLevel_dateline_str() {
        return level_dateline_str;
    }

    public void setLevel_dateline_str(String level_dateline_str) {
        this.level_dateline_str = level_dateline_str;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getUserid_encrypt() {
        return userid_encrypt;
    }

    public void setUserid_encrypt(String userid_encrypt) {
        this.userid_encrypt = userid_encrypt;
    }

    public long getLevel_dateline() {
        return level_dateline;
    }

    public void setLevel_dateline(long level_dateline) {
        this.level_dateline = level_dateline;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * One of two overloads; setUserid(int) below writes the same String field.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Converts by string concatenation, so 1024 is stored as "1024" and a negative id keeps its
     * sign, e.g. -5 becomes "-5".
     */
    public void setUserid(int userId) {
        this.userid = userId + "";
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public int getExpires_time() {
        return expires_time;
    }

    public void setExpires_time(int expires_time) {
        this.expires_time = expires_time;
    }
}
