/*
 * Drives the Account tab's performance settings under Robolectric to check that tapping "Toggle
 * lite" flips both the switch on screen and the setting manager's lite flag. The web service is
 * started once for the class, and each test signs out afterwards. The private toggle step opens
 * the settings screen anew on each call, so the second call can only pass if the first call's
 * value was kept.
 */
package com.dorvoza.readawrite.ui.settings.performance

import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.kyleduo.switchbutton.SwitchButton
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B7: Account → "Performance setting" → "Toggle lite": lite mode on and off, kept for the next visit. */
@RunWith(RobolectricTestRunner::class)
class PerformanceSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** Opens the performance settings, checks the lite switch shows [before], taps "Toggle lite" and checks it shows the other. */
    private fun toggle(main: NewMainActivity, before: Boolean) {
        SettingsSteps.openFrom(main, main.getString(R.string.layoutpass_performance_setting)).use { settings ->
            val root = settings.get().window.decorView
            val lite = Screen.find(main.getString(R.string.toggle_lite), root)
            // The lite switch is picked by position: the second SwitchButton in traversal order. A
            // layout that adds or moves a switch ahead of it changes which switch is read.
            val switch = root.tree().filterIsInstance<SwitchButton>().toList()[1]
            assertTrue(switch.isChecked == before)
            Screen.tap(lite)
            // The stored flag is checked right after the tap with no idling, so the tap has to
            // reach the setting manager synchronously.
            assertTrue(ManagerLocator.getSettingManager().isLiteModeEnabled == !before)
            assertTrue(switch.isChecked == !before)
        }
    }

    @Test
    fun liteModeGoesOnAndOff() {
        SettingsSteps.signIn("reader3@example.com", "reader3-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            AccountSteps.openAccountTab(main)
            // Order matters: off then on, and each visit reopens the screen and first checks the
            // value left by the visit before.
            toggle(main, before = false)
            toggle(main, before = true)
            assertFalse(ManagerLocator.getSettingManager().isLiteModeEnabled)
        }
    }
}
