/*
 * Confirms a coin transaction through the store API. On success the Result carries the balance
 * after payment; on failure it carries a ConfirmResult. Only a missing session token stops the
 * request from being sent.
 */
package app.article.cache

import app.article.cache.ConfirmPaymentViaCoinInApp.ConfirmResult.*
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.awaitFailureWithData
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.StoreAPI
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserConfirmPaymentViaCoinInApp
import com.dorvoza.readawrite.utils.AppPreferences.md5Hex

class ConfirmPaymentViaCoinInApp(private val api: StoreAPI) {
	private val session = ManagerLocator.getUserManager()

	/**
	 * A null transaction id is sent as an empty string, and the password is passed through md5Hex
	 * before sending.
	 */
	suspend fun execute(transactionId: String?, userPassword: String?, isRequestFromCoinBalancePopup: Boolean): Result<ConfirmResult, String> {
		val accessToken = session.getAccessToken() ?: return failure(MissingSession)

		val result = api.userConfirmPaymentViaCyriTecInApp(
			UserConfirmPaymentViaCoinInApp.Request(
				accessToken,
				transactionId.orEmpty(),
				md5Hex(userPassword),
				if (isRequestFromCoinBalancePopup) 0 else 1
			)
		)
			.awaitFailureWithData()

		if (result.isFailure) {
			val errorData = result.failure!!
			val confirmResult = when {
				// Code 13 is checked first and gives Redirect, with an empty URL when none is
				// returned, so it is never reported as a network failure.
				errorData.status.code == 13 -> with(errorData.data) {
					Redirect(url = url ?: "", coinAmountBalance = coin_amount_balance)
				}
				errorData.status.isNetworkFail() -> NetworkFailure(errorData.status.code)
				else -> ServerError(errorData.status.code, errorData.status.description)
			}
			return failure(confirmResult)
		}
		// A null body or balance gives an empty string.
		return success(result.success?.after_balance_amount ?: "")
	}

	sealed class ConfirmResult {
		object MissingSession : ConfirmResult()
		class Redirect(val url: String, val coinAmountBalance: String?) : ConfirmResult()
		class NetworkFailure(private val code: Int) : ConfirmResult()
		class ServerError(private val code: Int, val message: String) : ConfirmResult()
	}
}
