/*
 * Sends signed form POSTs on background threads and returns their results on the thread that
 * created the client. post starts a new thread running a PostRequest. That request uses
 * computeSignature (a static front for signHeaders), encodeParams and readResponse, then sends a
 * message to handler, and ResultHandler hands each result to its callback. Handler's no-argument
 * constructor binds to the current thread's Looper, so a client must be created on a thread that
 * has one. usePlatformTrust replaces the process-wide default HTTPS socket factory used by later
 * connections.
 */
package app.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.ixsaDex.SdkResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpClient {

    /**
     * Created with the client, so callbacks run on the Looper of the creating thread; the handler
     * refers back to the client only weakly.
     */
    public ResultHandler handler = new ResultHandler(this);

    /**
     * Captured once at class load, so later changes to the default verifier do not affect it.
     */
    private static final HostnameVerifier platformHostVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Each check is forwarded to the platform verifier, so it accepts exactly the hosts that
     * verifier accepts.
     */
    public static final HostnameVerifier trustAllHosts = new HostnameVerifier() {
        public boolean verify(String s, SSLSession sslSession) {
            return platformHostVerifier.verify(s, sslSession);
        }
    };

    public interface ResultCallback {
        void onResult(SdkResult result);
    }

    public static class ResultHandler extends Handler {

        public WeakReference<HttpClient> clientRef;

        public ResultHandler(HttpClient client) {
            this.clientRef = new WeakReference<>(client);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler holds the client weakly; once the client is collected, results are
            // dropped. Each result goes to the callback of the post it answers.
            if (clientRef.get() != null) {
                // Only what 0 is handled; PostRequest sends every result with that value, and
                // other messages are ignored.
                if (msg.what == 0) {
                    // The cast assumes the Pair built in PostRequest.run, with the callback first
                    // and the result second.
                    Pair<ResultCallback, SdkResult> answer = (Pair<ResultCallback, SdkResult>) msg.obj;
                    answer.first.onResult(answer.second);
                }
            }
        }
    }

    /**
     * Installs a TLS context whose only trust manager is TrustAllManager, which forwards to the
     * platform trust manager. It becomes the default for every HttpsURLConnection opened later in
     * the process, including PostRequest's HTTPS branch. If TLS setup fails, the error is logged
     * and the earlier default stays; an IllegalStateException from building TrustAllManager is not
     * caught.
     */
    public static void usePlatformTrust() {
        X509TrustManager manager = new TrustAllManager();
        TrustManager[] managers = new TrustManager[]{manager};
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, managers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            Log.e("ssl", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The string to hash is the sorted key=value pairs joined by "&", with null values taken as
     * empty, then "&tranId&appId&signKey&timestamp&nonce". For example {b=2,a=1} gives
     * "a=1&b=2&T&A&K&S&N". An empty map still yields a leading "&". The result is uppercase
     * SHA-256 hex, 64 characters.
     */
    public final String signHeaders(Map<String, String> headers, String tranId, String appId, String signKey, String timestamp, String nonce) {
        String sign = "";
        StringBuilder tempHeader = new StringBuilder();
        // 首先对参数按Key的字典排序，其次按字典序将<key=value&>串接在字符串A
        List<String> headerList = new ArrayList<>(headers.keySet());
        Collections.sort(headerList);
        String signValue;
        for (int i = 0; i < headerList.size(); i++) {
            String headerKey = headerList.get(i);
            // A key whose value is null still contributes key= with nothing after it.
            if (headers.get(headerKey) != null) {
                signValue = headers.get(headerKey);
            } else {
                signValue = "";
            }
            // The separator is written only between pairs, so n keys give n-1 ampersands here, and
            // the fixed tail below adds its own leading one.
            int keyIndex = headerList.size() - 1;
            tempHeader.append(headerKey)
                    .append("=")
                    .append(signValue);
            if (i != keyIndex) {
                tempHeader.append("&");
            }
        }
        tempHeader.append("&")
                .append(tranId)
                .append("&")
                .append(appId)
                .append("&")
                .append(signKey)
                .append("&")
                .append(timestamp)
                .append("&")
                .append(nonce);
        String sortString = tempHeader.toString();
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            // Encoding explicitly as UTF-8 keeps the digest independent of the device's default
            // charset for non-ASCII values.
            messageDigest.update(sortString.getBytes(Charset.forName("UTF-8")));
            byte[] digest = messageDigest.digest();
            StringBuilder sBuilder = new StringBuilder(digest.length);
            for (byte b : digest) {
                // Masking with 0xFF turns a signed byte into 0 to 255 before hex conversion: byte
                // -1 gives ff, then FF; byte 10 gives a, padded to 0A, so every byte yields two
                // characters.
                String strCache = Integer.toHexString(0XFF & b);
                if (strCache.length() < 2) {
                    sBuilder.append(0);
                }
                sBuilder.append(strCache.toUpperCase());
            }
            sign = sBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Log.i("header sign", sign);
        return sign;
    }

    /**
     * Reads the stream to its end in 2048-byte chunks, decodes it with the platform default
     * charset and closes the stream whether or not reading failed.
     */
    public final String readResponse(InputStream in) {
        String body = null;
        byte[] buf = new byte[2048];
        int len = -1;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            bos.flush();
            body = new String(bos.toByteArray());
        } catch (IOException e) {
            Log.e("response data", e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                Log.e("response data", e.getMessage());
            }
        }
        // A read failure, or a body containing the lowercase tag <html>, is replaced by the fixed
        // network-error text. On a 200 reply PostRequest then fails to parse it as JSON and
        // reports 2100; on other statuses it becomes the failure message.
        if (body == null || body.contains("<html>")) {
            return "网络异常";
        }
        return body;
    }

    /**
     * Returns at once; each call starts its own thread, and the callback runs later on the
     * handler's thread. PostRequest's constructor takes params before signKey, unlike this method.
     */
    public void post(String url, String method, String appId, String signKey, Map<String, String> params, ResultCallback callback) {
        new Thread(new PostRequest(this,url, method, appId, params, signKey, callback)).start();
    }

    /**
     * Keys are written as given and values URL-encoded as UTF-8, in the map's own iteration order,
     * and the trailing & is removed. So {a="x y"} yields a=x+y, and an empty map yields an empty
     * buffer. Each value must be a String to pass the cast.
     */
    public static StringBuffer encodeParams(Map params) {
        StringBuffer postParams = new StringBuffer();
        try {
            for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry element = (Map.Entry) iterator.next();
                postParams.append(element.getKey()).append("=").append(URLEncoder.encode((String) element.getValue(), "utf-8")).append("&");
            }
            if (postParams.length() > 0) {
                postParams.deleteCharAt(postParams.length() - 1);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("request data", e.getMessage());
        }
        return postParams;
    }

    /**
     * Static entry point used by PostRequest; it passes the raw map through to signHeaders on the
     * given client.
     */
    public static String computeSignature(HttpClient client, Map params, String tranId, String appId, String signKey, String timestamp, String nonce) {
        return client.signHeaders(params, tranId, appId, signKey, timestamp, nonce);
    }

}
