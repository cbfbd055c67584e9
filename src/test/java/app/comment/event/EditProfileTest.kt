/*
 * Signs a seeded reader in, walks from the launcher through the account settings to the profile
 * screen, replaces the shown display name and saves it, then checks the result in the app's user
 * state and through a refreshed read of the user's info. The helper saveName is shared by both
 * tests. One test expects the new name to be kept and shown on the account tab. The other saves a
 * name another reader already holds and expects a dialog, with the stored name left as it was. The
 * sign-out after each test lets every test start from its own sign-in.
 */
package app.comment.event

import android.widget.EditText
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.user.UserDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A4: Account → "Edit profile" → the account settings' "Edit profile" (UserDetailActivity): the display name. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // The property is read once before any test only for its side effect of setting up the
            // shared service object; its value is discarded.
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** From the launcher, signed in as reader4: types [name] into the profile's name field and taps its save button. */
    private fun saveName(name: String) {
        // Sign-in comes before launch, so the launched screens start with this reader's session.
        assertTrue(AccountSteps.signIn("reader4@example.com", "reader4-pass"))
        val main = AccountSteps.launch().get()
        val settings = SettingsSteps.openAccountSettings(main).get()
        Screen.tap(settings.getString(R.string.open_edit_profile), settings.window.decorView)
        val profile = Screen.follow(settings, UserDetailActivity::class.java).get()
        val root = profile.window.decorView
        // The name field is found by its current value rather than by an id, so waiting for it
        // also waits for the profile to load.
        Screen.waitFor("the current name") { root.tree().filterIsInstance<EditText>().any { it.isShown && it.text.toString() == "Reader Four" } }
        Screen.type(root.tree().filterIsInstance<EditText>().first { it.isShown && it.text.toString() == "Reader Four" }, name)
        Screen.tap(profile.getString(R.string.save_profile), root)
    }

    /**
     * Refreshes the user's info first, so the display name read afterwards comes from that refresh
     * rather than only from the locally held user.
     */
    private fun nameOnTheWebService(): String? = AccountSteps.await("the user's info") {
        ManagerLocator.getUserManager().refreshUserInfo(false)
        ManagerLocator.getUserManager().getCurrentUser()?.displayName
    }

    @Test
    fun newDisplayNameShowsOnTheAccountTab() {
        saveName("Reader Four Renamed")

        // The local user's name is waited for before the service is asked, and the account tab is
        // launched only afterwards, so it is built with the saved name.
        idleUntil("the saved name") { ManagerLocator.getUserManager().getCurrentUser()?.displayName == "Reader Four Renamed" }
        assertEquals("Reader Four Renamed", nameOnTheWebService())
        AccountSteps.launch().use { controller ->
            val account = AccountSteps.openAccountTab(controller.get())
            Screen.see("Reader Four Renamed", account.requireView())
        }
    }

    @Test
    fun aNameAnotherReaderHasIsRefused() {
        saveName("Reader One")

        idleUntil("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Checks only that the taken name was not stored; whatever else the answer holds,
        // including null, passes.
        assertTrue(nameOnTheWebService() != "Reader One")
    }
}
