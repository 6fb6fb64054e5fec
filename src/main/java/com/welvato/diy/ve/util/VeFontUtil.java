package com.welvato.diy.ve.util;

import com.cykjlibrary.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvato.diy.ve.bean.VeFontBean;
import com.welvato.diy.view.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fonts of the video-engine templates. A template names its fonts in its config.json under "fonts", each with
 * its "postscript" name and "fonturl"; a font is kept as App.fontDir + postscript name + the url's extension.
 */
public class VeFontUtil {

    /**
     * The fonts the template in path names that are not yet saved in App.fontDir.
     */
    public static List<VeFontBean.ListBean.FontlistBean> getVeTemplateFont(String path) {
        List<VeFontBean.ListBean.FontlistBean> missing = new ArrayList<>();
        String config = FileUtil.readFile(path + "/config.json");
        if (config == null) {
            return missing;
        }
        try {
            JSONArray fonts = new JSONObject(config).optJSONArray("fonts");
            if (fonts == null) {
                return missing;
            }
            List<VeFontBean.ListBean.FontlistBean> list = new Gson().fromJson(fonts.toString(),
                    new TypeToken<List<VeFontBean.ListBean.FontlistBean>>() {
                    }.getType());
            for (VeFontBean.ListBean.FontlistBean font : list) {
                if (font.getFonturl() == null || font.getPostscript() == null) {
                    continue;
                }
                String[] split = font.getFonturl().split("\\.");
                if (!new File(App.fontDir + font.getPostscript() + "." + split[split.length - 1]).exists()) {
                    missing.add(font);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return missing;
    }

    /**
     * Paths of every font file saved in App.fontDir.
     */
    public static List<String> getFontLocatPath() {
        List<String> paths = new ArrayList<>();
        File[] files = new File(App.fontDir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }
}
