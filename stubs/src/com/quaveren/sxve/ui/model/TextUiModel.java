// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): a text slot of the template. Its
// asset's ui object gives the default "text", the "font" (PostScript name, matched against the names of the font
// files handed in), "color" (#RRGGBB), "fontSize" (template pixels) and "align" (left, center, right). The text
// is drawn over the slot's background picture; renderToFile writes it as the PNG the engine replaces the asset with.
package com.quaveren.sxve.ui.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.quaveren.sxve.ui.AssetDelegate;
import com.quaveren.sxve.ui.util.Size;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class TextUiModel extends AssetUi {
    public final String name;
    private final Bitmap mBackground;
    private final String mFontName;
    private final int mColor;
    private final float mFontSize;
    private final Paint.Align mAlign;
    private Typeface mTypeface = Typeface.DEFAULT;
    private String mText;

    public TextUiModel(String path, JSONObject json, Bitmap bitmap, AssetDelegate delegate, Size size, List<String> fontList) throws JSONException {
        super(path, json.getJSONObject("ui"), delegate, size);
        JSONObject ui = json.getJSONObject("ui");
        name = json.optString("name");
        mBackground = bitmap;
        mText = ui.optString("text");
        mFontName = ui.optString("font");
        int color;
        try {
            color = Color.parseColor(ui.optString("color", "#FFFFFF"));
        } catch (IllegalArgumentException e) {
            color = Color.WHITE;
        }
        mColor = color;
        mFontSize = (float) ui.optDouble("fontSize", size.getHeight() * 0.6);
        String align = ui.optString("align", "center");
        mAlign = "left".equals(align) ? Paint.Align.LEFT : "right".equals(align) ? Paint.Align.RIGHT : Paint.Align.CENTER;
        if (fontList != null && !mFontName.isEmpty()) {
            for (String font : fontList) {
                String fileName = new File(font).getName();
                int dot = fileName.lastIndexOf('.');
                String fontName = dot > 0 ? fileName.substring(0, dot) : fileName;
                if (fontName.equals(mFontName) && new File(font).exists()) {
                    try {
                        mTypeface = Typeface.createFromFile(font);
                    } catch (RuntimeException e) {
                        mTypeface = Typeface.DEFAULT;
                    }
                    break;
                }
            }
        }
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        notifyChanged();
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    /**
     * Text size that the text is drawn with in a box of the given width (template pixels).
     */
    float textSizeFor(Paint paint, float boxWidth) {
        return mFontSize;
    }

    private void drawText(Canvas canvas, RectF dst, float scale) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mColor);
        paint.setTypeface(mTypeface);
        paint.setTextAlign(mAlign);
        paint.setTextSize(textSizeFor(paint, size.getWidth()) * scale);
        float x = mAlign == Paint.Align.LEFT ? dst.left : mAlign == Paint.Align.RIGHT ? dst.right : dst.centerX();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float y = dst.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(mText, x, y, paint);
    }

    @Override
    public void draw(Canvas canvas, RectF dst) {
        if (mBackground != null) {
            drawCenterCrop(canvas, mBackground, dst);
        }
        drawText(canvas, dst, dst.width() / Math.max(1, size.getWidth()));
    }

    /**
     * Draws the text alone, at the slot's size on a clear ground, into a PNG in dir and gives its path.
     */
    public String renderToFile(String dir) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size.getWidth()), Math.max(1, size.getHeight()), Bitmap.Config.ARGB_8888);
        drawText(new Canvas(bitmap), new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), 1f);
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(folder, "text_" + (name.isEmpty() ? "asset" : new File(name).getName()) + "_" + System.identityHashCode(this) + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file.getPath();
    }

    @Override
    public void onClick() {
        delegate.editText(this);
    }
}
