/*
 * Holds the user's messages as nested beans: lists wraps data, and each DataBean entry is one
 * message. Only status has a setter, so it is the one field the client can change after the bean
 * is filled. Every other field keeps the value it was filled with, or its Java default (0 or
 * null).
 */
package com.welvato.diy.message.bean;

import java.util.List;

/**
 * The user's messages. status 0 is unread; jump_type and type tell where a tap leads.
 */
public class MessageListInfo {

    /**
     * Null until filled, so getLists().getData() needs a null check at each step.
     */
    private ListsBean lists;

    public ListsBean getLists() {
        return lists;
    }

    public static class ListsBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private int status;
            private int jump_type;
            private int type;
            private int screen_type;
            private String subject;
            private String content;
            private String link;
            /**
             * A long, so large epoch-style values fit. It is 0 when the value was absent.
             */
            private long create_time;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Changes only this in-memory entry. Because the getters hand out the same objects,
             * every other holder of this DataBean sees the new status too.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public int getJump_type() {
                return jump_type;
            }

            public int getType() {
                return type;
            }

            public int getScreen_type() {
                return screen_type;
            }

            public String getSubject() {
                return subject;
            }

            public String getContent() {
                return content;
            }

            public String getLink() {
                return link;
            }

            public long getCreate_time() {
                return create_time;
            }
        }
    }
}
