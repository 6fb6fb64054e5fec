package com.welvato.diy.model.bean;

import java.util.HashMap;

/**
 * EventBus event: a name telling what happened, with optional string values.
 */
public class MessageEvent {

    private String name;
    private HashMap<String, String> hashMap;

    public MessageEvent(String name, HashMap<String, String> hashMap) {
        this.name = name;
        this.hashMap = hashMap;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }
}
