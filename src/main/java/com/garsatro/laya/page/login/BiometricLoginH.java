/*
 * Gates an action behind strong biometric authentication tied to an EC signing key in the Android
 * keystore. authenticate2 first checks whether strong biometrics can be used. It then makes sure
 * the key exists (createKey) and gets a Signature ready to sign with it (getSignature), and if
 * either step throws it deletes the key and tries once more. It shows a BiometricPrompt carrying
 * that Signature, and after authentication signs a random challenge before reporting through
 * ResultListener. The three key methods share one keystore alias.
 */
package com.garsatro.laya.page.login;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;

public class BiometricLoginH {
    /**
     * Receives the outcome; prompt callbacks arrive on the main thread.
     */
    public interface ResultListener {
        void onSuccess();

        void onCancel();

        void onError(String msg);
    }

    public void authenticate2(FragmentActivity activity,
                               ResultListener listener, boolean fallbackLoginIfUnsupported) {
        BiometricManager bm = BiometricManager.from(activity);
        // Only BIOMETRIC_STRONG counts, which matches the authenticator the key and prompt
        // require.
        int can = bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        // When biometrics are not enrolled or cannot be used, the fallback flag decides the
        // outcome: with it set, the caller gets onSuccess without any prompt and only a log line
        // is written. Without it, the caller gets a toast and onError.
        if (can == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            if (fallbackLoginIfUnsupported) {
                listener.onSuccess();
                LogU.info("BiometricLoginH", S.getStringById(R.string.biometric_none_enrolled));
                return;
            } else {
                ToastU.show(R.string.biometric_none_enrolled);
                listener.onError(S.getStringById(R.string.biometric_none_enrolled));
                return;
            }
        } else if (can != BiometricManager.BIOMETRIC_SUCCESS) {
            if (fallbackLoginIfUnsupported) {
                listener.onSuccess();
                LogU.info("BiometricLoginH", S.getStringById(R.string.biometric_unavailable));
                return;
            } else {
                ToastU.show(R.string.biometric_unavailable);
                listener.onError(S.getStringById(R.string.biometric_unavailable));
                return;
            }
        }

        // The key is built with setInvalidatedByBiometricEnrollment, so after a new enrollment,
        // initializing the signature with the old key fails. Deleting and recreating the key gives
        // a usable one. A second failure ends the flow with onError.
        Signature signature;
        try {
            createKey();
            signature = getSignature();
        } catch (Exception e) {
            LogU.error(e);
            try {
                deleteKey();
                createKey();
                signature = getSignature();
            } catch (Exception e2) {
                LogU.error(e2);
                ToastU.show(R.string.biometric_key_error);
                listener.onError(e2.getMessage());
                return;
            }
        }

        // Runs the callbacks on the main thread, so they can show toasts and touch views directly.
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt prompt = new BiometricPrompt(activity, executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // User or system cancellation is reported through onCancel with no toast.
                        // Every other error shows its message and goes to onError.
                        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED
                                || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                                || errorCode == BiometricPrompt.ERROR_CANCELED) {
                            listener.onCancel();
                            return;
                        }
                        ToastU.showShort(errString.toString());
                        listener.onError(errString.toString());
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        try {
                            // The Signature can sign only once the prompt has unlocked the key, so
                            // a successful sign confirms the crypto object really was
                            // authenticated. The signed bytes are not kept.
                            BiometricPrompt.CryptoObject co = result.getCryptoObject();
                            Signature sig = co == null ? null : co.getSignature();
                            if (sig == null) throw new IllegalStateException("Missing signature");
                            byte[] challenge = new byte[32];
                            new SecureRandom().nextBytes(challenge);
                            sig.update(challenge);
                            sig.sign();
                            listener.onSuccess();
                        } catch (Exception e) {
                            LogU.error(e);
                            ToastU.show(R.string.biometric_key_error);
                            listener.onError(e.getMessage());
                        }
                    }

                    // A rejected attempt leaves the prompt open for another try, so nothing is
                    // reported here.
                    @Override
                    public void onAuthenticationFailed() {
                    }
                });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_title))
                .setSubtitle(activity.getString(R.string.biometric_subtitle))
                .setNegativeButtonText(activity.getString(R.string.biometric_cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();

        prompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
    }

    /**
     * Failures are only logged, so the retry in authenticate2 goes on to createKey even if
     * deletion failed.
     */
    public final void deleteKey() {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            if (ks.containsAlias("garsatro_device_biometric_login")) ks.deleteEntry("garsatro_device_biometric_login");
        } catch (Exception e) {
            LogU.error(e);
        }
    }

    public final void createKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        // An existing key is reused, so a repeat call does nothing.
        if (ks.containsAlias("garsatro_device_biometric_login")) return;
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                "garsatro_device_biometric_login",
                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setUserAuthenticationRequired(true);

        // On Android 11 and later, a timeout of 0 requires strong biometric authentication for
        // every use of the key. Older versions rely on setUserAuthenticationRequired alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG);
        }

        builder.setInvalidatedByBiometricEnrollment(true);
        kpg.initialize(builder.build());
        kpg.generateKeyPair();
        LogU.info("BiometricLoginH", "ensureKey created");
    }

    public final Signature getSignature() throws IOException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        // The AndroidKeyStore takes a null password. The key must already exist, which is why
        // authenticate2 calls createKey first.
        PrivateKey key = (PrivateKey) ks.getKey("garsatro_device_biometric_login", null);
        Signature sig = Signature.getInstance("SHA256withECDSA");
        sig.initSign(key);
        return sig;
    }
}
