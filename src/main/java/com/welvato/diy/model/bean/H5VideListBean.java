package com.welvato.diy.model.bean;

/**
 * One page of the user's H5 video (MV) works.
 */
public class H5VideListBean {
}
