/*
 * Passes login results from page scripts in a WebView to native code. Each annotated method
 * forwards its arguments unchanged to the listener given at construction, so the listener sees
 * exactly what the page sent.
 */
package app.login2

import android.webkit.JavascriptInterface

class LoginJsBridge(private val listener: LoginListener) {

    /**
     * Page scripts can call this only while the bridge is registered on the WebView, and such
     * calls arrive on a WebView background thread.
     */
    @JavascriptInterface
    fun onLoginFailure(code: Int) {
        listener.onLoginFailure(code)
    }

    @JavascriptInterface
    fun onLoginSuccess(
        token: String,
        deviceId: String,
        deviceName: String,
        secureKey: String,
        appId: String,
        appPlatform: String
    ) {
        listener.onLoginSuccess(token, deviceId, deviceName, secureKey, appId, appPlatform)
    }

    interface LoginListener {
        fun onLoginSuccess(
            token: String,
            deviceId: String,
            deviceName: String,
            secureKey: String,
            appId: String,
            appPlatform: String
        )

        fun onLoginFailure(code: Int)
    }
}
