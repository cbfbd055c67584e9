package com.dorvoza.readawrite.ui.settings.offlinedevice

import android.view.View
import android.widget.Button
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.utils.DeviceId
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.business.articles.offline.OfflineDeviceManager
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * B6: Account → "Offline setting" → "Offline device": this device is registered there, or put in
 * place of another one, and the web service replacement keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineDeviceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** Signed in as [email], from the launcher to the offline settings' device page; taps its button, which shows [button]. */
    private fun tapDeviceButton(email: String, password: String, button: Int): SettingsActivity {
        assertTrue(AccountSteps.signIn(email, password))
        // Time passes since the last look at the quota, which the quota manager reuses for 3 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        val main = AccountSteps.launch().get()
        AccountSteps.openAccountTab(main)
        val offline = SettingsSteps.openFrom(main, main.getString(R.string.layoutpass_offline_setting)).get()
        Screen.tap(SettingsActivity.SettingType.OFFLINE_DEVICE.title, offline.window.decorView)
        val page = Screen.follow(offline, SettingsActivity::class.java).get()
        Screen.tap(page.getString(button), page.window.decorView)
        return page
    }

    /** Taps the last view of the top window that shows [text] (a dialog's button comes after its title). */
    private fun tapLast(text: String) {
        Screen.waitFor("\"$text\" on a dialog") { Screen.windows().last().tree().any { it is android.widget.TextView && it.text.toString() == text } }
        Screen.tap(Screen.windows().last().tree().last { it is android.widget.TextView && it.text.toString() == text })
    }

    private fun buttonGone(page: SettingsActivity) = page.window.decorView.tree().filterIsInstance<Button>().first().visibility == View.GONE

    @Test
    fun registersThisDeviceOrPutsItInPlaceOfAnother() {
        val page = tapDeviceButton("reader1@example.com", "reader1-pass", R.string.offline_device_register_confirm_title)
        tapLast(page.getString(R.string.offline_device_register_confirm_title))
        AccountSteps.idleUntil("the device registered") { buttonGone(page) }
        // the register-success notice stands over the page (dimmed under it): closed, as a user closes it, before the page is read
        val close = page.getString(R.string.offline_device_register_success_link)
        Screen.tap(close)
        Screen.waitFor("the notice to close") { Screen.texts().none { it == close } }
        val kept = TestWebService.call { OfflineDeviceManager.getInstance().fetchDeviceInfo() }!!
        assertEquals(DeviceId.getInstance().deviceId, kept.deviceId)
        Screen.see(kept.deviceName!!, page.window.decorView)

        // Another reader whose device is another one puts this one in its place.
        AccountSteps.signOut()
        val other = tapDeviceButton("reader7@example.com", "reader7-pass", R.string.offline_device_switch_confirm_title)
        Screen.see("Reader Seven's tablet", other.window.decorView)
        Screen.tap(other.getString(R.string.common_confirm))
        AccountSteps.idleUntil("this device in place") { buttonGone(other) }

        val switched = TestWebService.call { OfflineDeviceManager.getInstance().fetchDeviceInfo() }!!
        assertEquals(DeviceId.getInstance().deviceId, switched.deviceId)
        // Switched once, the device can't be switched again before the cooldown has passed.
        assertTrue(switched.cooldownUntil!!.time > System.currentTimeMillis())
    }
}
