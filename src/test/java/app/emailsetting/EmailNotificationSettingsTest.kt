/*
 * Signs a reader in, opens the account tab and then the notification settings. It finds the
 * donation e-mail row by its words and expects its switch on. It taps the words, waits until the
 * switch reads off, and checks that the service's user info now holds 0 for the donation e-mail
 * flag. It then opens the settings a second time and expects the switch still off. Before each
 * test the Firebase init provider is set up under its authority, and after each test the reader is
 * signed out.
 */
package app.emailsetting

import android.view.View
import android.view.ViewGroup
import app.api.TestWebService
import app.login.AccountSteps
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.main.NewMainActivity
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

/** B5: Account → "Notification setting": a toggled e-mail type is saved and shows so on reopening. */
@RunWith(RobolectricTestRunner::class)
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

    /**
     * A getter, so the string is looked up again on each use.
     */
    private val donate get() = UiHelper.getString(R.string.notification_items_email_setting_item)

    /** The switch of the list row that shows the donation e-mail's words (the row the words stand in). */
    private fun switchOf(words: View): SwitchButton {
        var row = words
        // Climbs to the list row holding the words; the row's first switch is taken, so each row
        // is expected to hold one.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        return row.tree().filterIsInstance<SwitchButton>().first()
    }

    private fun openSettings(main: NewMainActivity) =
        SettingsSteps.openFrom(main, main.getString(R.string.layoutpass_notification_setting))

    @Test
    fun aToggledEmailTypeIsSavedAndShownOnReopening() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            openSettings(main).use { settings ->
                val words = Screen.see(donate, settings.get().window.decorView)
                assertTrue(switchOf(words).isChecked)
                // The tap goes to the row's words, not to the switch itself.
                Screen.tap(words)
                // The words are found again on each check, since the list may bind the row to a
                // new view after the change.
                AccountSteps.idleUntil("the saved setting") { !switchOf(Screen.find(donate, settings.get().window.decorView)).isChecked }
                // 0 in is_send_email_donate stands for the donation e-mail switched off.
                assertEquals(0, SettingsSteps.serviceAnswer("userGetUserInfo").getAsJsonObject("data").get("is_send_email_donate").asInt)
            }
            // A second opening builds a new settings screen, so its switch shows the saved state
            // rather than the first screen's view.
            openSettings(main).use { settings ->
                assertFalse(switchOf(Screen.see(donate, settings.get().window.decorView)).isChecked)
            }
        }
    }
}
