/*
 * Shows a dialog that runs one fingerprint authentication with the Cipher given through setCipher
 * and reports the outcome to OnFingerprintSetting. setCipher must be called before the dialog
 * resumes, because listening starts in onResume. With no cipher, or with no fingerprint service,
 * nothing is listened for. A success reports true and a lockout reports false, and both close the
 * dialog. The cancel button closes it without any report.
 */
package com.obterex.life.login_set;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.seldelio.odoctor.R;

import javax.crypto.Cipher;

/**
 * 指纹验证弹窗：用ToolUtils初始化的Cipher通过FingerprintManager验证指纹，结果交给OnFingerprintSetting。
 * 弹窗显示时开始监听，隐藏时停止。
 */
public class FingerprintDialogFragment extends DialogFragment {

    private FingerprintManager fingerprintManager;

    /**
     * A new signal is made on each startListening. stopListening cancels the signal and drops it,
     * so a second call does nothing.
     */
    private CancellationSignal mCancellationSignal;

    private Cipher mCipher;

    private TextView errorMsg;

    private OnFingerprintSetting onFingerprintSetting;

    /**
     * 标识是否是用户主动取消的认证。
     */
    private boolean isSelfCancelled;

    public interface OnFingerprintSetting {
        void onFingerprint(boolean isSuccess);
    }

    public void setCipher(Cipher cipher) {
        mCipher = cipher;
    }

    public void setOnFingerprintSetting(OnFingerprintSetting onFingerprintSetting) {
        this.onFingerprintSetting = onFingerprintSetting;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getSystemService returns null on a device without a fingerprint service, and
        // startListening then returns at once.
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog, so it ends only through the
        // cancel button, a success or a lockout.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fingerprint_dialog, container, false);
        errorMsg = v.findViewById(R.id.tv_error_msg);
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling onFingerprint, so the listener hears
                // nothing in this case.
                dismiss();
                stopListening();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 开始指纹认证监听
        startListening(mCipher);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止指纹认证监听
        stopListening();
    }

    private void startListening(Cipher cipher) {
        // Without a cipher no authentication starts, and the dialog only waits for cancel.
        if (fingerprintManager == null || cipher == null) {
            return;
        }
        isSelfCancelled = false;
        // A cancelled CancellationSignal stays cancelled, so each resume gets a fresh one.
        mCancellationSignal = new CancellationSignal();
        // With a null handler the callbacks arrive on the main thread, where errorMsg may be
        // updated.
        fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancelling through stopListening also ends in onAuthenticationError.
                // isSelfCancelled keeps that cancel from being shown as an error.
                if (!isSelfCancelled) {
                    errorMsg.setText(errString);
                    // 错误次数过多，暂时不能用指纹
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        // Only a lockout reports false and closes the dialog. Any other error just
                        // shows its text and the dialog stays open.
                        if (onFingerprintSetting != null) {
                            onFingerprintSetting.onFingerprint(false);
                        }
                        dismiss();
                    }
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                errorMsg.setText(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (onFingerprintSetting != null) {
                    onFingerprintSetting.onFingerprint(true);
                }
                dismiss();
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger was read but not recognised. Authentication keeps listening, so the
                // user can try again.
                errorMsg.setText("指纹认证失败，请再试一次");
            }
        }, null);
    }

    private void stopListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
            // Marks the cancel error that follows as expected.
            isSelfCancelled = true;
        }
    }
}
