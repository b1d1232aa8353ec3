/*
 * Signs data with a soft certificate through CertClient by chaining asynchronous calls: login,
 * then getCertList, then syncCert, then sign. Each step runs the next one from its success
 * callback, and every failure ends the chain by passing the result to the caller's callback. The
 * shared params JSONObject collects identity and container fields as it moves down the chain.
 * Public fields cache those values, so once loginFlag is 1 a later sign call skips straight to
 * signing. A failed sign clears loginFlag and retries the whole chain once.
 */
package com.ixsaDex;

import app.cert.CertClient;

import android.util.Log;

import com.ixsaDex.params.SdkSoftCommonParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SoftKeyCommonSdkApi {
    /**
     * Single client that every step in the chain calls.
     */
    public final CertClient softSdk = new CertClient();
    public int loginFlag = 0;
    public String userId = "";
    public String userToken = "";
    public String appName = "";
    public String contName = "";
    public String containerId = "";
    public String notAfter = "";
    public String isIndependentPin = "";
    public String oriData = "";
    public String signType = "p1";
    /**
     * Counts sign failures and is reset only by a successful sign, so it limits the automatic
     * re-login to one attempt.
     */
    public int signError = 0;

    private void login(final JSONObject params, final GetSdkResult result) {
        softSdk.login(params, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult privResult) {
                if ("0".equals(privResult.getCode())) {
                    try {
                        JSONObject data = new JSONObject(privResult.getData());

                        userId = data.getString("userId");
                        userToken = data.getString("userToken");

                        Log.i("userId", userId);

                        // Writes into the shared params so the later steps, and a retry, see the
                        // new credentials.
                        params.put("UserId", userId);
                        params.put("UserToken", userToken);

                        // Marks the session as logged in, so the next sign call takes the cached
                        // path in sign instead of logging in again.
                        loginFlag = 1;
                        getCertList(params, result);
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        loginFlag = 0;
                        // Reuses the login result object, switching its code to 2100 and its
                        // message to the one looked up for that code.
                        result.getSdkResultCallback(privResult.fail("2100"));
                    }
                } else {

		            loginFlag = 0;
                    result.getSdkResultCallback(privResult);
                }
            }
        });
    }


    private void getCertList(final JSONObject params, final GetSdkResult result) {
        softSdk.getCertList(params, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult privResult) {
                if ("0".equals(privResult.getCode())) {
                    try {
                        JSONObject data = new JSONObject(privResult.getData());
                        appName = data.getString("appName");
                        contName = data.getString("contName");
                        containerId = data.getString("containerId");
                        notAfter = data.getString("notAfter");

                        isIndependentPin = data.getString("isIndependentPin");
                        Log.i("appName", appName);
                        Log.i("contName", contName);
                        Log.i("containerId", containerId);
                        Log.i("notAfter", notAfter);
                        Log.i("isIndependentPin", isIndependentPin);

                        // These keys match the ones sign fills from the cached fields when
                        // loginFlag is 1.
                        params.put("AppName", appName);
                        params.put("ContName", contName);
                        params.put("ContainerID", containerId);
                        params.put("notAfter", notAfter);

                        sync(params, result);


	                } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        result.getSdkResultCallback(new SdkResult().fail("2100"));
                    }
                } else {
                    result.getSdkResultCallback(privResult);
                }
            }
        });
    }

    private void sync(final JSONObject params, final GetSdkResult result) {
        softSdk.syncCert(params, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult privResult) {
                if ("0".equals(privResult.getCode())) {
                    commonSign(params, result);
                } else {
                    result.getSdkResultCallback(privResult);
                }
            }
        });
    }

    private void commonSign(final JSONObject params, final GetSdkResult result) {

        // Falls back to the last stored origData when params carry no SignData. The SignType
        // default comes from signType in the same way.
        final String data = params.optString("SignData", oriData);
        try {
            params.put("SignData", data);
            params.put("SignType", params.optString("SignType", signType));
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            result.getSdkResultCallback(new SdkResult().fail("2100"));
        }
        softSdk.sign(params, data, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult privResult) {
                if ("0".equals(privResult.getCode())) {
                    signError = 0;
                } else {
                    // on failure log in again once before reporting the error
                    loginFlag = 0;
                    signError++;
                    // Trace: first failure gives signError 1, so it logs in again and the retry
                    // reports through the same callback. A second failure gives 2 and is reported.
                    // Because success alone resets the count, later failures are reported with no
                    // retry until a sign succeeds.
                    if (signError < 2) {
                        login(params, result);
                        return;
                    }
                }
                result.getSdkResultCallback(privResult);
            }
        });
    }

    public void sign(SdkSoftCommonParams paramsK, String origData, String type, final GetSdkResult result) {
        // Each check reports code 2005 with an appended reason and returns before any SDK call.
        if (origData == null || origData.length() <= 0) {
            result.getSdkResultCallback(new SdkResult().fail("2005").appendMessage("签名原文不能为空"));
            return;
        }
        if (type == null || type.length() <= 0) {
            result.getSdkResultCallback(new SdkResult().fail("2005").appendMessage("签名类型不能为空"));
            return;
        }
        // Accepts p1 or p7 in any case, so "P7" passes and "p2" is rejected.
        if (!"p1".equalsIgnoreCase(type) && !"p7".equalsIgnoreCase(type)) {
            result.getSdkResultCallback(new SdkResult().fail("2005").appendMessage("签名类型格式错误"));
            return;
        }
        // Also stored in fields; each request carries its own copy in params for the chain and retry.
        oriData = origData;
        signType = type;
        // Each call builds fresh params from paramsK, so per-request keys do not leak between
        // calls.
        final JSONObject params = paramsK.appendSoftParamsToJson();
        try {
            params.put("SignData", origData);
            params.put("SignType", type);
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            result.getSdkResultCallback(new SdkResult().fail("2100"));
            return;
        }
        // The cached path assumes the fields filled by an earlier login and getCertList.
        if (loginFlag == 1) {
            try {
                params.put("UserId", userId);
                params.put("UserToken", userToken);
                params.put("AppName", appName);
                params.put("ContName", contName);
                params.put("ContainerID", containerId);
                params.put("notAfter", notAfter);
                commonSign(params, result);
            } catch (JSONException e) {
                Log.e("json parse", e.getMessage());
                result.getSdkResultCallback(new SdkResult().fail("2100"));
            }
        } else {
            login(params, result);
        }
    }


}
