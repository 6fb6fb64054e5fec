package com.welvato.diy.model.bean;

/**
 * H5 video template categories.
 */
public class H5VideoCategoryBean {
}
