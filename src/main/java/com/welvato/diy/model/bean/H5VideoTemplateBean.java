package com.welvato.diy.model.bean;

/**
 * One page of H5 video templates.
 */
public class H5VideoTemplateBean {
}
