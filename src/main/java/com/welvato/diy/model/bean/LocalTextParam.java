/*
 * Carries the style and content of one text element: colours, font, size, stroke, shadow, spacing,
 * alignment and box size. Most values are strings, including numeric ones such as size and stroke
 * width, so the consumer must parse them, while shadow and spacing values are floats. The field
 * initializers give defaults such as empty strings, "12" and "0", but the only constructor assigns
 * all sixteen fields, so those defaults never survive construction and a null argument stays null.
 * Every field is a String or float, so default Java serialization covers the whole object.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;

public class LocalTextParam implements Serializable {
    private String color = "";
    private String strokeColor = "";
    private String path = "";
    private String width = "";
    private String height = "";
    private String algin = "";
    private String content = "";
    /**
     * Numeric text kept as a string, e.g. "12", so whoever reads it must parse it, and a
     * non-numeric value only fails at that point.
     */
    private String textSize = "12";
    private String strokeWidth = "0";
    private String fontName;
    private float shadowoffset;  //阴影距离
    private float shadowalpha;	//阴影清晰度
    private String shadowcolor;  //阴影颜色
    private float letterSpace;  //文字间距
    private float lineSpace;	 //行间距
    /**
     * Stored separately from fontName; nothing in this class chooses between the two when both are
     * set.
     */
    private String defalutTypeface;		//系统默认文字


    /**
     * The spacing arguments come in the opposite order to the field declarations: lineSpace before
     * letterSpace. A positional call passing 1.5f then 2f therefore sets lineSpace to 1.5 and
     * letterSpace to 2.
     */
    public LocalTextParam(String color, String strokeColor, String path, String width, String height, String algin, String content, String textSize, String strokeWidth, String fontName,
                          float shadowoffset,float shadowalpha,String shadowcolor,float lineSpace,float letterSpace,String defalutTypeface) {
        this.color = color;
        this.strokeColor = strokeColor;
        this.path = path;
        this.width = width;
        this.height = height;
        this.algin = algin;
        this.content = content;
        this.textSize = textSize;
        this.strokeWidth = strokeWidth;
        this.fontName=fontName;
        this.shadowoffset=shadowoffset;
        this.shadowalpha=shadowalpha;
        this.shadowcolor=shadowcolor;
        this.lineSpace=lineSpace;
        this.letterSpace=letterSpace;
        this.defalutTypeface=defalutTypeface;
    }

    public float getShadowoffset() {
        return shadowoffset;
    }

    public void setShadowoffset(float shadowoffset) {
        this.shadowoffset = shadowoffset;
    }

    public float getShadowalpha() {
        return shadowalpha;
    }

    public void setShadowalpha(float shadowalpha) {
        this.shadowalpha = shadowalpha;
    }

    public String getShadowcolor() {
        return shadowcolor;
    }

    public void setShadowcolor(String shadowcolor) {
        this.shadowcolor = shadowcolor;
    }

    public String getColor() {
        return color;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public String getPath() {
        return path;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getAlgin() {
        return algin;
    }

    public String getContent() {
        return content;
    }

    public String getTextSize() {
        return textSize;
    }

    public String getStrokeWidth() {
        return strokeWidth;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setAlgin(String algin) {
        this.algin = algin;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    public void setStrokeWidth(String strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public float getLetterSpace() {
        return letterSpace;
    }

    public void setLetterSpace(float letterSpace) {
        this.letterSpace = letterSpace;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public String getDefalutTypeface() {
        return defalutTypeface;
    }

    public void setDefalutTypeface(String defalutTypeface) {
        this.defalutTypeface = defalutTypeface;
    }
}
