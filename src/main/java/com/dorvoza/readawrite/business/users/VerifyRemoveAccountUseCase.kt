/*
 * Sends an account removal request built from a deeplink, the current user token and a login
 * credential, and reports whether the server accepted it. The deeplink's query parameters, except
 * action, are merged with the token, common base fields and credential fields into one map. The
 * map is serialized through Gson into a JSON body and posted through the web service. A null or
 * blank token yields Invalid. A failed call yields Failure with a parsed ApiError. Otherwise the
 * result is Unit success.
 */
package com.dorvoza.readawrite.business.users

import android.net.Uri
import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.utils.AppPreferences
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.utils.UriUtils

class VerifyRemoveAccountUseCase(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
) {
    sealed interface VerifyRemoveAccountResult {
        object Success : VerifyRemoveAccountResult
        object Invalid : VerifyRemoveAccountResult
        class Failure(val failure: ApiError) : VerifyRemoveAccountResult
    }

    suspend fun execute(
        deeplinkUri: Uri,
        credential: LoginCredential,
    ): Result<VerifyRemoveAccountResult, Unit> {
        // A null or blank token stops before any request is built and returns Invalid.
        val token = ManagerLocator.getUserManager().getToken() ?: return VerifyRemoveAccountResult.Invalid.failure()
    val userToken = token.takeUnless { it.isBlank() } ?: return VerifyRemoveAccountResult.Invalid.failure()

    // Query names come as a set, so each non-action parameter is forwarded once as a body field.
    val deeplinkParams = deeplinkUri.queryParameterNames.filterNot { it == "action" }
        .associateWith { UriUtils.getQueryParam(deeplinkUri, it) }

        // Map plus keeps the right-hand value on duplicate keys. For example, a deeplink parameter
        // named token or password is replaced by the later token, base or credential entry.
        val requestBody =
            (
                deeplinkParams +
                    mapOf(
                        "token" to userToken,
                    ) +
                    BaseRequest.mapValues() +
                    when (credential) {
                        is LoginCredential.PasswordLogin -> {
                            // The password goes through AppPreferences.md5Hex and is flagged with
                            // is_hash_password set to 1.
                            mapOf(
                                "password" to AppPreferences.md5Hex(credential.password),
                                "is_hash_password" to 1,
                            )
                        }
                        is LoginCredential.FacebookCredential -> {
                            mapOf(
                                "facebook_token" to credential.facebookToken,
                            )
                        }
                        is LoginCredential.LineCredential -> {
                            mapOf(
                                "line_access_token" to credential.lineToken,
                            )
                        }
                        is LoginCredential.GoogleCredential -> {
                            mapOf(
                                "google_id_token" to credential.googleToken,
                            )
                        }
                        is LoginCredential.AppleCredential -> {
                            // Apple is the only credential that sends two fields, the code and the
                            // id token.
                            mapOf(
                                "code_apple" to credential.appleCode,
                                "id_token_apple" to credential.appleToken,
                            )
                        }
                    }
            )

        // Gson turns the mixed map into JSON text, and JSONObject reparses that text before it
        // becomes the UTF-8 JSON request body.
        val requestJsonObject = JSONObject(GsonHelper.toJson(requestBody))

        val requestBodyPayload = requestJsonObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())

        val response = webService.fetchMebApi().userRequestRemoveAccount(requestBodyPayload)
            .awaitWithStatus()

        return when {
            // Any failure is parsed into a generic ApiError. On success the response payload is
            // ignored and Unit is returned.
            response.isFailure -> {
                VerifyRemoveAccountResult.Failure(
                    failure = response.failure!!.parseToGenericWebServiceFailure(),
                ).failure()
            }
            else -> Unit.success()
        }
    }
}
