package com.dorvoza.readawrite.ui.becomewink

import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.GuidelineLayoutBinding2
import app.binding.ToolbarBinding11
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.ui.jallavan.JallaVanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A14 and A13: at the start, a reader whose coin spending made them a Wink member this month is
 * offered the Wink page once (BecomeWinkDialog); it shows this month's spending.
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

            DataBindingUtil.getBinding<GuidelineLayoutBinding2>(prompt.requireView())!!.viewWinkFeaturesButton.performClick()
            AccountSteps.idle()

            val started = shadowOf(main).nextStartedActivity
            assertEquals(JallaVanActivity::class.java.name, started?.component?.className)
            val wink = Robolectric.buildActivity(JallaVanActivity::class.java, started).setup().get()
            val cover = AccountSteps.tree(wink.window.decorView)
                .firstNotNullOf { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? ToolbarBinding11 }.emptyView
            // 120 and 90 coins spent this month, of the goal of 200.
            idleUntil("this month's spending") { cover.countText.text?.toString() == "210" }
            assertEquals("200", cover.dateText.text.toString())
            assertEquals(100, cover.progressBar.progress)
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
