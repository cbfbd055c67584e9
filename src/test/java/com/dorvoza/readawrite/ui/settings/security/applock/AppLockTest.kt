/*
 * Sets and then removes the app-lock PIN through the keypad under Robolectric, checking toasts and
 * the signed-in user's passCode2 after each entry. openLock goes to the Account tab, taps the PIN
 * row and follows the lock screen that tap starts. type taps each digit on the first PinLockView,
 * then idles until its handled condition holds. By default that condition is "any toast exists",
 * so ShadowToast.reset has to come before each type call that relies on it.
 */
package com.dorvoza.readawrite.ui.settings.security.applock

import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.utils.UiHelper
import com.andrognito.pinlockview.PinLockView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** B8: the app lock's PIN, set on the keypad and confirmed, then removed with the right PIN. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** Taps the Account tab's app lock row (by its word) and follows the screen that the app starts. */
    private fun openLock(main: NewMainActivity): ActivityController<AppLockActivity> {
        SettingsSteps.clearStarted(main)
        AccountSteps.openAccountTab(main)
        Screen.tap(UiHelper.getString(R.string.layoutpass_pin_code))
        return Screen.follow(main, AppLockActivity::class.java)
    }

    /**
     * ShadowToast keeps its latest toast until reset, so without a reset the default condition
     * would already hold from an older toast and the wait would end at once.
     */
    private fun type(lock: AppLockActivity, pin: String, handled: () -> Boolean = { ShadowToast.getLatestToast() != null }) {
        val pad = AccountSteps.tree(lock.window.decorView).filterIsInstance<PinLockView>().first()
        pin.forEach { digit -> Screen.tap(digit.toString(), pad) }
        AccountSteps.idleUntil("the PIN handled", condition = handled)
    }

    private fun passCode(): String? = ManagerLocator.getUserManager().getUser()?.passCode2

    @Test
    fun aConfirmedPinIsSetAndTheRightPinRemovesIt() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        AccountSteps.launch().use { controller ->
            val main = controller.get()
            openLock(main).use { lock ->
                assertEquals(4, lock.get().resources.getInteger(R.integer.pinLength))
                val repeat = UiHelper.getString(R.string.applock_repeat_pass_code_message)
                // The first entry answers with a repeat-code message rather than a toast, so this
                // wait looks for that text on screen instead.
                type(lock.get(), "1234") { AccountSteps.texts(lock.get().window.decorView).contains(repeat) }
                ShadowToast.reset()
                // A second entry that differs from the first ("5678" after "1234") must be
                // rejected and leave no pass code saved.
                type(lock.get(), "5678")
                assertEquals(UiHelper.getString(R.string.applock_invalid_code_msg), ShadowToast.getTextOfLatestToast())
                assertTrue(passCode().isNullOrEmpty())
                ShadowToast.reset()
                type(lock.get(), "1234")
                assertEquals(UiHelper.getString(R.string.applock_save_success_msg), ShadowToast.getTextOfLatestToast())
                // The pass code is polled after the save toast rather than read once.
                AccountSteps.idleUntil("the PIN saved") { !passCode().isNullOrEmpty() }
                assertTrue(lock.get().isFinishing)
            }
            openLock(main).use { lock ->
                ShadowToast.reset()
                // With a PIN set, the same screen removes it instead: a wrong code gets the
                // invalid toast, and "1234", the code set above, removes it.
                type(lock.get(), "0000")
                assertEquals(UiHelper.getString(R.string.applock_invalid_code_msg), ShadowToast.getTextOfLatestToast())
                ShadowToast.reset()
                type(lock.get(), "1234")
                assertEquals(UiHelper.getString(R.string.applock_remove_success_msg), ShadowToast.getTextOfLatestToast())
                AccountSteps.idleUntil("the PIN removed") { passCode().isNullOrEmpty() }
            }
        }
    }
}
