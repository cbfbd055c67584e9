/*
 * Drives the connect-social page through the app's own screens under Robolectric. A helper signs
 * in and walks from the launcher through account settings to ConnectSocialActivity. The rows are
 * then read out of the page fragment's data binding. Each row's state is the first non-empty text
 * that isn't the action word, and tapping a row taps that word. The two tests compare the four
 * states for two seed readers, then tap rows and check what follows: no activity or toast, a
 * dialog, a toast, a started activity, or an unchanged state.
 */
package com.dorvoza.readawrite.ui.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.ProfileBinding5
import app.login.AccountSteps
import apple.login.AppleLoginDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.linecorp.linesdk.auth.LineAuthenticationActivity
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
import org.robolectric.shadows.ShadowToast

/** A6: Account → "Edit profile" → "Open connect": the "connect social accounts" page (ConnectSocialActivity). */
@RunWith(RobolectricTestRunner::class)
class ConnectSocialTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Reading the property is the whole step, so whatever its first access sets up happens
            // once, before any test of the class; JUnit 4 needs the static method that @JvmStatic
            // gives.
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** From the launcher: Account → "Edit profile" → "Open connect", the page. */
    private fun openConnectSocial(email: String, password: String): ConnectSocialActivity {
        // Asserting the sign-in stops a test here when it fails, instead of on a later screen.
        assertTrue(AccountSteps.signIn(email, password))
        val main = AccountSteps.launch().get()
        val settings = SettingsSteps.openAccountSettings(main).get()
        Screen.tap(settings.getString(R.string.open_connect), settings.window.decorView)
        return Screen.follow(settings, ConnectSocialActivity::class.java).get()
    }

    /** The page's four rows, in order: Facebook, LINE, Apple, Google. */
    private fun rows(activity: ConnectSocialActivity): List<View> {
        // Both !! turn a missing fragment or an unbound view into an immediate failure.
        val fragment = activity.supportFragmentManager.findFragmentByTag("ConnectSocial")!!
        val binding = DataBindingUtil.getBinding<ProfileBinding5>(fragment.requireView())!!
        // Children are taken in index order, so rows[0] to rows[3] are Facebook, LINE, Apple and
        // Google.
        return (0 until binding.container.childCount).map { binding.container.getChildAt(it) }
    }

    /**
     * Throws NoSuchElementException when a row shows no such text.
     */
    private fun state(row: View): String =
        AccountSteps.tree(row).filterIsInstance<TextView>().mapNotNull { it.text?.toString() }
            .first { it.isNotEmpty() && it != text(R.string.layoutpass_profile_action) }

    /** Taps the row's action (the word its tap area shows). */
    private fun tap(row: View) = Screen.tap(text(R.string.layoutpass_profile_action), row)

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun theLinkedAccountsOfTheUserShowAsLinked() {
        val activity = openConnectSocial("reader9@example.com", "reader9-pass")

        val rows = rows(activity)
        assertEquals(4, rows.size)
        assertEquals(listOf(text(R.string.string5_on), text(R.string.string_off), text(R.string.user_connect_social_binding_string4), text(R.string.string3_on)),
            rows.map { state(it) })

        // A linked row starts no new link.
        tap(rows[0])
        tap(rows[3])
        // Neither tap on a linked row, index 0 or 3, started an activity or showed a toast.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(null, ShadowToast.getLatestToast())

        // Apple, not linked: its sign-in page opens in the app's dialog.
        tap(rows[2])
        assertTrue(ShadowDialog.getLatestDialog() is AppleLoginDialog)
    }

    @Test
    fun linkingEndsInEachProvidersOwnPath() {
        val activity = openConnectSocial("reader1@example.com", "reader1-pass")
        val rows = rows(activity)
        assertEquals(listOf(text(R.string.string5_off), text(R.string.string_off), text(R.string.string4), text(R.string.string3_off)),
            rows.map { state(it) })

        // Facebook: its log-in fails, and the page says so.
        tap(rows[0])
        AccountSteps.idleUntil("the Facebook error") { ShadowToast.getTextOfLatestToast() == text(R.string.message_error_something_went_wrong) }
        // LINE: its log-in screen opens (and closes cancelled).
        tap(rows[1])
        assertEquals(LineAuthenticationActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // Google: the credential service cancels; nothing is linked.
        tap(rows[3])
        // Looks the fragment up again on every poll and waits until the profile's twitterLoading
        // flag drops back to false.
        AccountSteps.idleUntil("the Google cancel") { !(activity.supportFragmentManager.findFragmentByTag("ConnectSocial") as ConnectSocialFragment).let { f ->
            DataBindingUtil.getBinding<ProfileBinding5>(f.requireView())!!.profile!!.twitterLoading.get() } }
        // Once loading ends, the row still shows its off state.
        assertEquals(text(R.string.string3_off), state(rows[3]))
    }
}
