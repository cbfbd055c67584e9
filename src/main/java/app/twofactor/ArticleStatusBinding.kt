/*
 * Actions called by the two-factor dialog's layout: code entry, confirm and cancel.
 */
package app.twofactor

interface ArticleStatusBinding {
    fun onVerifyCode(code: String?)
    fun onConfirm()
    fun onCancel()
}
