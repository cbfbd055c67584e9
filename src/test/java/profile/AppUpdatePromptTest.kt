/*
 * Checks the update dialog while signed out, when the test web service reports a newer app
 * version: Account's Update now opens a dialog whose update now button starts a view intent for
 * the store page. Before the service starts, the class copies the seed, raises its latest Android
 * version in a temp file and points the seed system property at that file, all before
 * TestWebService.service is first touched.
 */
package profile

import android.content.Intent
import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import localwebservice.LocalWebService
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** X2: the replacement's version check names a newer version: signed out, Account → "Update now" → its dialog's "update now" opens the store page. */
@RunWith(RobolectricTestRunner::class)
class AppUpdatePromptTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebServiceWithANewerVersion() {
            // Takes seed.json from the classpath beside LocalWebService, or else climbs from the
            // working directory to the first parent holding stubs/localwebservice/seed.json; first
            // throws if no parent has it.
            val seed = LocalWebService::class.java.getResourceAsStream("seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: generateSequence(java.io.File("").absoluteFile) { it.parentFile }
                    .map { java.io.File(it, "stubs/localwebservice/seed.json") }.first { it.exists() }.readText()
            val newer = java.io.File.createTempFile("seed", ".json").apply { deleteOnExit() }
            // The replace changes the text only if the seed holds this exact key and value with
            // this spacing; otherwise the seed is written unchanged.
            newer.writeText(seed.replace("\"and_latest_app_ver\": \"2.760.plus\"", "\"and_latest_app_ver\": \"2.800\""))
            System.setProperty("readawrite.webservice.seed", newer.path)
            TestWebService.service
        }
    }

    @Test
    fun theUpdateDialogOffersTheNewVersion() {
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            SettingsSteps.clearStarted(main)
            Screen.tap(main.getString(R.string.layoutpass_update_now))
            val title = UiHelper.getString(R.string.app_update_new_version)
            Screen.see(title)
            Screen.see(UiHelper.getString(R.string.app_update_update_later))
            Screen.tap(UiHelper.getString(R.string.app_update_update_now))
            // nextStartedActivity is null if the tap started nothing, and the action check then
            // fails with a NullPointerException.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://play.example/store/apps/details?id=com.dorvoza.raw2", intent.dataString)
        }
    }
}
