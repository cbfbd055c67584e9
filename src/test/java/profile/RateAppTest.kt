package profile

import android.content.Intent
import app.api.TestWebService
import app.login.AccountSteps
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

/** X5 rate: signed in, Account → the first "Update now" (its version check without the dialog) opens the app's page in the store, as the replacement names it. */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebServiceWithANewerVersion() {
            val seed = LocalWebService::class.java.getResourceAsStream("seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: generateSequence(java.io.File("").absoluteFile) { it.parentFile }
                    .map { java.io.File(it, "stubs/localwebservice/seed.json") }.first { it.exists() }.readText()
            val newer = java.io.File.createTempFile("seed", ".json").apply { deleteOnExit() }
            newer.writeText(seed.replace("\"and_latest_app_ver\": \"2.760.plus\"", "\"and_latest_app_ver\": \"2.800\""))
            System.setProperty("readawrite.webservice.seed", newer.path)
            TestWebService.service
        }
    }

    @Test
    fun theStoreRowOpensTheAppsStorePage() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            SettingsSteps.clearStarted(main)
            // the first of the signed-in tab's two update rows, beside the version: its check without the dialog
            Screen.tap(main.getString(R.string.layoutpass_update_now))
            AccountSteps.idleUntil("the store page") { shadowOf(main).peekNextStartedActivity() != null }
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://play.example/store/apps/details?id=com.dorvoza.raw2", intent.dataString)
        }
        AccountSteps.signOut()
    }
}
