/*
 * Holds one token value. judgeForTokenParams fails with code 2003 when it is null or empty, and
 * appendTokenParamsToJson writes it under the key himsToken.
 */
package com.ixsaDex.params;

import app.result.ResultHelper;

import android.util.Log;

import com.ixsaDex.SdkResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云签授权令牌参数对象
 */
public class SdkTokenParams {
    // 云签授权令牌
    public String himsToken;

    /**
     * 将参数对象转换成JSON对象
     * @return 返回JSONObject对象
     */
    public JSONObject appendTokenParamsToJson() {
        Log.i("token params", "token参数组装json");
        JSONObject tokenJSONObject = new JSONObject();
        // When himsToken is null, Android's JSONObject.put removes the key, so the returned object
        // is empty instead of holding a null entry.
        try {
            tokenJSONObject.put("himsToken", this.himsToken);
        }catch (JSONException e) {
            Log.e("token params to json", e.getMessage());
        }

        return tokenJSONObject;
    }

    /**
     * 验证参数是否合法
     * @return 返回SdkResult对象
     */
    public SdkResult judgeForTokenParams() {
        if (this.himsToken == null || this.himsToken.length() <=0) {
            return ResultHelper.failWithMessage("2003","云签授权令牌不能为空");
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
}
