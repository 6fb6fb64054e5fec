/*
 * Immutable record of five share strings, built either with the public constructor or through the
 * nested Builder. Builder setters return the builder so calls chain, and build() passes its
 * current values to the private constructor, which delegates to the public one.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;

/**
 * What is shared: type "1" an image, "2" a video, "5" an H5 page; code names the work in share links.
 */
public class ShareDesc implements Serializable {

    private String code;
    private String type;
    private String title;
    private String desc;
    private String thumb;

    public ShareDesc(String code, String type, String title, String desc, String thumb) {
        this.code = code;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.thumb = thumb;
    }

    /**
     * Delegating keeps all field assignment in one constructor, so both paths build objects the
     * same way.
     */
    private ShareDesc(Builder builder) {
        this(builder.code, builder.type, builder.title, builder.desc, builder.thumb);
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Any field not set stays null in the result; build() checks nothing.
     */
    public static class Builder {

        private String code;
        private String type;
        private String title;
        private String desc;
        private String thumb;

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder thumb(String thumb) {
            this.thumb = thumb;
            return this;
        }

        /**
         * Copies the values at this moment; later setter calls on the builder don't change an
         * object already built.
         */
        public ShareDesc build() {
            return new ShareDesc(this);
        }
    }
}
