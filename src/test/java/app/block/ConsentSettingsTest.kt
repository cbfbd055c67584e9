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

/** B4: the consent page, opened from the privacy page: the consents show, a changed choice is saved on the web service. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h3000dp")
class ConsentSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }


    @After
    fun signOut() = AccountSteps.signOut()

    /** The list row that shows the text. */
    private fun row(root: View, text: String): View {
        AccountSteps.idleUntil("the row $text") { AccountSteps.tree(root).any { it is TextView && it.isShown && it.text.toString() == text } }
        var view: View = AccountSteps.tree(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun status(consentId: Int, fields: Map<String, Any?> = emptyMap()) = SettingsSteps.serviceAnswer("userGetConsent", fields)
        .getAsJsonObject("data").getAsJsonArray("consent_list").map { it.asJsonObject }.firstOrNull { it.get("consent_id").asInt == consentId }

    @Test
    fun aChangedConsentIsSaved() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            SettingsSteps.openFrom(main, SettingsSteps.accountRows(main).itemEight).use { settings ->
                val privacy = settings.get().supportFragmentManager.fragments.single { it is BlockSettingsFragment }
                val list = AccountSteps.tree(privacy.requireView()).filterIsInstance<RecyclerView>().first()
                AccountSteps.idleUntil("the consent row") {
                    (0 until (list.adapter?.itemCount ?: 0)).any { position ->
                        list.scrollToPosition(position)
                        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                        AccountSteps.tree(list).any { it is TextView && it.isShown && it.text.toString() == UiHelper.getString(R.string.block_none) }
                    }
                }
                val consentRow = row(list, UiHelper.getString(R.string.block_none))
                (if (consentRow.hasOnClickListeners()) consentRow else AccountSteps.tree(consentRow).first { it.hasOnClickListeners() }).performClick()
                SettingsSteps.settle()
                val intent = shadowOf(settings.get()).nextStartedActivity
                Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().use { consent ->
                    val root = consent.get().window.decorView
                    SettingsSteps.settle()
                    val recommendations = row(root, "Recommendations from what you read")
                    assertTrue(row(root, "News by email").findViewById<RadioButton>(R.id.consentNotAccept).isChecked)
                    recommendations.findViewById<RadioButton>(R.id.consentAccept).performClick()
                    SettingsSteps.settle()
                    val save = AccountSteps.tree(root).filterIsInstance<RawButton>().first { it.isShown }
                    assertTrue(save.isEnabled)
                    save.performClick()
                    AccountSteps.idleUntil("the saved consents") { status(1)?.get("accept_status")?.asInt == 1 }
                    assertEquals(0, status(2)!!.get("accept_status").asInt)
                    assertFalse(status(2, mapOf("non_select_only" to 1)) != null)
                }
            }
        }
    }
}
