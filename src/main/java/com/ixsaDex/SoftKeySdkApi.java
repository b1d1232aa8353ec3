/*
 * Runs a chain of asynchronous calls on two clients that logs a user in, loads, syncs and fetches
 * a certificate, requests a QR id, gets an account id, authorizes, binds a container and then
 * confirms the binding. It also forwards token-check and sign requests once their parameters pass
 * validation. Each step passes an anonymous callback that moves to the next step only when the
 * result code is "0"; any other result goes straight to the caller's callback. Steps share state
 * through the public fields: values parsed from one response are stored and later written into the
 * JSON of later steps, so the steps must run in the order yunLogin sets. A JSON parse error is
 * reported as code "2100".
 */
package com.ixsaDex;

import app.cert.CertClient;
import app.cert.YunQianClient;

import android.util.Log;

import com.ixsaDex.params.SdkMedParams;
import com.ixsaDex.params.SdkSignParams;
import com.ixsaDex.params.SdkSoftParams;
import com.ixsaDex.params.SdkTokenParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK API对外统一接口
 *
 */

public class SoftKeySdkApi {

    /**
     * Handles login, the certificate list, sync, certificate fetch and parsing, the account id,
     * authorization and container binding.
     */
    public final CertClient softSdk = new CertClient();
    /**
     * Handles the QR id request, the bind check, the token-expiry check and signing.
     */
    public final YunQianClient softMed = new YunQianClient();

    /**
     * 登录状态
     */
    public int loginFlag = 0;

    /**
     * 用户信息相关变量
     */
    public String userId = "";
    /**
     * Set together with userId by login. getAccountId writes both again into the JSON it is given,
     * because that JSON is not the one login filled. Every field here starts as "", so a value
     * whose step has not run yet is sent as an empty string.
     */
    public String userToken = "";
    /**
     * appName, contName, containerId and notAfter come from the certificate list response. author
     * sends them again as AppName, ContName, ContainerID and notAfter.
     */
    public String appName = "";
    public String contName = "";
    public String containerId = "";
    public String notAfter = "";
    /**
     * Read from the certificate list but not added to the sync JSON. author is the only step that
     * sends it, under the key "HasUnicalPin".
     */
    public String isIndependentPin = "";
    /**
     * Stored by getCert before the certificate is parsed, so it stays set even if parsing fails.
     * getQrId sends it, and getLoginResult returns it.
     */
    public String signCert = "";
    /**
     * Result of parseCertificate. getCertInfo splits it into the cn/ou fields of the login result.
     */
    public String subject = "";
    /**
     * yunqianUrl, himsToken, serviceId and qrId are all filled by getQrId. serviceId is needed by
     * getAccountId. himsToken is the value the bind check compares against. yunqianUrl and qrId
     * are sent by yunUploadInfo.
     */
    public String yunqianUrl = "";
    public String himsToken = "";
    public String serviceId = "";
    public String qrId = "";
    /**
     * The data returned by getAccountId, sent to authorize as "DescUserId".
     */
    public String descUserId = "";
    /**
     * newContainerId, newPin and authorNotAfter come from the authorize response and are sent only
     * by yunUploadInfo.
     */
    public String newContainerId = "";
    public String newPin = "";
    public String authorNotAfter = "";
    /**
     * 获取证书列表
     */
    private void getCertList(final JSONObject jsonObject, final GetSdkResult result) {
        // Receives the JSON that login already filled with UserId and UserToken. sync and getCert
        // therefore get the credentials and the container data in one object.
        softSdk.getCertList(jsonObject, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                if ("0".equals(res.getCode())) {
                    try {
                        JSONObject object = new JSONObject(res.getData());
                        appName = object.getString("appName");
                        contName = object.getString("contName");
                        containerId = object.getString("containerId");
                        notAfter = object.getString("notAfter");
                        isIndependentPin = object.getString("isIndependentPin");
                        Log.i("appName", appName);
                        Log.i("contName", contName);
                        Log.i("containerId", containerId);
                        Log.i("notAfter", notAfter);
                        Log.i("isIndependentPin", isIndependentPin);
                        jsonObject.put("AppName", appName);
                        jsonObject.put("ContName", contName);
                        jsonObject.put("ContainerID", containerId);
                        jsonObject.put("notAfter", notAfter);
                        //同步证书
                        sync(jsonObject, result);
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        // A success response whose data lacks any of the five keys ends the chain
                        // here with "2100".
                        SdkResult sdkResult = new SdkResult().fail("2100");
                        result.getSdkResultCallback(sdkResult);
                    }
                } else {
                    result.getSdkResultCallback(res);
                }
            }
        });
    }

    /**
     * 同步证书接口
     */
    private void sync(final JSONObject jsonObject, final GetSdkResult result) {
        // Adds no data of its own. A success only lets getCert run, and a failure stops the chain.
        softSdk.syncCert(jsonObject, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                if ("0".equals(res.getCode())) {
                    getCert(jsonObject, result);
                } else {
                    result.getSdkResultCallback(res);
                }
            }
        });
    }

    /**
     * 获取证书
     */
    private void getCert(final JSONObject jsonObject, final GetSdkResult result) {
        softSdk.getCert(jsonObject, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                if ("0".equals(res.getCode())) {
                    signCert = res.getData();
                    Log.i("signCert", signCert);
                    // The result of parsing decides the outcome. A parse failure is passed to the
                    // caller as is, even though signCert is already stored.
                    SdkResult sdkResult = softSdk.parseCertificate(signCert, 21);
                    if ("0".equals(sdkResult.getCode())) {
                        subject = sdkResult.getData();
                        Log.i("subject", subject);
                        // The subject is kept only in the field. The caller gets a plain success
                        // with no data, and yunLogin later builds the data from the fields.
                        sdkResult = new SdkResult().success();
                        result.getSdkResultCallback(sdkResult);
                    } else {
                        result.getSdkResultCallback(sdkResult);
                    }
                } else {
                    result.getSdkResultCallback(res);
                }
            }
        });
    }

    /**
     * 登录SDK
     */
    private void login(final SdkSoftParams sdkSoftParams, final GetSdkResult result) {
        final JSONObject jsonObject = sdkSoftParams.appendSoftParamsToJson();
        softSdk.login(jsonObject, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                if ("0".equals(res.getCode())) {
                    try {
                        JSONObject object = new JSONObject(res.getData());
                        userId = object.getString("userId");
                        userToken = object.getString("userToken");
                        Log.i("userId", userId);
                        jsonObject.put("UserId", userId);
                        jsonObject.put("UserToken", userToken);
                        // Set as soon as the user id and token are parsed, before the certificate
                        // steps finish. A value of 1 does not mean the certificate list, sync or
                        // fetch succeeded.
                        loginFlag = 1;
                        getCertList(jsonObject, result);
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        loginFlag = 0;
                        // Unlike the other parse-error paths, this one marks the received response
                        // object as failed instead of making a new one.
                        SdkResult sdkResult = res.fail("2100");
                        result.getSdkResultCallback(sdkResult);
                    }
                } else {
                    loginFlag = 0;
                    result.getSdkResultCallback(res);
                }
            }
        });
    }

    /**
     * 获取二维码
     */
    private void getQrId(final JSONObject jsonObject, final GetSdkResult result) {
        // Sends signCert, so it depends on getCert having run earlier in the same yunLogin.
        softMed.requestQrId(jsonObject, signCert, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                if ("0".equals(res.getCode())) {
                    try {
                        JSONObject object = new JSONObject(res.getData());
                        yunqianUrl  = object.getString("yunqianUrl");
                        himsToken  = object.getString("himsToken");
                        serviceId  = object.getString("serviceId");
                        qrId   = object.getString("qrId");
                        Log.i("yunqianUrl", yunqianUrl);
                        Log.i("serviceId", serviceId);
                        Log.i("qrId", qrId);
                        // The four values stay only in the fields. The success passed on carries
                        // no data.
                        SdkResult sdkResult = new SdkResult().success();
                        result.getSdkResultCallback(sdkResult);
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        SdkResult sdkResult = new SdkResult().fail("2100");
                        result.getSdkResultCallback(sdkResult);
                    }
                } else {
                    result.getSdkResultCallback(res);
                }
            }
        });
    }

    /**
     * 获取账号接口
     */
    final void getAccountId(final JSONObject jsonObject, final GetSdkResult result) {
        try {
            jsonObject.put("UserId", userId);
            jsonObject.put("UserToken", userToken);
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            SdkResult sdkResult = new SdkResult().fail("2100");
            result.getSdkResultCallback(sdkResult);
            // The return makes sure the caller's callback fires only once and no request is sent.
            return;
        }
        // serviceId must already be set by getQrId.
        softSdk.getAccountId(jsonObject, serviceId, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                if ("0".equals(res.getCode())) {
                    descUserId = res.getData();
                    Log.i("descUserId", descUserId);
                    author(jsonObject, result);
                } else {
                    result.getSdkResultCallback(res);
                }
            }
        });
    }

    /**
     * 授权接口
     */
    private void author(final JSONObject jsonObject, final GetSdkResult result) {
        // Adds the certificate values and descUserId to the same JSON that getAccountId used.
        // authorize therefore sees the credentials, the container data and the account id
        // together.
        try {
            jsonObject.put("AppName", appName);
            jsonObject.put("ContName", contName);
            jsonObject.put("ContainerID", containerId);
            jsonObject.put("notAfter", notAfter);
            jsonObject.put("HasUnicalPin", isIndependentPin);
            jsonObject.put("DescUserId", descUserId);
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            SdkResult sdkResult = new SdkResult().fail("2100");
            result.getSdkResultCallback(sdkResult);
            return;
        }
        softSdk.authorize(jsonObject, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                if ("0".equals(res.getCode())) {
                    try {
                        JSONObject object = new JSONObject(res.getData());
                        newContainerId = object.getString("newContainerId");
                        newPin  = object.getString("newPin");
                        authorNotAfter  = object.getString("authorNotAfter");
                        Log.i("newContainerId", newContainerId);
                        Log.i("authorNotAfter", authorNotAfter);
                        // Only continues once all three values parse, so yunUploadInfo never runs
                        // with a partly updated set.
                        yunUploadInfo(jsonObject, result);
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        SdkResult sdkResult = new SdkResult().fail("2100");
                        result.getSdkResultCallback(sdkResult);
                    }
                } else {
                    result.getSdkResultCallback(res);
                }
            }
        });
    }

    /**
     * 绑定容器ID接口
     */
    private void yunUploadInfo(JSONObject jsonObject, final GetSdkResult result) {
        try {
            jsonObject.put("yunqianUrl", yunqianUrl);
            jsonObject.put("qrId", qrId);
            jsonObject.put("newContainerId", newContainerId);
            jsonObject.put("newPin", newPin);
            jsonObject.put("authorNotAfter", authorNotAfter);
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            SdkResult sdkResult = new SdkResult().fail("2100");
            result.getSdkResultCallback(sdkResult);
            return;
        }
        // The last step of the authorization chain. Its result is handed to the caller unchanged.
        softSdk.bindContainerId(jsonObject, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                result.getSdkResultCallback(res);
            }
        });
    }

    /**
     * Checks the soft parameters first, then the med parameters; the first check that fails is
     * returned and nothing is sent. After that the order is: login (which goes on to getCertList,
     * sync and getCert), then yunAuthor, and a full success is replaced by getLoginResult.
     */
    public void yunLogin(SdkSoftParams sdkSoftParams, SdkMedParams sdkMedParams,
                         GetSdkResult result) {
        SdkResult res = sdkSoftParams.judgeForSoftParams();
        Log.i("soft params", res.getMessage());
        if (!"0".equals(res.getCode())) {
            result.getSdkResultCallback(res);
            return;
        }
        res = sdkMedParams.judgeForMedParams();
        Log.i("med params", res.getMessage());
        if (!"0".equals(res.getCode())) {
            result.getSdkResultCallback(res);
            return;
        }
        login(sdkSoftParams, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                if ("0".equals(res.getCode())) {
                    yunAuthor(sdkSoftParams, sdkMedParams, new GetSdkResult() {
                        @Override
                        public void getSdkResultCallback(SdkResult res) {
                            if ("0".equals(res.getCode())) {
                                // Even after every remote step succeeds, this result can still be
                                // "2100" if the subject is empty or cannot be read.
                                res = getLoginResult();
                            }
                            result.getSdkResultCallback(res);
                        }
                    });
                } else {
                    result.getSdkResultCallback(res);
                }
            }
        });
    }

    /**
     * 云签授权接口
     */
    final void yunAuthor(final SdkSoftParams sdkSoftParams, final SdkMedParams sdkMedParams,
                         final GetSdkResult result) {
        // The soft JSON goes to the account, authorize and bind chain. The med JSON goes to
        // getQrId and to the bind check. Both bind-check calls below share the med JSON.
        final JSONObject softJson = sdkSoftParams.appendSoftParamsToJson();
        final JSONObject josnObject = sdkMedParams.appendMedParamsToJson();
        getQrId(josnObject, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                if ("0".equals(res.getCode())) {
                    getAccountId(softJson, new GetSdkResult() {
                        @Override
                        public void getSdkResultCallback(SdkResult res) {
                            if ("0".equals(res.getCode())) {
                                // Type "1" reports a successful account and authorization chain.
                                // The bind check's result becomes the caller's result.
                                getIsBindOkWithMed(josnObject, sdkSoftParams.getTime(), "1", result);
                            } else {
                                // The caller is told of the failure first. A bind check of type
                                // "2" is still sent, but its outcome is only logged, so the
                                // caller's callback runs once.
                                result.getSdkResultCallback(res);
                                getIsBindOkWithMed(josnObject, sdkSoftParams.getTime(), "2", new GetSdkResult() {
                                    @Override
                                    public void getSdkResultCallback(SdkResult res) {
                                        Log.i("login fail", "登录失败信息绑定" + res.getMessage());
                                    }
                                });
                            }
                        }
                    });
                } else {
                    result.getSdkResultCallback(res);
                }
            }
        });
    }

    /**
     * A "0" response counts as success only when its data equals the himsToken stored by getQrId.
     * For example, if it returns a different token, the result becomes "2204" with a mismatch
     * message.
     */
    final void getIsBindOkWithMed(JSONObject josnObject, String time, String type, final GetSdkResult result) {
        softMed.requestIsBindOk(josnObject, himsToken, time, type, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult res) {
                if ("0".equals(res.getCode())) {
                    if (himsToken.equals(res.getData())) {
                        result.getSdkResultCallback(res.success());
                    } else {
                        res = new SdkResult().fail("2204").appendMessage("绑定令牌与登录不一致");
                        result.getSdkResultCallback(res);
                    }
                } else {
                    result.getSdkResultCallback(res);
                }
            }
        });
    }

    /**
     * 构造登录结果
     */
    final SdkResult getLoginResult() {
        // Combines himsToken, signCert and the four subject parts into one JSON string that
        // becomes the success data of yunLogin.
        try {
            JSONObject object = new JSONObject();
            object.put("himsToken", himsToken);
            object.put("signCert", signCert);
            JSONObject certObj = getCertInfo(subject);
            // null comes back when subject is null or empty, or when building the object throws.
            if (null == certObj) {
                return new SdkResult().fail("2100").appendMessage("证书信息获取失败");
            }
            // These getString calls do not fail on a missing part, because getCertInfo first sets
            // all four keys to "".
            object.put("cn", certObj.getString("cn"));
            object.put("ou", certObj.getString("ou"));
            object.put("ou1", certObj.getString("ou1"));
            object.put("ou2", certObj.getString("ou2"));
            SdkResult result = new SdkResult().success().data(object.toString());
            return result;
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            return new SdkResult().fail("2100");
        }
    }

    /**
     * 解析证书主题
     */
    private JSONObject getCertInfo(String subject) {

        JSONObject object = null;
        if (subject != null && !"".equals(subject)) {
            try {
                object = new JSONObject();
                object.put("cn", "");
                object.put("ou", "");
                object.put("ou1", "");
                object.put("ou2", "");
                // Splits on commas without trimming and tests with contains, not startsWith. The
                // "OU=@" and "OU=!" checks must come before the plain "OU=" check, which would
                // also match them. For example, "CN=a,OU=@1,OU=!x,OU=d" gives cn "a", ou1 "1", ou2
                // "x" and ou "d". For "CN=a, OU=d" the ou is " d", with the space kept. A later
                // repeat of the same kind overwrites an earlier one.
                String[] strCets = subject.split(",");
                for (String str : strCets) {
                    if (str.contains("CN=")) {
                        object.put("cn", str.replace("CN=",""));
                    } else if (str.contains("OU=@")) {
                        object.put("ou1", str.replace("OU=@", ""));
                    } else if (str.contains("OU=!")) {
                        object.put("ou2", str.replace("OU=!", ""));
                    } else if (str.contains("OU=")) {
                        object.put("ou", str.replace("OU=", ""));
                    }
                }
            } catch (JSONException e) {
                Log.e("json parse", e.getMessage());
                object = null;
            }
        }

        return object;
    }

    /**
     * Checks the token parameters, then the med parameters, and stops at the first failure. It
     * uses none of the login state and passes the caller's callback straight to
     * requestTokenExpire.
     */
    public void checkToken(SdkTokenParams tokenParams, SdkMedParams sdkMedParams, GetSdkResult result) {
        SdkResult res = tokenParams.judgeForTokenParams();
        Log.i("token params", res.getMessage());
        if (!"0".equals(res.getCode())) {
            result.getSdkResultCallback(res);
            return;
        }
        res = sdkMedParams.judgeForMedParams();
        Log.i("med params", res.getMessage());
        if (!"0".equals(res.getCode())) {
            result.getSdkResultCallback(res);
            return;
        }
        JSONObject josnObject = sdkMedParams.appendMedParamsToJson();
        JSONObject josn = tokenParams.appendTokenParamsToJson();
        softMed.requestTokenExpire(josnObject, josn, result);
    }

    /**
     * Checks the parameters in the same way as checkToken. The caller's callback goes straight to
     * sign, so its result is not changed here.
     */
    public void yunSign(SdkSignParams signParams, SdkMedParams sdkMedParams, GetSdkResult result) {
        SdkResult res = signParams.judgeForSignParams();
        Log.i("sign params", res.getMessage());
        if (!"0".equals(res.getCode())) {
            result.getSdkResultCallback(res);
            return;
        }
        res = sdkMedParams.judgeForMedParams();
        Log.i("med params", res.getMessage());
        if (!"0".equals(res.getCode())) {
            result.getSdkResultCallback(res);
            return;
        }
        JSONObject josnObject = sdkMedParams.appendMedParamsToJson();
        JSONObject josn = signParams.appendSignParamsToJson();
        softMed.sign(josnObject, josn, result);
    }
}
