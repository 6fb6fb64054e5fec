/*
 * Message object passed between editing screens: a type code, a string payload, the page,
 * page-fragment, element and cursor indices of the item being edited, and a back URL. The
 * constructors take more and more of these in turn, and anything not passed keeps its initializer
 * of 0 or null. No constructor sets backUrl, so it can only be set through its setter.
 */
package com.welvato.diy.model.bean;

/**
 * 数据传递的实体类
 */

public class OptionBean {

    private int type = 0;
    private String bean = null;
    //获取当前编辑的页数
    private int position = 0;
    //编辑的页面元素
    private int position_fragmentPage = 0;
    //编辑的元素
    private int position_elements = 0;
    //编辑类型
    private int cursor = 0;
    //编辑主界面的引导页
    private String backUrl = null;

    public OptionBean() {
    }

    /**
     * Sets only the type and payload; position and the three later indices stay 0 and backUrl
     * stays null.
     */
    public OptionBean(int type, String bean) {
        super();
        this.type = type;
        this.bean = bean;
    }

    /**
     * Adds the page index, while the fragment-page, element and cursor indices still start at 0.
     */
    public OptionBean(int type, String bean, int position) {
        super();
        this.type = type;
        this.bean = bean;
        this.position = position;
    }

    /**
     * Arguments follow the field order: page, fragment page, element, then cursor; backUrl is
     * still left null.
     */
    public OptionBean(int type, String bean, int position, int position_fragmentPage, int position_elements, int cursor) {
        super();
        this.type = type;
        this.bean = bean;
        this.position = position;
        this.position_fragmentPage = position_fragmentPage;
        this.position_elements = position_elements;
        this.cursor = cursor;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition_fragmentPage() {
        return position_fragmentPage;
    }

    public void setPosition_fragmentPage(int position_fragmentPage) {
        this.position_fragmentPage = position_fragmentPage;
    }

    public int getPosition_elements() {
        return position_elements;
    }

    public void setPosition_elements(int position_elements) {
        this.position_elements = position_elements;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }
}
