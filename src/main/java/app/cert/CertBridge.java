/*
 * Wraps calls into a shared NativeMethods object and turns each native result into an SdkResult.
 * Each method follows the same pattern. It converts its input string or JSON to bytes in the
 * platform default charset. It preallocates a fixed output buffer, plus a one-element int array in
 * which the native side reports how many bytes it used. It then treats return code 0 as success.
 * On any other code, getErrorMessage makes a second native call for the message text, and the
 * method returns failure 2101 with that text appended. JSON handling errors return 2100. signData
 * chains two native calls: it signs, then fetches the signing certificate with the same
 * parameters.
 */
package app.cert;

import android.util.Base64;
import android.util.Log;

import com.ixsaDex.NativeMethods;
import com.ixsaDex.SdkResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

// SDK与底层交互
public class CertBridge {


    /**
     * Static, so every CertBridge instance makes its native calls through this single
     * NativeMethods object.
     */
    public static final NativeMethods nativeMethods = new NativeMethods();

    // 解析证书
    public SdkResult parseCertificate(String cert, int type) {
        Log.i("parse","解析证书底层");
        SdkResult sdkResult = new SdkResult();
        byte[] uncheckedCert = cert.getBytes();
        // The native call writes into this 1024-byte buffer and stores the number of bytes it used
        // in parsedCertLen[0]; only that prefix is read below.
        byte[] parsedCert = new byte[1024];
        int[] parsedCertLen = new int[1];
        // The whole input string is passed as bytes with its byte length; type goes through
        // unchanged and also decides below how the output is turned into text.
        int rst = nativeMethods.GL_GetCertInfo(uncheckedCert, uncheckedCert.length,
                parsedCert, parsedCertLen, type);
        // 成功状态
        if (rst == 0) {
            Log.i("parse","解析证书底层成功");
            String strCert;
            // Type 22 output is taken as raw bytes: the used prefix is copied out and
            // Base64-encoded without line breaks, so binary output survives as a string.
            if(type == 22) {
                byte[] reallyParsed = new byte[parsedCertLen[0]];
                System.arraycopy(parsedCert, 0, reallyParsed, 0, parsedCertLen[0]);
                strCert = new String(Base64.encode(reallyParsed,Base64.NO_WRAP));
            } else if (type == 1){
                String oldVersion  = new String(parsedCert, 0, parsedCertLen[0]);
                int nVersion = Integer.parseInt(oldVersion) + 1;
                strCert = "V" + String.valueOf(nVersion);
            } else {
                // Any other type returns the used bytes decoded with the platform default charset.
                strCert = new String(parsedCert, 0, parsedCertLen[0]);
            }
            return sdkResult.success().data(strCert);
        } else {
            Log.i("parse","解析证书失败");
            // 获取错误信息
            String errorMsg = getErrorMessage(rst);
           // 2101 is the ErrorMessages code for an underlying-layer error; the native message text
           // follows the fixed prefix.
           return sdkResult.fail("2101").appendMessage("解析证书失败，" + errorMsg);
        }
    }

    // 证书授权
    public SdkResult authorizeCert(JSONObject json) {
        Log.i("author","证书授权底层");
        SdkResult sdkResult = new SdkResult();
        String newPin;
        String authorNotAfter;
        String newContainerID;
        try {
            // The PIN is generated here, sent to the native side as NewPin and returned to the
            // caller as newPin, so the caller learns the PIN that was set.
            newPin = RandomStrings.randomString(12);
            // 处理证书有效期
            String time = json.getString("Time");
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(time));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            authorNotAfter = simpleDateFormat.format(calendar.getTime());
            // The caller's JSONObject is changed in place: NewPin is added and Time is overwritten
            // with the formatted expiry, and this modified object is what gets serialized for the
            // native call.
            json.put("NewPin", newPin);
            json.put("Time", authorNotAfter);
        } catch (JSONException e) {
            Log.e("json parse", e.getMessage());
            // A missing Time key fails with 2100, the SDK-internal code, before any native call is
            // made.
            return sdkResult.fail("2100");
        }
        // 开始授权
        byte[] params = json.toString().getBytes();
        int[] newContainerIdLen = new int[1];
        // The native side fills this 256-byte buffer with a JSON reply and stores a length in
        // newContainerIdLen.
        byte[] newContainerId = new byte[256];
        int rst = nativeMethods.GL_AuthorityCertInfosdk(params, params.length,
                newContainerIdLen, newContainerId);
        if (rst != 0) {
            Log.i("author","证书授权底层失败");
            String errorMsg = getErrorMessage(rst);
            return sdkResult.fail("2101").appendMessage("证书授权失败，" + errorMsg);
        } else {
            Log.i("author","证书授权底层成功");
            // The whole 256-byte buffer is decoded rather than just the reported length, and the
            // text is parsed as JSON only after the key name newContainerUniqId is found in it.
            String result = new String(newContainerId);
            if (result.contains("newContainerUniqId")) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    newContainerID = resultJson.getString("newContainerUniqId");
                    // The reply to the caller bundles the native container ID with the PIN and
                    // expiry computed earlier, as a JSON string.
                    JSONObject deviceInfo = new JSONObject();
                    deviceInfo.put("newContainerId", newContainerID);
                    deviceInfo.put("newPin", newPin);
                    deviceInfo.put("authorNotAfter", authorNotAfter);
                    return sdkResult.success().data(deviceInfo.toString());
                } catch (JSONException e) {
                    Log.e("json parse", e.getMessage());
                    return new SdkResult().fail("2100");
                }
            } else {
                Log.i("author","获取证书授权容器ID失败");
                // A native success whose reply lacks newContainerUniqId is still reported as a
                // 2101 failure.
                return sdkResult.fail("2101").appendMessage("获取证书授权容器ID失败");
            }
        }
    }

    // 数据签名
    public SdkResult signData(JSONObject json, String data) {
        Log.i("sign","调用签名底层");
        SdkResult sdkResult = new SdkResult();
        // The same serialized parameters drive both the signing call and the certificate lookup
        // that follows it.
        byte[] signParams = json.toString().getBytes();
        // 待签名数据
        byte[] rawData  = data.getBytes();
        int[] newSealLen = new int[1];
        // The output buffer is the input length plus 4096 bytes, and that same capacity is passed
        // as the fifth argument; for 100 bytes of data the buffer holds 4196 bytes.
        byte[] newSeal = new byte[rawData.length + 4096];
        int rst = nativeMethods.GL_SignDatasdk(signParams, signParams.length, rawData,
                rawData.length, rawData.length + 4096, newSeal, newSealLen);
        if (rst == 0) {
            Log.i("sign","签名底层成功");
            // 传入getcert
            String signature = new String(newSeal, 0, newSealLen[0]);
            int[] certFilelen = new int[1];
            byte[] certFile = new byte[2048];
            Log.i("getCert","调用获取签名证书底层");
            // Makes the same native call, with the same trailing argument 2, as getCertificate,
            // reusing the signing parameters.
            int result = nativeMethods.GL_GetCertsdk(signParams, signParams.length,
                    certFile, certFilelen, 2);
            if (result == 0) {
                Log.i("getCert","获取签名证书底层成功");
                String signCert = new String(certFile, 0, certFilelen[0]);
                // Success data is a JSON string with signature and signCert keys.
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put("signature", signature);
                    resultJson.put("signCert", signCert);
                    return sdkResult.success().data(resultJson.toString());
                } catch (JSONException e) {
                    Log.e("json parse", e.getMessage());
                    return new SdkResult().fail("2100");
                }
            } else {
                Log.i("getCert","获取签名证书底层失败");
                String errorMsg = getErrorMessage(result);
                // This failure path also logs the numeric code next to its message.
                Log.i("getCert", result + errorMsg);
                return sdkResult.fail("2101").appendMessage("获取签名证书失败，" + errorMsg);
            }
        } else {
            Log.i("sign","签名底层失败");
            String errorMsg = getErrorMessage(rst);
            return sdkResult.fail("2101").appendMessage("签名失败，" + errorMsg);
        }
    }

    // 获取错误信息
    public final String getErrorMessage(int rst) {
        // Used by every failure path in this class; the message is limited to this 128-byte
        // buffer, and errorLen[0] gives the used length.
        byte[] errorMsg = new byte[128];
        int[] errorLen = new int[1];
        nativeMethods.GL_GetErrorMsg(rst, errorMsg, errorLen);
        String errorMsgJ = new String(errorMsg, 0, errorLen[0]);
        Log.e("so error msg", errorMsgJ);
        return errorMsgJ;
    }

    // 获取证书
    public SdkResult getCertificate(JSONObject json) {
        Log.i("getCert","获取证书底层");
        SdkResult sdkResult = new SdkResult();
        byte[] certParams = json.toString().getBytes();
        int[] newCertLen = new int[1];
        byte[] newCert = new byte[2048];
        // Fetches into a 2048-byte buffer with the same trailing argument 2 that signData passes.
        int rst = nativeMethods.GL_GetCertsdk(certParams, certParams.length, newCert, newCertLen, 2);
        if (rst == 0) {
            Log.i("getCert","获取证书底层成功");
            String certFile = new String(newCert, 0, newCertLen[0]);
            return sdkResult.success().data(certFile);
        } else {
            Log.i("getCert","获取证书底层失败");
            String errorMsg = getErrorMessage(rst);
            return sdkResult.fail("2101").appendMessage("获取证书失败，" + errorMsg);
        }

    }

    // 证书同步
    public SdkResult syncCertificate(JSONObject json){
        Log.i("sync","进入同步证书底层");
        SdkResult sdkResult = new SdkResult();
        byte[] json_params = json.toString().getBytes();
        // Only the return code matters here: no output buffer is passed, and success carries no
        // data.
        int rst =  nativeMethods.GL_SyncCertsdk(json_params, json_params.length);
        if (rst == 0) {
           Log.i("sync","同步证书底层成功");
            return sdkResult.success();
        }else {
            Log.e("sync","同步证书底层失败");
            String errorMsg = getErrorMessage(rst);
            return sdkResult.fail("2101").appendMessage("同步证书失败，" + errorMsg);
        }
    }
}
