/*
 * Checks that the Account tab's font guide is shown on the first launch and stays gone once
 * closed. The first launch keeps the guide open, waits for it, taps row1 in the dialog's own
 * window, and waits until the fragment is removed. The second launch idles and then expects no
 * guide.
 */
package com.dorvoza.readawrite.ui

import app.api.TestWebService
import app.login.AccountSteps
import com.dorvoza.readawrite.Screen
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** X3: the launcher → Account: the tab's first-run guide (the new font hint): shown once, not again after it was closed. */
@RunWith(RobolectricTestRunner::class)
class OverlayGuideTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private val tag = "overlayGuide: showHintSettingFont"

    @Test
    fun theFontGuideShowsOnTheFirstRunOnly() {
        AccountSteps.launch().use { controller ->
            val account = AccountSteps.openAccountTab(controller.get(), closeGuide = false)
            // Waits for the guide to be resumed, not just added, so that requireDialog below has a
            // dialog to return.
            AccountSteps.idleUntil("the guide") { account.childFragmentManager.findFragmentByTag(tag)?.isResumed == true }
            val guide = account.childFragmentManager.findFragmentByTag(tag) as OverlayGuideFragment
            // The tap targets the dialog's window, which is not part of the activity's view tree.
            Screen.tap(com.dorvoza.readawrite.R.id.row1, guide.requireDialog().window!!.decorView)
            AccountSteps.idleUntil("the guide closed") { account.childFragmentManager.findFragmentByTag(tag) == null }
        }
        AccountSteps.launch().use { controller ->
            val account = AccountSteps.openAccountTab(controller.get())
            // Lets pending work run first, so a guide that would be added is there before the null
            // check.
            AccountSteps.idle()
            assertNull(account.childFragmentManager.findFragmentByTag(tag))
        }
    }
}
