/*
 * Signs reader3 in and opens "Display setting" from the Account tab. It first sees Droid Sans as
 * the shown font, then picks Prompt in the font sheet. The choice is checked in three places: the
 * font the UI helper reports, the page's own label, and the stored preference. Opening the page
 * again from the same main activity then shows that the choice outlasts the first settings screen.
 */
package com.dorvoza.readawrite.ui.settings.display

import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.business.setting.MainAppFont
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B2 and X4: Account → "Display setting" → "Show font" → the font sheet's Prompt: the app font applied and kept. */
@RunWith(RobolectricTestRunner::class)
class DisplaySettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /**
     * Runs after each test, so the next test starts signed out.
     */
    @After
    fun signOut() = AccountSteps.signOut()

    @Test
    fun aChosenFontAppliesAndIsKept() {
        SettingsSteps.signIn("reader3@example.com", "reader3-pass")
        val prompt = UiHelper.getString(R.string.app_font_prompt)
        val display = UiHelper.getString(R.string.layoutpass_display_setting)
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            SettingsSteps.openFrom(main, display).use { settings ->
                val root = settings.get().window.decorView
                Screen.see(UiHelper.getString(R.string.app_font_droid_sans), root)
                Screen.tap(UiHelper.getString(R.string.layoutpass_show_font), root)
                Screen.tap(prompt)

                // Polls until the font is applied, so the label and preference checks don't read
                // state from before the change.
                AccountSteps.idleUntil("the font applied") { UiHelper.getCurrentFont() == MainAppFont.Prompt }
                Screen.see(prompt, root)
                // The -99 default is what comes back when the key is missing, so the assert checks
                // the int that was actually stored.
                assertEquals(MainAppFont.toValue(MainAppFont.Prompt), AppPreferences.getPrefInt("mainAppFont", -99))
            }
            // openFrom clears the activities started so far before its tap, so this follows the
            // newly started settings screen and not the first one.
            SettingsSteps.openFrom(main, display).use { settings ->
                Screen.see(prompt, settings.get().window.decorView)
            }
        }
    }
}
