package app.block

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.kyleduo.switchbutton.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** B3: the privacy page's switch, saved on the web service, and its tag block list. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h3000dp")
class PrivacySettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** The list row that shows the text (the list scrolled to it; each row fills the list's height). */
    private fun row(page: Fragment, text: String): View {
        val list = AccountSteps.tree(page.requireView()).filterIsInstance<RecyclerView>().first()
        fun shown() = AccountSteps.tree(list).firstOrNull { it is android.widget.TextView && it.isShown && it.text.toString() == text }
        AccountSteps.idleUntil("the row $text") {
            (0 until (list.adapter?.itemCount ?: 0)).any { position ->
                list.scrollToPosition(position)
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                shown() != null
            }
        }
        var view: View = shown()!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun tap(row: View) {
        (if (row.hasOnClickListeners()) row else AccountSteps.tree(row).first { it.hasOnClickListeners() }).performClick()
        SettingsSteps.settle()
    }

    @Test
    fun thePrivacySwitchIsSavedAndTheTagListOpens() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        val messages = UiHelper.getString(R.string.block_item_type_blocked)
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            SettingsSteps.openFrom(main, SettingsSteps.accountRows(main).itemEight).use { settings ->
                val page = settings.get().supportFragmentManager.fragments.single { it is BlockSettingsFragment }
                assertEquals(1, SettingsSteps.serviceAnswer("userGetUserInfo").getAsJsonObject("data").get("is_allowed_pm").asInt)
                tap(row(page, messages))
                AccountSteps.idleUntil("the saved switch") { SettingsSteps.serviceAnswer("userGetUserInfo").getAsJsonObject("data").get("is_allowed_pm").asInt == 0 }

                tap(row(page, UiHelper.getString(R.string.block_item_type_group)))
                AccountSteps.idleUntil("the tag block list") { settings.get().supportFragmentManager.fragments.any { it is BlockTagListFragment && it.isResumed } }
            }
        }
    }
}
