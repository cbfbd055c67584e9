/*
 * Opens the Account tab of the main activity, taps the contact-us entry by its string resource
 * text and follows to WebViewActivity. The test checks that the contact-us title shows, then waits
 * until Robolectric's WebView shadow records a loaded URL and asserts that this URL carries the
 * contact-us action.
 */
package com.dorvoza.readawrite.ui.webview

import android.webkit.WebView
import app.api.TestWebService
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dorvoza.readawrite.ui.main.NewMainActivity
import app.login.AccountSteps

/** X1 and X5: the launcher → Account → contact us: the in-app browser on the contact page, under its title. */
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
        Screen.launch().use { main ->
            AccountSteps.openAccountTab(main.get() as NewMainActivity)
            Screen.tap(UiHelper.getString(R.string.layoutpass_contact_us))
            Screen.follow(main.get(), WebViewActivity::class.java).use { browser ->
                Screen.see(UiHelper.getString(R.string.contact_us))
                val web = browser.get().window.decorView.tree().filterIsInstance<WebView>().first()
                // The shadow's last loaded URL stays null until the activity loads a page, so the
                // test polls for it.
                Screen.waitFor("the page's address") { shadowOf(web).lastLoadedUrl != null }
                // The URL itself is the failure message, so a failing run shows what was loaded.
                assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("action=contact_us_webview"))
            }
        }
    }
}
