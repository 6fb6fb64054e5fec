/*
 * Holds preview data for an H5 video: preview and QR code URLs, an id, a name, a VIP flag and a
 * template whose type is PostSingleInfo's nested TemplateBean. It has accessors only, with no
 * validation or defaults.
 */
package com.welvato.diy.model.bean;

public class H5VideoPreviewBean {
    private String previewurl;
    private String qrcodeurl;
    private String id;
    private String name;
    /**
     * Int flag like the other beans; its value meanings are not defined in this class.
     */
    private int is_vip;
    /**
     * Reuses another bean's nested type, so any change to TemplateBean also changes what this
     * class holds.
     */
    private PostSingleInfo.TemplateBean template;

    public PostSingleInfo.TemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(PostSingleInfo.TemplateBean template) {
        this.template = template;
    }

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    public String getPreviewurl() {
        return previewurl;
    }

    public void setPreviewurl(String previewurl) {
        this.previewurl = previewurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

}
