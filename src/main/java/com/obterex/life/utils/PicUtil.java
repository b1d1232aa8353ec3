/*
 * Saves a bitmap as a JPEG in the app's own pictures folder, then copies it into the shared image
 * collection so it shows in the gallery. saveBitmap2file writes the file first and hands it to
 * addToGallery. That call's result only decides whether the toast shows; the file path is returned
 * either way. Failures are logged and reported as an empty string or false rather than thrown.
 */
package com.obterex.life.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.obterex.baselibrary.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片保存
 */
public class PicUtil {
    private static final String TAG = "PicUtil";

    /**
     * Writes the bitmap as a JPEG into the app's pictures folder and adds a copy to the gallery.
     * The bitmap is only read here, so the caller may recycle it afterwards.
     *
     * @return the saved file's absolute path, or "" when nothing could be saved
     */
    public static String saveBitmap2file(Bitmap bmp, Context context) {
        if (bmp == null || bmp.isRecycled()) {
            return "";
        }
        // getExternalFilesDir returns null when external app storage is unavailable, and internal
        // storage is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return "";
        }
        // The name is the current time in milliseconds plus .jpg. The same name is reused as the
        // gallery display name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. A false result from compress ends the save
            // the same way an I/O error does.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                Log.e(TAG, "compress failed");
                return "";
            }
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "save failed: " + e.getMessage());
            return "";
        }
        // A failed gallery copy does not undo the save: the path is still returned and only the
        // toast is skipped.
        if (addToGallery(context, file, fileName)) {
            ToastUtil.showToast("图片已保存到相册");
        }
        return file.getAbsolutePath();
    }

    /**
     * Copies the saved file into MediaStore. Returns true only when an entry was created and, from
     * Android 10, its bytes were fully written.
     */
    private static boolean addToGallery(Context context, File file, String fileName) {
        ContentResolver resolver = context.getContentResolver();
        try {
            // From Android 10 an entry is inserted under RELATIVE_PATH and the bytes are copied
            // through the returned Uri. Older versions call insertImage, which reads the file path
            // itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = resolver.openOutputStream(uri);
                     InputStream in = new FileInputStream(file)) {
                    if (out == null) {
                        return false;
                    }
                    // Copies in 8 KB chunks until read returns -1 at end of file.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                return true;
            } else {
                return MediaStore.Images.Media.insertImage(resolver, file.getAbsolutePath(), fileName, null) != null;
            }
        } catch (Exception e) {
            Log.e(TAG, "gallery insert failed: " + e.getMessage());
            return false;
        }
    }
}
