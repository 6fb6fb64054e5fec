/*
 * Home-page banner entry holding an id, a title, two thumbnail URLs, an activity name and an int
 * value, exposed through plain accessors with no logic.
 */
package com.welvato.diy.model.bean;

/**
 * 首页广告数据
 */

public class IndexActivityBean {

    private int id;
    private String title;
    /**
     * Big and small thumbnails are independent strings; nothing here falls back from one to the
     * other when one is null.
     */
    private String big_thumb;
    private String small_thumb;
    private String activity_name;
    /**
     * Stored as an int, so a template id of 0 cannot be told apart from a field that was never
     * set.
     */
    private int activity_value;			//模板id

    public int getActivity_value() {
        return activity_value;
    }

    public void setActivity_value(int activity_value) {
        this.activity_value = activity_value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }
}
