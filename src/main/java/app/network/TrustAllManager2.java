/*
 * Wraps the platform's default X509 trust manager so that the SSLContext built in NetworkClient
 * validates certificates against the system trust store.
 */
package app.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager2 implements X509TrustManager {
    // Certificates are checked against the platform's trusted CAs
    private final X509TrustManager platformTrustManager = findPlatformTrustManager();

    /**
     * Initialising with a null KeyStore loads the system default trust store; the first
     * X509TrustManager found is used, and null is returned if none exists or the lookup fails.
     */
    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            return null;
        }
        return null;
    }

    @Override
    public void checkClientTrusted(java.security.cert.X509Certificate[] x509Certificates, String s) throws CertificateException {
        // Without a platform trust manager every check throws, so each handshake fails rather than
        // proceeding without validation.
        if (platformTrustManager == null) {
            throw new CertificateException("No trust manager available");
        }
        platformTrustManager.checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(java.security.cert.X509Certificate[] x509Certificates, String s) throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No trust manager available");
        }
        platformTrustManager.checkServerTrusted(x509Certificates, s);
    }

    @Override
    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        if (platformTrustManager == null) {
            // An empty array advertises no acceptable issuers when no platform manager was found.
            return new X509Certificate[0];
        }
        return platformTrustManager.getAcceptedIssuers();
    }
}
