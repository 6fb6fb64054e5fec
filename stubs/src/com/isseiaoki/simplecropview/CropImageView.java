// Stand-in for simplecropview (com.isseiaoki.simplecropview), not served by the registry: only the members this app calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows an image with a crop frame of the chosen ratio, the largest that fits, centred. While the
 * view is enabled the frame can be dragged. startCrop cuts the framed part out of the image,
 * scales it to the output size and writes it to the given file. Handles and guides are not drawn.
 */
public class CropImageView extends ImageView {

    /**
     * Only four crop modes exist here; the library's enum also offers a free frame, circles and
     * further fixed ratios.
     */
    public enum CropMode {
        FIT_IMAGE, SQUARE, RATIO_9_16, RATIO_16_9
    }

    /**
     * Handles and guides are never drawn here, so not showing them is the only mode.
     */
    public enum ShowMode {
        /**
         * The library also has SHOW_ALWAYS and SHOW_ON_TOUCH, which decide when handles and guide
         * lines are drawn.
         */
        NOT_SHOW
    }

    private static final int MAX_LOAD_SIDE = 2048;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The crop frame, in the drawable's own coordinates; empty without an image. */
    private final RectF frame = new RectF();
    private boolean fitImage = true;
    private float ratioX = 1;
    private float ratioY = 1;
    private int outputWidth;
    private int outputHeight;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setCropMode(CropMode mode) {
        fitImage = mode == CropMode.FIT_IMAGE;
        if (mode == CropMode.SQUARE) {
            setRatio(1, 1);
        } else if (mode == CropMode.RATIO_9_16) {
            setRatio(9, 16);
        } else if (mode == CropMode.RATIO_16_9) {
            setRatio(16, 9);
        }
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        fitImage = false;
        setRatio(ratioX, ratioY);
        resetFrame();
    }

    private void setRatio(float x, float y) {
        ratioX = x > 0 ? x : 1;
        ratioY = y > 0 ? y : 1;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    /**
     * This stub has an empty body and drops the mode, whereas the library uses it to decide when
     * the corner handles are drawn.
     */
    public void setHandleShowMode(ShowMode mode) {
    }

    /**
     * This stub has an empty body and drops the mode, whereas the library uses it to decide when
     * the guide lines are drawn.
     */
    public void setGuideShowMode(ShowMode mode) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetFrame();
    }

    private void resetFrame() {
        // Runs from ImageView's constructor too, before this class's fields exist.
        if (frame == null) {
            return;
        }
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            frame.setEmpty();
        } else {
            float w = d.getIntrinsicWidth();
            float h = d.getIntrinsicHeight();
            float ratio = fitImage ? w / h : ratioX / ratioY;
            float fw = w / h > ratio ? h * ratio : w;
            float fh = w / h > ratio ? h : w / ratio;
            frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getDrawable();
        if (d == null || frame.isEmpty()) {
            return;
        }
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF shown = new RectF(frame);
        getImageMatrix().mapRect(image);
        getImageMatrix().mapRect(shown);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(image.left, image.top, image.right, shown.top, dimPaint);
        canvas.drawRect(image.left, shown.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, shown.top, shown.left, shown.bottom, dimPaint);
        canvas.drawRect(shown.right, shown.top, image.right, shown.bottom, dimPaint);
        canvas.drawRect(shown, framePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable d = getDrawable();
        if (!isEnabled() || d == null || frame.isEmpty()) {
            return false;
        }
        // Only a move shifts the whole frame, clamped inside the image; unlike the library, the
        // frame cannot be resized by dragging its corners or edges.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float[] values = new float[9];
            getImageMatrix().getValues(values);
            float scale = values[0] > 0 ? values[0] : 1;
            float dx = Math.max(-frame.left, Math.min((event.getX() - lastX) / scale, d.getIntrinsicWidth() - frame.right));
            float dy = Math.max(-frame.top, Math.min((event.getY() - lastY) / scale, d.getIntrinsicHeight() - frame.bottom));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * Loads the image at uri (file or content) into the view when executed.
     */
    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(final LoadCallback callback) {
            // Here the decode runs on the main thread through this handler, whereas the library
            // decodes on a background thread and then reports to the callback on the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        setImageBitmap(decode(uri));
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                }
            });
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = open(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_LOAD_SIDE) {
            options.inSampleSize *= 2;
        }
        in = open(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + uri);
        }
        return bitmap;
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContext().getContentResolver().openInputStream(uri);
    }

    /**
     * Crops the framed part, writes it to saveUri (PNG for a ".png" name, else JPEG), then hands
     * the bitmap to cropCallback and the file to saveCallback.
     */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        // The crop and the file write also run on the main thread here, whereas the library does
        // them on a background thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped;
                try {
                    cropped = crop();
                } catch (Exception e) {
                    if (cropCallback != null) {
                        cropCallback.onError(e);
                    }
                    if (saveCallback != null) {
                        saveCallback.onError(e);
                    }
                    return;
                }
                Exception saveError = null;
                if (saveUri != null) {
                    try {
                        save(cropped, saveUri);
                    } catch (Exception e) {
                        saveError = e;
                    }
                }
                if (cropCallback != null) {
                    cropCallback.onSuccess(cropped);
                }
                if (saveCallback != null && saveUri != null) {
                    if (saveError == null) {
                        saveCallback.onSuccess(saveUri);
                    } else {
                        saveCallback.onError(saveError);
                    }
                }
            }
        });
    }

    private Bitmap crop() {
        Drawable d = getDrawable();
        if (d == null || frame.isEmpty()) {
            throw new IllegalStateException("No image to crop");
        }
        Bitmap source;
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            source = ((BitmapDrawable) d).getBitmap();
        } else {
            source = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            Rect old = new Rect(d.getBounds());
            d.setBounds(0, 0, source.getWidth(), source.getHeight());
            d.draw(canvas);
            d.setBounds(old);
        }
        float sx = source.getWidth() / (float) d.getIntrinsicWidth();
        float sy = source.getHeight() / (float) d.getIntrinsicHeight();
        Rect r = new Rect(Math.round(frame.left * sx), Math.round(frame.top * sy),
                Math.round(frame.right * sx), Math.round(frame.bottom * sy));
        r.intersect(0, 0, source.getWidth(), source.getHeight());
        Bitmap cropped = Bitmap.createBitmap(source, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
        // The output keeps the frame's ratio: the width wins when both sizes are set.
        float ratio = frame.width() / frame.height();
        if (outputWidth > 0) {
            return Bitmap.createScaledBitmap(cropped, outputWidth, Math.max(1, Math.round(outputWidth / ratio)), true);
        } else if (outputHeight > 0) {
            return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(outputHeight * ratio)), outputHeight, true);
        }
        return cropped;
    }

    private void save(Bitmap bitmap, Uri uri) throws IOException {
        OutputStream out = uri.getScheme() == null || "file".equals(uri.getScheme())
                ? new FileOutputStream(uri.getPath())
                : getContext().getContentResolver().openOutputStream(uri);
        try {
            boolean png = String.valueOf(uri.getPath()).toLowerCase().endsWith(".png");
            // Here the format follows the file name and the quality is fixed at 100, whereas the
            // library takes both from setCompressFormat and setCompressQuality, which this stub
            // lacks.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }
}
