/*
 * Supplies Lottie with image assets read from disk: each asset's file name is appended to a fixed
 * prefix and decoded. A 1x1 ALPHA_8 bitmap is returned instead when the file cannot be opened or
 * decoded, so the caller never gets null.
 */
package com.welvato.diy.view.lottie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.cykjlibrary.util.ToastUtil;

import java.io.FileInputStream;

/**
 * 本地文件读取资源图片
 */
public class LottieImageAssesDelegate implements ImageAssetDelegate {


    /**
     * Joined to the file name by plain concatenation, so it needs its trailing separator, e.g.
     * "/sdcard/anim/" + "img_0.png".
     */
    private String path;

    public LottieImageAssesDelegate(String path) {
        this.path = path;
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset lottieImageAsset) {
        Bitmap bitmap = null;
        try (FileInputStream inputStream = new FileInputStream(path + lottieImageAsset.getFileName())) {
            bitmap = BitmapFactory.decodeStream(inputStream);

            if (bitmap != null) {
                return bitmap;
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(e.getMessage());

        } finally {
            // Covers both a thrown exception and decodeStream returning null for data it cannot
            // decode.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            }
        }

        return bitmap;
    }

}
