/*
 * Forwards each trust decision to the platform's default X509 trust manager. Server and client
 * chains are therefore accepted only when that manager accepts them. The delegate is looked up
 * when an instance is created, and if none is found the constructor throws IllegalStateException.
 */
package app.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {

    private final X509TrustManager platformManager = loadPlatformManager();

    private static X509TrustManager loadPlatformManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager among the factory's managers is used, and any other
            // managers are skipped.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        platformManager.checkClientTrusted(certs, authType);
    }

    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        platformManager.checkServerTrusted(certs, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return platformManager.getAcceptedIssuers();
    }
}
