package com.dorvoza.readawrite.ui.settings

import app.api.TestWebService
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * B1: the settings hub, the Account tab's settings rows (each row's page is reached from the launcher by its own
 * job's test: DisplaySettingsTest, PerformanceSettingsTest, OfflineDeviceTest, EmailNotificationSettingsTest,
 * PrivacySettingsTest, EditProfileTest); signed out, a row asks for a log-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {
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
    fun signedOutASettingsRowAsksForALogIn() {
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            SettingsSteps.clearStarted(main)
            Screen.tap(main.getString(R.string.layoutpass_display_setting))
            AccountSteps.idleUntil("the log-in sheet") { main.supportFragmentManager.findFragmentByTag("dialogLoginBottomSheet") != null }
            assertNull(shadowOf(main).nextStartedActivity)
        }
    }
}
