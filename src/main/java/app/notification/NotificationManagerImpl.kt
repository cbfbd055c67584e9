/*
 * Coordinates push registration, notification status syncing and locally stored opened
 * notifications for the current user. Construction registers with the event bus and collects user
 * flows. Status comes from getNotificationStatus, and its cached value decides which opened
 * notifications are stored. A single NotificationRepository subscriber receives loaded pages and
 * sync results. Its state object holds the loading and syncing flags, count, total, token and
 * lastUpdateTime that subscribe, reload and the refresh paths all read and write. Opened
 * notifications go into a per-user local table and are uploaded in batches of up to 20 after
 * records at or before the latest clear or read-all time are pruned.
 */
package app.notification

import app.api.LocalDatabase
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.event.AppBackgroundEvent
import app.event.AppForegroundEvent
import app.push.AuthToken
import app.push.NotificationStatus
import app.push.PushNotificationEvent
import app.ui.util.EventBus
import org.greenrobot.eventbus.Subscribe
import dateutil.DateUtils
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.MyNotificationDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import java.sql.SQLException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * When enabled is false, init skips registration, the initial refresh and event bus registration,
 * but both user flows are still collected, and most public entry points return early or do
 * nothing.
 */
class NotificationManagerImpl(
    private val enabled: Boolean,
    private val logger: Logger,
    private val securityUtils: DeviceIdProvider,
    private val currentUserProvider: CurrentUserProvider,
    private val getNotificationStatus: GetNotificationStatus,
    private val setReadAllMessages: SetReadAllMessages,
    private val getNotificationsWithLoadMoreKey: GetNotificationsWithLoadMoreKey,
    private val registerPushNotification: RegisterPushNotification,
    private val deregisterPushNotification: DeregisterPushNotification,
    private val getNotificationsUntilFoundMessageId: GetNotificationsUntilFoundMessageId,
    private val getNotificationsUntilReachExpectedCount: GetNotificationsUntilReachExpectedCount,
    private val deleteAllNotifications: DeleteAllNotifications,
    private val updateOpenedNotifications: UpdateOpenedNotifications,
    private val openAllNotification: OpenAllNotificationUseCase,
    private val getNotificationDelayLevel: GetNotificationDelayLevel,
    private val localDBManager: LocalDatabase,
    private val userBE: UserManager,
    private val scope: CoroutineScope
) : NotificationManager2 {

    /**
     * Failure type of clearLocalNotificationIsOverClearDateTime: MessageError covers a missing
     * user id or a database exception, StatusError wraps the failed status fetch.
     */
    sealed class ClearError {
        class MessageError(private val message: String) : ClearError()
        class StatusError(private val getNotificationStatusFailure: GetNotificationStatus.FetchResult) :
            ClearError()
    }

    /**
     * Assigned by subscribe and cleared by unsubscribe; while it is null, the sync path only
     * refreshes the status cache and does not touch any list.
     */
    private var subscriber: NotificationRepository? = null

    init {
        logger.log("Init 1 hash:${this.hashCode()}")
        if (enabled) {
            // Registration and the first status refresh run only when the provider reports
            // notifications enabled for the user; this is checked inside the coroutine because the
            // check suspends.
            scope.launch {
                if (currentUserProvider.isNotificationEnabled()) {
                    val userId = currentUserProvider.getUserId()
                    // hash of the launched coroutine scope
                    logger.log("Init 2 user:${userId} hash:${this.hashCode()}")
                    registerNotificationTokenIfNotRegistered()
                    refreshStatusAndSendNewNotificationsToSubscriber(false)
                }
            }

            // Event bus registration happens only when enabled, so the @Subscribe handlers below
            // are reached only in that case; they still recheck the flag themselves.
            EventBus.register(this)
        }

        // Each non-null emission for a non-anonymous user re-registers the push token; onUserLogin
        // returns early when disabled.
        userBE.userFlow.filterNotNull().onEach {
            if (!it.isAnonymousUser) {
                onUserLogin()
            }
        }.launchIn(scope)

        // Each false emission resets the subscriber's state and clears the status cache, but the
        // subscriber reference itself is kept.
        userBE.isLoggedInFlow.onEach { isLoggedIn ->
            if (!isLoggedIn) {
                releaseSubscriber()
            }
        }.launchIn(scope)
    }

    private fun releaseSubscriber() {
        subscriber?.let {
            it.getState().reset()
        }
        getNotificationStatus.clear()
    }

    /**
     * Uses only the cached status and never fetches, so a null cache means nothing is stored.
     * Example: notification time 1000 with clear date 900 and no read-all date gives true; a
     * read-all date of 1000 gives false, because the comparisons use >=.
     */
    private fun isOverClearDateTime(notification: OpenedNotification): Boolean {
        // invalid notification -> nothing to store
        if (notification.isInvalid()) return false

        // no time or no status -> nothing to store
        val notificationTime: Long = notification.time?: return false
        val notificationStatus: NotificationStatus = getNotificationStatus()?: return false

        // already covered by the latest clear data date -> nothing to store
        notificationStatus.latestClearDataDate?.time?.let { latestClearDataTime ->
            if (latestClearDataTime >= notificationTime)
                return false
        }

        // already covered by the read all date time -> nothing to store
        notificationStatus.readAllDatetime?.time?.let { readAllDateTime ->
            if (readAllDateTime >= notificationTime)
                return false
        }

        return true
    }

    /**
     * Forces a fresh status fetch, then deletes this user's local records at or before the later
     * of the read-all and latest-clear times.
     */
    private suspend fun clearLocalNotificationIsOverClearDateTime(): Result<ClearError, Unit> {
        // 1. get notification status
        val statusResult = getNotificationStatus.execute(GetNotificationStatus.FetchSource.ForceRefresh)
        if (statusResult.isFailure) {
            logger.log("clear local noti fail: get status fail")
            return failure(ClearError.StatusError(statusResult.failure!!))
        }

        val status = statusResult.success!!

        // empty status -> drop every local record
        if (status.isFirstPage) {
            logger.log("clear local noti success: clear all -> noti is empty")
            // Database errors here are swallowed inside the helper, so this branch reports success
            // even when the delete fails.
            deleteLocalNotificationsForCurrentUser()
            return success(Unit)
        }

        // 2. get latest clear date time
        val readAllDateTime = status.readAllDatetime
        val latestClearDataDate = status.latestClearDataDate
        // Missing dates count as 0. Example: read-all 5000 ms and no clear date gives usingDate
        // 5000.
        val usingDate = max(readAllDateTime?.time?:0L, latestClearDataDate?.time?: 0L)

        logger.log("clear local noti: usingDate: $usingDate")

        // Zero means neither date is present, so there is no cutoff and nothing is deleted.
        if (usingDate == 0L) {
            logger.log("clear local noti success: user never clear noti")
            return success(Unit)
        }

        // 3. cleanup notification data
        try {
            val userId = userBE.currentUser?.userId
            if (userId == null) {
                logger.log("clear local noti fail: userId is null")
                return failure(ClearError.MessageError("Invalid user id"))
            }

            val deleteBuilder = localDBManager.getMyNotificationDao().deleteBuilder()
            // Local times are stored in seconds, so the millisecond cutoff is divided by 1000.
            // Example: 1700000000500 ms becomes 1700000000, and records with time <= that value
            // are removed.
            deleteBuilder.where()
                .eq("user_id", userId)
                .and()
                .le("time", usingDate / 1000L)
            val rowId = deleteBuilder.delete()
            logger.log("clear local noti success: deleted $rowId row from db")
        } catch (e: SQLException) {
            logger.log("clear local noti fail: execute db fail ${e.message}")
            return failure(ClearError.MessageError(e.message?: ""))
        }

        return success(Unit)
    }

    /**
     * Does nothing when there is no current user. A SQLException is printed and swallowed, so
     * callers cannot observe a failure.
     */
    private fun deleteLocalNotificationsForCurrentUser() {
        try {
            userBE.currentUser?.userId?.let { userId ->
                val builder = localDBManager.getMyNotificationDao().deleteBuilder()
                builder.where().eq("user_id", userId)
                builder.delete()
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }


    /**
     * Fetches at most one row, which is enough to tell whether the user has any stored opened
     * notification.
     */
    private fun isLocalNotificationEmpty(userId: String): Result<SQLException, Boolean> {
        return try {
            val notifications = localDBManager.getMyNotificationDao()
                .queryBuilder()
                .limit(1L)
                .where().eq("user_id", userId).query()
            success(notifications.isEmpty())
        } catch (e: SQLException) {
            failure(e)
        }
    }

    private fun onUserLogin() {
        if (!enabled) return
        logger.log("User login")
        // Passes a null token, so registration relies on whatever token the use case resolves on
        // its own.
        registerNotificationTokenIfNotRegistered(null)
    }

    /**
     * Fire-and-forget wrapper on the IO dispatcher that returns before the sync runs; forceRefresh
     * selects ForceRefresh, otherwise Automatic.
     */
    private fun refreshStatusAndSendNewNotificationsToSubscriber(forceRefresh: Boolean = false) {
        scope.launch(Dispatchers.IO) {
            refreshStatusAndSendNewNotificationsToSubscriberSuspend(
                if (forceRefresh) GetNotificationStatus.FetchSource.ForceRefresh
                else GetNotificationStatus.FetchSource.Automatic
            )
        }
    }

    /**
     * Central sync step. The sendNew flag controls whether the read-all pointer is pushed to the
     * server after new messages are handled.
     */
    private suspend fun refreshStatusAndSendNewNotificationsToSubscriberSuspend(
        fetchSource: GetNotificationStatus.FetchSource, sendNew: Boolean = false
    ) {
        val nullableSubscriber = subscriber ?: run {
            getNotificationStatus.execute(fetchSource)
            return
        }
        val state = nullableSubscriber.getState()
        // A count of 0 while loading is set means the initial subscribe load is still running; the
        // sync reports Success and returns instead of competing with it.
        if (state.count == 0 && state.loading.get()) {
            nullableSubscriber.handleResult(SyncResult.Success)
            state.syncing.set(false)
            return
        }

        // Only one sync runs at a time. A concurrent caller that finds syncing already true
        // returns immediately. Each failure or early exit below sets syncing back to false.
        if (!state.syncing.compareAndSet(false, true)) return
        val result = getNotificationStatus.execute(fetchSource)
        if (result.isFailure) {
            logger.log("get status fail ${result.failure}")
            nullableSubscriber.handleResult(SyncResult.GetStatusFailure(result.failure!!))
            state.syncing.set(false)
            return
        }

        val status = result.success!!.copy()
        // An isFirstPage status makes the subscriber fetch from scratch, and its state is then
        // reset.
        if (status.isFirstPage) {
            nullableSubscriber.fetch()
            state.reset()
        } else {
            status.readAllDatetime?.let { writeTime ->
                val writeTimeInMillis = writeTime.time
                // Schedules a sync only when the read-all time changes. Example: lastUpdateTime
                // 1000 and a new value of 2000 stores 2000 and calls scheduleSync(2000); the same
                // value again causes no call.
                if (state.lastUpdateTime != writeTimeInMillis) {
                    state.lastUpdateTime = writeTimeInMillis
                    nullableSubscriber.scheduleSync(writeTimeInMillis)
                }
            }
            // Continues past this point only when state.paused is true; otherwise it clears
            // syncing and stops here.
            if (!state.paused) {
                state.syncing.set(false)
                logger.log("subscriber not visible -> returned")
                return
            }
            val latestIdSubscriber = state.count
            val latestIdStatus = status.latestId
            // count acts as the highest message id already shown. Example: count 40 and latestId
            // 45 make needNew true, the fetch runs until id 40 is found, and only ids above 40 are
            // kept.
            val needNew = latestIdStatus > latestIdSubscriber
            logger.log("latestIdSubscriber:$latestIdSubscriber latestIdStatus:$latestIdStatus")
            if (needNew) {
                val messages = getNotificationsUntilFoundMessageId.execute(latestIdSubscriber)
                if (messages.isFailure) {
                    nullableSubscriber.handleResult(
                        SyncResult.GetMessageFailure(messages.failure!!)
                    )
                    state.syncing.set(false)
                    return
                }

                val filterNotYetShow = messages.success!!
                    .asSequence()

                    .filter { it.id > latestIdSubscriber }

                    .map { it.unwrap() }

                    .toList()

                nullableSubscriber.markRead(filterNotYetShow)

                // Raises count to the highest fetched id first, so setReadAllMessages receives
                // that id. Count is then overwritten with status.latestId and total with
                // status.page.
                filterNotYetShow.maxByOrNull { it.id }?.let {
                    if (it.id > latestIdSubscriber) {
                        state.count = it.id
                    }
                }

                if (sendNew) {
                    setReadAllMessages.execute(readAllMaxId = state.count)
                }
                state.count = status.latestId
                state.total = status.page
                state.syncing.set(false)
            } else {
                // Nothing newer than count: the subscriber clears its list, and read-all is still
                // sent when sendNew is set.
                nullableSubscriber.clearAll()
                state.syncing.set(false)
                if (sendNew) {
                    setReadAllMessages.execute(readAllMaxId = state.count)
                }
            }
        }
    }

    /**
     * Runs on IO without waiting for the result; the device id is sent along with the optional
     * token.
     */
    private fun registerNotificationTokenIfNotRegistered(token: String? = null) {
        logger.log("Register param=$token")
        scope.launch(Dispatchers.IO) {
            registerPushNotification.execute(token, securityUtils.getDeviceId())
        }
    }

    /**
     * The subscriber is assigned before the loading guard, so a second call while a load is
     * running replaces the subscriber and then returns. Every later exit sets loading back to
     * false.
     */
    override suspend fun subscribe(subscriber: NotificationRepository) {
        withContext(Dispatchers.IO) {
            this@NotificationManagerImpl.subscriber = subscriber

            val state = subscriber.getState()
            if (!state.loading.compareAndSet(false, true)) return@withContext

            val statusResult =
                getNotificationStatus.execute(GetNotificationStatus.FetchSource.ForceRefresh)
            if (statusResult.isFailure) {
                subscriber.processStatus(statusResult.failure!!.toNotificationItem())
                state.loading.set(false)
                return@withContext
            }

            val status = statusResult.success!!
            state.updateFromStatus(status)
            // An isFirstPage status lets the subscriber fetch by itself and skips the paged load.
            if (status.isFirstPage) {
                subscriber.fetch()
                state.loading.set(false)
                return@withContext
            }

            val messagesResult =
                getNotificationsUntilReachExpectedCount.execute(subscriber.getState().token, 20)
            if (messagesResult.isFailure) {
                subscriber.processStatus(messagesResult.failure!!.toPushNotificationItem())
                state.loading.set(false)
                return@withContext
            }

            val messages = messagesResult.success!!
            state.saveToken(messages.loadMoreKey)
            // count becomes the highest loaded id, or 0 when the page is empty. Example: ids 10,
            // 12 and 11 give count 12.
            state.count = messages.messages.maxByOrNull { m ->
                m.id
            }?.id ?: 0
            state.total = status.page
            subscriber.updateItems(messages.messages, state.hasValidToken())
            // Marks everything up to count as read on the server only when the loaded ids go past
            // the status's latestReceiveId.
            if (state.count > status.latestReceiveId) {
                setReadAllMessages.execute(readAllMaxId = subscriber.getState().count)
            }

            state.loading.set(false)
        }
    }

    /**
     * Stores an opened notification only when the cached status does not already cover it by a
     * clear or read-all time. Reaching 20 stored records for the user triggers an upload.
     */
    override suspend fun openNotification(notification: OpenedNotification) {
        // dont have enough info or status does not allow storing -> ignore to store this
        if (!isOverClearDateTime(notification)) {
            return
        }

        val notificationId: Int = notification.id
        // Milliseconds are converted to seconds to match the unit the cleanup query compares
        // against.
        val notificationTime: Long = (notification.time?: DateUtils.now().time) / 1000L

        try {
            val userId = userBE.currentUser?.userId ?: return

            // The payload pair supplies the stored page bytes as first and the payload string as
            // second.
            val notificationPayload: String = notification.payload.second
            val notificationPage: ByteArray = notification.payload.first

            val notificationDBRecord = MyNotificationDBRecord(
                userId,
                notificationId,
                notificationPayload,
                notificationTime,
                notificationPage
            )
            // createOrUpdate writes the record as an upsert, so reopening the same notification
            // rewrites its record instead of adding another.
            localDBManager.getMyNotificationDao().createOrUpdate(notificationDBRecord)
            logger.log("save opened noti to db success: $notificationId")

            val unreadRecord = localDBManager.getMyNotificationDao()
                .queryForEq("user_id", userId)
            if (unreadRecord.size >= 20) {
                logger.log("unread noti record exceeded threshold")
                userUpdateOpenedNotification()
            }
        } catch (e: SQLException) {
            logger.log("save opened noti to db fail: ${e.message}")
        }
    }

    /**
     * Without a valid load-more token the subscriber refreshes itself. Otherwise loads the next 10
     * messages under the loading guard, on the caller's dispatcher.
     */
    override suspend fun reload(subscriber: NotificationRepository) {
        val state = subscriber.getState()
        if (!state.hasValidToken()) {
            subscriber.refresh()
            return
        }
        if (!state.loading.compareAndSet(false, true)) return
        val messagesResult = getNotificationsUntilReachExpectedCount.execute(subscriber.getState().token, 10)
        if (messagesResult.isFailure) {
            subscriber.processStatus(messagesResult.failure!!.toPushNotificationItem())
            state.loading.set(false)
            return
        }

        val messages = messagesResult.success!!
        subscriber.getState().token = messages.loadMoreKey
        subscriber.updateItems(messages.messages, state.hasValidToken())

        state.loading.set(false)
    }

    override suspend fun onUserLoggingOut() {
        // NonCancellable lets the logout cleanup finish even if the caller is cancelled. Pending
        // opened notifications are uploaded before the push token is deregistered.
        withContext(NonCancellable + Dispatchers.IO) {
            if (enabled) {
                currentUserProvider.clearCache()
                userUpdateOpenedNotification()
                val isRegistered: Boolean = registerPushNotification.isAlreadyRegistered()
                logger.log("User logout :registered = $isRegistered")
                if (isRegistered) {
                    logger.log("Deregister")
                    deregisterPushNotification.execute()
                }
            }
        }
    }

    /**
     * The callback always runs on Main: onResult receives the cast failure, and onStart is called
     * on success.
     */
    override fun deleteAllNotifications(callback: DeleteAllNotificationsCallback) {
        scope.launch {
            val deleteResult = deleteAllNotifications()
            if (deleteResult.isFailure) {
                scope.launch(Dispatchers.Main) {
                    callback.onResult(deleteResult.failure as DeleteAllNotifications.DeleteAllNotificationsResult)
                }
                return@launch
            }

            scope.launch(Dispatchers.Main) {
                callback.onStart()
            }
        }
    }

    /**
     * When disabled, reports success without calling the server. On server success it removes
     * local opened records and starts a forced status refresh without waiting for it.
     */
    suspend fun deleteAllNotifications(): Result<DeleteAllNotifications.DeleteAllNotificationsResult, Unit> {
        if (enabled) {
            val result = deleteAllNotifications.execute()

            if(result.isSuccess) {
                deleteLocalNotificationsForCurrentUser()

                refreshStatusAndSendNewNotificationsToSubscriber(true)
            }
            return result
        }
        return success(Unit)
    }

    /**
     * Always passes sendNew = true to the sync; the argument here only chooses the fetch source.
     * Example: refresh(false) uses Automatic but still sends read-all.
     */
    override suspend fun refresh(sendNew: Boolean) {
        refreshStatusAndSendNewNotificationsToSubscriberSuspend(
            if (sendNew) GetNotificationStatus.FetchSource.ForceRefresh
            else GetNotificationStatus.FetchSource.Automatic,
            true
        )
    }

    /**
     * The argument is ignored; whichever subscriber is currently held is dropped.
     */
    override fun unsubscribe(subscriber: NotificationRepository) {
        this.subscriber = null
    }

    /**
     * Ids start at 0 and increase by one per call; the counter lives only as long as this
     * instance.
     */
    private var counter = 0
    override fun notificationId(): Int {
        return counter++
    }

    /**
     * After the server accepts the request, local opened records are deleted and the subscriber is
     * scheduled to sync at the current time.
     */
    override suspend fun markAllRead(): Result<OpenAllNotificationUseCase.OpenAllResult, Unit> {
        val openAllNotificationsResult = openAllNotification.execute()
        if (openAllNotificationsResult.isFailure) {
            return failure(openAllNotificationsResult.failure!!)
        }

        deleteLocalNotificationsForCurrentUser()

        subscriber?.getState()?.let { state ->
            val now = System.currentTimeMillis()
            state.lastUpdateTime = now
            subscriber?.scheduleSync(now)
        }

        return success(Unit)
    }

    /**
     * Uploads stored opened notifications oldest first in batches of up to 20 and recurses until
     * none remain. Example: 45 records go out in rounds of 20, 20 and 5, then the emptiness check
     * ends the recursion. Each round refetches status with ForceRefresh before uploading.
     */
    override suspend fun userUpdateOpenedNotification(): Result<UpdateOpenedNotifications.UpdateResult, Unit> {
        val userId = runCatching { userBE.currentUser!!.userId }.getOrNull()
            ?: return failure(UpdateOpenedNotifications.UpdateResult.MissingUserId)

        val localNotificationEmpty = isLocalNotificationEmpty(userId)
        if (localNotificationEmpty.isFailure) {
            logger.log("local opened notification failure, returned")
            return failure(UpdateOpenedNotifications.UpdateResult.DatabaseError(localNotificationEmpty.failure!!))
        }

        if (localNotificationEmpty.success!!) {
            logger.log("local opened notification empty, returned")

            return success(Unit)
        }

        // drop records already covered by the latest clear / read all date
        val clearLocalNotificationsResult = clearLocalNotificationIsOverClearDateTime()
        // Any pruning failure, whether a status or a database error, is reported as EmptyResult.
        if(clearLocalNotificationsResult.isFailure) {
            return failure(UpdateOpenedNotifications.UpdateResult.EmptyResult)
        }

        try {
            // Ascending time order with a limit of 20 selects the oldest batch.
            val readList: List<MyNotificationDBRecord> = localDBManager.getMyNotificationDao()
                .queryBuilder()
                .orderBy("time", true)
                .limit(20L)
                .where().eq("user_id", userId).query()

            if (readList.isEmpty()) {
                logger.log("local opened notification empty2, returned")
                return success(Unit)
            }

            // mapping to notification items
            val notificationItems = readList.toNotificationItems()

            // sending to the server
            val updateResult = updateOpenedNotifications.execute(notificationItems)
            if (updateResult.isFailure) {
                logger.log("update opened noti to api fail: ${updateResult.failure}")
                return failure(updateResult.failure!!)
            }
            logger.log("update opened noti to api success")

            // delete send record
            try {
                // Deletes exactly the uploaded rows by id, so records stored during the upload
                // remain for the next round.
                val rowId = localDBManager.getMyNotificationDao()
                    .deleteIds(readList.map { it.id })
                logger.log("clear updated open noti success: deleted $rowId rows")

                // repeat until no local record is left
                return userUpdateOpenedNotification()
            } catch (e: SQLException) {
                logger.log("clear updated open noti fail: ${e.message}")
                return failure(UpdateOpenedNotifications.UpdateResult.DatabaseError(e))
            }

            return success(Unit)
        } catch (e: SQLException) {
            logger.log("query opened noti from db fail: ${e.message}")
            return failure(UpdateOpenedNotifications.UpdateResult.DatabaseError(e))
        }
    }

    /**
     * Returns only the cached status and never triggers a fetch; it is null until a status has
     * been loaded, and again after the cache is cleared.
     */
    override fun getNotificationStatus(): NotificationStatus? {
        return getNotificationStatus.cachedStatus
    }

    override suspend fun getDelayLevel(): Result<GetNotificationDelayLevel.GetNotificationDelayLevelResult, NotificationDelayLevel> {
        return getNotificationDelayLevel.execute()
    }

    @Subscribe
    fun onApplicationEnterForegroundEvent(
        event: AppForegroundEvent
    ) {
        if (!enabled) return
        logger.log("App active")
        // Returning to the foreground runs an Automatic sync without sending read-all.
        refreshStatusAndSendNewNotificationsToSubscriber(false)
    }

    @Subscribe
    fun onApplicationWentBackgroundEvent(
        event: AppBackgroundEvent
    ) {
        if (!enabled) return
        logger.log("App inactive")
    }

    /**
     * A new push token is registered only when notifications are enabled for the current user,
     * checked inside a coroutine because the check suspends.
     */
    @Subscribe
    fun onFcmHasNewTokenEvent(event: AuthToken) {
        if (!enabled) return
        logger.log("Received new token " + event.token)
        scope.launch {
            if (currentUserProvider.isNotificationEnabled()) {
                registerNotificationTokenIfNotRegistered(event.token)
            }
        }
    }

    @Subscribe
    fun onReceivePushNotificationEvent(
        event: PushNotificationEvent
    ) {
        if (!enabled) return
        logger.log("Received push")
        // An incoming push forces a fresh status fetch so new messages reach the subscriber.
        refreshStatusAndSendNewNotificationsToSubscriber(true)
    }
}
