/*
 * Drives the offline-reading tab by turning the locally stored offline articles, the download
 * queue's rows and the cached quota into one screen state of rows, quota figures, device status
 * and selection. refreshInternal syncs with the server for signed-in users and then calls
 * rebuildFromLocal, which every later queue change also calls once a first refresh has got past
 * its sync step. A second path loads the chapters of one chosen article into chapterList. Two
 * timers, one for the next expiry and one for another device's cooldown, rebuild or refresh on
 * their own. Delete actions run in separate lambda classes that reach private helpers through the
 * internal delegate members.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ManagerLocator
import app.chatnovel.offline.OfflineArticleStatus
import app.chatnovel.offline.OfflineChapterEnqueueRequest
import app.chatnovel.offline.OfflineChapterState
import app.chatnovel.offline.OfflineUserScope
import app.chatnovel.offline.RevokeCase
import app.cover.OfflineTabQuotaUiModel
import app.cover.OfflineTabRowUiModel
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import app.cover.nextExpiryWindow
import app.utils.CountFormatter
import app.utils.DeviceId
import app.utils.Logger2
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.offline.AccessState
import com.dorvoza.readawrite.business.articles.offline.OfflineDeviceManager
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadQueueManager
import com.dorvoza.readawrite.business.articles.offline.OfflineQuotaManager
import com.dorvoza.readawrite.business.articles.offline.OfflineStore
import com.dorvoza.readawrite.business.articles.offline.OfflineSyncManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetOfflineQuotaStatus
import com.dorvoza.readawrite.ui.reader.detail.offline.picker.OfflineChapterPickerArgs
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import com.dorvoza.readawrite.utils.AppPreferences
import java.util.Date

class OfflineTabViewModel : ViewModel() {
  private val userManager: UserManager = ManagerLocator.getUserManager()
  internal val articleManager: IArticleManager = ManagerLocator.getArticleManager()
  private val offlineQuotaManager = OfflineQuotaManager.getInstance()
  internal val offlineManager = OfflineDownloadQueueManager.getInstance()
  private val offlineSyncManager = OfflineSyncManager.getInstance()
  private val offlineRepository = OfflineStore.getInstance()
  private val offlineStorage = OfflineDeviceManager.getInstance()

  private val uiStateFlow = MutableStateFlow(OfflineTabUiState())
  val uiState: StateFlow<OfflineTabUiState> = uiStateFlow.asStateFlow()

  private val isDeletingFlow = MutableStateFlow(false)
  val isDeleting: StateFlow<Boolean> = isDeletingFlow.asStateFlow()

  /**
   * With no replay, a count emitted while nothing collects is dropped rather than kept for a later
   * collector.
   */
  private val downloadedCountFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
  val downloadedCount: SharedFlow<Int> = downloadedCountFlow.asSharedFlow()

  internal val syncRequestFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  val syncRequests: SharedFlow<Unit> = syncRequestFlow.asSharedFlow()

  /**
   * Emitted by refreshInternal when preparation reconciled or a forced sync updated or revoked
   * articles.
   */
  private val refreshRequestFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  val refreshRequests: SharedFlow<Unit> = refreshRequestFlow.asSharedFlow()

  /**
   * Chapters of the article named by selectedArticleGuid, emptied whenever a new article is
   * chosen.
   */
  private val chapterListFlow = MutableStateFlow<List<OfflineChapterListItem>>(emptyList())
  val chapterList: StateFlow<List<OfflineChapterListItem>> = chapterListFlow.asStateFlow()

  /**
   * The linked set keeps tap order and ignores duplicate adds. The published state always gets a
   * toSet copy, never this mutable set.
   */
  internal val selectedArticleGuids = linkedSetOf<String>()
  internal var isSelectionMode = false
  /**
   * The article whose chapter list is open. redownloadChapter needs it, and the expiry timer
   * reloads its chapters when it is set.
   */
  internal var selectedArticleGuid: String? = null
  private var isLoading: Boolean = false
  /**
   * Stays false until refreshInternal gets past its sync step. While false, queue changes are
   * ignored and each refresh first publishes the loading state.
   */
  private var isVisible: Boolean = false
  private var isTabActive: Boolean = false
  private var cooldownExpiryJob: Job? = null
  private var expiryJob: Job? = null
  private var chapterListJob: Job? = null
  /**
   * Next deadlines for the whole tab and for the open chapter list. rescheduleExpiryWork waits for
   * the earlier of the two.
   */
  private var chapterExpiryAtMillis: Long? = null
  private var articleExpiryAtMillis: Long? = null

  /**
   * 24 hours is 86,400,000 ms. A ready chapter whose expiresAt lies after now and at most this far
   * ahead needs renewal in buildChapterStatus and is near expiry in the chapter list.
   */
  companion object {
    /** ระยะเวลาก่อนหมดอายุที่ถือว่า "ใกล้หมดอายุ" */
    private val EXPIRING_SOON_MILLIS = TimeUnit.HOURS.toMillis(24)
  }

  init {
    // ติดตาม queue rows ล่าสุด
    viewModelScope.launch {
      offlineManager
        .observeQueueRows()
        .collect { records ->
          if (isVisible) {
            // Before the first refresh passes, that refresh builds the state itself, so queue
            // changes before then are skipped.
            rebuildFromLocal(records)
          }
        }
    }

    // เปลี่ยน User
    viewModelScope.launch {
      userManager
        .userFlow
        .drop(1)
        .collect {
          syncAndRefresh()
        }
    }
  }

  /**
   * ยกเลิก download tasks คิวที่ยัง `queued`/`running` ของบทความนั้น ๆ
   * (ไม่แตะ `failed` — คงไว้ให้ผู้ใช้ retry ต่อผ่าน flow ปกติ)
   */
  private suspend fun cancelPendingDownloadsOf(articleGuids: List<String>) {
    if (articleGuids.isEmpty()) return
    val guids = articleGuids.toSet()
    val pending =
      offlineManager.currentQueueRows().filter {
        it.articleGuid in guids &&
          (it.status == "queued" || it.status == "running")
      }
    if (pending.isEmpty()) return
    Logger2.logTagged("OfflineTabViewModel", "cancelPendingDownloadsOf(${guids.size} articles) → cancel ${pending.size} queue rows")
    // Cancelling is keyed by chapter guid, with one call per queued or running row.
    pending.forEach { offlineManager.cancel(it.chapterGuid) }
  }

  suspend fun getArticleStatus(articleGuid: String): AccessState? = articleManager.getOfflineArticle(articleGuid)

  fun clearSelection() {
    selectedArticleGuid = null
    // Dropping the article deadline leaves only the tab-wide one for the expiry timer.
    articleExpiryAtMillis = null
    rescheduleExpiryWork()
  }

  private suspend fun computeDeviceState(quota: UserGetOfflineQuotaStatus.Data?): DeviceSessionState {
    // The results are: no cached quota gives NoOtherDevice, a quota without a device id gives
    // Unavailable, this device's own id gives NoOtherDevice, and any other id gives OtherDevice
    // with inCooldown from the device manager's check of cooldownUntil.
    if (quota == null) return DeviceSessionState.NoOtherDevice
    val deviceId = quota.deviceId
    val currentDeviceId = DeviceId.getInstance().getDeviceId()
    return when {
      deviceId.isNullOrEmpty() -> DeviceSessionState.Unavailable
      deviceId == currentDeviceId -> DeviceSessionState.NoOtherDevice
      else -> {
        val cooldownUntil = quota.deviceCooldownUntil
        val deviceName = quota.deviceName
        DeviceSessionState.OtherDevice(
          deviceId = deviceId,
          deviceName = deviceName,
          cooldownUntil = cooldownUntil,
          inCooldown = offlineStorage.isInCooldown(cooldownUntil),
        )
      }
    }
  }

  fun deleteArticle(articleGuid: String) {
    if (uiStateFlow.value.isMockData) return
    viewModelScope.launch {
      // isDeleting stays true for the whole lambda body, including any suspension inside it.
      withDeletingFlag {
        DeleteArticleSuspendLambda(this@OfflineTabViewModel, articleGuid)()
      }
    }
  }

  fun deleteChapter(chapterGuid: String) {
    if (uiStateFlow.value.isMockData) return
    viewModelScope.launch {
      withDeletingFlag {
        DeleteChapterSuspendLambda(this@OfflineTabViewModel, chapterGuid)()
      }
    }
  }

  fun deleteSelectedArticles() {
    if (uiStateFlow.value.isMockData) return
    // The selection is copied before launching, so taps made while the delete runs do not change
    // which articles it removes.
    val articleGuids = selectedArticleGuids.toList()
    if (articleGuids.isEmpty()) return
    viewModelScope.launch {
      withDeletingFlag {
        DeleteSelectedArticlesSuspendLambda(this@OfflineTabViewModel, articleGuids)()
      }
    }
  }

  private fun formatChapterTitle(
    chapterTitle: String,
    chapterSubtitle: String,
  ): String = if (!chapterSubtitle.isBlank()) {
    "$chapterTitle $chapterSubtitle"
  } else {
    chapterTitle
  }

  private fun refreshSelection() {
    val articleGuids = uiStateFlow.value.rows.map { it.articleGuid }.toSet()
    // Guids no longer shown are removed before the selection is published, so it never counts
    // vanished articles.
    selectedArticleGuids.retainAll(articleGuids)
    uiStateFlow.value =
      uiStateFlow.value.copy(isManageMode = isSelectionMode, selectedArticleGuids = selectedArticleGuids.toSet())
  }

  private suspend fun enqueueRequestForChapter(chapterGuid: String): OfflineChapterEnqueueRequest? {
    if (userManager.getCurrentUser().isAnonymousUser()) return null
    // The chapter is looked up among the store's null-scope statuses. A guid not found there
    // yields null, and the caller enqueues nothing.
    val record = offlineRepository.chapterStatuses(null).firstOrNull { it.chapter().chapterGuid == chapterGuid }?.chapter() ?: return null
    return OfflineChapterEnqueueRequest(
      chapterGuid = record.chapterGuid,
      contentType = record.contentType,
      chapterOrder = record.chapterOrder,
    )
  }

  private suspend fun enqueueRequestsForArticle(articleGuid: String): List<OfflineChapterEnqueueRequest> {
    if (userManager.getCurrentUser().isAnonymousUser()) return emptyList()

    // Chapters whose last download failed are retried from their queue rows.
    val failedRequests =
      offlineManager
        .currentQueueRows()
        .filter { it.articleGuid == articleGuid && it.status == "failed" }
        .map { record ->
          OfflineChapterEnqueueRequest(
            chapterGuid = record.chapterGuid,
            contentType = record.contentType,
            chapterOrder = record.chapterOrder,
          )
        }

    // Every stored chapter of the article except revoked ones is downloaded again.
    val localRequests =
      offlineRepository
        .chapterStatuses(null)
        .filter { it.chapter().articleGuid == articleGuid }
        .filter {
          it.state() != OfflineChapterState.REVOKED &&
            it.state() != OfflineChapterState.NOT_ON_DEVICE_REVOKED
        }
        .map { status ->
          OfflineChapterEnqueueRequest(
            chapterGuid = status.chapter().chapterGuid,
            contentType = status.chapter().contentType,
            chapterOrder = status.chapter().chapterOrder,
          )
        }

    val localChapterGuids = localRequests.map { it.chapterGuid() }.toSet()
    // A stored chapter's request wins, and a failed row is added only for a chapter not already
    // listed. For example, stored A and B with failed B and C give A, B, C, with B taken from the
    // store.
    return localRequests + failedRequests.filterNot { localChapterGuids.contains(it.chapterGuid()) }
  }

  fun enterSelectionMode() {
    if (uiStateFlow.value.isMockData) return
    isSelectionMode = true
    // A new selection session always starts empty.
    selectedArticleGuids.clear()
    refreshSelection()
  }

  fun exitSelectionMode() {
    isSelectionMode = false
    selectedArticleGuids.clear()
    refreshSelection()
  }

  suspend fun getChapterPickerArgs(articleGuid: String): OfflineChapterPickerArgs? {
    if (userManager.getCurrentUser().isAnonymousUser()) return null
    // The store is read in the hashed scope of the signed-in user, and no stored article there
    // gives null. The last argument is the stored chapter count.
    val article = offlineRepository.articleStatus(articleGuid, OfflineUserScope.hashUserId(userManager.getCurrentUser().userId)) ?: return null
    return OfflineChapterPickerArgs(
      articleGuid,
      article.articleName(),
      article.contentThumbnailEdition(),
      article.articleThumbnailPath(),
      false,
      article.publisherUserId(),
      article.chapters().size,
    )
  }

  fun loadChapterList(articleGuid: String) {
    // Set before launching so redownloadChapter and the expiry timer see the new article at once.
    // Emptying the list hides the previous article's chapters, and cancelling the old job keeps a
    // slower earlier load from overwriting this one.
    selectedArticleGuid = articleGuid
    chapterListFlow.value = emptyList()
    chapterListJob?.cancel()
    chapterListJob = viewModelScope.launch {
      refreshChapterList(articleGuid)
    }
  }

  fun onTabHidden() {
    isTabActive = false
  }

  fun onTabShown() {
    isTabActive = true
    // Every showing of the tab forces a server sync.
    syncAndRefresh()
  }

  fun redownloadArticle(articleGuid: String) {
    if (uiStateFlow.value.isMockData) return
    viewModelScope.launch {
      val requests = enqueueRequestsForArticle(articleGuid)
      // With nothing to enqueue (an anonymous user, or no stored or failed chapters) no count is
      // emitted.
      if (requests.isEmpty()) return@launch
      val count = offlineManager.enqueue(requests, articleGuid, true)
      downloadedCountFlow.emit(count)
    }
  }

  fun redownloadChapter(chapterGuid: String) {
    if (uiStateFlow.value.isMockData) return
    // Without an open chapter list there is no article to file the request under, so the tap does
    // nothing.
    val articleGuid = selectedArticleGuid ?: return
    viewModelScope.launch {
      val request = enqueueRequestForChapter(chapterGuid) ?: return@launch
      val count = offlineManager.enqueue(listOf(request), articleGuid, true)
      downloadedCountFlow.emit(count)
    }
  }

  fun retry() {
    if (uiStateFlow.value.isMockData) return
    viewModelScope.launch {
      refreshInternal(true)
    }
  }

  fun syncAndRefresh() {
    viewModelScope.launch {
      // retry tests for mock data before launching, this method inside the coroutine. Both force a
      // full sync.
      if (uiStateFlow.value.isMockData) return@launch
      refreshInternal(true)
    }
  }

  fun toggleArticleSelection(articleGuid: String) {
    if (!isSelectionMode) return
    // add returns false when the guid is already there, so a second tap on it removes it.
    if (!selectedArticleGuids.add(articleGuid)) {
      selectedArticleGuids.remove(articleGuid)
    }
    refreshSelection()
  }

  fun cancelArticleDownload(articleGuid: String) {
    if (uiStateFlow.value.isMockData) return
    viewModelScope.launch {
      cancelPendingDownloadsOf(listOf(articleGuid))
    }
  }

  // คืนค่าสถานะการดาวน์โหลดของบทความ (null ถ้าไม่มีงานค้าง ไม่มี failed และไม่มีบทที่โหลดเสร็จ)
  // - ยังมี queued/running → Downloading + progress
  // - ไม่มีงานค้าง แต่มี failed → Failed
  // - มีบทที่โหลดเสร็จ → Complete
  private fun buildProgress(
    queueRows: List<OfflineDownloadQueueDbRecord>,
    completeCount: Int,
  ): DownloadState? {
    val activeRows = queueRows.filter { it.status == "queued" || it.status == "running" }

    // แถวของ "รอบล่าสุด" — เลือกเฉพาะ enqueuedAt ของรอบล่าสุด (ค่ามากสุด)
    // ยอดที่เข้าคิวรอบนั้น นับรวม done + in-flight

    if (activeRows.isNotEmpty()) {
      val latestEnqueuedAt = activeRows.maxOf { rec -> rec.enqueuedAt }

      // For example, if the batch at enqueuedAt 200 has 2 done, 1 running and 2 queued rows, the
      // result is Downloading(2, 5). Its failed rows and every row of an older batch at 100 are
      // left out.
      val inProgressRows =
        queueRows.filter { rec ->
          rec.enqueuedAt == latestEnqueuedAt &&
            (rec.status == "queued" || rec.status == "running" || rec.status == "done")
        }

      val completedCount = inProgressRows.count { it.status == "done" }

      val totalCount = inProgressRows.size

      return DownloadState.Downloading(completedCount, totalCount)
    }

    // completeCount is the count rebuildFromLocal took from the store, not from queue rows.
    return when {
      queueRows.any { it.status == "failed" } -> DownloadState.Failed
      completeCount > 0 -> DownloadState.Complete(completeCount)

      else -> null
    }
  }

  // สรุปปัญหาของบทในบทความ (ต้องลบ / ต้องต่ออายุ) เป็น [ChapterIssue]
  // ใช้ nowMillis ของสถานะบทความเพื่อคำนวณเวลา
  private fun buildChapterStatus(
    status: OfflineArticleStatus,
    queueRows: List<OfflineDownloadQueueDbRecord>,
  ): ChapterIssue? {
    // A disabled article reports Fine before its revoke case is even checked.
    if (status.isOfflineDisabled()) return ChapterIssue.Fine

    // ถ้า Server revoke มา
    status.articleStatus()?.let { revokeCase ->
      return if (revokeCase == RevokeCase.DELETED) ChapterIssue.Broken else ChapterIssue.Corrupt
    }

    val activeRoweq = queueRows.filter { it.status == "queued" || it.status == "running" }
    val inFlightGuids = activeRoweq.map { it.chapterGuid }.toSet()

    // บทที่กำลังรอดาวน์โหลดอยู่ → ข้าม
    val chapters = status.chapters().filterNot { it.chapter().chapterGuid in inFlightGuids }

    // ไม่มีงานค้าง และทุกบทที่เหลือไม่อยู่บนเครื่อง
    if (inFlightGuids.isEmpty() && chapters.isNotEmpty() &&
      chapters.all { it.state() == OfflineChapterState.NOT_ON_DEVICE }
    ) {
      // This branch needs every remaining chapter off the device. In a mix with other states,
      // NOT_ON_DEVICE chapters count as needing cleanup below.
      return ChapterIssue.None
    }

    var needsClean = 0
    var needsRenew = 0
    val nowMillis = status.correctedNow()

    // If every chapter is in flight, the list is empty, nothing is counted and the result is null.
    for (chapter in chapters) {
      when (chapter.state()) {
        OfflineChapterState.EXPIRED, OfflineChapterState.REVOKED,
        OfflineChapterState.NOT_ON_DEVICE, OfflineChapterState.NOT_ON_DEVICE_REVOKED -> needsClean++

        OfflineChapterState.READY,
        OfflineChapterState.READY_WITH_MISSING_IMAGES,
        -> if (chapter.chapter().expiresAt > nowMillis &&
          chapter.chapter().expiresAt - nowMillis <= EXPIRING_SOON_MILLIS
        ) {
          // For example, with now at 0, an expiresAt of 86,400,000 counts and 86,400,001 does not,
          // while an expiresAt at or before now never counts.
          needsRenew++
        }

        // Pending chapters add to neither total.
        OfflineChapterState.PENDING -> Unit
      }
    }

    // Null, not ChapterIssues(0, 0), means no issue, so callers can test the result for null.
    return if (needsClean > 0 || needsRenew > 0) ChapterIssue.ChapterIssues(needsClean, needsRenew) else null
  }

  private fun buildArticleStatus(
    status: OfflineArticleStatus,
    queueRows: List<OfflineDownloadQueueDbRecord>,
  ): ArticleOfflineState {
    // ถ้าบทความโดน revoke
    status.articleStatus()?.let { return ArticleOfflineState.ArticleBlocked(it) }

    // Unlike buildChapterStatus, the revoke case is checked before the disabled flag, so a revoked
    // article shows as blocked even with offline disabled.
    if (status.isOfflineDisabled()) return ArticleOfflineState.Idle

    // พบบทในคิว queue
    val activeCount = queueRows.count { it.status == "queued" || it.status == "running" }

    // The counts span all of the article's queue rows, not only the latest batch as in
    // buildProgress. For example, 3 done, 2 queued and 1 failed give Downloading(done 3, total 5).
    if (activeCount > 0) {
      val doneCount = queueRows.count { it.status == "done" }
      return ArticleOfflineState.Downloading(
        done = doneCount,
        total = activeCount + doneCount,
      )
    }

    // หาบทที่ error
    if (queueRows.any { it.status == "failed" }) {
      // Failures with nothing queued or running pause the article.
      return ArticleOfflineState.Paused
    }

    val chapterStates = status.chapters().map { it.chapter() to it.state() }
    val nowMillis = status.correctedNow()

    // This counts plain NOT_ON_DEVICE chapters, and the next line counts NOT_ON_DEVICE_REVOKED
    // ones.
    val appliedChapterStates = chapterStates.count { it.second == OfflineChapterState.NOT_ON_DEVICE }

    val revokedChapterStates = chapterStates.count { it.second == OfflineChapterState.NOT_ON_DEVICE_REVOKED }

    // ทุกบทอยู่บนเครื่อง
    if (appliedChapterStates <= 0 && revokedChapterStates <= 0) {
      val usable =
        chapterStates.filter {
          it.second != OfflineChapterState.PENDING &&
            it.second != OfflineChapterState.NOT_ON_DEVICE &&
            it.second != OfflineChapterState.NOT_ON_DEVICE_REVOKED
        }
      // An article whose chapters are all pending gives Complete(0).
      if (usable.isEmpty()) return ArticleOfflineState.Complete(0)
      if (usable.any { it.second == OfflineChapterState.EXPIRED }) return ArticleOfflineState.Expired

      // เวลาหมดอายุที่ใกล้ที่สุด
      val earliestExpiresAt = usable.mapNotNull { it.first.expiresAt.takeIf { at -> at > 0L } }.minOrNull()
        ?: return ArticleOfflineState.Complete(usable.size)

      // Only positive expiresAt values are considered, and with none the article is Complete.
      val msLeft = earliestExpiresAt - nowMillis
      // For example, 4 hours left gives Pending, 10 hours gives Revoked, and 30 hours has toDays
      // of 1 and gives ExpiringDays(2). Exactly 72 hours gives ExpiringDays(4), and 80 hours gives
      // Complete. A deadline already passed makes msLeft negative and so gives Pending.
      return when {
        msLeft < TimeUnit.HOURS.toMillis(6L) -> ArticleOfflineState.Pending
        msLeft < TimeUnit.HOURS.toMillis(24L) -> ArticleOfflineState.Revoked
        msLeft <= TimeUnit.DAYS.toMillis(3L) -> ArticleOfflineState.ExpiringDays(TimeUnit.MILLISECONDS.toDays(msLeft).toInt() + 1)
        else -> ArticleOfflineState.Complete(usable.size)
      }
    }

    // มีบทที่ไม่อยู่บนเครื่อง
    val total = appliedChapterStates + revokedChapterStates
    // completed counts chapters on the device. For example, one NOT_ON_DEVICE, two READY and one
    // PENDING give total 1 and completed 2, so NotOnDevice(1, 3).
    val completed =
      chapterStates.count {
        it.second != OfflineChapterState.NOT_ON_DEVICE &&
          it.second != OfflineChapterState.NOT_ON_DEVICE_REVOKED &&
          it.second != OfflineChapterState.PENDING
      }

    // NotOnDeviceRevoked needs every missing chapter to be a revoked one, and any plain missing
    // chapter gives NotOnDevice.
    return if (revokedChapterStates > 0 && appliedChapterStates == 0) {
      ArticleOfflineState.NotOnDeviceRevoked(total, completed + total)
    } else {
      ArticleOfflineState.NotOnDevice(total, completed + total)
    }
  }

  private suspend fun rebuildFromLocal(queueRows: List<OfflineDownloadQueueDbRecord>) {
    val user = userManager.getCurrentUser()
    // Signing out resets the selection and the tab-wide deadline and publishes only the login
    // prompt.
    if (user.isAnonymousUser()) {
      isSelectionMode = false
      selectedArticleGuids.clear()
      chapterExpiryAtMillis = null
      rescheduleExpiryWork()
      uiStateFlow.value = OfflineTabUiState(isLoading = false, isRequireLogin = true)
      return
    }

    val localStatuses = offlineRepository.articleStatuses(null)

    // This is the total number of chapters stored on the device, used as chapter usage when no
    // quota is cached.
    val orphanReservedChapters = localStatuses.sumOf { it.chapters().size }
    val chapterExpiryAtMillis =
      localStatuses
        .flatMap { status -> status.chapters().map { chapter -> chapter.chapter().expiresAt } }

    // The clock for the next deadline is the first status's corrected time, or the
    // server-corrected clock when nothing is stored.
    val nowMillis = localStatuses.firstOrNull()?.correctedNow() ?: AppPreferences.getServerDatetimeProcessor().correctedNow().time

    // The result of nextExpiryWindow over every stored chapter's expiresAt becomes the tab-wide
    // deadline.
    this.chapterExpiryAtMillis = nextExpiryWindow(chapterExpiryAtMillis, nowMillis)
    rescheduleExpiryWork()

    val queueRowsPerArticleMap = queueRows.groupBy { it.articleGuid }
    val rows =
      localStatuses.map { status ->
        val articleGuid = status.articleGuid()
        // This uses the stored chapter's raw status text rather than state(), and anything but
        // pending or off-device counts as downloaded.
        val completedCount = status.chapters().count { chapter ->
          // นับบทที่โหลดเสร็จแล้ว
          chapter.chapter().status != "pending" &&
            chapter.chapter().status != "not_on_device" &&
            chapter.chapter().status != "not_on_device_revoked"
        }

        // เอาคิวเฉพาะของบทความนั้น
        val articleQueueRows = queueRowsPerArticleMap[articleGuid].orEmpty()

        // คำนวณสถานะบทความ
        val chapterStatus = buildChapterStatus(status, articleQueueRows)
        val articleStatus = buildArticleStatus(status, articleQueueRows)
        // An issue whose isNotChapterIssues is true suppresses the download badge.
        val downloadState =
          if (chapterStatus?.isNotChapterIssues == true) {
            null
          } else {
            buildProgress(articleQueueRows, completedCount)
          }

        OfflineTabRowUiModel(
          articleGuid = articleGuid,
          articleName = status.articleName(),
          authorName = status.authorName(),
          coverPath = status.coverThumbnailUrl(),
          coverCensorType = status.unpromotedCoverType() ?: UnPromotedCoverType.SHOW_COVER,
          articleSpecies = status.articleSpecies(),
          pillState = articleStatus,
          chapterCount = completedCount,
          downloadBadge = downloadState,
          issueBadge = chapterStatus,
        )
      }.sortedBy { it.articleName }

    // Only the cached quota is read, so this method never fetches. A missing used figure falls
    // back to the stored chapter total or the row count, and missing maximums stay null.
    val cachedQuota = offlineQuotaManager.quotaFlow.value
    val quota =
      OfflineTabQuotaUiModel(
        usedChapters = cachedQuota?.chaptersUsed ?: orphanReservedChapters,
        maxChapters = cachedQuota?.chaptersMax,
        usedArticles = cachedQuota?.articlesUsed ?: rows.size,
        maxArticles = cachedQuota?.articlesMax,
        sizeLabel = null,
      )

    val deviceState = computeDeviceState(cachedQuota)
    // Each rebuild re-arms the cooldown timer from the new device state.
    scheduleCooldownExpiry(deviceState)

    // These are chapters the server counts as used while no article is stored on the device. The
    // value is 0 whenever any row exists or no quota is cached.
    val countUnconnected =
      when {
        rows.isEmpty() && cachedQuota != null -> cachedQuota.chaptersUsed ?: 0
        else -> 0
      }

    // ตัดบทความที่เลือกไว้ซึ่งไม่อยู่ในรายการแล้วออก
    val availableSelectedArticleGuids = rows.map { it.articleGuid }.toSet()
    selectedArticleGuids.retainAll(availableSelectedArticleGuids)

    // An empty list leaves nothing to select, so selection mode ends.
    if (rows.isEmpty()) {
      isSelectionMode = false
    }

    val isVip = cachedQuota?.isVip == 1
    val quotaDetail = cachedQuota?.quotaDetail
    val selectedGuids = selectedArticleGuids.toSet()

    // The state is built fresh, so any field not passed here takes OfflineTabUiState's default.
    uiStateFlow.value =
      OfflineTabUiState(
        isLoading = false,
        quota = quota,
        rows = rows,
        orphanReservedChapters = countUnconnected,
        deviceState = deviceState,
        isVip = isVip,
        quotaDetail = quotaDetail,
        isManageMode = isSelectionMode,
        selectedArticleGuids = selectedGuids,
      )
  }

  private suspend fun refreshChapterList(articleGuid: String) {
    val user = userManager.getCurrentUser()
    if (user.isAnonymousUser()) {
      chapterListFlow.value = emptyList()
      articleExpiryAtMillis = null
      rescheduleExpiryWork()
      return
    }
    // Chapters are read in the hashed scope of the signed-in user, while rebuildFromLocal reads
    // the null scope.
    val localUserId = OfflineUserScope.hashUserId(user.userId)
    val queueRowsInArticle = offlineManager.currentQueueRows().filter { it.articleGuid == articleGuid }
    val inFlightGuids = queueRowsInArticle.filter { it.status == "queued" || it.status == "running" }
      .map { it.chapterGuid }
      .toSet()
    val failedGuids = queueRowsInArticle.filter { it.status == "failed" }.map { it.chapterGuid }.toSet()
    val statuses = offlineRepository.chapterStatuses(localUserId).filter { it.chapter().articleGuid == articleGuid }
    // Non-revoked chapters sort first, since false sorts before true, and then by chapterOrder.
    val chapters =
      statuses
        .map { status ->
          val chapter = status.chapter()
          val nowMillis = status.correctedNow()
          // isDownloading is also true for a stored chapter whose raw status is still pending.
          // isNearExpiry uses the same 24-hour rule as buildChapterStatus.
          OfflineChapterListItem(
            chapterGuid = chapter.chapterGuid,
            title = formatChapterTitle(chapter.chapterTitle, chapter.chapterSubtitle),
            chapterOrder = chapter.chapterOrder,
            expiresAt = chapter.expiresAt,
            state = status.state(),
            isDownloading = chapter.chapterGuid in inFlightGuids || chapter.status == "pending",
            revokeCase = status.revokeCase(),
            isDownloadFailed = chapter.chapterGuid in failedGuids,
            isNearExpiry =
              (status.state() == OfflineChapterState.READY || status.state() == OfflineChapterState.READY_WITH_MISSING_IMAGES) &&
                chapter.expiresAt > nowMillis &&
                chapter.expiresAt - nowMillis <= EXPIRING_SOON_MILLIS,
          )
        }.sortedWith(compareBy({ it.isRevoked }, { it.chapterOrder }))

    val expiresAtList = chapters.map { it.expiresAt }
    val nowMillis = statuses.firstOrNull()?.correctedNow() ?: AppPreferences.getServerDatetimeProcessor().correctedNow().time

    // The open article's deadline joins the tab-wide one in rescheduleExpiryWork.
    articleExpiryAtMillis = nextExpiryWindow(expiresAtList, nowMillis)
    rescheduleExpiryWork()

    chapterListFlow.value = chapters
  }

  private suspend fun refreshInternal(forceSync: Boolean) {
    // ยังไม่เคยโหลดสำเร็จ → แสดงสถานะ loading
    val isFirstVisit = !isVisible
    // The loading state shows only until a refresh first gets past the sync step.
    if (!isVisible) {
      uiStateFlow.value = OfflineTabUiState(isLoading = true)
    }

    // Anonymous users skip the server work, and rebuildFromLocal then shows the login prompt.
    if (!userManager.getCurrentUser().isAnonymousUser()) {
      val prep = offlineSyncManager.prepareForCurrentUser("offline tab")

      // ถ้า prepare บอกว่าต้องรีเฟรช หรือบังคับ sync แล้วผลบอกว่าต้องรีเฟรช → แจ้งรีเฟรช
      val shouldApplyReconcile =
        if (prep.success?.reconciled == true) {
          true
        } else if (!forceSync) {
          false
        } else {
          // A full sync runs only when forced and only if preparation did not already reconcile.
          offlineSyncManager.syncAll().success?.let { it.updatedArticles > 0 || it.revokedArticles > 0 } == true
        }
      if (shouldApplyReconcile) {
        refreshRequestFlow.emit(Unit)
      }

      // ครั้งแรกที่ยังไม่รู้ quota จาก server → ให้ผู้ใช้แตะเพื่อลองใหม่
      if (isFirstVisit && offlineQuotaManager.quotaFlow.value == null) {
        // Only a network failure from preparation gives a message, and other outcomes leave
        // errorMessage null.
        val quoteFetchResult = prep.failure as? OfflineSyncManager.SyncError.Network
        val errorMessage = quoteFetchResult?.failure?.let { CountFormatter.toMessage(it) }

        Logger2.logTagged("OfflineTabViewModel", "refreshInternal: ยังไม่รู้ quota จาก server → tap-to-retry ($errorMessage)")

        uiStateFlow.value = OfflineTabUiState(isLoading = false, isError = true, errorMessage = errorMessage)
        // Returning here leaves isVisible false, so the queue observer stays idle and the next
        // refresh starts from the loading state again.
        return
      }
    }

    isVisible = true

    val queueRows = offlineManager.currentQueueRows()
    // A fresh queue snapshot is read here instead of waiting for the observer's next emission.
    rebuildFromLocal(queueRows)
  }

  private fun scheduleCooldownExpiry(deviceState: DeviceSessionState) {
    cooldownExpiryJob?.cancel()
    // Only another device still in cooldown arms a timer, and any other state just cancels the old
    // one.
    val cooldownAt = (deviceState as? DeviceSessionState.OtherDevice)?.takeIf { it.inCooldown }?.cooldownUntil ?: return

    cooldownExpiryJob = viewModelScope.launch {
      // A cooldown already over gives a delay of zero or less, which returns at once. The unforced
      // refresh after it recomputes the device state.
      delay(cooldownAt.time - AppPreferences.getServerDatetimeProcessor().correctedNow().time)
      refreshInternal(false)
    }
  }

  private fun rescheduleExpiryWork() {
    expiryJob?.cancel()
    expiryJob = null
    // For example, a tab deadline of 1,000 and an article deadline of 500 wait for 500. With
    // neither set, no timer runs.
    val nextExpiryAt = listOfNotNull(chapterExpiryAtMillis, articleExpiryAtMillis).minOrNull() ?: return

    expiryJob =
      viewModelScope.launch {
        delay(nextExpiryAt - AppPreferences.getServerDatetimeProcessor().correctedNow().time)
        // This is cleared before rebuilding because rebuildFromLocal calls rescheduleExpiryWork,
        // which cancels expiryJob. With the reference still set, that call would cancel this
        // running coroutine, which could then stop before the chapter list reload.
        expiryJob = null
        // หลังหมดอายุ สร้างรายการใหม่จากข้อมูลในเครื่อง
        rebuildFromLocal(offlineManager.currentQueueRows())
        // The open chapter list is reloaded too, if one is open.
        selectedArticleGuid?.let { refreshChapterList(it) }
      }
  }

  private suspend fun withDeletingFlag(
    action: suspend () -> Unit,
  ): Unit {
    isDeletingFlow.value = true
    try {
      action()
    } finally {
      isDeletingFlow.value = false
    }
  }

  private suspend fun cancelPendingDownloadOfChapter(chapterGuid: String) {
    val queueRows = offlineManager.currentQueueRows()
    // Only the first queue row found for the chapter decides, and a failed or done row there means
    // nothing is cancelled.
    val workingRows = queueRows.firstOrNull { it.chapterGuid == chapterGuid } ?: return
    val isInFlight = workingRows.status == "queued" || workingRows.status == "running"
    if (!isInFlight) return

    Logger2.logTagged(
      "OfflineTabViewModel",
      "cancelPendingDownloadOfChapter($chapterGuid) → cancel queue row (status=${workingRows.status})"
    )

    offlineManager.cancel(chapterGuid)
  }

  // Waits until the cooldown has passed (plus one second), then refreshes.
  private fun scheduleCooldownAutoRefresh(date: Date) {
    viewModelScope.launch {
      date.time.let { refreshTime ->
        val now = AppPreferences.getServerDatetimeProcessor().correctedNow().time
        (refreshTime - now).coerceAtLeast(0L) + 1000L
      }.also { delayTime ->
        delay(delayTime)
      }
      refreshInternal(false)
    }
  }

  // The delete actions' bodies (DeleteArticleSuspendLambda and its neighbours) reach these.
  internal suspend fun cancelPendingDownloadsOfDelegate(articleGuids: List<String>) = cancelPendingDownloadsOf(articleGuids)

  internal suspend fun cancelPendingDownloadOfChapterDelegate(chapterGuid: String) = cancelPendingDownloadOfChapter(chapterGuid)

  internal suspend fun rebuildFromLocalDelegate(queueRows: List<OfflineDownloadQueueDbRecord>) = rebuildFromLocal(queueRows)

  internal suspend fun refreshChapterListDelegate(articleId: String) = refreshChapterList(articleId)
}
