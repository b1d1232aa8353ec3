/*
 * Holds the server address, project credentials, account login and PIN shared by client calls.
 * judgeForSoftParams checks the seven string fields in declaration order and fails with code 2004
 * at the first null or empty one. appendSoftParamsToJson turns the fields into a JSON object and
 * adds a derived URL and a fixed Platform value. The only state is the public fields, so callers
 * may set them directly or through the setters, in any order, before validating.
 */
package com.ixsaDex.params;

import app.result.ResultHelper;

import android.util.Log;

import com.ixsaDex.SdkResult;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端公共参数对象
 */
public class SdkSoftCommonParams {
    // 服务器IP
    public String addrIp;
    // 服务器端口
    public String addrPort;
    // 授权ID
    public String projectId;
    // 授权KEY
    public String projectKey;
    // 账号名
    public String userName;
    // 密码
    public String password;
    // pin码
    public String pin;

    /**
     * 将客户端公共参数对象转换成JSON对象
     * @return 返回JSONObject对象
     */
    public JSONObject appendSoftParamsToJson() {
        Log.i("soft params", "soft common参数组装json");
        JSONObject softJSONObject = new JSONObject();
        // Keys use their own capitalisation, such as PassWord and Pin, which differs from the
        // field names.
        try {
            softJSONObject.put("AddrIp", this.addrIp);
            softJSONObject.put("AddrPort", this.addrPort);
            String url = "https://" + this.addrIp + ":" + this.addrPort;
            softJSONObject.put("URL", url);
            softJSONObject.put("ProjectId", this.projectId);
            softJSONObject.put("ProjectKey", this.projectKey);
            softJSONObject.put("UserName", this.userName);
            softJSONObject.put("PassWord", this.password);
            // Platform is always the constant onlySdk and does not depend on any field.
            softJSONObject.put("Platform", "onlySdk");
            softJSONObject.put("Pin", this.pin);
        }catch (JSONException e) {
            Log.e("soft params to json", e.getMessage());
        }

        return softJSONObject;
    }

    /**
     * 验证客户端公共参数是否合法
     * @return 返回SdkResult对象
     */
    public SdkResult judgeForSoftParams() {
        // Only presence is checked here. The port is not required to be numeric and the IP is not
        // parsed, so any non-empty strings pass.
        if (this.addrIp == null || this.addrIp.length() <= 0) {
            return ResultHelper.failWithMessage("2004","服务器地址不能为空");
        }

        if (this.addrPort == null || this.addrPort.length() <= 0) {
            return ResultHelper.failWithMessage("2004","服务器端口不能为空");
        }

        if (this.projectId == null || this.projectId.length() <= 0) {
            return ResultHelper.failWithMessage("2004","授权ID不能为空");
        }

        if (this.projectKey == null || this.projectKey.length() <= 0) {
            return ResultHelper.failWithMessage("2004","授权KEY不能为空");
        }

        if (this.userName == null || this.userName.length() <= 0) {
            return ResultHelper.failWithMessage("2004","账号名不能为空");
        }

        if (this.password == null || this.password.length() <= 0) {
            return ResultHelper.failWithMessage("2004","密码不能为空");
        }

        if (this.pin == null || this.pin.length() <= 0) {
            return ResultHelper.failWithMessage("2004","pin码不能为空");
        }

        return new SdkResult().success();
    }

    /**
     * 设置服务器IP
     * @param addrIp 服务器IP
     */
    public void setAddrIp(String addrIp) {
        this.addrIp = addrIp;
    }

    /**
     * 设置服务器端口
     * @param addrPort 服务器端口
     */
    public void setAddrPort(String addrPort) {
        this.addrPort = addrPort;
    }

    /**
     * 设置授权ID
     * @param projectId 授权ID
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * 设置授权KEY
     * @param projectKey 授权KEY
     */
    public void setProjectKey(String projectKey) {
        this.projectKey = projectKey;
    }

    /**
     * 设置账号名
     * @param userName 账号名
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 设置密码
     * @param password 密码
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 设置pin码
     * @param pin pin码
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    private boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
