/*
 * Declares an empty type with no fields or methods.
 */
package com.welvato.diy.model.bean;

public class PosterPreviewBean {
}
