package com.welvato.diy.ai.bean;

/**
 * A selectable prompt word of the AI drawing screen (built locally).
 */
public class AiDesc {

    private String desc;
    private boolean selected;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
