package com.dorvoza.readawrite.ui.settings.display

import androidx.fragment.app.DialogFragment
import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.MainAppFont
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B2 and X4: the display settings' app font, chosen on the font sheet (ListBottomSheetDialog), applied and kept. */
@RunWith(RobolectricTestRunner::class)
class DisplaySettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    @Test
    fun aChosenFontAppliesAndIsKept() {
        SettingsSteps.signIn("reader3@example.com", "reader3-pass")
        val prompt = UiHelper.getString(R.string.app_font_prompt)
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            val rows = SettingsSteps.accountRows(main)
            SettingsSteps.openFrom(main, rows.footerRow).use { settings ->
                val page = settings.get().supportFragmentManager.fragments.single { it is DisplaySettingsFragment }
                SettingsSteps.tapText(page.requireView(), UiHelper.getString(R.string.app_font_droid_sans))
                AccountSteps.idleUntil("the font sheet") { page.childFragmentManager.findFragmentByTag("textSizeDialog")?.isResumed == true }
                val sheet = page.childFragmentManager.findFragmentByTag("textSizeDialog") as DialogFragment
                SettingsSteps.tapText(sheet.requireDialog().window!!.decorView, prompt)

                AccountSteps.idleUntil("the font applied") { UiHelper.getCurrentFont() == MainAppFont.Prompt }
                assertTrue(SettingsSteps.shownTexts(page.requireView()).contains(prompt))
                assertEquals(MainAppFont.toValue(MainAppFont.Prompt), AppPreferences.getPrefInt("mainAppFont", -99))
            }
            SettingsSteps.openFrom(main, rows.footerRow).use { settings ->
                val page = settings.get().supportFragmentManager.fragments.single { it is DisplaySettingsFragment }
                assertTrue(SettingsSteps.shownTexts(page.requireView()).contains(prompt))
            }
        }
    }
}
