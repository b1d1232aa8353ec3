/*
 * Drives one HTTP exchange whose target and method come from the Url and Action keys of params,
 * and turns every outcome except an unexpected throwable into an SdkResult.
 */
package app.network;

import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.ixsaDex.SdkResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performs one request described by params on the calling thread and posts the outcome, with the
 * callback of this request, to the client's handler as a message with what 0.
 */
public class RequestTask implements Runnable {

    public final NetworkClient client;
    public final JSONObject params;
    /**
     * Used only for NETWORK_POST_KEY_VALUE, where it becomes the URL-encoded request body.
     */
    public final Map formFields;
    public final NetworkClient.ResultCallback callback;

    @Override
    public void run() {
        HttpURLConnection connection = null;
        SdkResult sdkResult = new SdkResult();
        try {
            // A missing Url or Action key throws JSONException, which is reported as failure code
            // 2100.
            String urlString = params.getString("Url");
            String protocol = params.getString("Action");
            URL url = new URL(urlString);
            if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                // Reinstalls the default socket factory before the connection is opened, so the
                // new connection picks it up.
                NetworkClient.usePlatformTrust();
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setHostnameVerifier(NetworkClient.defaultHostnameVerifier);
                connection = urlConnection;
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            byte[] bodyBytes = null;
            // Any other Action sends no body and keeps HttpURLConnection's default method, GET;
            // neither this branch nor the fallback sets timeouts.
            if ("NETWORK_GET".equals(protocol)) {
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.setUseCaches(false);
            } else if ("NETWORK_POST_KEY_VALUE".equals(protocol)) {
                bodyBytes = NetworkClient.encodeForm(this.formFields).toString().getBytes();
                connection.setRequestMethod("POST");
                // POST waits up to 60 s to connect and 30 s to read; the encoded text is turned
                // into bytes with the platform default charset.
                connection.setConnectTimeout(60000);
                connection.setReadTimeout(30000);
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(bodyBytes);
                connection.getOutputStream().flush();
                connection.getOutputStream().close();
            }
            assert connection != null;
            int code = connection.getResponseCode();
            // Only 200 counts as success; any other status, such as 201 or 404, becomes fail with
            // the status as text plus the error body, or the fallback text when there is none.
            if (code == 200) {
                InputStream input = connection.getInputStream();
                sdkResult = sdkResult.success().data(NetworkClient.readResponse(this.client, input));
            }
            else {
                InputStream error = connection.getErrorStream();
                sdkResult = sdkResult.fail(Integer.toString(code), error == null ? "网络异常" : NetworkClient.readResponse(this.client, error));
            }
        } catch (IOException e) {
            Log.e("service request", e.getMessage());
            sdkResult = sdkResult.fail("2100");
        } catch (JSONException e) {
            Log.e("service request", e.getMessage());
            sdkResult = sdkResult.fail("2100");
        } catch (Throwable th) {
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
        if (connection != null) {
            connection.disconnect();
        }
        // Posting through the handler moves the callback onto the handler's thread; the Pair
        // carries this task's own callback, not a shared one.
        Message message = new Message();
        message.what = 0;
        message.obj = Pair.create(callback, sdkResult);
        this.client.handler.sendMessage(message);
    }

    public RequestTask(NetworkClient client, JSONObject params, Map formFields, NetworkClient.ResultCallback callback) {
        this.client = client;
        this.params = params;
        this.formFields = formFields;
        this.callback = callback;
    }
}
