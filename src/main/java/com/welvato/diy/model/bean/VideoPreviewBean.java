/*
 * Describes one template for preview: ids and code, title and description, thumbnail, url and
 * background-music url, resolution, an int duration and price, and several int flags, plus
 * ParamBean's three ints image, video and text. All fields are read-only, and no class here is
 * Serializable.
 */
package com.welvato.diy.model.bean;

public class VideoPreviewBean {

    /**
     * A single object despite its name; it is null when the reply had no list key.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String code;
        private String type;
        private String title;
        private String describe;
        private String thumb;
        private String url;
        private String bgmusic_url;
        private String dpi;
        private int duration;
        private int price;
        private String vip_template;
        private int template_type;
        /**
         * screen_type and screentype are separate fields read from separate keys, so one may be
         * set while the other stays 0.
         */
        private int screen_type;
        private int screentype;
        /**
         * The key is spelled is_contain_video here but is_contains_video in
         * VideoPreviewDetailBean, so the two beans do not read the same key.
         */
        private int is_contain_video;
        private int is_card;
        private int card_type;
        private ParamBean param;

        public int getId() {
            return id;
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

        public String getDescribe() {
            return describe;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getBgmusic_url() {
            return bgmusic_url;
        }

        public String getDpi() {
            return dpi;
        }

        public int getDuration() {
            return duration;
        }

        public int getPrice() {
            return price;
        }

        public String getVip_template() {
            return vip_template;
        }

        public int getTemplate_type() {
            return template_type;
        }

        public int getScreen_type() {
            return screen_type;
        }

        public int getScreentype() {
            return screentype;
        }

        public int getIs_contain_video() {
            return is_contain_video;
        }

        public int getIs_card() {
            return is_card;
        }

        public int getCard_type() {
            return card_type;
        }

        public ParamBean getParam() {
            return param;
        }

        public static class ParamBean {

            /**
             * The three counts default to 0 when the param object omits them; a null param itself
             * means the whole object was absent.
             */
            private int image;
            private int video;
            private int text;

            public int getImage() {
                return image;
            }

            public int getVideo() {
                return video;
            }

            public int getText() {
                return text;
            }
        }
    }
}
