/*
 * Renders a share thumbnail by loading a page in an offscreen WebView that is never attached to a
 * layout. It then waits for one of two outcomes: a navigation whose action query parameter is
 * redirect_for_webview, or a 10-second timeout. On either outcome, the loader releases the
 * WebView, turns loading off and calls showShareMenu with the caller's shareUrl. The timer and the
 * client share that WebView through the timer's webView field, and the client cancels the timer so
 * the timeout path does not also fire.
 */
package app.article.list2

import android.content.Context
import android.net.http.SslError
import android.os.CountDownTimer
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.util.CertificateUtil
import app.utils.getQueryParam
import app.utils.parseUriOrNull

class ShareThumbnailLoader(private val context: Context?) {

    /**
     * Loads the share thumbnail for the given article guid and invokes callbacks.
     * [showLoading] will receive `true` when a load starts and `false` once a navigation is
     * intercepted or the timeout elapses.
     * [showShareMenu] will receive the `shareUrl` when the share menu should be displayed.
     */
    fun loadShareThumbnail(
            articleGuid: String,
            shareUrl: String,
            showLoading: (Boolean) -> Unit,
            showShareMenu: (String) -> Unit
    ) {
        val timer = ShareTimeoutTimer(shareUrl, showLoading, showShareMenu)
        // Loading is signalled before the context check. When context is null, no WebView is made
        // and the timer never starts, so neither callback fires after this one.
        notifyLoading(showLoading, true)

        val client = ShareWebViewClient(timer, shareUrl, showLoading, showShareMenu)

        context?.let { ctx ->
            WebView(ctx).apply {
                with(settings) {
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    textZoom = 100
                }

                webViewClient = client

                // This local shadows the parameter. Only the page load uses it, and the callbacks
                // still receive the parameter value.
                val shareUrl = "https://www.story-platform.example/?action=draw_share_thumbnail&article_id=$articleGuid"
                loadUrl(shareUrl)
            }.also {
                // The WebView must be stored on the timer before start, so either completion path
                // can release it.
                timer.webView = it
                timer.start()
            }
        }
    }

    /**
     * Its interval equals its total, so onTick does nothing useful and onFinish fires once after
     * 10000 ms unless cancelled.
     */
    private class ShareTimeoutTimer(
            private val shareUrl: String,
            private val showLoading: (Boolean) -> Unit,
            private val showShareMenu: (String) -> Unit
    ) : CountDownTimer(10000, 10000) {
        var webView: WebView? = null

        fun release() {
            // The destroy call is posted to the view's own queue instead of running inline, and
            // the field is cleared so a second release does nothing.
            webView?.let { view -> view.post { view.destroy() } }
            webView = null
        }

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            release()
            notifyLoading(showLoading, false)
            notifyShare(showShareMenu, shareUrl)
        }
    }

    private class ShareWebViewClient(
            private val timer: ShareTimeoutTimer,
            private val shareUrl: String,
            private val showLoading: (Boolean) -> Unit,
            private val showShareMenu: (String) -> Unit
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Loading is turned off for every intercepted navigation, including ones that are then
            // allowed to continue.
            notifyLoading(showLoading, false)

            val uri = request?.url
            val action = uri?.let { it.getQueryParam("action") }

            // Returning true stops the WebView from following the redirect. Any other action, or a
            // missing one, returns false and lets the navigation proceed.
            return if (action == "redirect_for_webview") {
                timer.cancel()
                timer.release()
                notifyShare(showShareMenu, shareUrl)
                true
            } else {
                false
            }
        }

        /**
         * The same logic for the String-URL overload, which receives only a raw URL. Any URL that
         * does not parse yields a null action and returns false.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            notifyLoading(showLoading, false)

            val uri = url?.let { it.parseUriOrNull() }
            val action = uri?.let { it.getQueryParam("action") }

            return if (action == "redirect_for_webview") {
                timer.cancel()
                timer.release()
                notifyShare(showShareMenu, shareUrl)
                true
            } else {
                false
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
            // Proceeds only when the error is SSL_UNTRUSTED and CertificateUtil accepts the
            // certificate. Every other case falls back to the WebViewClient default, which cancels
            // the load.
            if (error.primaryError == SslError.SSL_UNTRUSTED) {
                val certificate = error.certificate
                if (CertificateUtil.isTrustedCertificate(certificate)) {
                    handler.proceed()
                } else {
                    super.onReceivedSslError(view, handler, error)
                }
            } else {
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    companion object {
        const val LOADING_ALPHA = 8
        private fun notifyLoading(showLoading: (Boolean) -> Unit, isLoading: Boolean) {
            showLoading(isLoading)
        }

        private fun notifyShare(showShareMenu: (String) -> Unit, shareUrl: String) {
            showShareMenu(shareUrl)
        }
    }
}
