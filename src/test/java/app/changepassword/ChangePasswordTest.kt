/*
 * Drives the change-password form under Robolectric and checks the outcome by signing in with the
 * old and new passwords. change walks from the launcher to the form and fills it. The form's
 * strength check runs a script in a WebView that Robolectric does not execute, so rate feeds the
 * script's answer through the form's JavaScript bridge, and strength reaches the fragment's state
 * by reflection. The tests share one account's password on the web service, so the second test
 * accepts either password.
 */
package app.changepassword

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.business.users.PasswordStrengthContent
import com.dorvoza.readawrite.business.users.enableTwoFactorAuth
import com.dorvoza.readawrite.business.users.remoteResendPasscode
import com.dorvoza.readawrite.ui.view.button.RawButton
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.user.edit.BaseUserInfoActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A8: Account → "Edit profile" → "Open change" (BaseUserInfoActivity with ChangePasswordFragment): the password. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Read once before any test; the value is discarded.
            TestWebService.service
        }
    }

    /**
     * Runs after each test, even one that fails, so no sign-in carries into the next.
     */
    @After
    fun signOut() = AccountSteps.signOut()

    /** From the launcher: the form's fields (the new password, its repeat, the old one, as they stand) typed, and its button tapped. */
    private fun change(old: String, new: String): BaseUserInfoActivity {
        val main = AccountSteps.launch().get()
        val settings = SettingsSteps.openAccountSettings(main).get()
        Screen.tap(settings.getString(R.string.open_change), settings.window.decorView)
        val form = Screen.follow(settings, BaseUserInfoActivity::class.java).get()
        val root = form.window.decorView
        Screen.type(Screen.view(R.id.row9, root) as EditText, old)
        // Reads the private scriptContent field of the form's PasswordStrengthContent by
        // reflection; the new password is typed only once that field holds text.
        Screen.waitFor("the strength script loaded") { strength(form).let { s -> PasswordStrengthContent::class.java.getDeclaredField("scriptContent").apply { isAccessible = true }.get(s) as String? }.isNullOrBlank().not() }
        Screen.type(Screen.view(R.id.row3, root) as EditText, new)
        // Runs between the new password and its repeat, so the strength answer is in place before
        // the form is submitted.
        rate(form, new)
        Screen.type(Screen.view(R.id.row5, root) as EditText, new)
        Screen.tap(form.getString(R.string.submit), root)
        return form
    }

    /**
     * The strength script that the form runs in its hidden WebView doesn't run under Robolectric:
     * once the form has handed it the new password, its answer goes back through the app's bridge
     * as the served script answers a strong password.
     */
    private fun rate(form: BaseUserInfoActivity, password: String) {
        val strength = strength(form)
        Screen.waitFor("the password handed to the strength script") {
            // Waits until the WebView's last loaded data holds the password as a JSON string
            // literal; JSONObject.quote adds the quotes and escapes, so reader3-new-pass is
            // matched together with its surrounding double quotes.
            strength.webView?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }?.contains(JSONObject.quote(password)) == true
        }
        (shadowOf(strength.webView!!).getJavascriptInterface("android") as PasswordStrengthContent.JsBridge)
            .onJsIntResult("3", "Strong", null, "Strong", "#2E7D32", "100%")
        // The label Strong appearing on the form shows that the bridge call was handled.
        Screen.see("Strong", form.window.decorView)
    }

    private fun strength(form: BaseUserInfoActivity): PasswordStrengthContent {
        // single throws unless exactly one ChangePasswordFragment is attached.
        val fragment = form.supportFragmentManager.fragments.single { it is ChangePasswordFragment }
        // The fragment's private viewModel field is read by reflection and cast to
        // PasswordStrengthContent.
        return ChangePasswordFragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(fragment) as PasswordStrengthContent
    }

    /**
     * Returns whether the sign-in succeeded, so tests can assert both success and refusal.
     */
    private fun signsIn(password: String) = AccountSteps.signIn("reader3@example.com", password)

    @Test
    fun newPasswordSignsInAfterTheChange() {
        assertTrue(signsIn("reader3-pass"))

        val form = change("reader3-pass", "reader3-new-pass")

        idleUntil("the form to close") { form.isFinishing }
        AccountSteps.signOut()
        assertTrue(signsIn("reader3-new-pass"))
        // The old password no longer signs in once the change is saved.
        assertFalse(signsIn("reader3-pass"))
    }

    @Test
    fun wrongOldPasswordIsRefused() {
        // Either password may be current: newPasswordSignsInAfterTheChange changes this account's
        // password, and JUnit fixes no order of tests.
        assertTrue(signsIn("reader3-pass") || signsIn("reader3-new-pass"))

        val form = change("not-my-password", "another-pass-1")

        idleUntil("the error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // A refused change leaves the form open.
        assertFalse(form.isFinishing)
        // Once the refusal is closed, the request is over: the back key leaves the form.
        Screen.tap(form.getString(R.string.close2), ShadowDialog.getLatestDialog().window!!.decorView)
        // A down event and an up event together make one full back key press.
        form.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        form.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idleUntil("the form to close") { form.isFinishing }
        AccountSteps.signOut()
        // The refused new password was never set.
        assertFalse(signsIn("another-pass-1"))
    }

    @Test
    fun withTwoFactorOnThePasscodeSentConfirmsTheChange() {
        assertTrue(AccountSteps.signIn("reader2@example.com", "reader2-pass"))
        // Two-factor sign-in turned on beforehand, with the passcode mailed for it.
        val users = ManagerLocator.getUserManager()
        AccountSteps.await("a passcode mailed") { users.remoteResendPasscode() }
        // The passcode given is the one the test web service recorded as sent to the account.
        assertTrue(AccountSteps.await("two-factor on") { users.enableTwoFactorAuth(TestWebService.service.sentPasscode("reader2@example.com")).isSuccess })

        val form = change("reader2-pass", "reader2-new-pass")

        // Waits until the fragment tagged ShowTwoFactorAuthDialog is resumed, so its dialog and
        // views exist before they are looked up.
        idleUntil("the passcode dialog") { form.supportFragmentManager.findFragmentByTag("ShowTwoFactorAuthDialog")?.isResumed == true }
        val dialog = form.supportFragmentManager.findFragmentByTag("ShowTwoFactorAuthDialog") as DialogFragment
        val field = AccountSteps.tree(dialog.dialog!!.window!!.decorView).filterIsInstance<EditText>().first()
        // The send button is the first RawButton among the passcode field's siblings.
        val send = (field.parent as ViewGroup).children.filterIsInstance<RawButton>().first()
        // A tap before the button is shown and has a listener would do nothing.
        Screen.waitFor("the passcode form") { send.hasOnClickListeners() && send.isShown }
        Screen.type(field, TestWebService.service.sentPasscode("reader2@example.com"))
        Screen.tap(send)
        idleUntil("the form to close") { form.isFinishing }
    }
}
