package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Downloaded fonts: font label to saved file path.
 */
public class FontsData implements Serializable {

    private HashMap<String, String> fonts = new HashMap<>();

    public HashMap<String, String> getFonts() {
        return fonts;
    }
}
