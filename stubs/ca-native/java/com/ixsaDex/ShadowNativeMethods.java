// Stand-in for the natives of libSecSoft-lib (the CA vendor's signing library, which can't be had).
// It runs only under Robolectric, as a shadow of NativeMethods: loadLibrary is skipped and every
// native is answered here, locally, with plain self-consistent results (0 = success).
// Nothing here is real cryptography and no signature server is asked: GL_SyncCertsdk records a
// plain-text stand-in certificate for the container named in the parameters, GL_GetCertsdk
// hands it back, GL_GetCertInfo reads fields out of that text, and GL_SignDatasdk returns a
// digest of the data, not a signature.
package com.ixsaDex;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

// Lives in the instrumented package com.ixsaDex itself, so it must be kept out of instrumentation.
@DoNotInstrument
@Implements(value = NativeMethods.class, isInAndroidSdk = false)
public class ShadowNativeMethods {

    static final int OK = 0;
    static final int ERR_PARAMS = 1;
    static final int ERR_NO_CERT = 2;
    static final int ERR_BUFFER = 3;
    static final int ERR_CERT_FORMAT = 4;
    static final int ERR_INFO_TYPE = 5;

    // Info types of GL_GetCertInfo as CertBridge reads them.
    static final int INFO_VERSION = 1;
    static final int INFO_SUBJECT = 21;
    static final int INFO_SERIAL = 22;

    static final String BEGIN = "-----BEGIN STAND-IN CERTIFICATE-----";
    static final String END = "-----END STAND-IN CERTIFICATE-----";

    /**
     * Certificates synced to this device, by ContainerID, kept per application instance: every
     * Robolectric test gets a new application, so it starts with no synced certificate.
     */
    private static final Map<Application, Map<String, String>> devices = new WeakHashMap<>();

    private static Map<String, String> certificates() {
        synchronized (devices) {
            Map<String, String> certificates = devices.get(RuntimeEnvironment.getApplication());
            if (certificates == null) {
                certificates = new HashMap<>();
                devices.put(RuntimeEnvironment.getApplication(), certificates);
            }
            return certificates;
        }
    }

    @Implementation
    protected static void __staticInitializer__() {
        // no System.loadLibrary("SecSoft-lib")
    }

    @Implementation
    protected int GL_GetCertsdk(byte[] ktType_userId, int ktType_userId_size, byte[] out_result_str,
                                int[] out_result_str_size, int is_compress) {
        JSONObject params = readJson(ktType_userId, ktType_userId_size);
        if (params == null || params.optString("ContainerID").isEmpty()) {
            return ERR_PARAMS;
        }
        String cert;
        synchronized (devices) {
            cert = certificates().get(params.optString("ContainerID"));
        }
        if (cert == null) {
            return ERR_NO_CERT;
        }
        return write(cert.getBytes(StandardCharsets.UTF_8), out_result_str, out_result_str_size);
    }

    @Implementation
    protected int GL_SyncCertsdk(byte[] certId, int certid_size) {
        JSONObject params = readJson(certId, certid_size);
        if (params == null) {
            return ERR_PARAMS;
        }
        String containerId = params.optString("ContainerID");
        String userName = params.optString("UserName");
        if (containerId.isEmpty() || userName.isEmpty()) {
            return ERR_PARAMS;
        }
        String subject = "CN=" + clean(userName)
                + ",OU=" + clean(params.optString("AppName"))
                + ",OU=@" + clean(params.optString("UserId"))
                + ",OU=!" + clean(params.optString("ContName"));
        // Same container, same certificate: the serial is taken from the container id.
        byte[] serial = new byte[16];
        System.arraycopy(sha256(containerId.getBytes(StandardCharsets.UTF_8)), 0, serial, 0, 16);
        String cert = BEGIN + "\n"
                + "Version: 2\n"
                + "SerialNumber: " + toHex(serial) + "\n"
                + "Subject: " + subject + "\n"
                + "NotAfter: " + clean(params.optString("notAfter")) + "\n"
                + END + "\n";
        synchronized (devices) {
            certificates().put(containerId, cert);
        }
        return OK;
    }

    @Implementation
    protected int GL_GetCertInfo(byte[] pCert, int nCertLen, byte[] nCertInfo, int[] nCertInfoSize,
                                 int infoType) {
        if (pCert == null || nCertLen < 0 || nCertLen > pCert.length) {
            return ERR_PARAMS;
        }
        String cert = new String(pCert, 0, nCertLen, StandardCharsets.UTF_8);
        if (!cert.startsWith(BEGIN) || !cert.contains(END)) {
            return ERR_CERT_FORMAT;
        }
        byte[] info;
        if (infoType == INFO_VERSION) {
            // X.509 numbering: 2 stands for v3
            String version = field(cert, "Version");
            if (version == null) {
                return ERR_CERT_FORMAT;
            }
            info = version.getBytes(StandardCharsets.UTF_8);
        } else if (infoType == INFO_SUBJECT) {
            String subject = field(cert, "Subject");
            if (subject == null) {
                return ERR_CERT_FORMAT;
            }
            info = subject.getBytes(StandardCharsets.UTF_8);
        } else if (infoType == INFO_SERIAL) {
            String serial = field(cert, "SerialNumber");
            if (serial == null || serial.length() % 2 != 0) {
                return ERR_CERT_FORMAT;
            }
            info = new byte[serial.length() / 2];
            for (int i = 0; i < info.length; i++) {
                info[i] = (byte) Integer.parseInt(serial.substring(2 * i, 2 * i + 2), 16);
            }
        } else {
            return ERR_INFO_TYPE;
        }
        return write(info, nCertInfo, nCertInfoSize);
    }

    @Implementation
    protected int GL_AuthorityCertInfosdk(byte[] certPath_userid, int certPath_userid_size,
                                          int[] out_cert_length, byte[] out_cert) {
        JSONObject params = readJson(certPath_userid, certPath_userid_size);
        if (params == null || params.optString("ContainerID").isEmpty()
                || params.optString("NewPin").isEmpty() || params.optString("Time").isEmpty()) {
            return ERR_PARAMS;
        }
        synchronized (devices) {
            if (!certificates().containsKey(params.optString("ContainerID"))) {
                return ERR_NO_CERT;
            }
        }
        String result;
        try {
            JSONObject json = new JSONObject();
            json.put("newContainerUniqId", UUID.randomUUID().toString().replace("-", ""));
            result = json.toString();
        } catch (JSONException e) {
            return ERR_PARAMS;
        }
        return write(result.getBytes(StandardCharsets.UTF_8), out_cert, out_cert_length);
    }

    @Implementation
    protected int GL_SignDatasdk(byte[] cert, int cert_size, byte[] plain_text, int plain_text_size,
                                 int returnType, byte[] out_signed_data, int[] out_signed_data_size) {
        JSONObject params = readJson(cert, cert_size);
        if (params == null || params.optString("ContainerID").isEmpty() || plain_text == null
                || plain_text_size < 0 || plain_text_size > plain_text.length) {
            return ERR_PARAMS;
        }
        synchronized (devices) {
            if (!certificates().containsKey(params.optString("ContainerID"))) {
                return ERR_NO_CERT;
            }
        }
        byte[] data = new byte[plain_text_size];
        System.arraycopy(plain_text, 0, data, 0, plain_text_size);
        // Stand-in, NOT a signature: Base64 of the SHA-256 of the data (SignType p1/p7 alike).
        byte[] signed = Base64.getEncoder().encode(sha256(data));
        if (signed.length > returnType) {
            // returnType is the capacity the caller gives for out_signed_data
            out_signed_data_size[0] = signed.length;
            return ERR_BUFFER;
        }
        return write(signed, out_signed_data, out_signed_data_size);
    }

    @Implementation
    protected void GL_GetErrorMsg(int errNo, byte[] errStr, int[] errStrLen) {
        String msg;
        switch (errNo) {
            case OK:
                msg = "success";
                break;
            case ERR_PARAMS:
                msg = "invalid parameters";
                break;
            case ERR_NO_CERT:
                msg = "no certificate synced for this container";
                break;
            case ERR_BUFFER:
                msg = "output buffer too small";
                break;
            case ERR_CERT_FORMAT:
                msg = "not a readable certificate";
                break;
            case ERR_INFO_TYPE:
                msg = "unsupported certificate info type";
                break;
            default:
                msg = "unknown error " + errNo;
                break;
        }
        byte[] bytes = msg.getBytes(StandardCharsets.US_ASCII);
        int len = Math.min(bytes.length, errStr.length);
        System.arraycopy(bytes, 0, errStr, 0, len);
        errStrLen[0] = len;
    }

    private static JSONObject readJson(byte[] bytes, int size) {
        if (bytes == null || size < 0 || size > bytes.length) {
            return null;
        }
        try {
            return new JSONObject(new String(bytes, 0, size, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Copies data into out, sets outLen[0]; fails when it doesn't fit. */
    private static int write(byte[] data, byte[] out, int[] outLen) {
        outLen[0] = data.length;
        if (data.length > out.length) {
            return ERR_BUFFER;
        }
        System.arraycopy(data, 0, out, 0, data.length);
        return OK;
    }

    private static String field(String cert, String name) {
        for (String line : cert.split("\n")) {
            if (line.startsWith(name + ": ")) {
                return line.substring(name.length() + 2);
            }
        }
        return null;
    }

    /** Subject values may not carry the separators ',' '=' or line breaks. */
    private static String clean(String value) {
        return value.replaceAll("[,=\\r\\n]", " ").trim();
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
