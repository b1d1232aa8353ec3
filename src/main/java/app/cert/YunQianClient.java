/*
 * Calls the platform's /ca/api endpoint for QR-based cloud signing, one operation per method, each
 * named by a method string passed to post. Every method reads URL, AppId and AppKey from
 * sdkConfig, builds a key/value map and posts through the one shared HttpClient. The reply
 * callback turns the platform result into an SDK result code. A himsToken links the steps:
 * requestQrId returns one, and requestIsBindOk, requestTokenExpire and sign each send one. Missing
 * config or input keys report "2100" before anything is posted.
 */
package app.cert;

import android.util.Log;

import com.ixsaDex.GetSdkResult;
import com.ixsaDex.SdkResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.HttpClient;

public class YunQianClient {
    /**
     * Shared by all four methods; each post carries its own URL, credentials, payload and
     * callback.
     */
    public final HttpClient requester = new HttpClient();

    /**
     * Starts a QR session for the certificate certSn. Success carries a JSON string with
     * yunqianUrl, himsToken, serviceId and qrId. The yunqianUrl and qrId names match the keys
     * CertClient.bindContainerId reads from its config. A platform failure reports "2203" with the
     * platform's message appended.
     */
    public void requestQrId(JSONObject sdkConfig, String certSn, final GetSdkResult callback) {
        String serviceUrl;
        String appId;
        String appKey;
        Log.i("getQrId", "进入云签授权登录进程");
        Map<String, String> dataMap = new HashMap<>();
        try {
            // All four methods build this same endpoint; the operation is selected by the method
            // string given to post, not by the path.
            serviceUrl = sdkConfig.getString("URL") + "/ca/api";
            appId = sdkConfig.getString("AppId");
            appKey = sdkConfig.getString("AppKey");
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            callback.getSdkResultCallback(new SdkResult().fail("2100"));
            return;
        }
        // These puts sit outside the try because only the config reads can throw JSONException;
        // business_id is taken from BusinessIdGenerator on each call.
        dataMap.put("cert", certSn);
        dataMap.put("business_id", BusinessIdGenerator.generate());
        this.requester.post(serviceUrl, "bhca.pcAndSdk.getQrId", appId, appKey, dataMap, new HttpClient.ResultCallback() {
            @Override
            public void onResult(SdkResult result) {
                Log.i("med request", result.getMessage());
                SdkResult callbackResult = new SdkResult();
                // Code "0" is the only success signal; the data must then parse as JSON and
                // contain all four fields, otherwise the result is "2100".
                if ("0".equals(result.getCode())) {
                    try {
                        JSONObject data = new JSONObject(result.getData());
                        String yunQianUrl = data.getString("yunqian_external_url");
                        String hmsToken = data.getString("himsToken");
                        String serviceId = data.getString("service_id");
                        String qrId = data.getString("yunqian_qr_id");
                        JSONObject resultData = new JSONObject();
                        resultData.put("yunqianUrl", yunQianUrl);
                        resultData.put("himsToken", hmsToken);
                        resultData.put("serviceId", serviceId);
                        resultData.put("qrId", qrId);
                        callbackResult = callbackResult.success().data(resultData.toString());
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        callbackResult = callbackResult.fail("2100");
                    }
                } else {
                    Log.e("med request", "一体化平台云签授权登录失败");
                    callbackResult = callbackResult.fail("2203").appendMessage(result.getMessage());
                }
                callback.getSdkResultCallback(callbackResult);
            }
        });
    }

    /**
     * Sends the himsToken with authTime and authState to check the binding. Success carries the
     * himsToken string returned by the platform as bare data, not inside a JSON object. Failure
     * reports "2204" with the platform's message.
     */
    public void requestIsBindOk(JSONObject sdkConfig, String himsToken, String authTime, String authState, final GetSdkResult callback) {
        String serviceUrl;
        String appId;
        String appKey;
        Log.i("getIsBindOk", "进入云签绑定进程");
        Map<String, String> dataMap = new HashMap<>();
        try {
            serviceUrl = sdkConfig.getString("URL") + "/ca/api";
            appId = sdkConfig.getString("AppId");
            appKey = sdkConfig.getString("AppKey");
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            callback.getSdkResultCallback(new SdkResult().fail("2100"));
            return;
        }
        dataMap.put("himsToken", himsToken);
        dataMap.put("auth_time", authTime);
        dataMap.put("auth_state", authState);
        this.requester.post(serviceUrl, "bhca.pcAndSdk.getIsBindOk", appId, appKey, dataMap, new HttpClient.ResultCallback() {
            @Override
            public void onResult(SdkResult result) {
                String resultHimsToken;
                Log.i("med request", result.getMessage());
                SdkResult callbackResult = new SdkResult();
                if ("0".equals(result.getCode())) {
                    try {
                        JSONObject data = new JSONObject(result.getData());
                        resultHimsToken = data.getString("himsToken");
                        callbackResult = callbackResult.success().data(resultHimsToken);
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        callbackResult = callbackResult.fail("2100");
                    }
                } else {
                    Log.e("med request", "一体化平台云签绑定失败");
                    callbackResult = callbackResult.fail("2204").appendMessage(result.getMessage());
                }
                callback.getSdkResultCallback(callbackResult);
            }
        });
    }

    /**
     * Checks whether the himsToken inside loginResult is still valid. The token is read inside the
     * try, so a loginResult without himsToken reports "2100" and nothing is posted.
     */
    public void requestTokenExpire(JSONObject sdkConfig, JSONObject loginResult, final GetSdkResult callback) {
        String serviceUrl;
        String appId;
        String appKey;
        Log.i("getTokenIsExpire", "进入查询token是否有效进程");
        Map<String, String> dataMap = new HashMap<>();
        try {
            serviceUrl = sdkConfig.getString("URL") + "/ca/api";
            appId = sdkConfig.getString("AppId");
            appKey = sdkConfig.getString("AppKey");
            dataMap.put("himsToken", loginResult.getString("himsToken"));
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            callback.getSdkResultCallback(new SdkResult().fail("2100"));
            return;
        }
        this.requester.post(serviceUrl, "bhca.pcAndSdk.getIsExpire", appId, appKey, dataMap, new HttpClient.ResultCallback() {
            @Override
            public void onResult(SdkResult result) {
                Log.i("med request", result.getMessage());
                SdkResult callbackResult = new SdkResult();
                if ("0".equals(result.getCode())) {
                    try {
                        JSONObject data = new JSONObject(result.getData());
                        String isExpire = data.getString("is_expire");
                        // Only an is_expire of exactly "0" counts as valid and yields a JSON
                        // string with expireTime; any other value, e.g. "1", reports "2206".
                        if ("0".equals(isExpire)) {
                            String expireTime = data.getString("expire_time");
                            JSONObject resultData = new JSONObject();
                            resultData.put("expireTime", expireTime);
                            callbackResult = callbackResult.success().data(resultData.toString());
                        } else {
                            callbackResult = callbackResult.fail("2206");
                        }
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        callbackResult = callbackResult.fail("2100");
                    }
                } else {
                    Log.e("med request", "一体化平台查询token是否有效失败");
                    // These platform codes are reported like an expired token
                    if ("1003600000".equals(result.getCode()) || "1003100000".equals(result.getCode())) {
                        callbackResult = callbackResult.fail("2206");
                    } else {
                        // Remaining platform failures report "2207" with the platform's message,
                        // kept apart from the expired-token code.
                        callbackResult = callbackResult.fail("2207").appendMessage(result.getMessage());
                    }
                }
                callback.getSdkResultCallback(callbackResult);
            }
        });
    }

    /**
     * Signs oriMsgBase64 with signCert under the session himsToken, all three read from signData.
     * Success passes the platform's data through unparsed, so there is no "2100" outcome after
     * posting. Failures report "2205" with the message, apart from the codes treated as an expired
     * token.
     */
    public void sign(JSONObject sdkConfig, JSONObject signData, final GetSdkResult callback) {
        String serviceUrl;
        String appId;
        String appKey;
        Log.i("sign", "进入云签签名进程");
        Map<String, String> dataMap = new HashMap<>();
        try {
            serviceUrl = sdkConfig.getString("URL") + "/ca/api";
            appId = sdkConfig.getString("AppId");
            appKey = sdkConfig.getString("AppKey");
            dataMap.put("himsToken", signData.getString("himsToken"));
            dataMap.put("oriMsgBase64", signData.getString("oriMsgBase64"));
            dataMap.put("signCert", signData.getString("signCert"));
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            callback.getSdkResultCallback(new SdkResult().fail("2100"));
            return;
        }
        this.requester.post(serviceUrl, "bhca.pcAndSdk.sign", appId, appKey, dataMap, new HttpClient.ResultCallback() {
            @Override
            public void onResult(SdkResult result) {
                Log.i("med request", result.getMessage());
                SdkResult callbackResult = new SdkResult();
                if ("0".equals(result.getCode())) {
                    callbackResult = callbackResult.success().data(result.getData());
                } else {
                    Log.e("med request", "一体化平台云签签名失败");
                    // These platform codes are reported like an expired token
                    if ("1003600000".equals(result.getCode()) || "1003100000".equals(result.getCode())) {
                        callbackResult = callbackResult.fail("2206");
                    } else {
                        callbackResult = callbackResult.fail("2205").appendMessage(result.getMessage());
                    }
                }
                callback.getSdkResultCallback(callbackResult);
            }
        });
    }
}
