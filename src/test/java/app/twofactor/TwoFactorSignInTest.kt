package app.twofactor

import android.os.Looper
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
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.view.button.RawButton
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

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
        enterPasscode(sheet.childFragmentManager.findFragmentByTag("ShowTwoFactorAuthDialog") as DialogFragment,
            passcode(TestWebService.service.sentPasscode("reader5@example.com")))
    }

    /** The passcode dialog's field, and its form's own button beside it. */
    private fun passcodeForm(dialog: DialogFragment): Pair<EditText, RawButton> {
        val field = AccountSteps.tree(dialog.dialog!!.window!!.decorView).filterIsInstance<EditText>().first()
        return field to (field.parent as ViewGroup).children.filterIsInstance<RawButton>().first()
    }

    /** Types the passcode and sends it, once the dialog's binding has shown the form and set its click. */
    private fun enterPasscode(dialog: DialogFragment, passcode: String) {
        val (field, send) = passcodeForm(dialog)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        idleUntil("the passcode form") { send.hasOnClickListeners() && send.isShown }
        field.setText(passcode)
        send.performClick()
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
