/*
 * Checks the store-account form end to end. A helper opens the store profile in WebViewActivity
 * and replays the WebView's recorded POST against the test web service. It then follows the single
 * link in the answer and builds the activity that link starts. Password entry types into both
 * password fields, checks the page loaded into the hidden WebView, then calls the JavaScript
 * bridge with a chosen strength. Saving taps confirm and answers the current-password prompt. The
 * tests refuse a weak password, accept a strong one with the sign-in change, and keep a typed name
 * across recreation.
 */
package com.dorvoza.readawrite.ui.profile

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.api.TestWebService
import app.coin.ui.CoinSteps
import app.coin.ui.ShadowPostingWebView
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.business.users.PasswordStrengthContent
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.time.Duration

/**
 * A7: the store's profile page in the app's WebView links an account that is no store account yet to
 * ConvertToMebAccountActivity, where the user sets a store user name and password. The strength script
 * that the app runs in its hidden WebView doesn't run under Robolectric: the test answers the app's
 * bridge (JsBridge.onJsIntResult) as the served script would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPostingWebView::class])
class ConvertToMebAccountTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Only reads the property, so its first-access setup runs once before the class's
            // tests.
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /**
     * Advances the main looper's clock by ms, running the tasks that fall due.
     */
    private fun waitFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The store's profile page, as the app's web links open it; its link opens the form. */
    private fun openForm(): ActivityController<ConvertToMebAccountActivity> {
        val intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "https://www.bookstore.example/?action=mebsite&redirect=manage_profile", true)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = AccountSteps.tree(web.window.decorView).filterIsInstance<WebView>().first()
        val posted = CoinSteps.posted(webView)
        idleUntil("the page's address") { posted.postedUrl != null }
        val address = URI(posted.postedUrl)
        val connection = URL(TestWebService.service.url() + "/" + address.host + "/?" + address.rawQuery).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Posts the same bytes the WebView was asked to post.
        connection.outputStream.use { it.write(posted.postedData) }
        val page = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        // Records the posted address as a history entry of the WebView before the link is
        // followed.
        posted.pushEntryToHistory(posted.postedUrl)
        // Resolves each href against the posted address; single() fails unless the page holds
        // exactly one link.
        val link = Regex("href=\"([^\"]*)\"").findAll(page).map { address.resolve(it.groupValues[1]).toString() }.single()
        assertTrue(CoinSteps.follow(webView, link))
        val started = shadowOf(web).nextStartedActivity
        assertEquals(ConvertToMebAccountActivity::class.java.name, started?.component?.className)
        // Returns the controller, not the activity, so a test can recreate it.
        return Robolectric.buildActivity(ConvertToMebAccountActivity::class.java, started).setup()
    }

    /** Types the password twice; the script's answer for it goes back through the app's bridge. */
    private fun enterPassword(form: View, webView: WebView, password: String, strength: List<String>) {
        Screen.type(Screen.view(R.id.row4, form) as EditText, password)
        Screen.type(Screen.view(R.id.row2, form) as EditText, password)
        // 300 ms of looper time lets the work pending after typing run before the loaded page is
        // read.
        waitFor(300)
        val page = shadowOf(webView).lastLoadDataWithBaseURL.data
        // The page is the failure message; JSONObject.quote gives the password as the quoted,
        // escaped JSON string the page must contain.
        assertTrue(page, "PasswordStrength.getPasswordStrengthObj" in page && JSONObject.quote(password) in page)
        val bridge = shadowOf(webView).getJavascriptInterface("android") as PasswordStrengthContent.JsBridge
        // The label goes in twice: for 1, Weak, #E53935, 25% the call is onJsIntResult(1, Weak,
        // null, Weak, #E53935, 25%), and row8 must then show Weak.
        bridge.onJsIntResult(strength[0], strength[1], null, strength[1], strength[2], strength[3])
        AccountSteps.idle()
        assertEquals(strength[1], form.findViewById<android.widget.TextView>(R.id.row8).text.toString())
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.row5).visibility)
    }

    /** Save, then the current password in the app's prompt. */
    private fun save(form: View) {
        // Kept so the wait below only accepts a dialog that opened after the tap.
        val before = ShadowDialog.getLatestDialog()
        Screen.tap(form.context.getString(R.string.confirm), form)
        idleUntil("the password prompt") { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        Screen.type(AccountSteps.tree(prompt.window!!.decorView).filterIsInstance<EditText>().first(), "reader10-pass")
        Screen.tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE))
    }

    @Test
    fun aWeakPasswordIsRefusedAndAStrongOneMakesTheStoreAccount() {
        assertTrue(AccountSteps.signIn("reader10@example.com", "reader10-pass"))
        val activity = openForm().get()
        // Waits until the strength script's cache file exists before the form's WebView is used.
        idleUntil("the strength script") { File(PasswordStrengthContent.passwordStrengthCachePath).exists() }
        val fragment = activity.supportFragmentManager.fragments.single { it is ConvertToMebAccountFragment }
        // Reflection reads the fragment's private passwordStrengthAction field to reach its
        // WebView.
        val strength = ConvertToMebAccountFragment::class.java.getDeclaredField("passwordStrengthAction").apply { isAccessible = true }.get(fragment)
        val webView = (strength as PasswordStrengthContent).webView!!
        Screen.type(Screen.view(R.id.row10, fragment.requireView()) as EditText, "reader.ten")

        enterPassword(fragment.requireView(), webView, "lantern", listOf("1", "Weak", "#E53935", "25%"))
        save(fragment.requireView())
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "The password is too weak" }
        // After the weak password's refusal the form stays open.
        assertFalse(activity.isFinishing)

        enterPassword(fragment.requireView(), webView, "Lantern-Keeper-42", listOf("3", "Strong", "#43A047", "100%"))
        save(fragment.requireView())
        // Polls at most 100 times: each round in which the activity isn't finishing runs 100 ms of
        // looper time and sleeps 20 ms, up to 10 s of looper time.
        repeat(100) { if (!activity.isFinishing) { waitFor(100); Thread.sleep(20) } }
        assertTrue(activity.isFinishing)

        AccountSteps.signOut()
        // The new user name and password now sign in, and the old email and password no longer do.
        assertTrue(AccountSteps.signIn("reader.ten", "Lantern-Keeper-42"))
        AccountSteps.signOut()
        assertFalse(AccountSteps.signIn("reader10@example.com", "reader10-pass"))
    }

    @Test
    fun theTypedNameStaysWhenTheScreenTurns() {
        assertTrue(AccountSteps.signIn("reader2@example.com", "reader2-pass"))
        val form = openForm()
        Screen.type(Screen.view(R.id.row10, form.get().window.decorView) as EditText, "reader.two")
        // recreate() destroys and rebuilds the activity as a configuration change does; the typed
        // name must come back in row10.
        form.recreate()
        waitFor(300)
        assertEquals("reader.two", (Screen.view(R.id.row10, form.get().window.decorView) as EditText).text.toString())
    }
}
