/*
 * Shows Apple's authorization page in a WebView inside a dialog and reports the outcome to an
 * AppleLoginCallback. onCreate builds the authorization URL from AppleSignInConfig and loads it.
 * LoginWebViewClient watches each navigation. When a URL starts with the redirect URI, it reads
 * code and id_token from that URL's query, calls the listener and dismisses the dialog. Back
 * presses and dialog cancellation report onCancelled instead.
 */
package apple.login

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.util.CertificateUtil
import constants.ThirdPartyConstants.AppleSignInConfig

class AppleLoginDialog(
    context: Context,
    val listener: AppleLoginCallback?
) : Dialog(context) {

    private var authUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs when the dialog is cancelled, for example by touching outside it, so the caller
        // learns no token will arrive.
        setOnCancelListener { dialogInterface ->
            listener?.onCancelled()
        }

        // Asks for both an authorization code and an identity token. The values are concatenated
        // without URL-encoding, so the config constants must already be valid in a query string.
        authUrl = "${AppleSignInConfig.AUTH_URL}" +
            "?response_type=code+id_token" +
            "&response_mode=form_post" +
            "&client_id=${AppleSignInConfig.CLIENT_ID}" +
            "&scope=${AppleSignInConfig.SCOPE}" +
            "&redirect_uri=${AppleSignInConfig.REDIRECT_URI}"

        val nonNullUrl = authUrl ?: return

        loadAuthPage(nonNullUrl)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadAuthPage(url: String) {
        // Overview mode with a wide viewport fits the page to the dialog's width, and textZoom 100
        // keeps the system font scale from resizing it.
        val webView = WebView(context).apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            webViewClient = LoginWebViewClient()
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.textZoom = 100
            loadUrl(url)
        }
        setContentView(webView)
    }

    inner class LoginWebViewClient : WebViewClient() {

        @SuppressLint("LongLogTag")
        private fun handleRedirect(url: String) {
            // The result is chosen by id_token alone. For example, a redirect carrying code=abc
            // but no id_token reports onCancelled, while an empty code alongside a token is still
            // passed to onTokenReceived.
            val uri = Uri.parse(url)
            val appState = uri.getQueryParameter("state ")?.replace(" ", "")
            val appleCode = uri.getQueryParameter("code") ?: ""
            val appleAccessToken = uri.getQueryParameter("id_token") ?: ""

            if (appleAccessToken.isEmpty()) {
                listener?.onCancelled()
                dismiss()
            } else {
                listener?.onTokenReceived(appleAccessToken, appleCode)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // After every page load, sets the WebView height to 90% of the visible window frame; a
            // 2000 px frame gives 1800 px.
            val screen = Rect()
            window?.decorView?.getWindowVisibleDisplayFrame(screen)
            view?.layoutParams = view?.layoutParams?.apply {
                height = (screen.height() * 0.9f).toInt()
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
            if (error.primaryError != SslError.SSL_UNTRUSTED) {
                super.onReceivedSslError(view, handler, error)
                return
            }
            val errorCertificate = error.certificate
            if (!CertificateUtil.isTrustedCertificate(errorCertificate)) {
                super.onReceivedSslError(view, handler, error)
                return
            }
            handler.proceed()
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The match is by prefix, so any URL beginning with REDIRECT_URI ends the flow.
            // Returning true keeps the WebView from loading that URL itself. A null request throws
            // here.
            val redirectUrl = request!!.url.toString()
            if (redirectUrl.startsWith(AppleSignInConfig.REDIRECT_URI)) {
                handleRedirect(request.url.toString())
                dismiss()
                return true
            }
            return false
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith(AppleSignInConfig.REDIRECT_URI)) {
                handleRedirect(url)
                dismiss()
                return true
            }
            return false
        }
    }

    override fun onBackPressed() {
        // Notifies the listener before super closes the dialog.
        listener?.onCancelled()
        super.onBackPressed()
    }
}
