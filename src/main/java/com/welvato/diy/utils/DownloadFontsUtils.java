package com.welvato.diy.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.view.App;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Works out which fonts of a template's edit data still have to be downloaded into App.fontDir.
 */
public class DownloadFontsUtils {

    private static DownloadFontsUtils instance;

    public static synchronized DownloadFontsUtils getInstance() {
        if (instance == null) {
            instance = new DownloadFontsUtils();
        }
        return instance;
    }

    /**
     * The fonts of App.fonts that the edit data (a WorkBean, LocalVideoEditBean or
     * H5VideoEditBean1) names under a "fontFamily" or "fontname" key, matched by label with spaces
     * left out, and whose file App.fontDir + label + extension, where the callers save them, is not
     * there yet. Each font comes once; null data needs none.
     */
    public List<FontsNewBean.ListBean.FontlistBean> getNeedFonts(Context context, Object editData) {
        List<FontsNewBean.ListBean.FontlistBean> needFonts = new ArrayList<>();
        if (editData == null) {
            return needFonts;
        }
        Set<String> names = new HashSet<>();
        collectFontNames(new Gson().toJsonTree(editData), names);
        Set<String> added = new HashSet<>();
        for (FontsNewBean.ListBean.FontlistBean font : App.fonts) {
            if (font.getLabel() == null || font.getFilepath() == null) {
                continue;
            }
            String label = font.getLabel().replace(" ", "");
            if (!names.contains(label) || added.contains(label)) {
                continue;
            }
            String[] split = font.getFilepath().split("\\.");
            File file = new File(App.fontDir + font.getLabel() + "." + split[split.length - 1]);
            if (!file.exists()) {
                needFonts.add(font);
                added.add(label);
            }
        }
        return needFonts;
    }

    private void collectFontNames(JsonElement element, Set<String> names) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                collectFontNames(child, names);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                boolean fontKey = entry.getKey().equals("fontFamily") || entry.getKey().equals("fontname");
                if (fontKey && value.isJsonPrimitive()) {
                    names.add(value.getAsString().replace(" ", ""));
                } else {
                    collectFontNames(value, names);
                }
            }
        }
    }
}
