package app.emailsetting

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.google.firebase.provider.FirebaseInitProvider
import com.kyleduo.switchbutton.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** B5: the e-mail and push settings; a toggled e-mail type is saved and shows so on reopening. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h3000dp")
class EmailNotificationSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.dorvoza.readawrite.firebaseinitprovider")
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** The list row that shows the text. */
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

    private fun switchOf(row: View) = AccountSteps.tree(row).filterIsInstance<SwitchButton>().first()

    @Test
    fun aToggledEmailTypeIsSavedAndShownOnReopening() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        val donate = UiHelper.getString(R.string.notification_items_email_setting_item)
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            val rows = SettingsSteps.accountRows(main)
            SettingsSteps.openFrom(main, rows.itemFive).use { settings ->
                val page = settings.get().supportFragmentManager.fragments.single { it is EmailNotificationFragment }
                val row = row(page, donate)
                assertTrue(switchOf(row).isChecked)
                if (row.hasOnClickListeners()) row.performClick() else switchOf(row).performClick()
                SettingsSteps.settle()
                AccountSteps.idleUntil("the saved setting") { !switchOf(row(page, donate)).isChecked }
                assertEquals(0, SettingsSteps.serviceAnswer("userGetUserInfo").getAsJsonObject("data").get("is_send_email_donate").asInt)
            }
            SettingsSteps.openFrom(main, rows.itemFive).use { settings ->
                val page = settings.get().supportFragmentManager.fragments.single { it is EmailNotificationFragment }
                assertFalse(switchOf(row(page, donate)).isChecked)
            }
        }
    }
}
