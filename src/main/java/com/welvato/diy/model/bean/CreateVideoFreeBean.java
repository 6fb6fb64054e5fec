package com.welvato.diy.model.bean;

/**
 * A free (private) template video opened in the editor (v3/template/create, or v3/works/aefredit for a
 * work). Its data has the shape of CreateVideoBean, whose nested types it shares.
 */
public class CreateVideoFreeBean extends CreateVideoBean {
}
