/*
 * Covers two ways the Account tab returns to signed out: the user's own sign-out button, and a
 * session the test web service ends without the app taking part. Both tests sign in before
 * launching and then wait, through idleUntil, until the user manager and the tab's texts both show
 * signed out. The second test ends the session by posting the token straight to the service's
 * logout method, then pauses and resumes the activity.
 */
package profile

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.AccountSteps.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** A3: the Account tab's sign-out, and a session that the web service no longer knows. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /**
     * Asserts that the sign-in worked, so a failed login stops the test before the launch.
     */
    private fun signIn() = assertTrue(AccountSteps.signIn("reader2@example.com", "reader2-pass"))

    @Test
    fun signOutReturnsTheAccountTabToSignedOut() {
        signIn()
        AccountSteps.launch().use { controller ->
            val account = AccountSteps.openAccountTab(controller.get())
            Screen.see("Reader Two")
            Screen.tap(controller.get().getString(R.string.layoutpass_logout))

            idleUntil("the signed-out tab") { !ManagerLocator.getUserManager().isLoggedInLegacy() && "Reader Two" !in texts(account.requireView()) }
        }
    }

    @Test
    fun aSessionTheWebServiceEndedSignsTheAppOut() {
        signIn()
        // The token is read before the launch; !! fails the test if the sign-in left none.
        val token = ManagerLocator.getUserManager().getToken()!!
        AccountSteps.launch().use { controller ->
            val account = AccountSteps.openAccountTab(controller.get())
            idleUntil("the user's name") { "Reader Two" in texts(account.requireView()) }

            // The web service ends the session (as a log-out elsewhere does); the app comes back to the front.
            val logout = URL(TestWebService.service.url() + "/api.example/index.php?api=User&method=userRemoteLogout")
                .openConnection() as HttpURLConnection
            logout.requestMethod = "POST"
            logout.doOutput = true
            logout.setRequestProperty("Content-Type", "application/json")
            logout.outputStream.use { it.write("{\"token\":\"$token\"}".toByteArray()) }
            // A 200 only shows that the logout call reached the service; whether the app notices
            // is checked below.
            assertEquals(200, logout.responseCode)
            // After the logout, this pause and resume is the only event the test gives the app
            // before the waits below.
            controller.pause().resume()

            idleUntil("the app to sign out") { !ManagerLocator.getUserManager().isLoggedInLegacy() }
            idleUntil("the signed-out tab") { "Reader Two" !in texts(account.requireView()) }
        }
    }
}
