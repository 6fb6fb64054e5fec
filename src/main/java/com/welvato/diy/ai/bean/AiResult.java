package com.welvato.diy.ai.bean;

/**
 * Answer to an AI drawing request: the id of the task to poll.
 */
public class AiResult {

    private int taskId;

    public int getTaskId() {
        return taskId;
    }
}
