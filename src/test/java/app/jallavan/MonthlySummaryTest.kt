package app.jallavan

import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.ItemCardBinding
import app.binding.ShimmerListItemBinding
import app.comment.event.UserDetailFragment
import app.imageprofile.EditImageProfileDialog
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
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

/**
 * A13: a reader who is no Wink member asks for a picture frame (edit profile, the picture's sheet);
 * the Wink sheet shows this month's coin spending against the goal.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlySummaryTest {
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
    fun theWinkSheetShowsThisMonthsSpending() {
        assertTrue(AccountSteps.signIn("reader9@example.com", "reader9-pass"))
        val context = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.createIntent(context, SettingsActivity.SettingType.EDIT_PROFILE)).setup().get()
        val page = settings.supportFragmentManager.fragments.single { it is com.dorvoza.readawrite.ui.profile.ProfileFragment }
        AccountSteps.row(page.requireView(), R.id.row2).performClick()
        AccountSteps.idle()
        val profileActivity = Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val profile = profileActivity.supportFragmentManager.fragments.single { it is UserDetailFragment } as UserDetailFragment

        // The picture: its sheet offers a frame.
        AccountSteps.row(profile.requireView(), R.id.row2).performClick()
        idleUntil("the picture's sheet") { profile.childFragmentManager.fragments.any { it is EditImageProfileDialog && it.isResumed } }
        val sheet = profile.childFragmentManager.fragments.single { it is EditImageProfileDialog } as EditImageProfileDialog
        DataBindingUtil.getBinding<ItemCardBinding>(sheet.requireView())!!.container.performClick()

        idleUntil("the Wink sheet") { profile.childFragmentManager.findFragmentByTag("wink")?.isResumed == true }
        val wink = profile.childFragmentManager.findFragmentByTag("wink") as JallaVanBottomSheet
        lateinit var cover: ShimmerListItemBinding
        idleUntil("this month's spending") {
            val found = AccountSteps.tree(wink.requireView()).mapNotNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? ShimmerListItemBinding }.firstOrNull()
            if (found != null) cover = found
            found?.countText?.text?.toString() == "40"
        }
        // 25 and 15 coins this month (last month's 150 does not count), of the goal of 200.
        assertEquals("200", cover.dateText.text.toString())
        assertEquals(20, cover.progressBar.progress)
    }
}
