package app.winkprofile

import android.widget.ProgressBar
import app.api.TestWebService
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.utils.DateFormatter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.user.UserDetailActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A13: a reader who is no Wink member asks for a picture frame (Account → "Edit profile" → "Edit profile"
 * → the picture ("Instance") → "Frame profile"); the Wink sheet shows this month's coin spending against the goal.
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
        val main = AccountSteps.launch().get()
        val settings = SettingsSteps.openAccountSettings(main).get()
        Screen.tap(settings.getString(R.string.open_edit_profile), settings.window.decorView)
        val profile = Screen.follow(settings, UserDetailActivity::class.java).get()
        Screen.tap(profile.getString(R.string.layoutpass_instance), profile.window.decorView)
        Screen.tap(profile.getString(R.string.frame_profile))
        idleUntil("the Wink sheet") { profile.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it.tag == "wink" && it.isResumed } }
        val wink = profile.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it.tag == "wink" }.requireView()
        // 25 and 15 coins this month (last month's 150 does not count), of the goal of 200.
        Screen.see("40", wink)
        Screen.see("200", wink)
        assertTrue(wink.tree().filterIsInstance<ProgressBar>().any { it.isShown && it.progress == 20 })
        // The goal falls due when this month ends (its last moment in UTC), not when today ends.
        val monthEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(get(Calendar.YEAR), get(Calendar.MONTH) + 1, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis - 1
        Screen.see(DateFormatter.formatFullDateOptional(Date(monthEnd), true), wink, part = true)
        // The label's colour is not shown as its text.
        assertTrue(Screen.texts(wink).none { it.startsWith("#") })
    }
}
