package com.obterex.life.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩工具，封装Luban库
 */
public class ImageCompressor {

    public interface CompressCallback {
        void onSuccess(String compressedPath);
        void onError(Throwable e);
    }

    /**
     * The callback may be null, in which case every outcome is silently dropped. Each error branch
     * returns right after calling onError, so at most one error is reported before Luban starts.
     */
    public static void compressImage(Context context, String imagePath, final CompressCallback callback) {
        if (imagePath == null || imagePath.isEmpty()) {
            if (callback != null) callback.onError(new IllegalArgumentException("图片路径为空"));
            return;
        }

        // 统一转换为File对象（处理content://和file://两种路径）
        File sourceFile;
        // A plain path such as "/sdcard/a.jpg" parses with a null scheme, so it skips the content
        // branch and is accepted only if new File(imagePath).exists() holds.
        Uri uri = Uri.parse(imagePath);
        try {
            if ("content".equals(uri.getScheme())) {
                InputStream is = context.getContentResolver().openInputStream(uri);
                if (is == null) {
                    if (callback != null) callback.onError(new FileNotFoundException("无法打开Content URI"));
                    return;
                }
                // The current millis in the name keeps repeated copies from overwriting each
                // other. The .jpg suffix is fixed whatever the real format of the source is.
                File tempFile = new File(context.getCacheDir(), "tmp_compress_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream fos = new FileOutputStream(tempFile);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) fos.write(buffer, 0, len);
                fos.flush();
                fos.close();
                is.close();
                sourceFile = tempFile;
            } else if ("file".equals(uri.getScheme()) || new File(imagePath).exists()) {
                // For a plain path, uri.getPath() gives back the path itself, so both accepted
                // cases end up as a File on disk.
                sourceFile = new File(uri.getPath());
            } else {
                if (callback != null) callback.onError(new IllegalArgumentException("不支持的路径类型"));
                return;
            }
        } catch (Exception e) {
            // Any IOException raised while opening or copying the content stream is passed to the
            // caller here instead of being thrown.
            if (callback != null) callback.onError(e);
            return;
        }

        if (!sourceFile.exists()) {
            if (callback != null) callback.onError(new FileNotFoundException("图片文件不存在"));
            return;
        }

        // 压缩配置：忽略5MB内的图片
        Luban.with(context)
                .load(sourceFile)
                .ignoreBy(5120) // 只处理>5MB的图片
                .setTargetDir(context.getExternalFilesDir(null).getAbsolutePath()) // 显式设置目录
                .filter(path -> path != null && !path.isEmpty()) // 过滤无效路径
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File compressedFile) {
                        if (callback != null) {
                            callback.onSuccess(compressedFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) callback.onError(e);
                    }
                }).launch();
    }
}
