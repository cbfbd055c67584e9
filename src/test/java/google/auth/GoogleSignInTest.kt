package google.auth

import android.app.Activity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A sign-in with Google ends in the app's own "cancelled" path: the provider is not rebuilt. */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    @Test
    fun signInEndsCancelled() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = AuthenticateWithGoogleCredential(activity).execute()
        assertEquals(AuthenticateWithGoogleCredential.AuthOutcome.Cancelled, result.failure)
    }
}
