/*
 * Logs in to the EMClient chat service and uploads files and images, reporting each outcome
 * through one of the three callback interfaces at the end. loginHuanxin re-enters itself after
 * error code 200, and the instance field counts limits those retries. uploadImg asks the HTTP API
 * for file URLs, then uploads with InitTXCos; on failure, costemp fetches and stores temporary
 * credentials and tries once more. uploadImgType may compress an image first, then posts it to an
 * endpoint chosen by isLocal and parses the reply as UploadResult. Most methods use the Context
 * from the constructor, which the no-argument constructor leaves null.
 */
package com.obterex.life.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.obterex.baselibrary.bean.CosTempBean;
import com.obterex.baselibrary.bean.FileUrlBean;
import com.obterex.baselibrary.bean.UploadResult;
import com.obterex.baselibrary.retrofit.FileUploadUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lzy.imagepicker.ImagePicker;

import java.util.Map;

public class UtilClass {
    private Context context;
    public UtilClass(){

    }
    public UtilClass(Context context){
        this.context = context;
    }
    /**
     * Counts login errors on this instance across every loginHuanxin call, including the recursive
     * retries.
     */
    private int counts = 0;
    public void loginHuanxin(String imName, String imPwd, LoginHXCallBack loginHXCallBack){
        EMClient.getInstance().login(imName, imPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("MiPush", "环信登录成功，开始绑定推送Token");
                loginHXCallBack.loginSuccess();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("环信登录----", progress + "====" + status);
            }

            @Override
            public void onError(int code, String error) {
                Log.e("MiPush", "环信登录失败: " + code + " - " + error);
                // Every error increments counts, whatever its code. With code 200, errors 1 to 3
                // log out and retry; the fourth goes to the failure branch.
                counts++;
                // 错误码200时登出后重试，最多重试3次
                if (code == 200 && counts <= 3) {
                    EMClient.getInstance().logout(true);
                    loginHuanxin(imName, imPwd, loginHXCallBack);
                } else {
                    // The stored token is overwritten before failure is reported, so it happens
                    // after any non-200 error or once the retries run out.
                    SPUtils.getInstance(context).putToken("");
                    loginHXCallBack.loginFailed();
                    ToastUtil.showToast("账号异常，请联系客服"+code);
                }
            }

        });
    }

    public void uploadImg(String srcPath, String fileName, String fileType, ImgUploadCallBack imgUploadCallBack){

        // Uploading is two steps: the server first returns the URLs for fileName and fileType, and
        // only then is the file sent.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().setFileUrl(fileName,fileType), new RequestCallBack<FileUrlBean>() {
            @Override
            protected void onSuccess(FileUrlBean fileUrlBean) {
        // The upload targets getOldfileurl(), while the path handed to the caller on success is
        // getFileurl().
        new InitTXCos(context, fileUrlBean.getOldfileurl(), srcPath)
                .init(new InitTXCos.ImgCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        object.toString();
                        imgUploadCallBack.onSuccess(object,fileUrlBean.getFileurl());
                    }

                    @Override
                    public void onFail(Object object) {
                        // The first InitTXCos failure is not reported; costemp gets new
                        // credentials and tries once more.
                        costemp(fileUrlBean, srcPath, imgUploadCallBack);
                    }
                });
   }

    @Override
    protected void onFailed(String errorMessage) {
        imgUploadCallBack.onFail(errorMessage);
    }
});
    }

/**
 * Voice files and images failing the size check skip compression. If compression fails, the
 * caller is told through onFail.
 */
public void uploadImgType(String filePath, String type, Integer isLocal, ImgUploadNewCallBack imgUploadCallBack) {
    // 非语音文件且满足图片大小校验时，先进行图片压缩

    if (!type.equals("voice") && FileUploadUtil.isImageSizeValid(context, filePath) ) {
        // Upload starts only in onSuccess, using the compressed file's path instead of filePath.
        ImageCompressor.compressImage(context, filePath, new ImageCompressor.CompressCallback() {
        // 压缩成功，继续上传
        @Override
        public void onSuccess(String compressedPath) {
             uploadCompressedFile(isLocal,compressedPath,type,imgUploadCallBack);
        }
        @Override
        public void onError(Throwable e) {
                         e.printStackTrace();
                        System.out.println("Image compression failed: " + e.getMessage());
                        imgUploadCallBack.onFail("Image compression failed: " + e.getMessage());
        }
        });
    }else{
        uploadCompressedFile(isLocal,filePath,type,imgUploadCallBack);
    }

}

// 上传压缩后的文件
private void uploadCompressedFile(Integer isLocal, String filePath, String type, ImgUploadNewCallBack imgUploadCallBack) {
    // isLocal 1 selects "/upload" and 2 selects "/uploadTensentCos"; any other value leaves
    // uploadPath as set here and passes it on unchanged.
    String uploadPath = "";
    if (isLocal == 1) {
        // 本地上传路径
        uploadPath = "/upload";
    }
    if (isLocal == 2) {
        // 腾讯云上传路径
        uploadPath = "/uploadTensentCos";
    }
    // 调用FileUploadUtil上传文件
    FileUploadUtil.uploadFile(context, uploadPath, filePath, type, new FileUploadUtil.UploadCallback() {
        @Override
        public void onUploadComplete(String response) {
            Log.d(ImagePicker.TAG, "Upload completed. Response: " + response);
            new TypeToken<Map<String, Object>>(){}.getType();
            // 解析响应为UploadResult
            UploadResult map = GsonUtil.parseJsonToBean(response, UploadResult.class);
            // The success flag in the parsed body decides the branch: on true the caller gets
            // filePath from the reply, otherwise the server's message.
            if(map.getSuccess()){
                imgUploadCallBack.onSuccess(map.getFilePath());
            }else{
                imgUploadCallBack.onFail(map.getMessage());
            }
        }
        
        @Override
        public void onUploadFailed(String error) {
            Log.e(ImagePicker.TAG, "Upload failed. Error: " + error);
        imgUploadCallBack.onFail(error);
        }
    });
}

    /**
     * Fallback for uploadImg. It stores the new credential bean, then repeats the same InitTXCos
     * upload with the same URLs.
     */
    private  void costemp(FileUrlBean fileUrlBean,String srcPath,ImgUploadCallBack imgUploadCallBack){
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().costemp(), new RequestCallBack<CosTempBean>() {
            @Override
            protected void onSuccess(CosTempBean cosTempBean) {
                SPUtils.getInstance(context).putCostempBean(cosTempBean);
                new InitTXCos(context, fileUrlBean.getOldfileurl(), srcPath)
                        .init(new InitTXCos.ImgCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                object.toString();
                                imgUploadCallBack.onSuccess(object,fileUrlBean.getFileurl());
                            }

                            @Override
                            public void onFail(Object object) {
                                // A second failure is reported with a fixed message, and no
                                // further retry is made.
                                imgUploadCallBack.onFail("上传失败");
                            }
                        });
            }
            @Override
            protected void onFailed(String errorMessage) {
                imgUploadCallBack.onFail(errorMessage);
            }
        });
    }

    /**
     * Used by uploadImg and costemp. onSuccess gets the InitTXCos result and the URL to use;
     * onFail gets an error message.
     */
    public interface ImgUploadCallBack{
        void onSuccess(Object object,String path);
        void onFail(Object object);

    }

    /**
     * Used by uploadImgType. onFail carries compression errors, transport errors or the server's
     * message.
     */
    public interface ImgUploadNewCallBack{
        void onSuccess(String path);
        void onFail(String msg);
    }

    /**
     * loginFailed fires at most once per login chain, after any non-200 error or once the retries
     * run out.
     */
    public interface LoginHXCallBack{
        void loginSuccess();
        void loginFailed();
    }
}
