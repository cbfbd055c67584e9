package app.coin.ui

import android.webkit.WebView
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.main.NewMainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * The steps to the coin top-up page (run with [ShadowPostingWebView]): the Account tab's coin button,
 * the page the dialog's WebView posts to, its links and a tap on one.
 */
object CoinSteps {

    /** Signed in, the Account tab's coin row ("Plus") opens the top-up dialog; returns it once its page is posted. */
    fun openTopUp(main: NewMainActivity): CoinDialog {
        val account = AccountSteps.openAccountTab(main)
        Screen.tap(main.getString(R.string.layoutpass_plus), account.requireView())
        AccountSteps.idleUntil("the top-up page") { account.childFragmentManager.fragments.any { it is CoinDialog && it.isResumed } }
        val dialog = account.childFragmentManager.fragments.single { it is CoinDialog } as CoinDialog
        AccountSteps.idleUntil("the page's address") { posted(webView(dialog)).postedUrl != null }
        return dialog
    }

    fun webView(dialog: CoinDialog): WebView = AccountSteps.tree(dialog.requireView()).filterIsInstance<WebView>().first()

    fun posted(webView: WebView): ShadowPostingWebView = Shadow.extract(webView)

    /** What a browser does with the posted address and form: the page that answers it. */
    fun page(webView: WebView): String {
        val posted = posted(webView)
        val connection = URL(posted.postedUrl).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(posted.postedData) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** The page's links, resolved against its address as a browser does. */
    fun links(webView: WebView, page: String): List<String> =
        Regex("href=\"([^\"]*)\"").findAll(page).map { URI(posted(webView).postedUrl).resolve(it.groupValues[1]).toString() }.toList()

    /** A tap on a link: the WebView first asks the app's client; true when the app took the link. */
    @Suppress("DEPRECATION")
    fun follow(webView: WebView, link: String): Boolean {
        val taken = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link)
        AccountSteps.idle()
        return taken
    }
}
