package app.twofactor

import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.LoginPromptFragment
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.view.button.RawButton
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A2: a reader with two-factor sign-in on signs in with the passcode the web service sent. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorSignInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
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
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialogLoginBottomSheet") as LoginPromptFragment
        idleUntil("the passcode dialog") { sheet.childFragmentManager.findFragmentByTag("ShowTwoFactorAuthDialog")?.isResumed == true }
        val dialog = sheet.childFragmentManager.findFragmentByTag("ShowTwoFactorAuthDialog") as DialogFragment
        val views = AccountSteps.tree(dialog.dialog!!.window!!.decorView).toList()
        views.filterIsInstance<EditText>().first().setText(passcode(TestWebService.service.sentPasscode("reader5@example.com")))
        views.filterIsInstance<RawButton>().first { it.isShown }.performClick()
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
        AccountSteps.launch().use { controller ->
            signInWithPasscode(controller.get()) { sent -> if (sent == "000000") "111111" else "000000" }
            idleUntil("the refusal") { ShadowDialog.getShownDialogs().any { it.isShowing && "Wrong passcode" in AccountSteps.texts(it.window!!.decorView) } }
            assertFalse(ManagerLocator.getUserManager().isLoggedInLegacy())
        }
    }
}
