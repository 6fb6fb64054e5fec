/*
 * Builds one template asset from its JSON entry: the size, the UI type, a preview bitmap and a UI
 * model. Text and media assets use different model classes, and magicRate picks which variant is
 * used. A media asset whose file cannot be decoded as a bitmap is treated as video if its
 * extension maps to a video MIME type. Otherwise construction fails.
 */
package com.quaveren.sxve.ui.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import com.quaveren.sxve.ui.AssetDelegate;
import com.quaveren.sxve.ui.util.Size;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetModel {

    public static final int TYPE_MEDIA = 1;
    public static final int TYPE_TEXT = 2;

    /**
     * Built from the first two integers of the JSON "size" array.
     */
    public final Size size;
    public final int type;
    public final AssetUi ui;
    /**
     * Null when decoding fails, for example when the asset is a video file.
     */
    private final Bitmap mBitmap;

    public AssetModel(Activity activity, String basePath, JSONObject json, AssetDelegate delegate, float magicRate,List<String> fontList) throws JSONException {
        JSONArray sizeJson = json.getJSONArray("size");
        this.size = new Size(sizeJson.getInt(0), sizeJson.getInt(1));

        JSONObject uiJson = json.getJSONObject("ui");
        this.type = uiJson.getInt("type");
        String file;
        if(type == TYPE_TEXT){
            file = activity.getFilesDir()+ "/template_bg_text.png";
        }else{
            file = activity.getFilesDir()+ "/template_bg_image.webp";
        }
        // Only a text asset with an existing template_bg_text.png keeps that file. Every other
        // asset, including every media asset, is decoded from basePath/assets/<name>.
        if(!new File(file).exists()||type!=TYPE_TEXT) {
            file = basePath + "/assets/" + json.getString("name");
            // Names ending in "mp4" or "MP4" are replaced by the webp file, so "clip.mp4" becomes
            // <filesDir>/template_bg_image.webp. That path is also the one given to setImageAsset.
            if(file.endsWith("mp4")||file.endsWith("MP4")){
                file= activity.getFilesDir()+ "/template_bg_image.webp";
            }
            mBitmap = BitmapFactory.decodeFile(file);
        }else{
            mBitmap = BitmapFactory.decodeFile(file);
        }
        if (type == TYPE_TEXT) {
            // Values above 1 choose the "2" variants. Text models get the whole asset JSON, while
            // media models get only its "ui" object.
            if(magicRate>1){
                ui = new TextUiModel2(basePath, json, mBitmap, delegate, size,fontList);
            }else {
                ui = new TextUiModel(basePath, json, mBitmap, delegate, size,fontList);
            }
        } else {
            if(magicRate>1){
                ui = new MediaUiModel2(basePath, uiJson, mBitmap, delegate, size);
            }else {
                ui = new MediaUiModel1(basePath, uiJson, mBitmap, delegate, size);
            }
            ((MediaUiModel) ui).setImageAsset(file);
            if (mBitmap == null) {
                int lastDot = file.lastIndexOf(".");
                String exten = "";
                // A name without a dot gives an empty extension.
                if (lastDot >= 0) {
                    exten = file.substring(lastDot + 1);
                }
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(exten);
                if (MimeType.isVideo(mime)) {
                    ((MediaUiModel) ui).setVideoPath(file, false, 0);
                } else {
                    // Reached when decoding fails and the file is not a video, such as a missing
                    // webp fallback.
                    throw new IllegalStateException("unknown file type: " + file);
                }
            }
        }
    }

}
