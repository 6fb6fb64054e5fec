/*
 * Each input is compressed in turn on the background thread, and whichever is smaller, the result
 * or the original, is kept at the same index; the listener then gets the list on the main thread.
 * compress reads only the image bounds first and picks a power-of-two sample size so that the
 * decoded bitmap is not far above the limit. It then scales the bitmap down exactly and writes a
 * JPEG.
 */
package com.welvato.diy.utils.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.welvato.diy.callback.OnBackCompressFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks images for upload off the main thread (longer side at most 1280 pixels, JPEG quality
 * 80, into the cache folder "compress") and hands the files to backCompressFile in the same order.
 * A file that is no image, or does not get smaller, is handed on as it is.
 */
public class CompressImageFileAysnctask extends AsyncTask<Void, Void, List<File>> {

    private static final int MAX_SIDE = 1280;

    private List<File> files;
    private Context context;
    private OnBackCompressFileListener listener;

    public CompressImageFileAysnctask(List<File> files, Context context, OnBackCompressFileListener listener) {
        // A copy, so later changes to the caller's list do not affect the run.
        this.files = new ArrayList<>(files);
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected List<File> doInBackground(Void... voids) {
        List<File> result = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File compressed = compress(files.get(i), i);
            // A null result, or a file no smaller than the original, keeps the original; for
            // example, a 300 KB JPEG that re-encodes to 320 KB is handed on unchanged.
            result.add(compressed != null && compressed.length() < files.get(i).length() ? compressed : files.get(i));
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<File> result) {
        listener.backCompressFile(result);
    }

    private File compress(File file, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Bounds-only decoding leaves the size at 0 or below for anything that is not a decodable
        // image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles the sample size while the halved long side stays at 1280 or more: a 5000 px side
        // stops at 2 (5000 / 4 = 1250), which decodes to about 2500 px.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            // Example: 2500 by 1875 gives a scale of 0.512 and a result of 1280 by 960.
            float scale = MAX_SIDE / (float) longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos) ? out : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
