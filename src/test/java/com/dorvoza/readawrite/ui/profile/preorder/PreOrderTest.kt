/*
 * Signs reader2 in through the user manager, then from the launcher's Account tab opens the
 * pre-order list, checks two titles and taps one to reach its detail screen.
 */
package com.dorvoza.readawrite.ui.profile.preorder

import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.dorvoza.readawrite.ui.main.NewMainActivity
import app.login.AccountSteps

/**
 * P6: from the launcher, the Account tab's pre-order row opens the pre-orders screen, which lists the seed reader's
 * payslips; tapping one opens PreOrderInfoActivity with that payslip's detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PreOrderTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Only reads the property, so its first-access setup runs once before the tests.
            TestWebService.service
        }
    }

    @Test
    fun preOrdersListThePayslipsAndOpenOne() {
        // TestWebService.call returns the login result, which must succeed.
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader2@example.com", "reader2-pass") }.isSuccess)
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use { main ->
            AccountSteps.openAccountTab(main.get() as NewMainActivity)
            Screen.tap(context.getString(R.string.layoutpass_preorder))
            Screen.follow(main.get(), PreOrderActivity::class.java).use { list ->
                Screen.see("Nine Doors on Quill Street")
                // The title tapped in the list must be the one the detail then shows, with
                // TRK-7001 in its text.
                Screen.tap("The Lantern Keeper")
                Screen.follow(list.get(), PreOrderInfoActivity::class.java).use {
                    Screen.see("The Lantern Keeper")
                    Screen.see("TRK-7001", part = true)
                }
            }
        }
    }
}
