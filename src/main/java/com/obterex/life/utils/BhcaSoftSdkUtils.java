/*
 * Wraps the CA signing SDK's api and its asynchronous login chain. login builds a parameter JSON
 * from the CA settings and the credentials and validates it. It then passes that same JSON through
 * login, getCertList and syncCert, and each step adds its results before calling the next. A
 * failure at any step ends the chain in loginFailed. Only a complete chain sets the api's
 * loginFlag and reports the expiry time and login data.
 */
package com.obterex.life.utils;

import android.content.Context;
import android.util.Log;

import com.ixsaDex.GetSdkResult;
import com.ixsaDex.SdkResult;
import com.ixsaDex.SoftKeyCommonSdkApi;
import com.ixsaDex.params.SdkSoftCommonParams;
import com.obterex.baselibrary.base.BaseApplication;
import com.seldelio.odoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CA 签名 SDK 的调用封装。
 * login runs the SDK's login chain (login, certificate list, certificate sync) on the shared
 * SoftKeyCommonSdkApi and leaves its login state filled in, so later signs through that api skip
 * the login. Results go to BhcaSoftSdkUtilsCallBack: failures as {"errorCode", "message"}.
 * The CA server address and the SDK's project id and key are the helpers_ca_* settings.
 */
public class BhcaSoftSdkUtils {
    private static final String TAG = "BhcaSoftSdkUtils";
    /**
     * A single shared instance, so the SDK api and its login state outlive any one screen.
     */
    private static BhcaSoftSdkUtils instance;

    private SoftKeyCommonSdkApi sdkApi;
    /**
     * Holds the message from the last failed initSdk; login returns it as the failure message.
     */
    private String initError;
    /**
     * Only one listener is held, and each set replaces the previous one; results that arrive when
     * none is set are only logged or are dropped.
     */
    private BhcaSoftSdkUtilsCallBack bhcaSoftSdkUtilsCallBack;

    public interface BhcaSoftSdkUtilsCallBack {
        /** 签章签名结果 */
        void getSignatureAndSignCert(JSONObject arg);

        /** 登录结果：失败时含 errorCode 和 message */
        void getSignLoginData(JSONObject arg);

        /** 证书过期时间 */
        void getExpireTime(String arg);
    }

    private BhcaSoftSdkUtils() {
    }

    public static synchronized BhcaSoftSdkUtils getInstance() {
        if (instance == null) {
            instance = new BhcaSoftSdkUtils();
        }
        return instance;
    }

    /**
     * Creates the SDK api once. Its certificate bridge loads the native signing library; when
     * that library is missing, the error is kept and reported by login.
     */
    public void initSdk() {
        if (sdkApi != null) {
            return;
        }
        try {
            sdkApi = new SoftKeyCommonSdkApi();
            initError = null;
        } catch (LinkageError e) {
            // A failed attempt leaves sdkApi null, so the next call tries to create it again.
            initError = "签名组件加载失败";
            Log.e(TAG, "initSdk: " + e);
        }
    }

    public void setBhcaSoftSdkUtilsCallBack(BhcaSoftSdkUtilsCallBack bhcaSoftSdkUtilsCallBack) {
        this.bhcaSoftSdkUtilsCallBack = bhcaSoftSdkUtilsCallBack;
    }

    public void login(String userName, String password, String pin) {
        initSdk();
        // Code 2101 reports the load failure through the same callback as other login errors.
        if (sdkApi == null) {
            loginFailed(new SdkResult().fail("2101", initError));
            return;
        }
        Context context = BaseApplication.getInstance();
        SdkSoftCommonParams params = new SdkSoftCommonParams();
        params.setAddrIp(context.getString(R.string.helpers_ca_addr_ip));
        params.setAddrPort(context.getString(R.string.helpers_ca_addr_port));
        params.setProjectId(context.getString(R.string.helpers_ca_project_id));
        params.setProjectKey(context.getString(R.string.helpers_ca_project_key));
        params.setUserName(userName);
        params.setPassword(password);
        params.setPin(pin);
        // The parameters are checked before any SDK call; any code other than "0" is a failure,
        // and the chain does not start.
        SdkResult check = params.judgeForSoftParams();
        if (!"0".equals(check.getCode())) {
            loginFailed(check);
            return;
        }
        final JSONObject json = params.appendSoftParamsToJson();
        // The callbacks use this local copy, so all three steps work on the same api instance.
        final SoftKeyCommonSdkApi api = sdkApi;
        // Cleared before starting, so a chain that fails partway leaves the api marked as not
        // logged in; it becomes 1 only after syncCert succeeds.
        api.loginFlag = 0;
        api.softSdk.login(json, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult result) {
                if (!"0".equals(result.getCode())) {
                    loginFailed(result);
                    return;
                }
                try {
                    // The response data must carry userId and userToken; if either is missing, or
                    // the data is not JSON, the chain stops with code 2100.
                    JSONObject data = new JSONObject(result.getData());
                    api.userId = data.getString("userId");
                    api.userToken = data.getString("userToken");
                    // The request keys for the next steps use different capitalization from the
                    // response fields; for example, userId is sent as UserId.
                    json.put("UserId", api.userId);
                    json.put("UserToken", api.userToken);
                } catch (JSONException e) {
                    loginFailed(new SdkResult().fail("2100"));
                    return;
                }
                getCertList(api, json);
            }
        });
    }

    private void getCertList(final SoftKeyCommonSdkApi api, final JSONObject json) {
        api.softSdk.getCertList(json, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult result) {
                if (!"0".equals(result.getCode())) {
                    loginFailed(result);
                    return;
                }
                try {
                    JSONObject data = new JSONObject(result.getData());
                    api.appName = data.getString("appName");
                    api.contName = data.getString("contName");
                    api.containerId = data.getString("containerId");
                    api.notAfter = data.getString("notAfter");
                    // isIndependentPin is kept on the api and returned in the login data, but it
                    // is not added to the request JSON.
                    api.isIndependentPin = data.getString("isIndependentPin");
                    json.put("AppName", api.appName);
                    json.put("ContName", api.contName);
                    json.put("ContainerID", api.containerId);
                    json.put("notAfter", api.notAfter);
                } catch (JSONException e) {
                    loginFailed(new SdkResult().fail("2100"));
                    return;
                }
                syncCert(api, json);
            }
        });
    }

    private void syncCert(final SoftKeyCommonSdkApi api, final JSONObject json) {
        api.softSdk.syncCert(json, new GetSdkResult() {
            @Override
            public void getSdkResultCallback(SdkResult result) {
                if (!"0".equals(result.getCode())) {
                    loginFailed(result);
                    return;
                }
                // Set before reporting, so the api already counts as logged in when the listener
                // is called.
                api.loginFlag = 1;
                JSONObject loginData = new JSONObject();
                try {
                    loginData.put("userId", api.userId);
                    loginData.put("userToken", api.userToken);
                    loginData.put("appName", api.appName);
                    loginData.put("contName", api.contName);
                    loginData.put("containerId", api.containerId);
                    loginData.put("notAfter", api.notAfter);
                    loginData.put("isIndependentPin", api.isIndependentPin);
                } catch (JSONException e) {
                    // A failure here is only logged, and the listener still receives the fields
                    // that were put before it.
                    Log.e(TAG, "login data: " + e.getMessage());
                }
                if (bhcaSoftSdkUtilsCallBack != null) {
                    // The expiry time is reported before the login data.
                    bhcaSoftSdkUtilsCallBack.getExpireTime(api.notAfter);
                    bhcaSoftSdkUtilsCallBack.getSignLoginData(loginData);
                }
            }
        });
    }

    private void loginFailed(SdkResult result) {
        // Logged even when no listener is set.
        Log.e(TAG, "login failed: " + result.getCode() + " " + result.getMessage());
        if (bhcaSoftSdkUtilsCallBack == null) {
            return;
        }
        JSONObject error = new JSONObject();
        try {
            error.put("errorCode", result.getCode());
            // CASiginLoginActivity reads message with get(), so it must never be missing
            error.put("message", result.getMessage() == null ? "" : result.getMessage());
        } catch (JSONException e) {
            Log.e(TAG, "error data: " + e.getMessage());
        }
        bhcaSoftSdkUtilsCallBack.getSignLoginData(error);
    }
}
