package com.dorvoza.readawrite.ui.settings

import app.api.TestWebService
import app.block.BlockSettingsFragment
import app.emailsetting.EmailNotificationFragment
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.settings.display.DisplaySettingsFragment
import com.dorvoza.readawrite.ui.settings.performance.PerformanceSettingsFragment
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** B1: the settings hub, SettingsActivity, as the Account tab's settings rows open it. */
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
    fun eachSettingsRowOpensItsPage() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            val rows = SettingsSteps.accountRows(main)
            val pages = listOf(
                rows.footerRow to DisplaySettingsFragment::class.java,
                rows.itemSeven to PerformanceSettingsFragment::class.java,
                rows.itemFive to EmailNotificationFragment::class.java,
                rows.itemEight to BlockSettingsFragment::class.java,
                rows.rowLast to com.dorvoza.readawrite.ui.profile.ProfileFragment::class.java,
                rows.itemSix to com.dorvoza.readawrite.ui.settings.offlinedevice.OfflineSettingsFragment::class.java,
            )
            for ((row, page) in pages) {
                SettingsSteps.openFrom(main, row).use { settings ->
                    assertTrue(page.simpleName, settings.get().supportFragmentManager.fragments.any { page.isInstance(it) && it.isResumed })
                }
            }
        }
    }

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
