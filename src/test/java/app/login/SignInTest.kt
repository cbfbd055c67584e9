/*
 * Drives sign-in and registration from the Account tab through AccountSteps: each test launches
 * the app from its launcher, opens the Account tab, the log-in sheet and the store's log-in page,
 * then posts the form straight to the test web service and checks either the answered page or the
 * user manager. The web service is started once for the class, and each test ends signed out so
 * the next one starts from a new device's state. The registration tests also check afterwards
 * whether the account can sign in by email.
 */
package app.login

import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.Screen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A1: from the Account tab, the log-in sheet and the store's log-in page in the app's WebView (log-in and register). */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /**
     * Each test runs on the database that the tests of a run share, so the session and the
     * anonymous user's row are cleared after every test.
     */
    @After
    fun signOut() = AccountSteps.signOut()

    @Test
    fun signInByEmailShowsTheUserOnTheAccountTab() {
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            val account = AccountSteps.openAccountTab(activity)
            val login = AccountSteps.openLoginSheet(activity, account)
            val page = AccountSteps.openLoginPage(login, register = false)

            // Robolectric's WebView runs no script, so submitPage posts the fields itself and runs
            // the bridge calls found in the answer; the sign-in is then awaited below rather than
            // assumed.
            AccountSteps.submitPage(page, mapOf("email" to "reader1@example.com", "password" to "reader1-pass"))

            // Runs the main looper for up to 30 seconds until the user manager reports a log-in,
            // failing with what the screen shows.
            idleUntil("the signed-in user") { ManagerLocator.getUserManager().isLoggedInLegacy() }
            Screen.see("Reader One", account.requireView())
        }
    }

    @Test
    fun wrongPasswordIsRefusedAndNobodyIsSignedIn() {
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            val login = AccountSteps.openLoginSheet(activity, AccountSteps.openAccountTab(activity))
            val page = AccountSteps.openLoginPage(login, register = false)

            val answer = AccountSteps.submitPage(page, mapOf("email" to "reader1@example.com", "password" to "not-it"))

            // The refusal is read from the answered page's HTML, and nobody may be signed in.
            assertTrue(answer.contains("Wrong email or password"))
            assertFalse(ManagerLocator.getUserManager().isLoggedInLegacy())
        }
    }

    @Test
    fun aNewAccountWithTheAgreementSignsIn() {
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            val account = AccountSteps.openAccountTab(activity)
            val page = AccountSteps.openLoginPage(AccountSteps.openLoginSheet(activity, account), register = true)

            AccountSteps.submitPage(page, mapOf("email" to "new.reader@example.com", "password" to "new-reader-pass",
                "display_name" to "New Reader", "agreement_1" to "1"))

            // Waiting on the current user's email, not just on any log-in, ties the check to the
            // account just created.
            idleUntil("the new user signed in") { ManagerLocator.getUserManager().getCurrentUser()?.email == "new.reader@example.com" }
            Screen.see("New Reader", account.requireView())
        }
        // Signing out and back in by email shows the new account was kept on the web service, not
        // only in the app's session.
        AccountSteps.signOut()
        assertTrue(AccountSteps.signIn("new.reader@example.com", "new-reader-pass"))
    }

    @Test
    fun registeringWithoutTheAgreementIsRefused() {
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            val page = AccountSteps.openLoginPage(AccountSteps.openLoginSheet(activity, AccountSteps.openAccountTab(activity)), register = true)

            val answer = AccountSteps.submitPage(page, mapOf("email" to "other.reader@example.com", "password" to "other-reader-pass"))

            assertTrue(answer.contains("Accept the agreements to register"))
            assertFalse(ManagerLocator.getUserManager().isLoggedInLegacy())
        }
        // The failed sign-in shows that the refused registration left no account behind.
        assertFalse(AccountSteps.signIn("other.reader@example.com", "other-reader-pass"))
    }
}
