package com.dorvoza.readawrite.ui.becomewink

import app.api.TestWebService
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.winkprofile.WinkProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A14 and A13: at the start, a reader whose coin spending made them a Wink member this month is
 * offered the Wink page once at the launcher's start (BecomeWinkDialog → "View wink features"); it shows this month's spending.
 */
@RunWith(RobolectricTestRunner::class)
class BecomeWinkTest {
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
    fun aNewWinkMemberIsOfferedTheWinkPageWithTheMonthsSpending() {
        assertTrue(AccountSteps.signIn("reader8@example.com", "reader8-pass"))
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            idleUntil("the Wink prompt") { main.supportFragmentManager.findFragmentByTag("becomeWinkDialog")?.isResumed == true }
            val prompt = main.supportFragmentManager.findFragmentByTag("becomeWinkDialog") as BecomeWinkDialog
            while (shadowOf(main).nextStartedActivity != null) Unit
            Screen.tap(main.getString(com.dorvoza.readawrite.R.string.view_wink_features), prompt.requireDialog().window!!.decorView)
            val wink = Screen.follow(main, WinkProfileActivity::class.java).get()
            // 120 and 90 coins spent this month: the goal of 200 reached, the bar full (the count shows only below the goal).
            Screen.see("200", wink.window.decorView)
            assertTrue(wink.window.decorView.tree().filterIsInstance<android.widget.ProgressBar>().any { it.isShown && it.progress == 100 })
        }
        // Shown once a month: the next start does not offer it again.
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            repeat(20) { AccountSteps.idle(); Thread.sleep(20) }
            assertNull(main.supportFragmentManager.findFragmentByTag("becomeWinkDialog"))
        }
    }

    @Test
    fun aReaderBelowTheGoalIsNotOfferedIt() {
        assertTrue(AccountSteps.signIn("reader9@example.com", "reader9-pass"))
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            repeat(50) { AccountSteps.idle(); Thread.sleep(20) }
            assertNull(main.supportFragmentManager.findFragmentByTag("becomeWinkDialog"))
        }
    }
}
