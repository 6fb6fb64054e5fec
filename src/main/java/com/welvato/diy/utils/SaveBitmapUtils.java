/*
 * Writes bitmaps to image files and builds a preview in which a scaled copy of an image sits
 * centered over a filtered, stretched copy of the same image. saveBitmap chooses a directory by
 * external storage state, names the file with a random UUID and returns its absolute path, or null
 * when writing fails. generateGaussianBlurFilterBitmap decodes the source file, fits it inside the
 * view size keeping its aspect ratio, and recycles every intermediate bitmap before returning.
 * getImageFormat reads only the header to pick PNG or JPEG, and saveBitmapToSD overwrites a file
 * in that format at full quality.
 */
package com.welvato.diy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;

import com.welvato.diy.view.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * [图片处理工具类]
 */

public class SaveBitmapUtils {

    private static final String SD_PATH = App.videoThumbDir;//保存至SD卡视频封面路径
    private static final String IN_PATH = App.videoThumbDir;//保存内存视频封面路径

    /**
     * A random UUID makes name clashes between saved frames practically impossible.
     */
    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * 把截取的视频帧保存为图片
     *
     * @param context
     * @param bitmap
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String dirPath;
        // When external storage is mounted the shared directory is used; otherwise the directory
        // path is appended to the app's private files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirPath = SD_PATH;
        } else {
            Context contextApplication = context.getApplicationContext();
            dirPath = contextApplication.getFilesDir().getAbsolutePath() + IN_PATH;
        }
        FileOutputStream b = null;
        File file;
        try {
            file = new File(dirPath + generateFileName() + ".png");
            if (!file.exists()) {
                // mkdirs creates any missing parent directories, so createNewFile and the stream
                // do not fail when the directory does not exist yet.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            b = new FileOutputStream(file);
            // PNG is lossless, so the quality argument does not change the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 76, b);

            b.flush();
            b.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }


    /**
     * 生成带高斯模糊滤镜层的位图对象
     *
     * @param context         上下文
     * @param imagePath       原图路径
     * @param viewWidth       预览图的宽
     * @param viewHeight      预览图的高
     * @return 位图对象
     *
     */
    public static Bitmap generateGaussianBlurFilterBitmap(Context context, String imagePath, String viewWidth, String viewHeight) {
        Bitmap originalToneBitmap = BitmapFactory.decodeFile(imagePath);

        int originalToneBitmapWidth = originalToneBitmap.getWidth();
        int originalToneBitmapHeight = originalToneBitmap.getHeight();

        // The view size arrives as decimal text; parsing and casting truncates, so "720.9" becomes
        // 720, and non-numeric text throws NumberFormatException.
        int viewWidthInt = (int) Float.parseFloat(viewWidth);
        int viewHeightInt = (int) Float.parseFloat(viewHeight);

        // This copy is stretched to the whole view regardless of aspect ratio and becomes the
        // filtered background layer.
        Bitmap toneCompressedBitmap = Bitmap.createScaledBitmap(originalToneBitmap, viewWidthInt, viewHeightInt, false);
        Bitmap toneBitmap = GPUImageUtil.getFilterBitmap(toneCompressedBitmap, context, 26);

        // Each ratio says how much the image must shrink to fit along one axis, and the larger
        // ratio decides which axis is fitted.
        float toneShrinkPercent = originalToneBitmapWidth / (viewWidthInt * 1.0f);
        float toneShrinkPercent1 = originalToneBitmapHeight / (viewHeightInt * 1.0f);
        // 根据原图的宽高计算出原图在imageview内动态显示的宽度和高度以及由于居中显示而留下的空余宽度
        // 和高度
        float toneEffectStartX;
        float toneEffectStartY;
        int toneDrawWidth;
        int toneDrawHeight;
        // Example: a 2000x1000 image in a 500x500 view gives ratios 4 and 2, so width is fitted,
        // the image is drawn at 500x250 and starts at y = 250 - 125 = 125, centered vertically.
        if (toneShrinkPercent > toneShrinkPercent1) {
            toneDrawWidth = viewWidthInt;
            toneDrawHeight = originalToneBitmapHeight * viewWidthInt / originalToneBitmapWidth;
            toneEffectStartY = viewHeightInt / 2 - toneDrawHeight / 2;
            toneEffectStartX = 0.0f;
        } else if (toneShrinkPercent < toneShrinkPercent1) {
            toneDrawWidth = originalToneBitmapWidth * viewHeightInt / originalToneBitmapHeight;
            toneEffectStartX = viewWidthInt / 2 - toneDrawWidth / 2;
            toneEffectStartY = 0.0f;
            toneDrawHeight = viewHeightInt;
        } else {
            toneDrawWidth = viewWidthInt;
            toneDrawHeight = viewHeightInt;
            toneEffectStartX = 0.0f;
            toneEffectStartY = 0.0f;
        }

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        Matrix toneMatrix = new Matrix();
        // The scale maps the whole original onto the fitted size, so drawing at the origin of a
        // canvas exactly that size gives the sharp foreground.
        toneMatrix.setScale(toneDrawWidth / (originalToneBitmapWidth * 1.0f), toneDrawHeight / (originalToneBitmapHeight * 1.0f), 0.0f, 0.0f);
        Bitmap toneScaleBitmap = Bitmap.createBitmap(toneDrawWidth, toneDrawHeight, Bitmap.Config.ARGB_8888);
        Canvas toneCanvas = new Canvas(toneScaleBitmap);
        toneCanvas.setMatrix(toneMatrix);
        toneCanvas.drawBitmap(originalToneBitmap, 0.0f, 0.0f, paint);

        // 最终效果图的位图对象
        Bitmap firstToneBitmap = Bitmap.createBitmap(viewWidthInt, viewHeightInt, Bitmap.Config.ARGB_8888);
        Canvas firstTonAbstractGPUImageFilterCanvas = new Canvas();
        firstTonAbstractGPUImageFilterCanvas.setBitmap(firstToneBitmap);
        // The background is drawn first and the fitted image over it at its centering offset, so
        // the filtered layer shows only in any margins left around it.
        firstTonAbstractGPUImageFilterCanvas.drawBitmap(toneBitmap, 0.0f, 0.0f, paint);
        firstTonAbstractGPUImageFilterCanvas.drawBitmap(toneScaleBitmap, toneEffectStartX, toneEffectStartY, paint);
        // The intermediates are recycled once drawn into the result bitmap, leaving only the
        // returned bitmap alive.
        if (!toneScaleBitmap.isRecycled()) {
            toneScaleBitmap.recycle();
        }
        if (!toneBitmap.isRecycled()) {
            toneBitmap.recycle();
        }
        if (!toneCompressedBitmap.isRecycled()) {
            toneCompressedBitmap.recycle();
        }
        if (!originalToneBitmap.isRecycled()) {
            originalToneBitmap.recycle();
        }
        return firstToneBitmap;
    }

    public static final int FORMAT_PNG = 1;
    public static final int FORMAT_JPEG = 2;

    /**
     * 获取当前图片的格式
     *
     * @return 1 - png；2 - jpeg
     */
    public static int getImageFormat(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only bounds and MIME type are decoded, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        String outMimeType = options.outMimeType;
        int outFormat;
        // Any type other than PNG, including a null type, counts as JPEG.
        if (outMimeType != null && outMimeType.contains("png")) {
            outFormat = FORMAT_PNG;
        } else {
            outFormat = FORMAT_JPEG;
        }
        return outFormat;
    }

    /**
     * 保存图片到SD卡(内部)
     *
     * @param saveDirPath this dirPath is a whole path just like /storage/emulated/0/xxx
     */
    public static void saveBitmapToSD(Bitmap bitmap, String saveDirPath, int toneImgFormat) {
        File savePicturefile = new File(saveDirPath);
        // An existing file at the path is deleted first so the new image replaces it entirely.
        if (savePicturefile.exists()) {
            savePicturefile.delete();
        }
        try {
            savePicturefile.createNewFile();
            FileOutputStream b = new FileOutputStream(savePicturefile);
            if (toneImgFormat == FORMAT_PNG) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
            }
            b.flush();
            b.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
