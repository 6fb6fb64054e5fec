// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): the editable model of a template
// folder. It reads the folder's config.json as the engine does: "size" [width, height], "fps", and "assets", each
// asset an object with "name" (its file under assets/), "size" [width, height] and "ui" (see AssetUi); assets
// are grouped by their ui "group" into pages 1..groupSize. Templates wider than the screen get the "2" models.
package com.quaveren.sxve.ui.model;

import android.app.Activity;
import android.webkit.MimeTypeMap;

import com.quaveren.sxve.ui.AssetDelegate;
import com.zhihu.matisse.MimeType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateModel {
    public final String folder;
    public final int width;
    public final int height;
    public final int fps;
    public int groupSize;
    /**
     * Pages of the template by number, 1 to groupSize.
     */
    public final Map<Integer, AssetGroup> groups = new HashMap<>();
    private final List<AssetModel> mAssets = new ArrayList<>();

    /**
     * The assets of one page, with the template's size they are placed in.
     */
    public static class AssetGroup extends ArrayList<AssetModel> {
        public final int width;
        public final int height;

        AssetGroup(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public TemplateModel(String folder, Activity activity, AssetDelegate delegate, List<String> fontList) throws IOException, JSONException {
        this.folder = folder;
        JSONObject config = new JSONObject(readText(new File(folder, "config.json")));
        JSONArray sizeJs = config.getJSONArray("size");
        width = sizeJs.getInt(0);
        height = sizeJs.getInt(1);
        fps = config.optInt("fps", 25);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        float magicRate = screenWidth > 0 ? width / (float) screenWidth : 1f;
        JSONArray assetsJs = config.optJSONArray("assets");
        for (int i = 0; assetsJs != null && i < assetsJs.length(); i++) {
            AssetModel asset = new AssetModel(activity, folder, assetsJs.getJSONObject(i), delegate, magicRate, fontList);
            mAssets.add(asset);
            groupSize = Math.max(groupSize, asset.ui.group);
        }
        for (int group = 1; group <= groupSize; group++) {
            groups.put(group, new AssetGroup(width, height));
        }
        for (AssetModel asset : mAssets) {
            if (asset.ui.group >= 1) {
                groups.get(asset.ui.group).add(asset);
            }
        }
    }

    private static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private List<MediaUiModel1> mediaAssets() {
        List<MediaUiModel1> media = new ArrayList<>();
        for (AssetModel asset : mAssets) {
            if (asset.ui instanceof MediaUiModel1) {
                media.add((MediaUiModel1) asset.ui);
            }
        }
        return media;
    }

    /**
     * How many image or video slots the template has.
     */
    public int getAssetsSize() {
        return mediaAssets().size();
    }

    /**
     * Fills the media slots in order with the given files, as many as both allow.
     */
    public void setReplaceFiles(List<String> paths) {
        List<MediaUiModel1> media = mediaAssets();
        for (int i = 0; i < media.size() && i < paths.size(); i++) {
            String path = paths.get(i);
            int dot = path.lastIndexOf('.');
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(dot >= 0 ? path.substring(dot + 1) : "");
            if (MimeType.isVideo(mime)) {
                media.get(i).setVideoPath(path, false, 0);
            } else {
                media.get(i).setImageAsset(path);
            }
        }
    }

    /**
     * One file per asset, in config.json's order: a media slot's file, or a text slot drawn into cacheDir.
     */
    public String[] getReplaceableFilePaths(String cacheDir) {
        String[] paths = new String[mAssets.size()];
        for (int i = 0; i < mAssets.size(); i++) {
            AssetUi ui = mAssets.get(i).ui;
            if (ui instanceof MediaUiModel1) {
                paths[i] = ((MediaUiModel1) ui).getPath();
            } else {
                TextUiModel text = (TextUiModel) ui;
                try {
                    paths[i] = text.renderToFile(cacheDir);
                } catch (IOException e) {
                    paths[i] = folder + "/assets/" + text.name;
                }
            }
        }
        return paths;
    }
}
