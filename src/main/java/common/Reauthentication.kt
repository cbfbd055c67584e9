/*
 * Each way of signing in becomes a suspending call that yields either a LoginCredential or a
 * failure. The Facebook, LINE and Apple logins and the password dialog answer through callbacks,
 * so they are wrapped in suspendCancellableCoroutine and the caller resumes once they reply.
 * Google already suspends, so it is called directly. The entry point picks one path from the
 * current user's flags and falls back to the password dialog when no flag matches.
 */
package common

import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.login.event.PasscodeFailure
import app.login.facebook.FacebookLoginCallback
import app.login.facebook.FacebookSession
import app.login.line.LineCredentials
import app.login.line.LineLoginManager
import app.utils.UiHelper
import apple.login.AppleManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.LoginCredential
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the signed-in user to prove again who they are, the way the account signs in: a MEB
 * account types its password, otherwise the linked Facebook, LINE, Google or Apple account logs
 * in again. The failure is the message to show, null when the user cancelled.
 */
suspend fun requestReauthentication(activity: FragmentActivity): Result<String?, LoginCredential> {
    // With no current user, the verify-failed message comes back at once and no dialog is shown.
    val user = ManagerLocator.getUserManager().getCurrentUser()
        ?: return failure(UiHelper.getString(R.string.my_page_profile_security_error_message_fail_verify))
    // The branches are checked top to bottom, so a MEB account asks for its password even if it is
    // also linked elsewhere. A user linked to both Facebook and LINE signs in with Facebook.
    return when {
        user.userRecord?.isMebUser == true -> passwordCredential(activity)
        user.isFacebookMatch2 -> facebookCredential(activity)
        user.isLineMatch2 -> lineCredential(activity)
        user.isGoogleMatch2 -> googleCredential(activity)
        user.isAppleMatch2 -> appleCredential(activity)
        else -> passwordCredential(activity)
    }
}

private fun verifyFailed(): String = UiHelper.getString(R.string.my_page_profile_security_error_message_fail_verify)

private suspend fun passwordCredential(activity: FragmentActivity): Result<String?, LoginCredential> =
    suspendCancellableCoroutine { continuation ->
        val input = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // This flag keeps the dismiss listener from resuming a second time, because the dialog
        // also dismisses after OK and a continuation may be resumed only once. Cancel, back or a
        // tap outside the dialog dismisses it without an answer, which is reported as the null
        // cancel failure.
        var answered = false
        AlertDialog.Builder(activity)
            .setTitle(R.string.pweditor_verify_password)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                answered = true
                val password = input.text.toString()
                // An empty password is reported as a verify failure, not as a cancel.
                continuation.resume(if (password.isEmpty()) failure(verifyFailed()) else success(LoginCredential.PasswordLogin(password)))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { if (!answered && continuation.isActive) continuation.resume(failure(null)) }
            .show()
    }

private suspend fun facebookCredential(activity: FragmentActivity): Result<String?, LoginCredential> =
    suspendCancellableCoroutine { continuation ->
        FacebookSession.getInstance().clear()
        // Each callback resumes the coroutine once: with the access token, with the generic verify
        // message (the SDK's own message is not shown), or with null for a cancel.
        FacebookSession.getInstance().login(activity, object : FacebookLoginCallback {
            override fun onLoginSuccess(fbAccessToken: String) =
                continuation.resume(success(LoginCredential.FacebookCredential(fbAccessToken)))

            override fun onLoginError(message: String) = continuation.resume(failure(verifyFailed()))

            override fun onLoginCancel() = continuation.resume(failure(null))
        })
    }

private suspend fun lineCredential(activity: FragmentActivity): Result<String?, LoginCredential> =
    suspendCancellableCoroutine { continuation ->
        LineLoginManager.getInstance().startLogin(activity, lineLoginListener = object : LineLoginManager.LineLoginListener {
            override fun onSuccess(credentials: LineCredentials) =
                continuation.resume(success(LoginCredential.LineCredential(credentials.accessToken)))

            // Only PasscodeFailure.Cancel counts as a cancel; any other failure becomes the verify
            // message.
            override fun onFailure(error: PasscodeFailure) =
                continuation.resume(failure(if (error == PasscodeFailure.Cancel) null else verifyFailed()))
        })
    }

/**
 * A result without a token becomes the verify message, so this path never returns the null cancel
 * failure.
 */
private suspend fun googleCredential(activity: FragmentActivity): Result<String?, LoginCredential> {
    val result = ManagerLocator.getGoogleManager().loginWithGoogle(activity)
    val idToken = result.success ?: return failure(verifyFailed())
    return success(LoginCredential.GoogleCredential(idToken))
}

/**
 * On success the token and code are taken from the manager, not passed to the callback. Both must
 * be present; if either is missing, the result is the verify failure.
 */
private suspend fun appleCredential(activity: FragmentActivity): Result<String?, LoginCredential> =
    suspendCancellableCoroutine { continuation ->
        AppleManager.getInstance().createLoginDialog(activity, onSuccess = {
            val data = AppleManager.getInstance().takeData()
            val token = data.appleToken
            val code = data.appleCode
            continuation.resume(
                if (token != null && code != null) success(LoginCredential.AppleCredential(token, code)) else failure(verifyFailed())
            )
        }, onLoginCancel = { continuation.resume(failure(null)) }).show()
    }
