/*
 * Runs the account removal flow in WebViewActivity with ShadowPostingWebView, which makes the
 * address and form data the page posts readable. confirmRemoval opens the removal page, fetches
 * its HTML itself through page(), follows the single link to the verify action and then answers
 * the password prompt. The tests then ask the test web service whether a removal was requested.
 * The last test checks that the contentHistory JavaScript interface is attached to the removal
 * page but not to pages off the app's hosts. Each test signs in itself, and signOut runs after it.
 */
package com.dorvoza.readawrite.ui.webview

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.api.TestWebService
import app.coin.ui.CoinSteps
import app.coin.ui.ShadowPostingWebView
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * A10: the account removal page in the app's WebView; its "delete my account" link asks the app to
 * confirm with the password (VerifyRemoveAccountUseCase), and the request reaches the web service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPostingWebView::class])
class DeleteAccountTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** The removal page, as a notification's web link opens it; taps its link and answers the password prompt. */
    private fun confirmRemoval(password: String): WebViewActivity {
        val intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "https://www.storysite.example/?action=request_remove_account", true)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = AccountSteps.tree(activity.window.decorView).filterIsInstance<android.webkit.WebView>().first()
        // The posted address is null until the page has posted, so later steps wait for it.
        idleUntil("the page's address") { CoinSteps.posted(webView).postedUrl != null }
        // The page's HTML is fetched by the test through page(), from the address and data the
        // page posted.
        val page = page(CoinSteps.posted(webView))
        // The browser now shows the posted page.
        CoinSteps.posted(webView).pushEntryToHistory(CoinSteps.posted(webView).postedUrl)
        // Each href is resolved against the posted address, so relative links become absolute;
        // single fails unless exactly one link carries the verify action.
        val link = Regex("href=\"([^\"]*)\"").findAll(page).map { URI(CoinSteps.posted(webView).postedUrl).resolve(it.groupValues[1]).toString() }
            .single { it.contains("action=verify_request_remove_account") }
        // The off-host link in aPageOffTheAppsHostsHasNoContentHistoryBridge makes follow return
        // false; here it must return true.
        assertTrue(CoinSteps.follow(webView, link))
        // The prompt is a dialog shown after the link is handled, so the test waits until the
        // latest dialog is showing.
        idleUntil("the password prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        Screen.type(AccountSteps.tree(prompt.window!!.decorView).filterIsInstance<EditText>().first(), password)
        // The positive button sends the password; the request or the refusal comes later, so the
        // callers poll for it.
        Screen.tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE))
        return activity
    }

    /** What a browser gets for the posted page, its host served by the web service replacement. */
    private fun page(posted: ShadowPostingWebView): String {
        val address = URI(posted.postedUrl)
        // Puts the page's host into the path of the web service's URL. For example, a posted
        // address with host h, an empty path and query q becomes the service URL followed by
        // /h/?q.
        val url = URL(TestWebService.service.url() + "/" + address.host + address.rawPath.ifEmpty { "/" } + "?" + address.rawQuery)
        val connection = url.openConnection() as HttpURLConnection
        // Sends the form data the WebView posted, as a form-encoded POST, so the service answers
        // the way it would answer the browser.
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(posted.postedData) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    @Test
    fun theRemovalIsRequestedWithThePassword() {
        assertTrue(AccountSteps.signIn("reader4@example.com", "reader4-pass"))

        confirmRemoval("reader4-pass")

        // The service records the request for that account; the confirmation dialog with the
        // verified message is checked after it.
        idleUntil("the removal request") { TestWebService.service.removalRequested("reader4@example.com") }
        val verified = RuntimeEnvironment.getApplication().getString(R.string.remove_account_verified_message)
        idleUntil("the confirmation") { ShadowDialog.getShownDialogs().any { it.isShowing && AccountSteps.texts(it.window!!.decorView).contains(verified) } }
    }

    /** The removal page has the content-history bridge; a link off the app's hosts it loads in-app, or such a page opened by a web link, has not. */
    @Test
    fun aPageOffTheAppsHostsHasNoContentHistoryBridge() {
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))
        val removal = Robolectric.buildActivity(WebViewActivity::class.java,
            WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "https://www.storysite.example/?action=request_remove_account", true)).setup().get()
        val webView = AccountSteps.tree(removal.window.decorView).filterIsInstance<android.webkit.WebView>().first()
        idleUntil("the page's address") { CoinSteps.posted(webView).postedUrl != null }
        // Marks the posted page as the current history entry, as confirmRemoval does, before the
        // bridge is checked.
        CoinSteps.posted(webView).pushEntryToHistory(CoinSteps.posted(webView).postedUrl)
        assertNotNull(CoinSteps.posted(webView).getJavascriptInterface("contentHistory"))
        // Following the off-host link gives false and takes the bridge away from this WebView.
        assertFalse(CoinSteps.follow(webView, "https://help.example.org/delete-account"))
        assertNull(CoinSteps.posted(webView).getJavascriptInterface("contentHistory"))

        // Opens an off-host page directly, as a web link would, in a new activity.
        val outside = Robolectric.buildActivity(WebViewActivity::class.java,
            WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "https://help.example.org/delete-account", true)).setup().get()
        val outsideView = AccountSteps.tree(outside.window.decorView).filterIsInstance<android.webkit.WebView>().first()
        // This page's load is waited on through its loaded URL, not a posted one.
        idleUntil("the page's address") { CoinSteps.posted(outsideView).lastLoadedUrl != null }
        assertNull(CoinSteps.posted(outsideView).getJavascriptInterface("contentHistory"))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))

        confirmRemoval("not-the-password")

        // With a wrong password the test waits for a toast and then checks that no removal reached
        // the service.
        idleUntil("the refusal") { ShadowToast.getLatestToast() != null }
        assertFalse(TestWebService.service.removalRequested("reader3@example.com"))
    }
}
