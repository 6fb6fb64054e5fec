/*
 * Holds one page of the user's drawing tasks, each with its id, status, resolution and image.
 */
package com.welvato.diy.ai.bean;

import java.util.List;

/**
 * One page of the user's AI drawing tasks; status 1 marks a finished one.
 */
public class AiWorkInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The task id is text here, while AiResult holds taskId as an int.
         */
        private String taskid;
        private int status;
        private String resolution;
        private String img;

        public String getTaskid() {
            return taskid;
        }

        public int getStatus() {
            return status;
        }

        public String getResolution() {
            return resolution;
        }

        public String getImg() {
            return img;
        }
    }
}
