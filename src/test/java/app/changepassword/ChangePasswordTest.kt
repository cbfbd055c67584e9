package app.changepassword

import android.view.View
import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.TextInputBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.user.edit.BaseUserInfoActivity
import com.dorvoza.readawrite.ui.user.edit.BaseUserInfoType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A8: the account settings' "change password" (BaseUserInfoActivity with ChangePasswordFragment). */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** The account settings page as the Account tab opens it; its "change password" row opens the form. */
    private fun openForm(): BaseUserInfoActivity {
        val context = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.createIntent(context, SettingsActivity.SettingType.EDIT_PROFILE)).setup().get()
        val page = settings.supportFragmentManager.fragments.single { it is com.dorvoza.readawrite.ui.profile.ProfileFragment }
        AccountSteps.row(page.requireView(), R.id.row3).performClick()
        AccountSteps.idle()
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(BaseUserInfoActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(BaseUserInfoActivity::class.java,
            BaseUserInfoActivity.createIntent(context, BaseUserInfoType.EditPassword)).setup().get()
    }

    private fun fillIn(form: BaseUserInfoActivity, old: String, new: String) {
        val fragment = form.supportFragmentManager.fragments.single { it is ChangePasswordFragment }
        val binding = DataBindingUtil.getBinding<TextInputBinding>(fragment.requireView())!!
        binding.nameInput.setText(old)
        binding.emailInput.setText(new)
        binding.phoneInput.setText(new)
        AccountSteps.row(fragment.requireView(), R.id.row10).performClick()
    }

    private fun signsIn(password: String) = AccountSteps.signIn("reader3@example.com", password)

    @Test
    fun newPasswordSignsInAfterTheChange() {
        assertTrue(signsIn("reader3-pass"))
        val form = openForm()

        fillIn(form, "reader3-pass", "reader3-new-pass")

        idleUntil("the form to close") { form.isFinishing }
        AccountSteps.signOut()
        assertTrue(signsIn("reader3-new-pass"))
        assertFalse(signsIn("reader3-pass"))
    }

    @Test
    fun wrongOldPasswordIsRefused() {
        assertTrue(signsIn("reader3-pass") || signsIn("reader3-new-pass"))
        val form = openForm()

        fillIn(form, "not-my-password", "another-pass-1")

        idleUntil("the error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(form.isFinishing)
        AccountSteps.signOut()
        assertFalse(signsIn("another-pass-1"))
    }
}
