/*
 * Checks under Robolectric that the consent page, opened from the privacy settings, shows each
 * consent's stored choice and that an accepted and saved choice reaches the web service, read back
 * through status. Every activity controller is closed by its use block, and signOut runs after
 * each test.
 */
package app.block

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.view.button.RawButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** B4: Account → "Privacy setting" → the consent row → the consent page: the consents show, a changed choice is saved on the web service. */
@RunWith(RobolectricTestRunner::class)
class ConsentSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // The value is discarded; only the read matters, and it runs once before the class's
            // first test.
            TestWebService.service
        }
    }


    @After
    fun signOut() = AccountSteps.signOut()

    /** The list row that shows the text. */
    private fun row(root: View, text: String): View {
        var view: View = Screen.see(text, root)
        // Climbs from the text's view to the RecyclerView's direct child; if no ancestor is a
        // RecyclerView, the climb reaches a parent that is not a View and the cast throws.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /**
     * Looks in the userGetConsent answer's data.consent_list for the entry whose consent_id equals
     * consentId and returns null when none matches, so callers can test for presence; fields go
     * with the request.
     */
    private fun status(consentId: Int, fields: Map<String, Any?> = emptyMap()) = SettingsSteps.serviceAnswer("userGetConsent", fields)
        .getAsJsonObject("data").getAsJsonArray("consent_list").map { it.asJsonObject }.firstOrNull { it.get("consent_id").asInt == consentId }

    @Test
    fun aChangedConsentIsSaved() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            SettingsSteps.openFrom(main, main.getString(R.string.layoutpass_privacy_setting)).use { settings ->
                Screen.tap(UiHelper.getString(R.string.block_none), settings.get().window.decorView)
                Screen.follow(settings.get(), SettingsActivity::class.java).use { consent ->
                    val root = consent.get().window.decorView
                    assertTrue(row(root, "News by email").findViewById<RadioButton>(R.id.consentNotAccept).isChecked)
                    Screen.tap(row(root, "Recommendations from what you read").findViewById<RadioButton>(R.id.consentAccept))
                    Screen.tap(consent.get().getString(R.string.accept_consent), root)
                    // Polls until consent 1 reads accept_status 1; while the entry is missing, the
                    // safe calls give null, which counts as not yet.
                    AccountSteps.idleUntil("the saved consents") { status(1)?.get("accept_status")?.asInt == 1 }
                    // The other consent stays at 0; the !! fails the test outright if its entry is
                    // gone.
                    assertEquals(0, status(2)!!.get("accept_status").asInt)
                    // Asked with non_select_only set to 1, the answer holds no consent with id 2.
                    assertFalse(status(2, mapOf("non_select_only" to 1)) != null)
                }
            }
        }
    }
}
