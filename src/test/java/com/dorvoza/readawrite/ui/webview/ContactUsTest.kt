package com.dorvoza.readawrite.ui.webview

import android.webkit.WebView
import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** X1 and X5: Account, contact us: the in-app browser on the contact page, under its title. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun contactUsOpensTheContactPageInTheAppBrowser() {
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            val rows = SettingsSteps.accountRows(main)
            SettingsSteps.clearStarted(main)
            rows.mainRow.performClick()
            AccountSteps.idleUntil("the browser") { shadowOf(main).peekNextStartedActivity() != null }
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().use { browser ->
                val title = UiHelper.getString(R.string.contact_us)
                assertTrue(SettingsSteps.shownTexts(browser.get().window.decorView).contains(title))
                val web = AccountSteps.tree(browser.get().window.decorView).filterIsInstance<WebView>().first()
                AccountSteps.idleUntil("the page's address") { shadowOf(web).lastLoadedUrl != null }
                assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("action=contact_us_webview"))
            }
        }
    }
}
