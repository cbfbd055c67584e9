/*
 * Drives two-factor sign-in through the app under Robolectric against the test web service.
 * signInWithPasscode goes from the account tab's log-in sheet to the passcode dialog in the
 * sheet's child fragments, and enterPasscode fills the form that passcodeForm finds. The passcode
 * is the one the service holds as sent to the address, passed through a function so a test can
 * alter it. The last test turns the setting on, then checks that a plain sign-in fails.
 */
package app.twofactor

import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.LoginPromptFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.view.button.RawButton
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A2 (from the launcher: Account → the log-in sheet's "Login"; Account → "Edit profile" → "Two factor"): a reader with two-factor sign-in on signs in with the passcode the web service sent; the account settings turn it on. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorSignInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Reading the service once here runs whatever its first access sets up before any test
            // launches the app.
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** Signs in on the log-in page and types the passcode into the passcode dialog that follows. */
    private fun signInWithPasscode(activity: NewMainActivity, passcode: (String) -> String) {
        val login = AccountSteps.openLoginSheet(activity, AccountSteps.openAccountTab(activity))
        val page = AccountSteps.openLoginPage(login, register = false)
        AccountSteps.submitPage(page, mapOf("email" to "reader5@example.com", "password" to "reader5-pass"))
        // The sheet is looked up by its tag because the passcode dialog lives in its child
        // fragment manager, not the activity's.
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialogLoginBottomSheet") as LoginPromptFragment
        // Waits for the dialog to be resumed before its views are read; the next line looks it up
        // again, since the wait only checks the condition.
        idleUntil("the passcode dialog") { sheet.childFragmentManager.findFragmentByTag("ShowTwoFactorAuthDialog")?.isResumed == true }
        enterPasscode(sheet.childFragmentManager.findFragmentByTag("ShowTwoFactorAuthDialog") as DialogFragment,
            passcode(TestWebService.service.sentPasscode("reader5@example.com")))
    }

    /** The passcode dialog's field, and its form's own button beside it. */
    private fun passcodeForm(dialog: DialogFragment): Pair<EditText, RawButton> {
        val field = AccountSteps.tree(dialog.dialog!!.window!!.decorView).filterIsInstance<EditText>().first()
        // The button is taken from the field's own parent, so a button elsewhere in the dialog,
        // such as the introduction's, is not picked.
        return field to (field.parent as ViewGroup).children.filterIsInstance<RawButton>().first()
    }

    /** Types the passcode and taps the form's button, once the dialog's binding has shown the form and set its click. */
    private fun enterPasscode(dialog: DialogFragment, passcode: String) {
        val (field, send) = passcodeForm(dialog)
        // A tap before the click listener is set, or while the form is hidden, would do nothing,
        // so this waits for both.
        Screen.waitFor("the passcode form") { send.hasOnClickListeners() && send.isShown }
        Screen.type(field, passcode)
        Screen.tap(send)
    }

    @Test
    fun thePasscodeSentSignsIn() {
        AccountSteps.launch().use { controller ->
            signInWithPasscode(controller.get()) { it }
            idleUntil("the signed-in user") { ManagerLocator.getUserManager().getCurrentUser()?.email == "reader5@example.com" }
        }
    }

    @Test
    fun aWrongPasscodeIsRefused() {
        // The passcode typed always differs from the one sent: "000000", or "111111" when "000000"
        // was the one sent.
        AccountSteps.launch().use { controller ->
            signInWithPasscode(controller.get()) { sent -> if (sent == "000000") "111111" else "000000" }
            idleUntil("the refusal") { ShadowDialog.getShownDialogs().any { it.isShowing && "Wrong passcode" in AccountSteps.texts(it.window!!.decorView) } }
            assertFalse(ManagerLocator.getUserManager().isLoggedInLegacy())
        }
    }

    @Test
    fun turnedOnInTheAccountSettingsSignInAsksForThePasscode() {
        assertTrue(AccountSteps.signIn("reader2@example.com", "reader2-pass"))
        val main = AccountSteps.launch().get()
        val settings = SettingsSteps.openAccountSettings(main).get()

        Screen.tap(settings.getString(R.string.two_factor), settings.window.decorView)
        idleUntil("the two-factor dialog") { settings.supportFragmentManager.findFragmentByTag("ShowTwoFactorAuthDialog")?.isResumed == true }
        val dialog = settings.supportFragmentManager.findFragmentByTag("ShowTwoFactorAuthDialog") as DialogFragment
        // Its introduction's button (the one outside the passcode form) asks for a passcode.
        val send = passcodeForm(dialog).second
        // Compared by identity, so this is the first button in the dialog that is not the form's
        // own.
        val proceed = AccountSteps.tree(dialog.dialog!!.window!!.decorView).filterIsInstance<RawButton>().first { it !== send }
        Screen.waitFor("the introduction") { proceed.hasOnClickListeners() && proceed.isShown }
        Screen.tap(proceed)
        // Waits until the service holds a passcode for the address, which the next line types in.
        idleUntil("the passcode mailed") { TestWebService.service.sentPasscode("reader2@example.com") != null }
        enterPasscode(dialog, TestWebService.service.sentPasscode("reader2@example.com"))
        // The test takes the passcode no longer being held for the address as the sign that the
        // setting was accepted.
        idleUntil("the setting on") { TestWebService.service.sentPasscode("reader2@example.com") == null }

        AccountSteps.signOut()
        // With two-factor on, a sign-in by password alone no longer succeeds, and a fresh passcode
        // is held for the address.
        assertFalse(AccountSteps.signIn("reader2@example.com", "reader2-pass"))
        assertNotNull(TestWebService.service.sentPasscode("reader2@example.com"))
    }
}
