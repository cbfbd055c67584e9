/*
 * Checks that tapping the private messages row in the privacy settings turns is_allowed_pm on the
 * web service from 1 to 0, and that the row's status text follows it.
 */
package app.block

import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B3: Account → "Privacy setting": the private messages switch, saved on the web service (the tag list: BlockTagListTest). */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Read once before any test; the value is discarded.
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /**
     * Asks userGetUserInfo and returns data.is_allowed_pm as an Int, so each call sees the
     * service's current value.
     */
    private fun allowedMessages() = SettingsSteps.serviceAnswer("userGetUserInfo").getAsJsonObject("data").get("is_allowed_pm").asInt

    @Test
    fun thePrivacySwitchIsSaved() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            SettingsSteps.openFrom(main, main.getString(R.string.layoutpass_privacy_setting)).use { settings ->
                assertEquals(1, allowedMessages())
                // the row's status text and switch show the stored value, before and after the save
                fun row() = WritingSteps.rowOf(Screen.find(UiHelper.getString(R.string.block_item_type_blocked), settings.get().window.decorView))
                Screen.see(UiHelper.getString(R.string.item_consent_status_on), row())
                Screen.tap(UiHelper.getString(R.string.block_item_type_blocked), settings.get().window.decorView)
                // Polls the service until the stored value reads 0, so a save that lands after the
                // tap returns still passes.
                AccountSteps.idleUntil("the saved switch") { allowedMessages() == 0 }
                // row() looks the row up again here, so the status text is read from the screen as
                // it stands after the save.
                Screen.see(UiHelper.getString(R.string.item_consent_status_off), row())
            }
        }
    }
}
