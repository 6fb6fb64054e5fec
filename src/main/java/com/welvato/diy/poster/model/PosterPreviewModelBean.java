/*
 * Holds the data for one poster preview (id, image URLs, price, title, size and status) and
 * exposes getters only. Values are set on the nested Builder, whose setters return the builder for
 * chaining, and build copies them into a new bean.
 */
package com.welvato.diy.poster.model;

public class PosterPreviewModelBean {


    private String id;
    private String thumb;
    private String price;
    private String title;
    private float width;
    private float height;
    private int status;
    private String small_thumb;


    public int getStatus() {
        return status;
    }


    public String getSmall_thumb() {
        return small_thumb;
    }

    public String getId() {
        return id;
    }



    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }


    public String getTitle() {
        return title;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }


    /**
     * Copies all eight builder fields; any the caller never set stay at null, 0f or 0. For
     * example, new Builder().setId("a").build() has a null title and zero width.
     */
    public PosterPreviewModelBean(Builder builder) {
        this.id = builder.id;
        this.price = builder.price;
        this.title = builder.title;
        this.width = builder.width;
        this.height = builder.height;
        this.thumb = builder.thumb;
        this.status = builder.status;
        this.small_thumb = builder.small_thumb;
    }

    public static class Builder {
        private String id;
        private String thumb;
        private String price;
        private String title;
        private float width;
        private float height;
        private int status;
        private String small_thumb;


        public Builder() {

        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }


        public Builder setThumb(String thumb) {
            this.thumb = thumb;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setSmall_thumb(String small_thumb) {
            this.small_thumb = small_thumb;
            return this;
        }


        /**
         * Each call makes a new bean. Later setter calls on the same builder affect only beans
         * built after them, because the fields are copied at construction.
         */
        public PosterPreviewModelBean build() {
            return new PosterPreviewModelBean(this);
        }
    }
}
