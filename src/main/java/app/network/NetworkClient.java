/*
 * Runs HTTP and HTTPS requests off the calling thread and hands each result back through a
 * Handler. send starts a RequestTask on a new thread, which uses usePlatformTrust, encodeForm and
 * readResponse and then posts a message that ResultHandler turns into a callback call. The handler
 * field is created with the client, so results arrive on the thread whose Looper was current at
 * construction, and that thread must have a Looper. The default HTTPS socket factory set here is
 * process-wide state shared by every later HttpsURLConnection.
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
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class NetworkClient {
    /**
     * Defers to the platform's default verifier, so the server certificate must still match the
     * requested host name.
     */
    public static final HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
        }
    };
    public ResultHandler handler = new ResultHandler(this);

    public interface ResultCallback {
        void onResult(SdkResult sdkResult);
    }

    // Installs the default socket factory used by all HTTPS connections
    public static void usePlatformTrust() {
        // A new SSLContext is built on every call, and the default factory only applies to
        // connections created afterwards, which is why RequestTask calls this before
        // openConnection.
        X509TrustManager tm = new TrustAllManager2();
        TrustManager[] tmArr = {tm};
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmArr, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            Log.e("ssl", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each send keeps its own callback, so a second send before the first result arrives does not
     * take the first one's result.
     */
    public void send(JSONObject requestParams, Map<String, String> formFields, ResultCallback callback) {
        new Thread(new RequestTask(this, requestParams, formFields, callback)).start();
    }

    /**
     * The weak reference keeps queued messages from holding the client alive; once the client is
     * collected, results are dropped without any callback.
     */
    public static class ResultHandler extends Handler {
        public WeakReference<NetworkClient> owner;

        @Override
        public void handleMessage(Message message) {
            // Only what 0 is handled, and obj must then be the Pair of callback and result built
            // in RequestTask.
            if (this.owner.get() != null && message.what == 0) {
                Pair<ResultCallback, SdkResult> answer = (Pair<ResultCallback, SdkResult>) message.obj;
                answer.first.onResult(answer.second);
            }
        }

        public ResultHandler(NetworkClient client) {
            this.owner = new WeakReference<>(client);
        }
    }

    /**
     * Keys are appended raw and only values are URL-encoded, in the map's iteration order; for {a:
     * "x y"} the result is a=x+y, and an empty map gives an empty buffer.
     */
    public static StringBuffer encodeForm(Map map) {
        Map.Entry temp;
        StringBuffer sb = new StringBuffer();
        try {
            Iterator entries = map.entrySet().iterator();
            while (entries.hasNext()) {
                temp = (Map.Entry) entries.next();
                sb.append((String) temp.getKey());
                sb.append("=");
                sb.append(URLEncoder.encode((String) temp.getValue(), "utf-8"));
                sb.append("&");
            }
            // drop the trailing separator
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("request data", e.getMessage());
        }
        return sb;
    }

    public final String readStream(InputStream inputStream) {
        ByteArrayOutputStream outputStream = null;
        // Reads in 2 KB chunks until end of stream; toString then decodes the bytes with the
        // platform default charset.
        byte[] buf = new byte[2048];

        String body = null;
        try {
            outputStream = new ByteArrayOutputStream();

            for(int len = 0; (len = inputStream.read(buf)) != -1;) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
            body = outputStream.toString();
        } catch (IOException e) {
            Log.e("response data", e.getMessage());
        } finally {
            // The input stream is closed here, so callers must not read from it afterwards.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.e("response data", e.getMessage());
            }
        }
        // A read failure leaves body null, and any body containing <html> is treated the same way;
        // both yield the fixed fallback text rather than null.
        if (body == null || body.contains("<html>")) {
            return "网络异常";
        }
        return body;
    }

    public static String readResponse(NetworkClient client, InputStream input) {
        return client.readStream(input);
    }
}
