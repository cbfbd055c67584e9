/*
 * Which passcode flow a dialog runs; only Enable triggers onAuthEnabled on confirm.
 */
package app.twofactor

enum class PasscodeVerifyType {
    Enable,
    Disable, Verify
}
