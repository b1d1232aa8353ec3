/*
 * Holds the token, the text to sign and the signing certificate for one signing call.
 * judgeForSignParams rejects the first null or empty field, and appendSignParamsToJson maps the
 * fields to the keys himsToken, oriMsgBase64 and signCert.
 */
package com.ixsaDex.params;

import app.result.ResultHelper;

import android.util.Log;

import com.ixsaDex.SdkResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名调用参数对象
 */
public class SdkSignParams {
    // 云签授权令牌
    public String himsToken;
    // 签名原文
    public String data;
    // 签名证书
    public String signCert;

    /**
     * 将签名参数对象转换成JSON对象
     * @return 返回JSONObject对象
     */
    public JSONObject appendSignParamsToJson() {
        Log.i("sign params", "sign参数组装json");
        JSONObject signJSONObject = new JSONObject();
        try {
            signJSONObject.put("himsToken", this.himsToken);
            // The data field is written under the key oriMsgBase64, not under its own name, so
            // anything reading this JSON must use that key.
            signJSONObject.put("oriMsgBase64", this.data);
            signJSONObject.put("signCert", this.signCert);
        }catch (JSONException e) {
            Log.e("med params to json", e.getMessage());
        }

        return signJSONObject;
    }

    /**
     * 验证签名参数是否合法
     * @return 返回SdkResult对象
     */
    public SdkResult judgeForSignParams() {
        // Order is himsToken, data, signCert. The first null or zero-length value returns code
        // 2002 with that field's message, and later fields are not examined.
        if (this.himsToken == null || this.himsToken.length() <= 0) {
            return ResultHelper.failWithMessage("2002","云签授权令牌不能为空");
        }

        if (this.data == null || this.data.length() <= 0) {
            return ResultHelper.failWithMessage("2002","签名原文不能为空");
        }

        if (this.signCert == null || this.signCert.length() <= 0) {
            return ResultHelper.failWithMessage("2002","签名证书不能为空");
        }

        return new SdkResult().success();
    }

    /**
     * 设置云签授权令牌
     * @param himsToken 云签授权令牌
     */
    public void setHimsToken(String himsToken) {
        this.himsToken = himsToken;
    }

    /**
     * 设置签名原文
     * @param data 签名原文
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * 设置签名证书
     * @param signCert 签名证书
     */
    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }
}
