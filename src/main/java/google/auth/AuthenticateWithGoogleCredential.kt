/*
 * Obtains a Google ID token through the Android Credential Manager and returns a Result holding
 * either the token string or an AuthOutcome. Both public suspend methods build a request with one
 * option, pass it to the shared CredentialManager with the activity context, and hand any response
 * to parseCredential. Cancellation and other credential errors become AuthOutcome values instead
 * of being thrown.
 */
package google.auth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.Logger2.logDebug
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The context goes both to CredentialManager.create and to every getCredential call, so it must be
 * able to host the credential UI; nonce reaches the option builders only when non-empty.
 */
class AuthenticateWithGoogleCredential(
    private val activityContext: Context,
    private val nonce: String = "", 
    private val serverClientId: String = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
) {

    private val credentialManager = CredentialManager.create(activityContext)

    suspend fun execute(): Result<AuthOutcome, String> {
        // This Sign in with Google button flow is the only option in the request below, so the
        // user is not offered other credential types.
        val SignInWithGoogleOption = GetSignInWithGoogleOption
            .Builder(serverClientId)
            .apply { if (nonce.isNotEmpty()) setNonce(nonce) }
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(SignInWithGoogleOption)
            .build()

        try {
            val result = credentialManager.getCredential(activityContext, request)
            return parseCredential(result = result)
        } catch (e: GetCredentialException) {
            // Cancellation stays separate from Failed so callers can tell a dismissed prompt from
            // an error; every other GetCredentialException subtype collapses into Failed, with
            // only its class and message logged.
            when (e) {
                is GetCredentialCancellationException -> {
                    logDebug("AuthenticateGoogleAccount", "User cancelled credential request")
                    return failure(AuthOutcome.Cancelled)
                }
                else -> {
                    logDebug("AuthenticateGoogleAccount", "GetCredentialException: ${e::class.simpleName}, ${e.message}")
                    return failure(AuthOutcome.Failed)
                }
            }
        }
    }

    suspend fun getLastSignInToken(): Result<AuthOutcome, String> {
        // Filtering by authorized accounts limits the prompt to accounts that already signed in to
        // this app, and auto-select can return a single match without user input; when no account
        // matches, getCredential throws and the catch yields Failed.
        val getGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId(serverClientId)
            .setAutoSelectEnabled(true)
            .apply { if (nonce.isNotEmpty()) setNonce(nonce) }
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(getGoogleIdOption)
            .build()

        try {
            val result = credentialManager.getCredential(activityContext, request)
            return parseCredential(result = result)
        } catch (e: GetCredentialException) {
            when (e) {
                is GetCredentialCancellationException -> {
                    logDebug("AuthenticateGoogleAccount", "User cancelled credential request")
                    return failure(AuthOutcome.Cancelled)
                }
                else -> {
                    logDebug("AuthenticateGoogleAccount", "GetCredentialException: ${e::class.simpleName}, ${e.message}")
                    return failure(AuthOutcome.Failed)
                }
            }
        }

    }

    // Extracts the Google ID token from the credential response, if it holds one.
    private suspend fun parseCredential(result: GetCredentialResponse): Result<AuthOutcome, String> =
        suspendCoroutine { continuation ->
            val credential = result.credential
            // Only a CustomCredential of the Google ID token type is accepted; any other
            // credential class or type resumes with Failed.
            if (credential is CustomCredential) {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // createFrom parses the credential's data bundle and throws
                        // GoogleIdTokenParsingException on malformed data, which becomes Failed.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        // Each branch resumes the continuation exactly once, as suspendCoroutine
                        // requires.
                        continuation.resume(success(googleIdTokenCredential.idToken))
                    } catch (e: GoogleIdTokenParsingException) {
                        logDebug("AuthenticateGoogleAccount", "Received an invalid google id token response")
                        continuation.resume(failure(AuthOutcome.Failed))
                    }
                } else {
                    logDebug("AuthenticateGoogleAccount", "Unexpected type of credential")
                    continuation.resume(failure(AuthOutcome.Failed))
                }
            } else {
                logDebug("AuthenticateGoogleAccount", "Unexpected type of credential")
                continuation.resume(failure(AuthOutcome.Failed))
            }
        }

    /**
     * The overridden toString values give the outcomes the labels CancelledByUser and Other, which
     * differ from the object names.
     */
    sealed class AuthOutcome {
        data object Cancelled : AuthOutcome() {
            override fun toString(): String = "CancelledByUser"
        }
        data object Failed : AuthOutcome() {
            override fun toString(): String = "Other"
        }

    }

    companion object


}
