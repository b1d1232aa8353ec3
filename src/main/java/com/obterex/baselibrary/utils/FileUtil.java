/*
 * Downloads a picture on a new thread into the given path, asks the media scanner to index it, and
 * posts a toast with the outcome to the main looper. A failure at any step deletes the file and
 * posts the failure toast instead.
 */
package com.obterex.baselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saving pictures to the device.
 */
public class FileUtil {

    /**
     * Downloads the image at url into filePath in the background, adds it to the gallery and
     * toasts the outcome.
     */
    public static void downloadImage(Context context, String url, String filePath) {
        // The thread holds the application context rather than the caller's, so a closed screen is
        // not kept alive while the download runs.
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(filePath);
            try {
                File dir = file.getParentFile();
                // Missing parent folders are created first, and a failed mkdirs counts as a failed
                // download.
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connecting may take up to 15 s and each read up to 30 s before an IOException.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // The streams close before the finally block runs, so the connection is dropped
                // only after the file is fully written.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                // Reached only after the whole body has been written.
                app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                main.post(() -> ToastUtil.showToast("图片已保存至" + filePath));
            } catch (IOException | RuntimeException e) {
                // Removes a partly written or empty file, so the path never holds a broken
                // picture.
                file.delete();
                main.post(() -> ToastUtil.showToast("图片保存失败"));
            }
        }).start();
    }
}
