/*
 * Routes authentication events from the platform BiometricPrompt callback and from the
 * FingerprintHelper callback into one AuthCallbackListener. Each getter builds its adapter on
 * first use and caches it. On success, the crypto object is converted through
 * ArticleDetailMainFragment and packed with an authentication type into a ChapterDownloadInfo.
 * Only the fingerprint path forwards help messages.
 */
package app.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;

import fingerprint.FingerprintHelper;

class BiometricPromptCompat {

    /**
     * Both cached adapters capture this listener, so every event from either path reaches the same
     * object.
     */
    final AuthCallbackListener listener;
    private BiometricPrompt.AuthenticationCallback platformCallback;
    private FingerprintHelper.Callback compatCallback;

    BiometricPromptCompat(AuthCallbackListener l) {
        listener = l;
    }

    /**
     * The first call builds the adapter through CallbackFactory, and every later call returns that
     * same object.
     */
    BiometricPrompt.AuthenticationCallback getPlatformCallback() {
        if (platformCallback == null) {
            platformCallback = CallbackFactory.create(listener);
        }
        return platformCallback;
    }

    FingerprintHelper.Callback getCompatCallback() {
        if (compatCallback == null) {
            compatCallback = new FingerprintHelper.Callback() {

                @Override
                public void onError(int errorCode, CharSequence errString) {
                    listener.onError(errorCode, errString);
                }

                @Override
                public void onHelp(int helpCode, CharSequence helpString) {
                    // The help code is dropped, so the listener receives only the message text.
                    listener.onHelp(helpString);
                }

                @Override
                public void onFailed() {
                    listener.onFailed();
                }

                @Override
                public void onSucceeded(FingerprintHelper.Result result) {
                    // A null result gives a null crypto holder, but success is still reported,
                    // with the type fixed at 2 on this path.
                    AuthPrompt.CryptoHolder crypto
                            = result != null
                            ? ArticleDetailMainFragment.fromCompatCrypto(result.getCryptoObject())
                            : null;
                    AuthPrompt.ChapterDownloadInfo info = new AuthPrompt.ChapterDownloadInfo(crypto, 2);
                    listener.onSucceeded(info);
                }
            };
        }
        return compatCallback;
    }

    /**
     * Keeps the getAuthenticationType call, which exists only from API level R, behind the SDK
     * check in the platform success handler.
     */
    private static class AuthTypeHelper {

        static int getAuthType(BiometricPrompt.AuthenticationResult result) {
            return result.getAuthenticationType();
        }
    }

    private static class CallbackFactory {

        static BiometricPrompt.AuthenticationCallback create(
                AuthCallbackListener listener) {

            return new BiometricPrompt.AuthenticationCallback() {

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    listener.onError(errorCode, errString);
                }

                // Platform help events are swallowed, so onHelp is reached only through the
                // fingerprint adapter.
                @Override
                public void onAuthenticationHelp(
                        int helpCode, CharSequence helpString) {
                }

                @Override
                public void onAuthenticationSucceeded(
                        BiometricPrompt.AuthenticationResult result) {
                    AuthPrompt.CryptoHolder crypto
                            = result != null
                            ? ArticleDetailMainFragment.fromPlatformCrypto(
                            result.getCryptoObject()) : null;
                    int authType;
                    // On R and later the result's own type is read, or -1 if the result is null;
                    // below Q the type is 2, as on the fingerprint path. For example, SDK 29 gives
                    // -1 and SDK 28 gives 2.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        authType = result != null
                                ? AuthTypeHelper.getAuthType(result) : -1;
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        // the authentication type stays unknown on this API level
                        authType = -1;
                    } else {
                        authType = 2;
                    }
                    AuthPrompt.ChapterDownloadInfo info = new AuthPrompt.ChapterDownloadInfo(crypto, authType);
                    listener.onSucceeded(info);
                }

                @Override
                public void onAuthenticationFailed() {
                    listener.onFailed();
                }
            };
        }
    }

    /**
     * Each base method throws NullPointerException, so a subclass must override every callback
     * that either adapter can invoke.
     */
    static class AuthCallbackListener {

        void onSucceeded(AuthPrompt.ChapterDownloadInfo info) {
            throw null;
        }

        void onFailed() {
            throw null;
        }

        void onError(int errorCode, CharSequence errString) {
            throw null;
        }

        void onHelp(CharSequence helpString) {
            throw null;
        }
    }
}
