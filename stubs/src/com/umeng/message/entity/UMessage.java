// Stand-in for Umeng push's message (com.umeng.message.entity), not served by the registry: the title and the
// extra key/value pairs that a notification carries.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public Map<String, String> extra = new HashMap<>();
}
