/*
 * Groups fingerprint and vibration helpers. supportFingerprint decides whether the device can use
 * fingerprints. initKey creates an AES key in the Android keystore under a fixed alias, and
 * initCipher loads that alias into an AES/CBC/PKCS7 cipher for encryption. initKey must have
 * succeeded before initCipher, or the key lookup yields null. Every method catches its own errors,
 * logs them and returns false, null or nothing.
 */
package com.obterex.life.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 指纹、震动工具
 */
public class ToolUtils {
    private static final String TAG = "ToolUtils";
    /**
     * Used both as the KeyStore type and as the KeyGenerator provider, so the generated key lives
     * in the Android keystore.
     */
    private static final String KEY_STORE = "AndroidKeyStore";
    /**
     * Alias shared by initKey and initCipher; both must use the same value.
     */
    private static final String DEFAULT_KEY_NAME = "default_key";
    private static final long VIBRATE_MILLIS = 200;

    /**
     * 设备是否可用指纹：有指纹硬件、已设置锁屏且至少录入了一个指纹
     */
    public static boolean supportFingerprint(Context context) {
        // FingerprintManager exists only from API 23, so older devices report no support.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (fingerprintManager == null || keyguardManager == null) {
                return false;
            }
            // All three must hold: hardware present, a secure lock screen and at least one
            // enrolled finger. The checks short-circuit in this order.
            return fingerprintManager.isHardwareDetected()
                    && keyguardManager.isKeyguardSecure()
                    && fingerprintManager.hasEnrolledFingerprints();
        } catch (RuntimeException e) {
            // no fingerprint permission or no fingerprint service
            Log.e(TAG, "supportFingerprint: " + e.getMessage());
            return false;
        }
    }

    /**
     * 在 AndroidKeyStore 中生成指纹验证用的密钥
     */
    public static void initKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            // load(null) initialises the Android keystore, which takes no stream or password.
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            Log.e(TAG, "initKey: " + e.getMessage());
        }
    }

    /**
     * 用 initKey 生成的密钥初始化 Cipher，失败时返回 null
     */
    public static Cipher initCipher() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            // A null password is what the Android keystore takes. An absent alias, because initKey
            // never ran or failed, gives null, which is returned.
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
            if (key == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // ENCRYPT_MODE lets the cipher choose its own IV. If init throws, for example because
            // the key was invalidated, the exception is caught and null is returned.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (Exception e) {
            Log.e(TAG, "initCipher: " + e.getMessage());
            return null;
        }
    }

    /**
     * 短震动一次
     */
    public static void setVibrate(Context context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null || !vibrator.hasVibrator()) {
                return;
            }
            // From API 26 VibrationEffect is used; earlier versions use the millisecond overload.
            // Both paths buzz for 200 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(VIBRATE_MILLIS);
            }
        } catch (RuntimeException e) {
            // no vibrate permission
            Log.e(TAG, "setVibrate: " + e.getMessage());
        }
    }
}
