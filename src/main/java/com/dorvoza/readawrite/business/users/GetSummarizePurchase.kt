/*
 * Produces a monthly purchase summary for the current user as a flow of results. execute watches
 * the user manager. For each signed-in, non-anonymous user, it fetches the monthly summary through
 * getSummarizedPurchasedFlow and wraps API errors in Failure. It then combines the outcome with
 * the latest isReadyFlow value. The map extension turns successful data into a Summary, picking a
 * goal, an end-of-month deadline, and either the reported amount or the month being summarized.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserGetSummarizeDonatePurchaseMonthly
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.utils.DateFormatter
import app.utils.CalendarUtils.createCalendar
import app.utils.CalendarUtils.createUtcCalendar
import app.utils.CalendarUtils.dayOfMonth
import app.utils.CalendarUtils.endOfMonth
import app.utils.CalendarUtils.month
import app.utils.CalendarUtils.toDate
import java.util.Date

class GetSummarizePurchase(
    private val webservice: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {
    companion object {
        private const val DEBUG_MODE = false
    }

    /**
     * Emits one value per collection: a generic failure when the call fails, otherwise the data.
     * Each new collector makes a new request.
     */
    private fun getSummarizedPurchasedFlow(userId: String): Flow<Result<ApiError, UserGetSummarizeDonatePurchaseMonthly.Data>> =
        flow {
            val request = UserGetSummarizeDonatePurchaseMonthly.Request(userId)
            val call = webservice.fetchUserApi().userGetSummarizeDonatePurchaseMonthly(request)
            val apiResult = call.await()

            if (apiResult.isFailure) {
                emit(failure(apiResult.getGenericFailure()!!))
                return@flow
            }

            val data = apiResult.success!!

            // A missing server time leaves DateFormatter untouched, and map later falls back to a
            // corrected local clock.
            data.serverDatetime?.also {
                DateFormatter.setServerTime(it.time)
            }

            emit(success(data))
        }

    /**
     * Errors reported by execute; a missing user and an anonymous user both become NotLoggedIn.
     */
    sealed class Failure {
        data object NotLoggedIn : Failure()
        data class OtherFail(val genericWebServiceFailure: ApiError) : Failure()

        data class InternalFail(val messageResId: Int) : Failure()
    }

    /**
     * Which subclass is built depends on whether the response carried a summarized date.
     */
    sealed class Summary {
        abstract val isWink: Boolean
        abstract val goalForWink: Int
        abstract val goalTimestamp: Long

        data class WithSummarizeData(
            override val isWink: Boolean,
            override val goalForWink: Int,
            override val goalTimestamp: Long,
            val currentAmount: Int,
            val summarizeDate: Date
        ) : Summary()

        data class WithoutSummarizeData(
            override val isWink: Boolean,
            override val goalForWink: Int,
            override val goalTimestamp: Long,
            val summarizingMonth: Int,
        ) : Summary() {

            /**
             * Recomputed on every read from a fresh calendar rather than stored.
             */
            val displayMonth: String
                get() {
                    val calendar = createCalendar()
                    // The day is set before the month so that a day such as 31 cannot roll a
                    // shorter month over into the next one.
                    calendar.dayOfMonth = 15
                    calendar.month = summarizingMonth

                    return DateFormatter.formatMonth(calendar.toDate())
                }
        }
    }

    private suspend fun UserGetSummarizeDonatePurchaseMonthly.Data.map(isWink: Boolean): Summary {
        // Falls back to a default goal when the API gives none
        val goalForWink = goalAmount ?: 200

        // Prefers the server's timestamp so the deadline does not rest on the raw device clock.
        val currentDate = serverDatetime ?: AppPreferences.getServerDatetimeProcessor().correctedNow()

        val currentCalendar = createUtcCalendar(currentDate.time)

        // The goal deadline is the end of the month containing currentDate, computed in UTC.
        val goalTimestamp = currentCalendar.endOfMonth()

        // A null summarized date means no summary exists yet for the month, so no amount is
        // reported.
        return when (val summarizedDate = summarizedDate) {
            null -> {
                // summarizingMonth is set to the current calendar month minus one, the month
                // before currentDate.
                Summary.WithoutSummarizeData(
                    isWink = isWink,
                    goalForWink = goalForWink,
                    goalTimestamp = goalTimestamp,
                    summarizingMonth = currentCalendar.month - 1
                )

            }
            else -> {
                // A missing order amount is reported as 0.
                val currentAmount = orderAmount?.toInt() ?: 0

                Summary.WithSummarizeData(
                    isWink = isWink,
                    goalForWink = goalForWink,
                    goalTimestamp = goalTimestamp,
                    currentAmount = currentAmount,
                    summarizeDate = summarizedDate
                )
            }
        }
    }

    /**
     * combine waits until both isReadyFlow and the user-driven flow have emitted before producing
     * anything. After that, it emits again whenever either changes, re-mapping the latest result
     * with the latest flag passed as isWink.
     */
    fun execute(): Flow<Result<Failure, Summary>> {
        return combine(
            userManager.isReadyFlow,
            userManager.userFlow.flatMapLatest { user ->
                val userId = when (user) {
                    null -> null
                    else -> {
                        when {
                            // Anonymous users are treated like no user, so no request is made for
                            // them.
                            user.isAnonymousUser -> null
                            else -> user.token
                        }
                    }
                }

                // Because of flatMapLatest, a user change cancels any pending request, so a
                // previous user's result is not emitted.
                userId?.let {
                    getSummarizedPurchasedFlow(it).map {
                        // Only the failure side is rewritten; success data passes through
                        // unchanged.
                        it.mapFailure { apiError ->
                            Failure.OtherFail(
                                apiError
                            )
                        }
                    }
                } ?: flowOf(
                    failure(Failure.NotLoggedIn)
                )
            }
        ) { isWink, result ->
            result.fold({ failure(it) }) { data ->
                success(data.map(isWink))
            }
        }
    }


}
