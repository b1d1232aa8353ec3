/*
 * Sends one signed request for HttpClient.post and maps the reply to an SdkResult. The worker sets
 * fixed and per-request headers. It signs params together with a fresh tranId, timestamp and
 * nonce, writes the form body from the same params, then reads the reply. A 200 reply is parsed as
 * JSON with a code field. Any other status becomes a failure carrying that status and the error
 * body, and I/O or JSON errors become 2100.
 */
package app.network;

import android.os.Message;
import android.util.Log;
import android.util.Pair;

import app.cert.RandomStrings;

import com.ixsaDex.SdkResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one form-encoded POST off the main thread, then always posts exactly one SdkResult, with
 * the callback of this post, to the client's handler, on success and on failure alike.
 */
public class PostRequest implements Runnable {

    public final String url;
    public final String method;
    public final String appId;
    /**
     * Read twice on the worker thread, once to sign and once to build the body, so changing the
     * map after post can make the signature and body disagree.
     */
    public final Map params;
    public final String signKey;
    public final HttpClient client;
    public final HttpClient.ResultCallback callback;

    public PostRequest(HttpClient client, String url, String method, String appId, Map params, String signKey, HttpClient.ResultCallback callback) {
        this.client = client;
        this.callback = callback;
        this.url = url;
        this.method = method;
        this.appId = appId;
        this.params = params;
        this.signKey = signKey;
    }

    @Override
    public void run() {
        String tranId;
        String timestamp;
        String nonce;
        SdkResult result = new SdkResult();
        HttpURLConnection conn = null;
        try {
            URL urlRequest = new URL(url);
            // Both branches yield an HttpURLConnection; an HTTPS URL uses the default SSL socket
            // factory, which usePlatformTrust may have replaced.
            if (urlRequest.getProtocol().toUpperCase().equals("HTTPS")) {
                HttpsURLConnection httpsConn = (HttpsURLConnection) urlRequest.openConnection();
                conn = httpsConn;
            } else {
                conn = (HttpURLConnection) urlRequest.openConnection();
            }
            conn.setRequestMethod("POST");
            // Connecting may take up to 60 seconds and each read up to 30 seconds before an
            // IOException, which ends in 2100.
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // 填充请求头
            conn.setRequestProperty("version", "1.0");
            conn.setRequestProperty("signMethod", "1");
            conn.setRequestProperty("method", method);
            conn.setRequestProperty("isEnc", "0");
            conn.setRequestProperty("format", "JSON");
            // tranId, timestamp and nonce are fresh for each request; each is sent as a header and
            // fed into the signature, so the receiver has every input needed to recompute it.
            tranId = RandomStrings.randomString();
            Date currentTime = new Date();
            // Uses the device's default time zone and locale; the exact string sent as the header
            // is the one that gets signed.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timestamp = formatter.format(currentTime);
            nonce = RandomStrings.randomString();
            conn.setRequestProperty("tranId", tranId);
            conn.setRequestProperty("appId", appId);
            conn.setRequestProperty("timestamp", timestamp);
            conn.setRequestProperty("nonce", nonce);
            // The signature covers the sorted parameter pairs, not the encoded body bytes, so the
            // body's order does not affect it.
            conn.setRequestProperty("sign", HttpClient.computeSignature(client, params, tranId,appId, signKey, timestamp, nonce));
            // 填充参数
            StringBuffer postParams = HttpClient.encodeParams(params);
            conn.getOutputStream().write(postParams.toString().getBytes());
            conn.getOutputStream().flush();
            conn.getOutputStream().close();
            // 获取响应
            int rspCode = conn.getResponseCode();
            if (rspCode == 200) {
                InputStream ret = conn.getInputStream();
                String rspData = client.readResponse(ret);
                JSONObject jsonData = new JSONObject(rspData);
                // A reply without code, a failure reply without message, or a success without data
                // throws JSONException and becomes 2100.
                String code = jsonData.getString("code");
                String msg;
                // Server code 0 means success, with data as the result's data; any other code is
                // kept as the failure code, with message as its text.
                if ("0".equals(code)) {
                    msg = jsonData.getString("data");
                    result = result.success().data(msg);
                } else {
                    msg = jsonData.getString("message");
                    result = result.fail(code, msg);
                }
            } else {
                // getErrorStream returns null when there is no error body; in that case the fixed
                // network-error text is used.
                InputStream ret = conn.getErrorStream();
                String rspData = ret == null ? "网络异常" : client.readResponse(ret);
                // The HTTP status becomes the failure code, so a 404 reply fails with 404 and the
                // error body as its message.
                result = result.fail(Integer.toString(rspCode), rspData);
            }
        } catch (IOException | JSONException ex) {
            Log.e("med request", ex.getMessage());
            result = result.fail("2100");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // The message is built after the try block, so success and failure both reach it. Pairing
        // the callback with the result lets concurrent posts each reach their own callback.
        Message resultMsg = new Message();
        resultMsg.what = 0;
        resultMsg.obj = Pair.create(callback, result);
        client.handler.sendMessage(resultMsg);
    }
}
