/*
 * Bridges Google sign-in to callback-style callers. Each callback method launches a coroutine and
 * runs the matching suspend method against AuthenticateWithGoogleCredential. It then maps the
 * Result to onSuccess with the token or to onFailure with a code. The suspend methods can also be
 * called directly from coroutines.
 */
package app.google.youtube

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.callback3.Result
import app.callback3.ResultCallback
import app.ui.util.EventBus
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import google.auth.AuthenticateWithGoogleCredential
import google.auth.AuthenticateWithGoogleCredential.AuthOutcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleManager : GoogleSignInProvider {

    companion object {}

    init {
        // Runs on every construction, so each instance is registered with EventBus.
        EventBus.register(this)
    }

    override fun launchGoogleLogin(context: Context?, callback: ResultCallback<String>) {
        // A LifecycleOwner context gets its lifecycleScope, so the work is cancelled when that
        // owner is destroyed. Any other context, including null, falls back to GlobalScope, which
        // no lifecycle cancels.
        val coroutineScope = if (context is LifecycleOwner) {
            context.lifecycleScope
        } else {
            GlobalScope
        }

        coroutineScope.launch {
            val result = loginWithGoogle(context)

            // Failure callbacks run on the launching scope's dispatcher, while the success branch
            // switches to Main before calling back.
            if (result.isFailure) {
                val error = result.failure!!
                when (error) {
                    AuthOutcome.Cancelled -> {
                        // Cancellation reports code 0 with no message, so callers can tell it
                        // apart from a failure, which reports -1 with the localized
                        // google_login_failed text.
                        callback.onFailure(0, null, null)
                    }

                    AuthOutcome.Failed -> {
                        callback.onFailure(-1, UiHelper.getString(R.string.google_login_failed), null)
                    }
                }
            } else {
                val token = result.success
                withContext(Dispatchers.Main) {
                    callback.onSuccess(token)
                }
            }
        }
    }

    override suspend fun loginWithGoogle(context: Context?): Result<AuthOutcome, String> {
        // A null context falls back to the DeviceId singleton's context, and the !! throws if that
        // is null too.
        val ctx = context ?: DeviceId.getInstance().context!!
        return AuthenticateWithGoogleCredential(ctx).execute()
    }

    override suspend fun requestIdToken(context: Context?): Result<AuthOutcome, String> {
        val ctx = context ?: DeviceId.getInstance().context!!
        return AuthenticateWithGoogleCredential(ctx).getLastSignInToken()
    }

    override fun fetchIdTokenWithCallback(context: Context?, callback: ResultCallback<String>) {
        val coroutineScope = if (context is LifecycleOwner) {
            context.lifecycleScope
        } else {
            GlobalScope
        }

        coroutineScope.launch {
            // Same flow as launchGoogleLogin, but it goes through requestIdToken, which calls
            // getLastSignInToken instead of execute.
            val result = requestIdToken(context)
            when {

                result.isFailure -> {
                    val error = result.failure!!
                    when (error) {
                        AuthOutcome.Cancelled -> {
                            callback.onFailure(0, null, null)
                        }

                        AuthOutcome.Failed -> {
                            callback.onFailure(-1, UiHelper.getString(R.string.google_login_failed), null)
                        }
                    }
                }

                else -> withContext(Dispatchers.Main) {
                    val token = result.success
                    callback.onSuccess(token)
                }
            }
        }
    }
}
