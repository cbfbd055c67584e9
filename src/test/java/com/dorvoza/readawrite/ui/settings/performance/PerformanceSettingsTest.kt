package com.dorvoza.readawrite.ui.settings.performance

import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.DualPanelBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.kyleduo.switchbutton.SwitchButton
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B7: lite mode on the performance settings, on and off, kept for the next visit. */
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

    private fun liteSwitch(page: androidx.fragment.app.Fragment): SwitchButton =
        AccountSteps.tree(page.requireView()).filterIsInstance<SwitchButton>().toList()[1]

    @Test
    fun liteModeGoesOnAndOff() {
        SettingsSteps.signIn("reader3@example.com", "reader3-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            val rows = SettingsSteps.accountRows(main)
            SettingsSteps.openFrom(main, rows.itemSeven).use { settings ->
                val page = settings.get().supportFragmentManager.fragments.single { it is PerformanceSettingsFragment }
                assertFalse(liteSwitch(page).isChecked)
                DataBindingUtil.getBinding<DualPanelBinding>(page.requireView())!!.rightPanel.performClick()
                AccountSteps.idle()
                assertTrue(ManagerLocator.getSettingManager().isLiteModeEnabled)
                assertTrue(liteSwitch(page).isChecked)
            }
            SettingsSteps.openFrom(main, rows.itemSeven).use { settings ->
                val page = settings.get().supportFragmentManager.fragments.single { it is PerformanceSettingsFragment }
                assertTrue(liteSwitch(page).isChecked)
                DataBindingUtil.getBinding<DualPanelBinding>(page.requireView())!!.rightPanel.performClick()
                AccountSteps.idle()
                assertFalse(ManagerLocator.getSettingManager().isLiteModeEnabled)
                assertFalse(liteSwitch(page).isChecked)
            }
        }
    }
}
