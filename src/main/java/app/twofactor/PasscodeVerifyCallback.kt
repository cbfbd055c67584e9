/*
 * Receives what a passcode dialog reports: auth enabled, a verified code, or dismissal.
 */
package app.twofactor

interface PasscodeVerifyCallback {
    fun onAuthEnabled(type: PasscodeVerifyType, referenceText: String?)
    fun onCodeVerified(type: PasscodeVerifyType, code: String, referenceText: String?)
    fun onDismiss()
}
