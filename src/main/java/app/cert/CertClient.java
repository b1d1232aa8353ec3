/*
 * Wraps certificate-account operations behind methods that report an SdkResult through a callback.
 * The server-backed calls are login, account-ID lookup, certificate listing and container binding.
 * Each reads its parameters from a JSONObject config and builds a key/value map plus a request
 * descriptor naming the URL and the NETWORK_POST_KEY_VALUE action. Both go to the shared
 * NetworkClient, whose callback maps the server reply to SDK codes. The other methods pass
 * straight through to the shared CertBridge and invoke the callback synchronously, except
 * parseCertificate, which returns its result. Config parse errors report "2100" before any request
 * is sent.
 */
package app.cert;

import app.network.NetworkClient;

import android.util.Base64;
import android.util.Log;

import com.ixsaDex.GetSdkResult;
import com.ixsaDex.SdkResult;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertClient {
    /**
     * Shared by every server-backed method of this class; each call supplies its own request
     * descriptor, payload map and callback.
     */
    public final NetworkClient serviceClient = new NetworkClient();
    /**
     * Handles the local certificate operations; parseCertificate, authorize, sign, getCert and
     * syncCert only delegate to it.
     */
    public final CertBridge certParser = new CertBridge();

    /**
     * Signs in with the UserName and PassWord from sdkConfig, sending a SHA-256 hash of the
     * password rather than the password itself. The callback gets success with a JSON string
     * holding userId and userToken. Failures are "2100" for missing config keys or an unreadable
     * reply, and "2200" for a rejected login or an account without a certificate.
     */
    public void login(JSONObject sdkConfig, final GetSdkResult callback) {
        String userName;
        String userPwd;
        String serviceUrl;
        Log.i("login", "进入登录进程");
        Map<String, String> dataMap = new HashMap<>();
        JSONObject requestData = new JSONObject();
        try {
            // A missing UserName, PassWord or URL key lands in the outer catch, which reports
            // "2100" and returns without sending anything.
            userName = sdkConfig.getString("UserName");
            userPwd = sdkConfig.getString("PassWord");
            Log.i("login", "登录用户：" + userName);
            String userPwdHash = "";
            try {
                // The password is hashed as UTF-8 bytes and the digest Base64-encoded. A failure
                // here is only printed, so userPwdHash stays empty and the login request is still
                // sent.
                MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                sha256.update(userPwd.getBytes("UTF-8"));
                userPwdHash = Base64.encodeToString(sha256.digest(), 0);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            dataMap.put("UserName", userName);
            dataMap.put("UserPwdHash", userPwdHash);
            dataMap.put("UseNewResponse", userName);
            serviceUrl = sdkConfig.getString("URL") + "/user/signIn/onlySdk";
            requestData.put("Url", serviceUrl);
            requestData.put("Action", "NETWORK_POST_KEY_VALUE");
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            callback.getSdkResultCallback(new SdkResult().fail("2100"));
            return;
        }
        // The reply arrives through this callback, so login returns before the result is known;
        // each branch of onResult ends in the single callback call at its end.
        this.serviceClient.send(requestData, dataMap, new NetworkClient.ResultCallback() {
            @Override
            public void onResult(SdkResult result) {
                boolean contains;
                Log.i("service request", result.getMessage());
                SdkResult callbackResult = new SdkResult();
                // Code "0" only means the request succeeded; the account still has to pass the
                // certificate check below before login counts as successful.
                if ("0".equals(result.getCode())) {
                    try {
                        JSONObject data = new JSONObject(result.getData());
                        // A status of "0" after the first three characters means no certificate has been applied for yet
                        String status = data.getString("account_status").substring(3);
                        // The whole remainder is compared. An account_status of "abc0" yields "0"
                        // and fails with "2200", while "abc01" yields "01" and counts as a
                        // successful login.
                        if (status.equals("0")) {
                            Log.e("login", "登录失败，还未申请证书");
                            callbackResult = callbackResult.fail("2200").appendMessage("还未申请证书");
                        } else {
                            Log.e("login", "登录成功");
                            String userId = data.getString("user_account_id");
                            String token = data.getString("token");
                            JSONObject resultData = new JSONObject();
                            resultData.put("userId", userId);
                            resultData.put("userToken", token);
                            callbackResult = callbackResult.success().data(resultData.toString());
                        }
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        callbackResult = callbackResult.fail("2100");
                    }
                } else {
                    Log.e("service request", "服务器请求登录失败");
                    // Only an "801" reply whose message contains "no documents in result" is
                    // reported as a missing account; every other failure forwards the server's own
                    // message under "2200".
                    if ("801".equals(result.getCode())) {
                        contains = result.getMessage().contains("no documents in result");
                    } else {
                        contains = false;
                    }
                    if (contains) {
                        callbackResult = callbackResult.fail("2200").appendMessage("账号不存在");
                    } else {
                        callbackResult = callbackResult.fail("2200").appendMessage(result.getMessage());
                    }
                }
                callback.getSdkResultCallback(callbackResult);
            }
        });
    }

    /**
     * Returns the bridge's result directly instead of going through a callback, unlike the other
     * methods that delegate to CertBridge.
     */
    public SdkResult parseCertificate(String certSn, int algType) {
        Log.i("parse", "解析证书进程");
        return this.certParser.parseCertificate(certSn, algType);
    }

    /**
     * Runs synchronously: the callback receives whatever CertBridge.authorizeCert returns before
     * this method itself returns.
     */
    public void authorize(JSONObject authData, GetSdkResult callback) {
        Log.i("author", "进入证书授权进程");
        callback.getSdkResultCallback(this.certParser.authorizeCert(authData));
    }

    /**
     * Looks up the account ID for loginUserName using the UserId, UserToken and ProjectId that
     * sdkConfig must already hold. Success carries the bare accountId string, not a JSON object.
     * Any server failure becomes "2202" and the server's message is dropped.
     */
    public void getAccountId(JSONObject sdkConfig, String loginUserName, final GetSdkResult callback) {
        String userId;
        String userToken;
        String projectId;
        String serviceUrl;
        Log.i("getAccountId", "进入获取账号ID进程");
        Map<String, String> dataMap = new HashMap<>();
        JSONObject requestData = new JSONObject();
        try {
            userId = sdkConfig.getString("UserId");
            userToken = sdkConfig.getString("UserToken");
            projectId = sdkConfig.getString("ProjectId");
            dataMap.put("UserAccountId", userId);
            dataMap.put("Token", userToken);
            dataMap.put("PrjId", projectId);
            dataMap.put("destUserName", loginUserName);
            serviceUrl = sdkConfig.getString("URL") + "/user/selectAccountIdByAccountName/onlySdk";
            requestData.put("Url", serviceUrl);
            requestData.put("Action", "NETWORK_POST_KEY_VALUE");
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            callback.getSdkResultCallback(new SdkResult().fail("2100"));
            return;
        }
        this.serviceClient.send(requestData, dataMap, new NetworkClient.ResultCallback() {
            @Override
            public void onResult(SdkResult result) {
                Log.i("service request", result.getMessage());
                SdkResult callbackResult = new SdkResult();
                if ("0".equals(result.getCode())) {
                    Log.i("getAccountId", "获取账号ID成功");
                    try {
                        JSONObject resultJson = new JSONObject(result.getData());
                        String accountId = resultJson.getString("accountId");
                        callbackResult = callbackResult.success().data(accountId);
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        callbackResult = callbackResult.fail("2100");
                    }
                } else {
                    Log.e("getAccountId", "获取账号ID失败");
                    callbackResult = callbackResult.fail("2202");
                }
                callback.getSdkResultCallback(callbackResult);
            }
        });
    }

    /**
     * Fetches the user's certificate summary list and reports only its first entry, as a JSON
     * string with appName, contName, containerId, notAfter and isIndependentPin. An empty list and
     * a failed request both report "2201", the empty case with an added message. A missing field
     * in the first entry reports "2100".
     */
    public void getCertList(JSONObject sdkConfig, final GetSdkResult callback) {
        String userId;
        String userToken;
        String projectId;
        String serviceUrl;
        Log.i("getCertList", "进入获取证书列表进程");
        Map<String, String> dataMap = new HashMap<>();
        JSONObject requestData = new JSONObject();
        try {
            userId = sdkConfig.getString("UserId");
            userToken = sdkConfig.getString("UserToken");
            projectId = sdkConfig.getString("ProjectId");
            dataMap.put("UserAccountId", userId);
            dataMap.put("Token", userToken);
            dataMap.put("PrjId", projectId);
            serviceUrl = sdkConfig.getString("URL") + "/certSelect/onlySdk/getUserCertListSummaryInfo/1/10";
            requestData.put("Url", serviceUrl);
            requestData.put("Action", "NETWORK_POST_KEY_VALUE");
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            callback.getSdkResultCallback(new SdkResult().fail("2100"));
            return;
        }
        this.serviceClient.send(requestData, dataMap, new NetworkClient.ResultCallback() {
            @Override
            public void onResult(SdkResult result) {
                Log.i("service request", result.getMessage());
                SdkResult callbackResult = new SdkResult();
                if ("0".equals(result.getCode())) {
                    Log.i("getCertList", "获取证书列表成功");
                    try {
                        JSONObject resultJson = new JSONObject(result.getData());
                        JSONArray certListSummaryArray = resultJson.getJSONArray("summaryList");
                        if (certListSummaryArray.length() == 0) {
                            callbackResult = callbackResult.fail("2201").appendMessage("无证书");
                        } else {
                            // Entries after index 0 are ignored, so with three certificates in
                            // summaryList only the first in the server's order is returned.
                            JSONObject certListSummary = certListSummaryArray.getJSONObject(0);
                            String appName = certListSummary.getString("application_id");
                            String contName = certListSummary.getString("container_id");
                            String containerId = certListSummary.getString("container_uniq_id");
                            String notAfter = certListSummary.getString("not_after");
                            String isIndependentPin = certListSummary.getString("is_independent_pin");
                            JSONObject resultData = new JSONObject();
                            resultData.put("appName", appName);
                            resultData.put("contName", contName);
                            resultData.put("containerId", containerId);
                            resultData.put("notAfter", notAfter);
                            resultData.put("isIndependentPin", isIndependentPin);
                            callbackResult = callbackResult.success().data(resultData.toString());
                        }
                    } catch (JSONException e) {
                        Log.e("json parse", e.getMessage());
                        callbackResult = callbackResult.fail("2100");
                    }
                } else {
                    Log.e("getCertList", "获取证书列表失败");
                    callbackResult = callbackResult.fail("2201");
                }
                callback.getSdkResultCallback(callbackResult);
            }
        });
    }

    /**
     * Synchronous like authorize: the callback receives CertBridge.signData's result for certSn
     * before this method returns.
     */
    public void sign(JSONObject signData, String certSn, GetSdkResult callback) {
        Log.i("sign", "进入签名进程");
        callback.getSdkResultCallback(this.certParser.signData(signData, certSn));
    }

    /**
     * Synchronous; the callback receives CertBridge.getCertificate's result directly.
     */
    public void getCert(JSONObject certData, GetSdkResult callback) {
        Log.i("getCert", "进入获取证书进程");
        callback.getSdkResultCallback(this.certParser.getCertificate(certData));
    }

    /**
     * Synchronous; the callback receives CertBridge.syncCertificate's result directly.
     */
    public void syncCert(JSONObject certData, GetSdkResult callback) {
        Log.i("sync", "进入同步证书进程");
        callback.getSdkResultCallback(this.certParser.syncCertificate(certData));
    }

    /**
     * Uploads a new container ID and PIN for a QR session, reading qrId, newContainerId, newPin
     * and authorNotAfter from sdkConfig. Unlike the other requests, the base URL comes from the
     * "yunqianUrl" key rather than "URL". That is the same key name YunQianClient.requestQrId uses
     * for its URL. Success carries no data; any server failure reports "2208" without the server's
     * message.
     */
    public void bindContainerId(JSONObject sdkConfig, final GetSdkResult callback) {
        String qrId;
        String newContainerId;
        String newPin;
        String authorNotAfter;
        String serviceUrl;
        Log.i("yunUploadInfo", "进入云签授权容器ID绑定进程");
        Map<String, String> dataMap = new HashMap<>();
        JSONObject requestData = new JSONObject();
        try {
            qrId = sdkConfig.getString("qrId");
            newContainerId = sdkConfig.getString("newContainerId");
            newPin = sdkConfig.getString("newPin");
            authorNotAfter = sdkConfig.getString("authorNotAfter");
            dataMap.put("QrId", qrId);
            // The container ID goes out under the server field name NewOneToOneId, and the expiry
            // under AuthorAfter, not under the config key names.
            dataMap.put("NewOneToOneId", newContainerId);
            dataMap.put("NewPin", newPin);
            dataMap.put("AuthorAfter", authorNotAfter);
            serviceUrl = sdkConfig.getString("yunqianUrl") + "/extra/common/uploadNewOne2OneId";
            requestData.put("Url", serviceUrl);
            requestData.put("Action", "NETWORK_POST_KEY_VALUE");
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            callback.getSdkResultCallback(new SdkResult().fail("2100"));
            return;
        }
        this.serviceClient.send(requestData, dataMap, new NetworkClient.ResultCallback() {
            @Override
            public void onResult(SdkResult result) {
                Log.i("service request", result.getMessage());
                SdkResult callbackResult = new SdkResult();
                if ("0".equals(result.getCode())) {
                    Log.i("yunUploadInfo", "云签授权容器ID绑定成功");
                    callbackResult = callbackResult.success();
                } else {
                    Log.e("yunUploadInfo", "云签授权容器ID绑定失败");
                    callbackResult = callbackResult.fail("2208");
                }
                callback.getSdkResultCallback(callbackResult);
            }
        });
    }
}
