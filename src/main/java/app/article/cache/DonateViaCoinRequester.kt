/*
 * Runs a coin donation in two calls: a request that opens a transaction, then a confirmation of
 * it. Every outcome except a confirmed donation comes back as a DonateResult inside failure. Each
 * call's failure status is mapped the same way, with a different redirect code. A signed-in token
 * is needed before anything is sent, and the purchase is logged only after the confirmation
 * succeeds.
 */
package app.article.cache

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.PairFactory
import app.utils.PurchaseAnalytics
import com.dorvoza.readawrite.dataaccess.webservice.awaitFailureWithData
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.StoreAPI
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserConfirmPaymentViaCoinInApp
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserRequestDonateViaCoinInApp
import com.dorvoza.readawrite.ui.reader.buychapter.BuyDonateData

class DonateViaCoinRequester(
    private val api: StoreAPI
) {

    private val userManager = ManagerLocator.getUserManager()

    /**
     * Outcomes of execute, all delivered as failure values; Idle means no token was available.
     */
    sealed class DonateResult {
        object Idle : DonateResult()
        object NoTransaction : DonateResult()
        class PinRequired(val transactionId: String?) : DonateResult()
        class NetworkError(private val code: Int) : DonateResult()
        class Redirect(
            val url: String,
            val coinAmountBalance: String?
        ) : DonateResult()

        class Error(
            private val code: Int,
            val message: String
        ) : DonateResult()
    }

    /**
     * Turns the order amount into a double and lets PairFactory split it into two values. Both go
     * to the gift purchase log together with the article's guid.
     */
    private fun logDonate(data: BuyDonateData) {

        val pair =
            PairFactory
                .toDoubleBooleanPair(data.orderAmount.toDouble())

        PurchaseAnalytics.logGiftPurchase(
            pair.first,
            pair.second,
            data.articleGuid
        )
    }

    suspend fun execute(
        data: BuyDonateData
    ): Result<DonateResult, Unit> {

        // Without a token the method ends with Idle and makes no network call.
        val token =
            userManager.getToken()
                ?: return failure(
                    DonateResult.Idle
                )

        // The show-donator flag goes out as 1 when true and 0 when false.
        val requestCall =
            api
                .userRequestDonateViaCyriTecInApp(
                    UserRequestDonateViaCoinInApp.Request(
                        token,
                        data.userIdPublisher,
                        data.articleGuid,
                        data.chapterGuid,
                        data.orderAmount,
                        data.donateItemId,
                        data.donorMessage,
                        if (data.isShowDonator)
                            1
                        else
                            0
                    )
                )

        val requestResult =
            requestCall
                .awaitFailureWithData()

        if (requestResult.isFailure) {

            val response =
                requestResult.failure!!

            val status = response.status

            val requestData =
                response.data

            // Branches are tried in order. The redirect code comes first, with an empty URL when
            // the response has none. Network failures come next, and everything else becomes an
            // Error with the status description.
            val result =
                when {

                    // status code that sends the donation on to the returned url
                    status.code == 21 ->

                        DonateResult.Redirect(
                            requestData.url ?: "",
                            requestData.coin_amount_balance
                        )

                    status.isNetworkFail ->
                        DonateResult.NetworkError(
                            status.code
                        )

                    else ->
                        DonateResult.Error(
                            status.code,
                            status.description
                        )
                }

            return failure(result)
        }

        val firstData =
            requestResult.success!!

        val needPin =
            firstData.need_pin_no_verify

        // A need_pin_no_verify of exactly 1 stops before the confirmation and hands back
        // PinRequired with the transaction id, or an empty string when the id is missing.
        if (needPin == 1) {

            return failure(
                DonateResult.PinRequired(
                    firstData.transaction_id ?: ""
                )
            )
        }

        // When no PIN is needed, a missing transaction id ends the flow with NoTransaction.
        val transId =
            firstData.transaction_id
                ?: return failure(
                    DonateResult.NoTransaction
                )

        // The third argument is null, and the PIN flag is sent as received, with null turned into
        // 0; any value except 1 reaches here, for example 0 or 2.
        val confirmCall =
            api
                .userConfirmPaymentViaCyriTecInApp(
                    UserConfirmPaymentViaCoinInApp.Request(
                        token,
                        transId,
                        null,
                        needPin
                            ?: 0
                    )
                )

        val confirmResult =
            confirmCall
                .awaitFailureWithData()

        if (confirmResult.isFailure) {

            val response =
                confirmResult.failure!!

            val status = response.status

            val data =
                response.data

            // Same mapping as for the request's failure, except that the redirect code is 13.
            val result =
                when {

                    // status code that sends the payment on to the returned url
                    status.code == 13 ->

                        DonateResult.Redirect(
                            data.url ?: "",
                            data.coin_amount_balance
                        )

                    status.isNetworkFail ->
                        DonateResult.NetworkError(
                            status.code
                        )

                    else ->
                        DonateResult.Error(
                            status.code,
                            status.description
                        )
                }

            return failure(result)
        }

        // Reached only when both calls succeeded.
        logDonate(data)

        return success(Unit)
    }
}
