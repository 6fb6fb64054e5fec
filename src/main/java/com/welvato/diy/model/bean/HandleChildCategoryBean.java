/*
 * Describes one row of a flattened category menu: the level code decides how the row is shown, and
 * first_id, second_id and third_id place it in the tree. Every field has a setter, so rows are
 * filled one field at a time before use. Unset ids stay 0.
 */
package com.welvato.diy.model.bean;

/**
 * One row of the category menu: level 1 is a header, 2 a selectable category, -1 a divider.
 */
public class HandleChildCategoryBean {

    private int level;
    private String name;
    private int first_id;
    private int second_id;
    private int third_id;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * first_id has no getter, so once set it cannot be read back through this class.
     */
    public void setFirst_id(int first_id) {
        this.first_id = first_id;
    }

    public int getSecond_id() {
        return second_id;
    }

    public void setSecond_id(int second_id) {
        this.second_id = second_id;
    }

    public int getThird_id() {
        return third_id;
    }

    public void setThird_id(int third_id) {
        this.third_id = third_id;
    }
}
