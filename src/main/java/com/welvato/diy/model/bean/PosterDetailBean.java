/*
 * Declares only an empty nested class; neither type holds data.
 */
package com.welvato.diy.model.bean;

public class PosterDetailBean {

    public static class PosterpageBean {
    }
}
