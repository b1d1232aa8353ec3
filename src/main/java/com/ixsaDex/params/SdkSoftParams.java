/*
 * Holds the same server, project, account and PIN values as the common client parameters, plus an
 * authorization time in hours. judgeForSoftParams checks every field for presence in declaration
 * order and returns code 2000 on the first failure. It then requires time to be a whole number
 * from 1 to 24. appendSoftParamsToJson builds the JSON with a derived URL, a fixed Platform and a
 * Time key, and getTime returns the raw string rather than a parsed number.
 */
package com.ixsaDex.params;

import app.result.ResultHelper;

import android.util.Log;

import com.ixsaDex.SdkResult;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端调用参数对象
 */
public class SdkSoftParams {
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
    // 授权时间
    public String time;

    /**
     * 将客户端调用参数对象转换成JSON对象
     * @return 返回JSONObject对象
     */
    public JSONObject appendSoftParamsToJson() {
        Log.i("soft params", "soft参数组装json");
        JSONObject softJSONObject = new JSONObject();
        try {
            softJSONObject.put("AddrIp", this.addrIp);
            softJSONObject.put("AddrPort", this.addrPort);
            String url = "https://" + this.addrIp + ":" + this.addrPort;
            softJSONObject.put("URL", url);
            softJSONObject.put("ProjectId", this.projectId);
            softJSONObject.put("ProjectKey", this.projectKey);
            softJSONObject.put("UserName", this.userName);
            softJSONObject.put("PassWord", this.password);
            softJSONObject.put("Platform", "onlySdk");
            softJSONObject.put("Pin", this.pin);
            // Time is copied as the raw string, so a value that would fail the 1 to 24 check is
            // still serialised if validation was not run first.
            softJSONObject.put("Time", this.time);
        }catch (JSONException e) {
            Log.e("soft params to json", e.getMessage());
        }

        return softJSONObject;
    }

    /**
     * 验证客户端参数是否合法
     * @return 返回SdkResult对象
     */
    public SdkResult judgeForSoftParams() {
        if (this.addrIp == null || this.addrIp.length() <= 0) {
            return ResultHelper.failWithMessage("2000","服务器地址不能为空");
        }

        if (this.addrPort == null || this.addrPort.length() <= 0) {
            return ResultHelper.failWithMessage("2000","服务器端口不能为空");
        }

        if (this.projectId == null || this.projectId.length() <= 0) {
            return ResultHelper.failWithMessage("2000","授权ID不能为空");
        }

        if (this.projectKey == null || this.projectKey.length() <= 0) {
            return ResultHelper.failWithMessage("2000","授权KEY不能为空");
        }

        if (this.userName == null || this.userName.length() <= 0) {
            return ResultHelper.failWithMessage("2000","账号名不能为空");
        }

        if (this.password == null || this.password.length() <= 0) {
            return ResultHelper.failWithMessage("2000","密码不能为空");
        }

        if (this.pin == null || this.pin.length() <= 0) {
            return ResultHelper.failWithMessage("2000","pin码不能为空");
        }

        // This presence check must come before the range check. An empty string would match the
        // digit pattern and then make Integer.parseInt throw, and a null would fail inside the
        // matcher.
        if (this.time == null || this.time.length() <= 0) {
            return ResultHelper.failWithMessage("2000","授权时间不能为空");
        }

        // isNumeric admits only ASCII digits, so signs, spaces and decimals such as "1.5" fail
        // here. "007" passes as 7, "0" and "25" fail the range, and "24" is the largest accepted
        // value.
        if (!isNumeric(this.time) || Integer.parseInt(this.time) < 1 || Integer.parseInt(this.time) > 24) {
            return ResultHelper.failWithMessage("2000","授权时间错误，应为1-24（单位：小时）");
        }

        return new SdkResult().success();
    }

    /**
     * 返回授权时间
     * @return 返回授权时间
     */
    public String getTime() {
        return this.time;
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

    /**
     * 设置授权时间
     * @param time 授权时间
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The * quantifier also matches the empty string, which is why the caller rejects an empty
     * time earlier.
     */
    private boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
