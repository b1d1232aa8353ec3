// Stand-in for the Tencent COS SDK's COSXMLUploadTask (SDK not served by Maven Central here).
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One upload: the local file is copied, on a background thread, to the object's place in
 * CosXmlService. The listeners (set right after TransferManager.upload) are told on the main
 * thread: states WAITING, IN_PROGRESS, then COMPLETED with a result whose accessUrl is the
 * file: URL of the stored object, or FAILED with a client exception.
 */
public class COSXMLUploadTask {
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    void start() {
        state(TransferState.WAITING);
        new Thread(() -> {
            state(TransferState.IN_PROGRESS);
            File target = service.objectFile(request.getBucket(), request.getCosPath());
            try {
                // The file is copied on the device instead of being sent over the network as in
                // the real SDK.
                copy(new File(srcPath), target);
            } catch (IOException | RuntimeException e) {
                CosXmlClientException error = new CosXmlClientException("upload of " + srcPath + " failed: " + e.getMessage(), e);
                state(TransferState.FAILED);
                main.post(() -> {
                    if (resultListener != null) {
                        resultListener.onFail(request, error, null);
                    }
                });
                return;
            }
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.accessUrl = Uri.fromFile(target).toString();
            state(TransferState.COMPLETED);
            main.post(() -> {
                if (resultListener != null) {
                    resultListener.onSuccess(request, result);
                }
            });
        }, "COSXMLUploadTask").start();
    }

    private void state(TransferState state) {
        main.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChanged(state);
            }
        });
    }

    private static void copy(File src, File target) throws IOException {
        if (!src.isFile()) {
            throw new IOException("no such file");
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Result of a finished upload. */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
