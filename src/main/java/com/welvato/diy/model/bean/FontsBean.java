package com.welvato.diy.model.bean;

/**
 * Reply of the font request as read by PosterPresenter.getFonts.
 */
public class FontsBean {
}
