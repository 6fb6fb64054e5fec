/*
 * Abstract base for media asset UIs. AssetModel always calls setImageAsset, then calls
 * setVideoPath when the file is not a decodable image.
 */
package com.quaveren.sxve.ui.model;

import com.quaveren.sxve.ui.AssetDelegate;
import com.quaveren.sxve.ui.util.Size;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaUiModel extends AssetUi {

    MediaUiModel(String path, JSONObject uiJs, final AssetDelegate delegate, Size size) throws JSONException {
        super(path, uiJs, delegate, size);
    }

    /**
     * AssetModel calls this with isCover false and coverTime 0.
     */
    public abstract void setVideoPath(String videoPath, boolean isCover, float coverTime);

    public abstract void setImageAsset(String path);

    public abstract int getDuration();

}
