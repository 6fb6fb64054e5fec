package com.welvato.diy.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns local media files into content Uris of the media store.
 */
public class UriUtil {

    public static final String IMAGE = "image";
    public static final String VIDEO = "video";

    /**
     * The media store Uri of the file, as an image or a video (IMAGE or VIDEO). A file the store
     * does not know yet is added to it; when even that fails, the plain file Uri is returned.
     */
    public static Uri getMediaContentUri(Context context, File file, String type) {
        Uri contentUri = VIDEO.equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String path = file.getAbsolutePath();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(contentUri, cursor.getLong(0));
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, path);
                Uri inserted = context.getContentResolver().insert(contentUri, values);
                if (inserted != null) {
                    return inserted;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Uri.fromFile(file);
    }
}
