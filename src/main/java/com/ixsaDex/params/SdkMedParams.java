/*
 * Holds the platform address and the authorization ID and KEY, which are set through the setters
 * or the public fields. judgeForMedParams checks that all three are present, and
 * appendMedParamsToJson packs them under the keys URL, AppId and AppKey. Nothing in the class
 * forces the check to run before the JSON is built.
 */
package com.ixsaDex.params;

import app.result.ResultHelper;

import android.util.Log;

import com.ixsaDex.SdkResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一体化平台参数对象
 */
public class SdkMedParams {
    // 一体化平台地址
    public String url;
    // 平台授权ID
    public String appId;
    // 平台授权KEY
    public String appKey;

    /**
     * 将一体化平台参数对象转换成JSON对象
     * @return 返回JSONObject对象
     */
    public JSONObject appendMedParamsToJson() {
        Log.i("med params", "平台参数组装json");
        JSONObject medJSONObject = new JSONObject();
        // Android's JSONObject.put removes the key when the value is null, so an unset field is
        // left out of the object instead of being written as null. If a JSONException is caught,
        // the partly filled object is still returned.
        try {
            medJSONObject.put("URL", this.url);
            medJSONObject.put("AppId", this.appId);
            medJSONObject.put("AppKey", this.appKey);
        }catch (JSONException e) {
            Log.e("med params to json", e.getMessage());
        }

        return medJSONObject;
    }

    /**
     * 验证平台参数是否合法
     * @return 返回SdkResult对象
     */
    public SdkResult judgeForMedParams() {
        // Checks run in the order url, appId, appKey and stop at the first missing value, each
        // failing with code 2001. A value made only of spaces has non-zero length and passes.
        if (this.url == null || this.url.length() <= 0) {
            return ResultHelper.failWithMessage("2001","一体化平台地址不能为空");
        }

        if (this.appId == null || this.appId.length() <= 0) {
            return ResultHelper.failWithMessage("2001","一体化平台授权ID不能为空");
        }

        if (this.appKey == null || this.appKey.length() <= 0) {
            return ResultHelper.failWithMessage("2001","一体化平台授权KEY不能为空");
        }

        return new SdkResult().success();
    }

    /**
     * 设置一体化平台地址
     * @param url 一体化平台地址
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置一体化平台授权ID
     * @param appId 一体化平台授权ID
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 设置一体化平台授权KEY
     * @param appKey 一体化平台授权KEY
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
