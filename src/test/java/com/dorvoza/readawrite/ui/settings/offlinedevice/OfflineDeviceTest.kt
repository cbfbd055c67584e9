package com.dorvoza.readawrite.ui.settings.offlinedevice

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.DialogButtonsBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.utils.DeviceId
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.offline.OfflineDeviceManager
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * B6: the offline settings (the Account tab's offline entry opens SettingsActivity on its OFFLINE
 * type) lead to the device kept for offline reading; this device is registered there, or put in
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

    /** Runs a manager's call off the main thread while the main looper delivers its answers. */
    private fun <T> call(block: suspend () -> T): T {
        val job = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.IO) { block() }
        AccountSteps.idleUntil("the call") { job.isCompleted }
        return runBlocking { job.await() }
    }

    /** Opens the offline settings, taps the device entry and returns the device page's activity. */
    private fun openDevicePage(): SettingsActivity {
        // Time passes since the last look at the quota, which the quota manager reuses for 3 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        val context = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.createIntent(context, SettingsActivity.SettingType.OFFLINE)).setup().get()
        AccountSteps.idle()
        AccountSteps.tree(settings.window.decorView).filterIsInstance<TextView>()
            .first { it.text.toString() == SettingsActivity.SettingType.OFFLINE_DEVICE.title }.performClick()
        val next = shadowOf(settings).nextStartedActivity
        return Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get()
    }

    private fun button(activity: SettingsActivity): Button =
        AccountSteps.tree(activity.window.decorView).filterIsInstance<Button>().first()

    /** Taps the confirming choice (that id) of the dialog on screen. */
    private fun confirm(id: Int) {
        ShadowDialog.getShownDialogs().last { it.isShowing && it.window!!.decorView.findViewById<View>(id) != null }
            .window!!.decorView.findViewById<View>(id).performClick()
    }

    /** Taps the confirming choice of the app's two-button message dialog on screen. */
    private fun confirmMessage() {
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        AccountSteps.tree(dialog.window!!.decorView).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            .filterIsInstance<DialogButtonsBinding>().first().secondButton.performClick()
    }

    @Test
    fun registersThisDeviceOrPutsItInPlaceOfAnother() {
        call { assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess) }
        val page = openDevicePage()
        AccountSteps.idleUntil("the register button") { button(page).visibility == View.VISIBLE }
        assertEquals(page.getString(R.string.offline_device_register_confirm_title), button(page).text.toString())

        button(page).performClick()
        AccountSteps.idle()
        confirmMessage()
        AccountSteps.idleUntil("the device registered") { button(page).visibility == View.GONE }

        val kept = call { OfflineDeviceManager.getInstance().fetchDeviceInfo() }!!
        assertEquals(DeviceId.getInstance().deviceId, kept.deviceId)
        assertTrue(AccountSteps.texts(page.window.decorView).contains(kept.deviceName))

        // Another reader whose device is another one puts this one in its place.
        AccountSteps.signOut()
        call { assertTrue(ManagerLocator.getUserManager().loginByEmail("reader7@example.com", "reader7-pass").isSuccess) }
        val other = openDevicePage()
        AccountSteps.idleUntil("the other device") { AccountSteps.texts(other.window.decorView).contains("Reader Seven's tablet") }
        assertEquals(other.getString(R.string.offline_device_switch_confirm_title), button(other).text.toString())

        button(other).performClick()
        AccountSteps.idleUntil("the switch dialog") { ShadowDialog.getShownDialogs().any { it.isShowing && it.window!!.decorView.findViewById<View>(R.id.btn_confirm_ok) != null } }
        confirm(R.id.btn_confirm_ok)
        AccountSteps.idleUntil("this device in place") { button(other).visibility == View.GONE }

        val switched = call { OfflineDeviceManager.getInstance().fetchDeviceInfo() }!!
        assertEquals(DeviceId.getInstance().deviceId, switched.deviceId)
        // Switched once, the device can't be switched again before the cooldown has passed.
        assertTrue(switched.cooldownUntil!!.time > System.currentTimeMillis())
    }
}
