/*
 * Schedules a background consent check for a user each time the user's consent date flow emits,
 * using mapLatest so a newer date cancels a check that is still waiting. The check first waits
 * until a day has passed since the stored date and until the activity flow reports active. It then
 * calls the consent API, retrying transient failures with growing delays. Each outcome ends by
 * saving the returned consent data, stamping the consent date with the current time, or stopping
 * quietly.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.StateFlow
import app.callback3.ApiError
import app.consent.ConsentSaver
import dateutil.DateUtils
import app.utils.DeviceId
import com.dorvoza.readawrite.MyApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import java.util.Date
import kotlin.math.max
import kotlin.math.min

private const val ONE_DAY_IN_MILLI_SECONDS = 86400000L

class CheckUserConsent(
	private val getConsentFromApi: GetConsentFromApi = GetConsentFromApi(),
	private val isActivityActiveFlow: StateFlow<Boolean> = (DeviceId.getInstance().context as MyApplication).isActivityActiveFlow
) {
	fun execute(user: User) {
		user.consentDateFlow.mapLatest {
			checkConsent(user, it)
		}.launchIn(user.userScope).invokeOnCompletion { }
	}

	private suspend fun checkConsent(user: User, consentDateTime: Date?) {
		// A null date counts as epoch zero, so the check runs without waiting; a date stamped 20
		// hours ago leaves 4 hours to wait.
		val lastCheckElapsedTime = (System.currentTimeMillis() - (consentDateTime?.time ?: 0L))
		val delayFurther = max(0L, ONE_DAY_IN_MILLI_SECONDS - lastCheckElapsedTime)

		delay(delayFurther)

		var retryDelayTime = 300000L // 5min
		// Suspends until the activity flow holds true, so the API is called only while an activity
		// is active.
		isActivityActiveFlow.first { active -> active }
		var result = getConsentFromApi.execute(user, false)
		loop@while (true) {
			when (val failure = result.failure) {
				is ApiError.ApiFail -> {
					// Only failure code 6 stamps the date; any other API failure ends the check
					// without touching it.
					if (failure.code == 6) {
						user.setConsentDateTime(DateUtils.now())
					}
					break@loop
				}
				is ApiError.Unexpected, is ApiError.HttpFail, is ApiError.UnderMaintenance -> {
					// Retry with non-linear backoff, but not more than 1hr delay
					delay(retryDelayTime)
					// Delays run 5, 10, 20, 40, then 60 minutes for every later retry.
					retryDelayTime = min(retryDelayTime * 2, 3600000L)
					isActivityActiveFlow.first { active -> active }
					result = getConsentFromApi.execute(user, false)
				}
				null -> {
					val getConsentData = result.success!!
					loop@while (true) {
						// Consent is saved only when the list is non-empty and a description is
						// present; otherwise the current time is stored as the consent date.
						if (getConsentData.consentList?.isNotEmpty() == true && getConsentData.consentDescription != null) {
							ConsentSaver.save(getConsentData.consentList, getConsentData.consentDescription, getConsentData.agreementList)
						} else {
							user.setConsentDateTime(DateUtils.now())
						}
						break@loop
					}
					break
				}
				else -> break@loop
			}
		}
	}
}
