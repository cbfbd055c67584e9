/*
 * Base WebViewClient that logs HTTP errors of main-frame requests to CrashLog and lets
 * untrusted-certificate SSL errors through when CertificateUtil accepts the certificate; every
 * other SSL error gets the default handling.
 */
package app.webview

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.util.CertificateUtil
import app.utils.CrashLog
import com.dorvoza.readawrite.ui.webview.WebViewHttpException

abstract class ErrorWebViewClient : WebViewClient() {

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)

        // Only main-frame failures are logged; errors for subresources such as images or scripts
        // are ignored.
        if (request != null && request.isForMainFrame) {
            // Without a response the log omits the status code and the exception says the response
            // is unknown.
            if (errorResponse == null) {
                CrashLog.logError(
                    """
                        WebView HTTP Error
                        url:${request.url}
                        method:${request.method}
                    """.trimIndent(),
                    WebViewHttpException("Failed to load web resource with unknown response")
                )
            } else {
                CrashLog.logError(
                    """
                        WebView HTTP Error
                        code:${errorResponse.statusCode}
                        url:${request.url}
                        method:${request.method}
                    """.trimIndent(),
                    WebViewHttpException("Failed to load web resource with status code ${errorResponse.statusCode}")
                )
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        // Only the untrusted-authority case is checked; any other SSL error, or a certificate
        // CertificateUtil rejects, falls through to super.
        if (error.primaryError == SslError.SSL_UNTRUSTED) {
            val trustedCertificate = error.certificate
            if (CertificateUtil.isTrustedCertificate(trustedCertificate)) {
                // Returning keeps super from also handling the error after proceeding.
                handler.proceed()
                return
            }
        }
        super.onReceivedSslError(view, handler, error)
    }
}
