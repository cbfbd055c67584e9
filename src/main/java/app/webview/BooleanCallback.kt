/*
 * Functional interface receiving a single boolean result, so callers may pass a lambda.
 */
package app.webview

fun interface BooleanCallback {
    fun onResult(result: Boolean)
}
