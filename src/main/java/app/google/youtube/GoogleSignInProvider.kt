/*
 * Declares the Google sign-in contract: two callback methods and two suspend methods returning an
 * AuthOutcome failure or a token string, all taking a nullable Context.
 */
package app.google.youtube

import android.content.Context
import app.callback3.Result
import app.callback3.ResultCallback
import google.auth.AuthenticateWithGoogleCredential.AuthOutcome

interface GoogleSignInProvider {
    fun launchGoogleLogin(context: Context?, callback: ResultCallback<String>)
    fun fetchIdTokenWithCallback(context: Context?, callback: ResultCallback<String>)
    suspend fun loginWithGoogle(context: Context?): Result<AuthOutcome, String>
    suspend fun requestIdToken(context: Context?): Result<AuthOutcome, String>
}
