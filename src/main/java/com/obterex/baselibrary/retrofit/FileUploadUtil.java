/*
 * Checks whether a file is an image above a size threshold, and posts files as multipart forms
 * through the OkHttp client that RetrofitFactory holds. uploadFile builds the form and enqueues it
 * on OkHttp's own threads. A Handler on the main Looper then hands UploadCallback either the
 * response text or a failure message. A missing file is the one case reported straight away, on
 * the calling thread. The two methods share only the size constant.
 */
package com.obterex.baselibrary.retrofit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads a file as multipart/form-data ("file" and "type") to a path of the clinic server and
 * hands the server's raw answer back on the main thread.
 */
public class FileUploadUtil {
    /** Images larger than this are compressed before the upload. */
    private static final long COMPRESS_FROM_BYTES = 200 * 1024;

    /**
     * Each uploadFile call ends in exactly one of these two methods: a failure gets a message
     * string, and a success gets the body text unparsed.
     */
    public interface UploadCallback {
        void onUploadComplete(String response);

        void onUploadFailed(String error);
    }

    /**
     * True when the file is a readable image large enough to be worth compressing before upload.
     */
    public static boolean isImageSizeValid(Context context, String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        // Files of at most 200 KiB (204800 bytes) return false without being decoded. For example,
        // a 204800-byte image gives false, while a 204801-byte one goes on to the bounds check.
        if (!file.isFile() || file.length() <= COMPRESS_FROM_BYTES) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: with inJustDecodeBounds no pixels are allocated. The width and
        // height stay non-positive when the file cannot be decoded, and the return line tests for
        // that.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Posts filePath to uploadPath (relative to the server address, e.g. "/upload").
     */
    public static void uploadFile(Context context, String uploadPath, String filePath, String type, UploadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(filePath);
        if (!file.isFile()) {
            callback.onUploadFailed("文件不存在");
            return;
        }
        String path = uploadPath == null ? "" : uploadPath;
        // Leading slashes are stripped because the URL is built by plain concatenation with
        // baseUrl(). For example, "/upload" and "//upload" both become "upload".
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", type == null ? "" : type)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        Request request = new Request.Builder()
                .url(RetrofitFactory.baseUrl() + path)
                .post(body)
                .build();
        RetrofitFactory.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onUploadFailed("上传失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // This is declared without a value and assigned once inside the try, so it stays
                // effectively final and the lambdas below can capture it.
                String text;
                try {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    response.close();
                    main.post(() -> callback.onUploadFailed("上传失败：" + e.getMessage()));
                    return;
                }
                // The body is read before the status is checked. Status and code are copied into
                // locals so the posted lambdas, which run later on the main thread, never touch
                // the closed Response.
                boolean ok = response.isSuccessful();
                int code = response.code();
                response.close();
                if (ok) {
                    main.post(() -> callback.onUploadComplete(text));
                } else {
                    main.post(() -> callback.onUploadFailed("上传失败(" + code + ")"));
                }
            }
        });
    }
}
