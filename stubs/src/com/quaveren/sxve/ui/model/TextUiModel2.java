// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): the text slot used for templates
// larger than the screen; a text too long for its box is shrunk until it fits the box's width.
package com.quaveren.sxve.ui.model;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.quaveren.sxve.ui.AssetDelegate;
import com.quaveren.sxve.ui.util.Size;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class TextUiModel2 extends TextUiModel {

    public TextUiModel2(String path, JSONObject json, Bitmap bitmap, AssetDelegate delegate, Size size, List<String> fontList) throws JSONException {
        super(path, json, bitmap, delegate, size, fontList);
    }

    @Override
    float textSizeFor(Paint paint, float boxWidth) {
        float textSize = super.textSizeFor(paint, boxWidth);
        paint.setTextSize(textSize);
        float width = paint.measureText(getText());
        return width > boxWidth && width > 0 ? textSize * boxWidth / width : textSize;
    }
}
