package app.comment.event

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.PanelBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.AccountSteps.texts
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.user.UserDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A4: the account settings' "edit profile" (UserDetailActivity): the display name. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** The account settings page as the Account tab opens it; its "edit profile" row opens the profile. */
    private fun openProfile(): UserDetailFragment {
        TestWebService.call { assertTrue(ManagerLocator.getUserManager().loginByEmail("reader4@example.com", "reader4-pass").isSuccess) }
        val context = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.createIntent(context, SettingsActivity.SettingType.EDIT_PROFILE)).setup().get()
        val page = settings.supportFragmentManager.fragments.single { it is com.dorvoza.readawrite.ui.profile.ProfileFragment }
        AccountSteps.row(page.requireView(), R.id.row2).performClick()
        AccountSteps.idle()
        val profile = Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        return profile.supportFragmentManager.fragments.single { it is UserDetailFragment } as UserDetailFragment
    }

    private fun saveName(profile: UserDetailFragment, name: String) {
        val binding = DataBindingUtil.getBinding<PanelBinding>(profile.requireView())!!
        idleUntil("the current name") { AccountSteps.tree(binding.headerView.root).filterIsInstance<EditText>().first().text.isNotEmpty() }
        AccountSteps.tree(binding.headerView.root).filterIsInstance<EditText>().first().setText(name)
        AccountSteps.row(profile.requireView(), R.id.row10).performClick()
    }

    private fun nameOnTheWebService(): String? = TestWebService.call {
        ManagerLocator.getUserManager().refreshUserInfo(false)
        ManagerLocator.getUserManager().getCurrentUser()?.displayName
    }

    @Test
    fun newDisplayNameShowsOnTheAccountTab() {
        val profile = openProfile()

        saveName(profile, "Reader Four Renamed")

        idleUntil("the saved name") { ManagerLocator.getUserManager().getCurrentUser()?.displayName == "Reader Four Renamed" }
        assertEquals("Reader Four Renamed", nameOnTheWebService())
        AccountSteps.launch().use { controller ->
            val account = AccountSteps.openAccountTab(controller.get())
            idleUntil("the new name on the Account tab") { "Reader Four Renamed" in texts(account.requireView()) }
        }
    }

    @Test
    fun aNameAnotherReaderHasIsRefused() {
        val profile = openProfile()

        saveName(profile, "Reader One")

        idleUntil("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(nameOnTheWebService() != "Reader One")
    }
}
