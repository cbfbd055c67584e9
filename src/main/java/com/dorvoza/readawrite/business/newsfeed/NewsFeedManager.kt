/*
 * Keeps one local database record per user and language, and fetches news feed content through
 * GetNewsFeedContent while dropping items whose ids were already saved. The record's status picks
 * which feed status to request, and its lastIdList holds the JSON list of ids last stored. The
 * volatile flags refreshPending and currentStatus are shared across coroutines: the load methods
 * set refreshPending, while saveContentIds and refreshCache rewrite the record and currentStatus.
 * On each AppForegroundEvent the cached list is fetched unless the record synced within the hour,
 * and a non-empty result is posted on the main dispatcher.
 */
package com.dorvoza.readawrite.business.newsfeed

import app.newsfeed.adapter.toAdapterItems
import org.greenrobot.eventbus.Subscribe
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.android.lib.gsonx.JsonParseException
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.NewsFeedDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedDataModel
import app.api.LocalDatabase
import dateutil.DateUtils
import app.ui.util.EventBus
import app.event.AppForegroundEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.ArticleListHelper
import app.utils.createOrUpdateBackground
import app.utils.queryForFieldValuesBackground

class NewsFeedManager(
	private val userManager: UserManager,
	private val database: LocalDatabase
): NewsFeedCache {

	/**
	 * With NonCancellable as the scope's job, coroutines launched here are not cancelled through
	 * the scope itself.
	 */
	private val scope = CoroutineScope(Dispatchers.Default + NonCancellable)

	init {
		EventBus.register(this)
	}

	/**
	 * Starts true so the first loadNewsFeed requests the default status.
	 */
	@Volatile private var refreshPending = true
	@Volatile private var currentStatus = NewsFeedConfig.instance.defaultStatus

	private suspend fun currentLastNewsFeedIdList(): Set<Int> {
		val userNewsfeedRecord = getNewsFeedRecordFromCurrentUser()

		val lastIdListStringValue = userNewsfeedRecord?.lastIdList
		// Side effect: every id lookup also copies the stored status, or the default, into
		// currentStatus, which loadNewsFeed reads.
		currentStatus = userNewsfeedRecord?.status ?: NewsFeedConfig.instance.defaultStatus

		// A null or blank list, or malformed JSON, yields an empty set, so no content is filtered
		// out.
		val lastContentIds = if (lastIdListStringValue.isNullOrBlank()) {
			emptyList<Int>()
		} else {

			try {
				val type = object : TypeToken<List<Int>>() {}.type
				GsonHelper.fromJsonType<List<Int>>(lastIdListStringValue, type) ?: emptyList<Int>()
			} catch (ex: JsonParseException) {
				emptyList<Int>()
			}
		}

		return lastContentIds.toSet()
	}

	private suspend fun currentNewsfeedStatus(): String {
		val userNewsfeedRecord = getNewsFeedRecordFromCurrentUser()
		return userNewsfeedRecord?.status ?: NewsFeedConfig.instance.defaultStatus
	}

	private suspend fun getNewsFeedRecordFromCurrentUser(): NewsFeedDBRecord? {
		val currentUser = userManager.getCurrentUser()

		val userNewsfeedRecords = database.newsFeedDao
				.queryForFieldValuesBackground(mapOf(
					"username" to currentUser.username,
					"lang" to currentUser.currentLang.languageCode
				))

		// A failed query or no matching row gives null; if several rows match, only the first is
		// used.
		return userNewsfeedRecords.getOrNull()?.firstOrNull()
	}

	override fun clearCache() {
		refreshPending = true
		currentStatus = NewsFeedConfig.instance.defaultStatus
		GetNewsFeedContent.setStatusTimestamp(GetNewsFeedContent.getStatusTimestamp())
	}

	override suspend fun getCachedList(): List<NewsFeedDataModel> {
		val lastContentIds = currentLastNewsFeedIdList()
		val newsFeedTask = GetNewsFeedContent(userManager)
		val newsfeedStatus = currentNewsfeedStatus()

		// On failure there is no success value, so an empty list is returned and refreshPending is
		// left unchanged.
		val result = newsFeedTask.execute(newsfeedStatus).success

		if (result == null) {
			return emptyList()
		}

		val rawContent = result.content
		if (rawContent.isEmpty()) {
			// There are no changes in content to be shown
			refreshPending = true
			return emptyList()
		}

		refreshPending = false
		// With includeVip every item is returned, even already-seen ones; otherwise, for saved ids
		// {1, 2} and content ids 1, 2, 3, only item 3 is returned.
		if (result.includeVip) {
			return rawContent.toList()
		} else {
			return rawContent.filter { !lastContentIds.contains(it.id) }
		}
	}

	override suspend fun saveContentIds(newsfeedStatus: String, contentIds: List<Int>) {
		val currentUser = userManager.getCurrentUser()
		val userNewsfeedRecord = getNewsFeedRecordFromCurrentUser()

		// The ids are joined here and read back later by currentLastNewsFeedIdList as a JSON
		// List<Int>.
		val lastContentIdsArrayString = ArticleListHelper.joinIds(contentIds)

		val newsFeedRecord: NewsFeedDBRecord

		// When a record exists, its id is reused so createOrUpdateBackground replaces that row
		// rather than adding a second one for the same user and language.
		if (userNewsfeedRecord == null) {
			newsFeedRecord = NewsFeedDBRecord(
				username = currentUser.username,
				lang = currentUser.currentLang.languageCode,
				status = newsfeedStatus,
				syncTime = DateUtils.now(),
				lastIdList = lastContentIdsArrayString
			)

		} else {
			newsFeedRecord = NewsFeedDBRecord(
				id = userNewsfeedRecord.id,
				username = currentUser.username,
				lang = currentUser.currentLang.languageCode,
				status = newsfeedStatus,
				syncTime = DateUtils.now(),
				lastIdList = lastContentIdsArrayString
			)
		}

		database.newsFeedDao.createOrUpdateBackground(newsFeedRecord)
		currentStatus = newsfeedStatus
	}

	override suspend fun loadNewsFeed(isForceRefresh: Boolean): Result<GetNewsFeedContent.LoadStatus, List<NewsFeedDataModel>> {
		val task = GetNewsFeedContent(userManager)
		val newsFeedTaskResult: Result<GetNewsFeedContent.LoadStatus, GetNewsFeedContent.NewsFeedResult>

		// The default status wins if the refresh is forced, the status is already the default, or
		// a refresh is pending. Only otherwise is the stored status read, e.g. a non-default
		// currentStatus with refreshPending false.
		val requestStatus = when {
			isForceRefresh -> NewsFeedConfig.instance.defaultStatus
			currentStatus == NewsFeedConfig.instance.defaultStatus -> NewsFeedConfig.instance.defaultStatus
			refreshPending -> NewsFeedConfig.instance.defaultStatus
			else -> currentNewsfeedStatus()
		}

		newsFeedTaskResult = task.execute(requestStatus)

		if (newsFeedTaskResult.isSuccess) {
			val result = newsFeedTaskResult.success?.content?.toList()
			// Missing or empty content sets refreshPending, so the next load falls back to the
			// default status.
			refreshPending = !(result?.isNotEmpty() ?: false)
			return success(result ?: emptyList())
		}
		// Reached only when the result is not a success, so a failure value is expected.
		return failure(newsFeedTaskResult.failure!!)
	}

	override suspend fun refreshCache() {
		val currentUser = userManager.getCurrentUser()
		val userNewsfeedRecord = getNewsFeedRecordFromCurrentUser()

		val newsFeedRecord: NewsFeedDBRecord

		// Resets the record to the default status and clears syncTime and lastIdList. The next
		// foreground event then refetches, and no ids are filtered.
		if (userNewsfeedRecord == null) {
			newsFeedRecord = NewsFeedDBRecord(
				username = currentUser.username,
				lang = currentUser.currentLang.languageCode,
				status = NewsFeedConfig.instance.defaultStatus,
				syncTime = null,
				lastIdList = null
			)
		} else {
			newsFeedRecord = NewsFeedDBRecord(
				id = userNewsfeedRecord.id,
				username = currentUser.username,
				lang = currentUser.currentLang.languageCode,
				status = NewsFeedConfig.instance.defaultStatus,
				syncTime = null,
				lastIdList = null
			)
		}

		database.newsFeedDao.createOrUpdateBackground(newsFeedRecord)
		currentStatus = NewsFeedConfig.instance.defaultStatus
	}

	@Subscribe
	fun onApplicationEnterForegroundEvent(event: AppForegroundEvent) {
		scope.launch (Dispatchers.IO) {
			val userNewsfeedRecord = getNewsFeedRecordFromCurrentUser()
			val syncTime = userNewsfeedRecord?.syncTime
			// syncTime is null when there is no record or after refreshCache, so the refresh then
			// always runs.
			if (syncTime != null &&
				DateUtils.isWithinHour(DateUtils.now().time - syncTime.time)) {
				// Synced recently; skip the refresh
				return@launch
			}

			val result = getCachedList()
			if (result.isNotEmpty()) {
				// Posting switches to Main as a child coroutine of the IO job.
				launch (Dispatchers.Main) {
					EventBus.postToBus(NewsFeedListEvent(
						list = result,
						popUpList = result.filter { it.show_popup == true }.toAdapterItems(
							isDisplayed = true)
					))
				}
			}
		}
	}

}
