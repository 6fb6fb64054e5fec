/*
 * Extended home-page banner entry that adds background and share images, explanatory text, a
 * status flag and routing fields to the older banner shape. Per the field comments, jump_type,
 * data_type and link_or_id together decide what a tap opens. The class stores all of them without
 * checks, so the code that reads them must handle unset or unexpected values.
 */
package com.welvato.diy.model.bean;

/**
 * 首页广告数据
 */

public class IndexActivityNewBean {

    private int id;
    private String title;
    private String big_thumb;
    /**
     * Background and share images are separate URLs from the two thumbnails; each may be null
     * independently.
     */
    private String bgimg;
    private String shareimg;
    private String small_thumb;
    private String activity_name;//模板分类
    /**
     * An int, so an unset template id reads 0 just as in the older banner class.
     */
    private int activity_value;//模板id
    private String explains;
    private String drivers;
    //data_type//1-新增模板id或者h5链接,2-分类id
    //link_or_id//data_type为1时，带上h5链接或模板id，2的时候，带上分类id
    private int status;//1、开启，2、关闭
    /**
     * Only the value 1 is described; an unset field reads 0, which matches no described jump.
     */
    private int jump_type;//跳转类型，1-新增模板
    /**
     * Read as a pair with link_or_id: data_type picks how link_or_id is interpreted, and the
     * default 0 from a missing field matches neither listed case.
     */
    private int data_type;
    private int link_or_id;

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDrivers() {
        return drivers;
    }

    public void setDrivers(String drivers) {
        this.drivers = drivers;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBig_thumb() {
        return big_thumb;
    }

    public void setBig_thumb(String big_thumb) {
        this.big_thumb = big_thumb;
    }

    public String getSmall_thumb() {
        return small_thumb;
    }

    public void setSmall_thumb(String small_thumb) {
        this.small_thumb = small_thumb;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getActivity_value() {
        return activity_value;
    }

    public void setActivity_value(int activity_value) {
        this.activity_value = activity_value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public int getLink_or_id() {
        return link_or_id;
    }

    public void setLink_or_id(int link_or_id) {
        this.link_or_id = link_or_id;
    }
}
