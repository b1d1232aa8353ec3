/*
 * Uploads one local file to a Tencent COS bucket in the ap-chongqing region and reports the access
 * URL or the failure through ImgCallBack. Construct it with the object key and the local source
 * path, then call init. init builds the service config and a credential provider that reads
 * temporary STS credentials from the SPUtils cache, then passes the service to updateImg.
 * updateImg reads the bucket from that same cache and starts the transfer. The cached COS bean
 * must therefore be filled before init runs.
 */
package com.obterex.life.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.obterex.baselibrary.utils.SPUtils;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class InitTXCos {


    private Context context ;
    /**
     * cosPath is the object key inside the bucket, and srcPath is the local file that gets sent.
     * Both are fixed at construction, so each instance uploads exactly one file.
     */
    private String cosPath = "" ;
    private String srcPath = "" ;


    public InitTXCos(Context context, String cosPath, String srcPath) {
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.context = context;
    }

    public void init(ImgCallBack callBack) {

        // SDK debug logging follows the app's FLAG_DEBUGGABLE. It is off when getApplicationInfo()
        // returns null.
        boolean debuggable = (context.getApplicationInfo() != null) && ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-chongqing")
                .isHttps(true)  // 使用 HTTPS 请求
                .setDebuggable(debuggable)
                .builder();

        //通过创建认证对象生成密钥
        BasicLifecycleCredentialProvider credentialProvider = new BasicLifecycleCredentialProvider() {
                    // The SDK calls this whenever it needs credentials. It rebuilds them from
                    // whatever the cache holds at that moment, so refreshing the cached bean is
                    // how new keys reach later requests. The start and end times are passed
                    // through as stored.
                    @Override
                    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
                        //STS 生成的临时密钥，从本地缓存读取
                        String tmpSecretId = SPUtils.getInstance(context).getCosTempBean().getTmpSecretId();
                        String tmpSecretKey = SPUtils.getInstance(context).getCosTempBean().getTmpSecretKey();
                        String sessionToken = SPUtils.getInstance(context).getCosTempBean().getSessionToken();
                        long endtime = SPUtils.getInstance(context).getCosTempBean().getEndtime();
                        long starttime = SPUtils.getInstance(context).getCosTempBean().getStarttime();
                        QCloudLifecycleCredentials credentials=new SessionQCloudCredentials(
                                tmpSecretId,tmpSecretKey, sessionToken,starttime,endtime);

                        return credentials;
                    }

                };
        // initializing cos service

        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);

        updateImg(cosXmlService,callBack);

    }

    /**
     * Each call creates a new TransferManager and starts a fresh upload of srcPath to cosPath. It
     * can be called directly with an already built service, which skips init.
     */
    public void updateImg(CosXmlService cosXmlService, ImgCallBack callBack) {
        // initializing transfer manager
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // bind bucket
        String bucket = SPUtils.getInstance(context).getCosTempBean().getBucket();

// 若存在初始化分块上传的 UploadId，则赋值对应的 uploadId 值用于续传，否则，赋值 null
        String uploadId = null;

        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
//设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The cast relies on the upload task's results being COSXMLUploadTaskResult;
                // accessUrl is passed on as the success object.
                COSXMLUploadTask.COSXMLUploadTaskResult result1 = (COSXMLUploadTask.COSXMLUploadTaskResult) result;

                callBack.onSuccess(result1.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Only serviceException is forwarded. clientException, which covers errors raised
                // on the device side, is not passed to the callback.
                callBack.onFail(serviceException);
            }
        });

        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                // State changes are only logged; callers learn about the outcome solely through
                // ImgCallBack.
                Log.d("图片上传TEST", "Task state:" + state.name());
            }
        });

    }



    /**
     * The Object parameters carry a String URL on success and a CosXmlServiceException on failure.
     */
    public interface ImgCallBack{

        void onSuccess(Object response);

        void onFail(Object response);

    }
}
