/*
 * Copies an asset tree onto the file system by recursion. AssetManager.list tells a folder (it has
 * child names) from a file; folders are recreated and walked child by child, and files are
 * streamed across in 8 KB chunks.
 */
package com.cykjlibrary.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files out of the app's assets.
 */
public class AssetsUtils {

    /**
     * Copies the asset (a file, or a folder with everything below it) to the path given.
     */
    public static void copyDirFromAssets(Context context, String assetPath, String toPath) {
        try {
            String[] children = context.getAssets().list(assetPath);
            // list gives an empty array for a plain file, so only an asset with children takes the
            // folder branch.
            if (children != null && children.length > 0) {
                new File(toPath).mkdirs();
                for (String child : children) {
                    copyDirFromAssets(context, assetPath + "/" + child, toPath + "/" + child);
                }
                return;
            }
            File target = new File(toPath);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            // try-with-resources closes both streams even when a read or write fails; an existing
            // target file is overwritten.
            try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // The only trace of a failure is this stack trace, and callers get no signal. A
            // child's failure is caught in its own call, so its siblings are still copied.
            e.printStackTrace();
        }
    }
}
