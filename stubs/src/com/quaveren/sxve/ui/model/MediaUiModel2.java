// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): the media slot used for templates
// larger than the screen; it keeps its preview at half the slot's size.
package com.quaveren.sxve.ui.model;

import android.graphics.Bitmap;

import com.quaveren.sxve.ui.AssetDelegate;
import com.quaveren.sxve.ui.util.Size;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaUiModel2 extends MediaUiModel1 {

    MediaUiModel2(String path, JSONObject uiJs, Bitmap bitmap, AssetDelegate delegate, Size size) throws JSONException {
        super(path, uiJs, bitmap, delegate, size);
    }

    @Override
    int previewReduction() {
        return 2;
    }
}
