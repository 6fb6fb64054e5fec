// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): the editable face of one template
// asset. It reads the asset's "ui" object of config.json: "group" (the page it is on, from 1) and "area"
// ([x, y, width, height] in template pixels, else the asset's size at 0, 0); it draws its preview there and
// hands a tap to the host through the AssetDelegate.
package com.quaveren.sxve.ui.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.quaveren.sxve.ui.AssetDelegate;
import com.quaveren.sxve.ui.util.Size;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AssetUi {
    public final String path;
    public final Size size;
    public final int group;
    /**
     * Where the asset sits in the template, in template pixels.
     */
    public final RectF area;
    protected final AssetDelegate delegate;
    private final List<Runnable> mChangeListeners = new CopyOnWriteArrayList<>();

    AssetUi(String path, JSONObject uiJs, AssetDelegate delegate, Size size) throws JSONException {
        this.path = path;
        this.size = size;
        this.delegate = delegate;
        this.group = uiJs.optInt("group", 1);
        JSONArray areaJs = uiJs.optJSONArray("area");
        if (areaJs != null && areaJs.length() >= 4) {
            float x = (float) areaJs.getDouble(0);
            float y = (float) areaJs.getDouble(1);
            area = new RectF(x, y, x + (float) areaJs.getDouble(2), y + (float) areaJs.getDouble(3));
        } else {
            area = new RectF(0, 0, size.getWidth(), size.getHeight());
        }
    }

    /**
     * Draws the preview of the asset into dst, a rectangle of the canvas.
     */
    public abstract void draw(Canvas canvas, RectF dst);

    /**
     * A tap on the asset: media asks the host for a file, text for an edit.
     */
    public abstract void onClick();

    public void addOnChangeListener(Runnable listener) {
        if (!mChangeListeners.contains(listener)) {
            mChangeListeners.add(listener);
        }
    }

    protected void notifyChanged() {
        for (Runnable listener : mChangeListeners) {
            listener.run();
        }
    }

    /**
     * Draws the bitmap so that it fills dst, cropping what overflows; an empty slot is drawn grey.
     */
    static void drawCenterCrop(Canvas canvas, Bitmap bitmap, RectF dst) {
        if (bitmap == null) {
            Paint paint = new Paint();
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(dst, paint);
            return;
        }
        float scale = Math.max(dst.width() / bitmap.getWidth(), dst.height() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(dst.centerX() - bitmap.getWidth() * scale / 2, dst.centerY() - bitmap.getHeight() * scale / 2);
        canvas.save();
        canvas.clipRect(dst);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.restore();
    }
}
