/*
 * Signs in, picks Spanish from the Account tab's language sheet and checks the choice in three
 * places: the user manager's current language, the application locales set through
 * AppCompatDelegate, and store_type in the test web service's user info answer. The user manager
 * is polled first, since the choice is not in place at once, and the other checks run after it.
 * Each test signs out afterwards.
 */
package profile

import androidx.appcompat.app.AppCompatDelegate
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.utils.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B9 and X4: Account → "Language" → the language sheet's Spanish: the interface language taken and recorded. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingTest {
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
    fun aChosenLanguageIsTakenAndRecorded() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            Screen.tap(main.getString(R.string.layoutpass_language))
            Screen.tap(Language.Spanish.getTitle())

            AccountSteps.idleUntil("the language taken") { ManagerLocator.getUserManager().getCurrentLanguage() == Language.Spanish }
            // toLanguageTags returns a comma-separated list, so exactly "es" means Spanish is the
            // only application locale.
            assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
            assertEquals("es", SettingsSteps.serviceAnswer("userRemoteGetUserInfo").getAsJsonObject("data").get("store_type").asString)
        }
    }
}
