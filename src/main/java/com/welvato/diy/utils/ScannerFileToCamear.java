package com.welvato.diy.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Makes a saved file show up in the gallery.
 */
public class ScannerFileToCamear {

    /**
     * Hands the file to the media scanner, which adds it to the media store.
     */
    public static void scanneFileToCamear(Context context, File file) {
        if (file == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
