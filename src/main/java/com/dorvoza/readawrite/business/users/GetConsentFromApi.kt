/*
 * Requests the user's consent record from the consent API. The cookie choice is sent as 0 when
 * declined and 1 otherwise, together with the default language tag.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.UserGetConsent
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.utils.Language

class GetConsentFromApi(
  private val webService: ApiRegistry = ServiceLocator.getWebServiceManager()
) {

  /**
   * A user without a token gets ApiError.NoConnection, and no request is sent.
   */
  suspend fun execute(user: User, isCookieDeclined: Boolean): Result<ApiError, UserGetConsent.Data> =
      user.token?.let { userToken ->
        val response = webService.fetchConsentApi().userGetConsent(
            UserGetConsent.Request(
              userToken, if (isCookieDeclined) 0 else 1, Language.getDefault().tag
            )
        ).await()
        // Any generic failure derived from the response is returned; otherwise the success payload
        // is unwrapped.
        response.getGenericFailure()?.let { failure(it) } ?: success(response.success!!)
      } ?: failure(ApiError.NoConnection)
}
