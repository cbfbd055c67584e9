/*
 * Drives a screen where the user picks chapters of one article to download for offline reading,
 * within a chapter quota. Startup reads the user, the quota, the chapters already downloaded or
 * queued, and then the first window of chapters. Chapters load in windows from the newest index
 * down and are kept sorted newest first. Each chapter gets a status from the downloaded and queued
 * sets and the purchase lookup, and only SELECTABLE chapters can be picked. Every change to
 * selection or chapters rebuilds one StateFlow snapshot, and download() hands the picked chapters
 * to the download queue.
 */
package app.chapterpicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.chatnovel.offline.OfflineChapterEnqueueRequest
import app.chatnovel.offline.OfflineChapterState
import app.chatnovel.offline.OfflineUserScope
import app.utils.DateFormatter
import app.utils.CountFormatter
import app.utils.Logger2
import app.utils.SortOrder
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleChapterComparator
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadQueueManager
import com.dorvoza.readawrite.business.articles.offline.OfflineQuotaManager
import com.dorvoza.readawrite.business.articles.offline.OfflineStore
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.reader.detail.offline.picker.OfflineChapterPickerArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ===================== ViewModel ของ Offline Chapter Picker =====================
class OfflineChapterPickerViewModel(
    private val args: OfflineChapterPickerArgs,
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance(),
) : ViewModel() {

    /**
     * Starts with only the title from args. The loading and error flags are set later by
     * loadInitial and loadPage.
     */
    private val _uiState = MutableStateFlow(
        ChapterPickerUiState(
            title = args.title,
        )
    )
    val uiState: StateFlow<ChapterPickerUiState> = _uiState.asStateFlow()

    /**
     * Emits how many chapters the queue accepted. A SharedFlow keeps no replay, so a collector
     * that subscribes after the emit never sees the value.
     */
    private val _events = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val events: SharedFlow<Int> = _events.asSharedFlow()

    /**
     * Chapter guids the user picked, kept in pick order. Only guids whose state is SELECTABLE are
     * ever added here.
     */
    private val selectedGuids = linkedSetOf<String>()
    /**
     * Loaded chapters, with no duplicate guids, re-sorted newest first after each merge. A row's
     * position in this list gives its display order.
     */
    private val chapters = mutableListOf<ArticleChapter>()
    private val downloadedGuids = linkedSetOf<String>()
    private val downloadingGuids = linkedSetOf<String>()
    private var chapterCount: Int = 0  // จำนวนตอนทั้งหมดของเรื่อง
    private var chapterCountKnown = false         // รู้จำนวนตอนแล้วหรือยัง
    private var chapterCountHinted = false        // จำนวนตอนมาจาก hint ใน args ยังไม่ได้ตรวจกับ server
    private var lastLoadedIndex = -1             // index ท้ายของหน้าถัดไปที่จะโหลด (-1 = ไม่เหลือให้โหลด)
    /**
     * Quota cap and amount used. Both are filled by loadInitial before any chapter page is
     * fetched.
     */
    private var maxChapters = 0
    private var chaptersUsed = 0
    private var pageLoading = false
    private var currentUserId: String? = null
    private var allSelected = false   // true เมื่อ chip "ทั้งหมด" ถูกใช้อยู่
    private val coinAccessMap = mutableMapOf<String, Boolean>()   // chapterGuid → canAccess
    private var isOwnArticle = false

    init {
        viewModelScope.launch {
            loadInitial()
        }
    }

    /**
     * Free quota slots, never negative. For example, max 50 and used 45 gives 5, while used 60
     * gives 0 rather than -10.
     */
    private val selectionLimit: Int
        get() = (maxChapters - chaptersUsed).coerceAtLeast(0)

    /**
     * A chapter of this article counts as in progress while its queue row is "queued" or
     * "running". Those chapters show as DOWNLOADING.
     */
    private suspend fun queryQueuedGuids(): Set<String> =
        queueManager.currentQueueRows()
            .filter { it.articleGuid == args.articleGuid && (it.status == "queued" || it.status == "running") }
            .mapTo(linkedSetOf()) { it.chapterGuid }

    private fun getSelectableChapters(): List<ArticleChapter> =
        chapters.filter { getChapterState(it) == ChapterStatus.SELECTABLE }

    /** สถานะของตอนหนึ่งตอน — ใช้ตัดสินว่า selectable หรือไม่ */
    private fun getChapterState(chapter: ArticleChapter): ChapterStatus {
        // The order of checks sets priority. A chapter that is both queued and already downloaded
        // shows DOWNLOADING. A chapter missing from coinAccessMap (null) is never COIN_LOCKED.
        return when {
            chapter.chapterGuid in downloadingGuids -> ChapterStatus.DOWNLOADING
            chapter.chapterGuid in downloadedGuids -> ChapterStatus.ALREADY_DOWNLOADED
            chapter.isComingSoonChapter -> ChapterStatus.COMING_SOON
            coinAccessMap[chapter.chapterGuid] == false -> ChapterStatus.COIN_LOCKED
            !chapter.isStatusPublished -> ChapterStatus.UNAVAILABLE
            else -> ChapterStatus.SELECTABLE
        }
    }

    /** รวมตอนใหม่เข้า list (กัน duplicate guid) + เรียงลดจาก chapterCount → 1 */
    private suspend fun markChaptersLoaded(loaded: List<ArticleChapter>) {
        // Chapters whose guid is already present are dropped, so loading an overlapping window
        // again adds nothing. Only the truly new chapters get an access check.
        val existing = chapters.map { it.chapterGuid }.toSet()
        val newOnes = loaded.filter { it.chapterGuid !in existing }
        chapters += newOnes
        chapters.sortWith(ArticleChapterComparator(SortOrder.DESCENDING))   // DESC: chapterCount → 1
        computeAccess(newOnes)
    }

    /** อัปเดต coinAccessMap ของตอนที่เพิ่มใหม่ */
    private suspend fun computeAccess(list: List<ArticleChapter>) {
        // The repository lookup runs on the IO dispatcher. A chapter is accessible if it is free,
        // if the user published the article, or if the user has bought it.
        if (list.isEmpty()) return
        val store = ManagerLocator.getPurchaseManager().getPurchasedArticleRepository()
        withContext(Dispatchers.IO) {
            for (chapter in list) {
                val guid = chapter.chapterGuid
                coinAccessMap[guid] = chapter.isFree || isOwnArticle || store.hasPurchased(chapter.chapterGuid)
            }
        }
    }

    /**
     * One row per loaded chapter, in list order (newest first). The whole UI state is replaced at
     * once and all loading and error flags are cleared.
     */
    private fun refreshUiState() {
        val rows = chapters.mapIndexed { index, chapter ->
            ChapterPickerRow(
                chapterGuid = chapter.chapterGuid,
                order = selectionOrder(index),
                title = chapter.displayChapterName.orEmpty(),
                updatedLabel = chapter.editDate?.let { DateFormatter.formatDate(it) }.orEmpty(),
                subState = getChapterState(chapter),
                isSelected = chapter.chapterGuid in selectedGuids,
            )
        }

        // โหลดครบทุกตอนแล้ว ไม่มีตอนให้เลือก แต่มีตอนที่ดาวน์โหลดไว้แล้ว
        val showSelectAll = chapterCount > 0 && chapters.size >= chapterCount &&
            rows.isNotEmpty() &&
            rows.none { it.subState == ChapterStatus.SELECTABLE } &&
            rows.any { it.subState == ChapterStatus.ALREADY_DOWNLOADED }
        // The quota figures shown always come from the stored fields, so remaining equals
        // selectionLimit at the time of this refresh.
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            isPaging = false,
            isError = false,
            isPagingError = false,
            errorMessage = null,
            rows = rows,
            selectedCount = selectedGuids.size,
            remaining = selectionLimit,
            used = chaptersUsed,
            quotaMax = maxChapters,
            totalChapter = chapterCount,
            loadedCount = chapters.size,
            canLoadMore = chapterCount > 0 && chapters.size < chapterCount,  // enable Load more จนครบ chapterCount
            chipApplied = allSelected,
            allDownloaded = showSelectAll,
        )
    }

    /**
     * ลำดับที่ "count-down": ตอนแรกของ list = chapterCount (ล่าสุด)
     * → ตอนสุดท้าย = 1
     */
    private fun selectionOrder(index: Int): Int = chapterCount - index

    /**
     * Requests follow list order, so they go out newest first, each carrying its count-down order.
     * A null contentType is sent as 0. With nothing selected, no request is made and no event is
     * emitted.
     */
    private suspend fun enqueueSelected() {
        val list = chapters
            .mapIndexedNotNull { index, chapter ->
                if (chapter.chapterGuid !in selectedGuids) null
                else OfflineChapterEnqueueRequest(
                    chapterGuid = chapter.chapterGuid,
                    contentType = chapter.contentType?.toInt() ?: 0,
                    chapterOrder = selectionOrder(index),
                )
            }
        // Stopping here means an empty enqueue never reaches the queue manager and no zero count
        // is emitted.
        if (list.isEmpty()) return
        // The returned count is emitted as-is. Selection is not cleared here.
        val queued = queueManager.enqueue(list, args.articleGuid)
        _events.emit(queued)
    }

    /**
     * Gives null when there is no error pair or its message is blank. Otherwise it wraps the code
     * and message in ApiFail for formatting.
     */
    private fun Pair<Int, String>?.formatError(): String? =
        this?.second?.takeIf { it.isNotBlank() }?.let { CountFormatter.toErrorMessage(ApiError.ApiFail(this.first, it)) }

    /**
     * Order matters: user, then quota, then local downloaded and queued sets, then the first
     * chapter window. Each step feeds state that the next one reads.
     */
    private suspend fun loadInitial() {
        val user = userManager.getCurrentUser()
        // ผู้ใช้ถูกบล็อก → แสดง error state ก่อน quota/fetch
        if (user.isAnonymousUser) {
            // An anonymous user gets the error state with no message, and no quota or chapters are
            // loaded.
            _uiState.value = _uiState.value.copy(isLoading = false, isError = true)
            return
        }
        // Local offline records are keyed by the hashed id. isOwnArticle compares the raw user id
        // with the publisher id, and an empty publisher id never matches.
        val userId = OfflineUserScope.hashUserId(user.userId)
        currentUserId = userId
        isOwnArticle = args.publisherUserId.isNotEmpty() && args.publisherUserId == user.userId

        // maxChapters / chaptersUsed ต้องมีค่าจริงก่อน fetch chapter list
        // (ไม่เช่นนั้น selectionLimit จะเป็น 0)
        quotaManager.refreshFromServer()
        // The value is read from the flow right after the refresh call. A null value means no
        // quota data was received.
        val data = quotaManager.quotaFlow.value
        val chaptersMaxResolved = data?.chaptersMax
        if (chaptersMaxResolved == null) {
            // chaptersMax ไม่มา → error state + log (ไม่ใช้ตัวเลข fallback)
            val missingField = when {
                // Picks the deepest quota field that is missing, so the error can name it. When
                // data itself is null, no field is named and errorMessage stays null.
                data == null -> null
                data.quotaDetail == null -> "offline_quota_detail"
                data.currentTier == null ->
                    if (data.isVip == 1) "offline_quota_detail.vip" else "offline_quota_detail.non_vip"
                else ->
                    if (data.isVip == 1) "offline_quota_detail.vip.chapter_limit"
                    else "offline_quota_detail.non_vip.chapter_limit"
            }
            Logger2.d("OfflineBelraRia", "chaptersMax missing (field=$missingField) → error state (no hardcoded fallback)")
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                isError = true,
                errorMessage = missingField?.let { CountFormatter.toErrorMessage(ApiError.RequiredFieldMissing(it)) },
            )
            return
        }
        maxChapters = chaptersMaxResolved
        // A server value of chaptersUsed wins. Only when it is null is the count taken from local
        // records for this user.
        chaptersUsed = data.chaptersUsed ?: quotaManager.getUsedChapterCount(userId)

        downloadedGuids += queryDownloadedGuids(userId)
        downloadingGuids += queryQueuedGuids()
        loadPage(reset = true)
    }

    /**
     * Windows are index ranges counted from the newest chapter downward. With 250 chapters and a
     * page of 100, the calls load [150,249], then [50,149], then [0,49], and then find nothing
     * left.
     */
    private suspend fun loadPage(reset: Boolean, pageSize: Int = 100) {
        // Drops overlapping calls, such as a load-more tap during the first load, so two windows
        // never run at once.
        if (pageLoading) return
        if (chapterCountKnown && chapters.size >= chapterCount) return
        pageLoading = true
        _uiState.value = if (reset) _uiState.value.copy(isLoading = true)
            else _uiState.value.copy(isPaging = true, isPagingError = false)

        // Args รู้จำนวนตอนล่วงหน้า — ข้ามการเรียกนับ + ใช้ hint ก่อนโหลดจริงเสร็จ
        if (!chapterCountKnown && args.chapterCount > 0) {
            // Trusting the args count skips the probe request. chapterCountHinted makes the first
            // real response check this count.
            val hint = args.chapterCount
            chapterCount = hint
            chapterCountKnown = true
            chapterCountHinted = true
            lastLoadedIndex = hint - 1
            Logger2.info("OfflineBelraRia", "ใช้ chapterCount hint = $hint → ข้าม probe")
        }

        // ยังไม่รู้จำนวนตอน → โหลดหน้าแรกเพื่ออ่านจำนวนตอนทั้งหมด
        if (!chapterCountKnown) {
            // The probe requests indices 0 to 99 mainly to learn the total count. The chapters it
            // returns are kept only when the total fits in 100.
            val firstResult = articleManager.loadChapterPage(
                false,
                args.articleGuid,
                args.thumbnailPath,
                0,
                99,
                SortOrder.DESCENDING,
                args.edition,
                args.isCollab,
                1,
            )
            if (firstResult.isFailure) {
                val first = firstResult.error
                Logger2.d("OfflineBelraRia", "first page (read total) failed: ${first?.second}")
                pageLoading = false
                val hasError = chapters.isEmpty()
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isPaging = false,
                    isError = hasError,
                    errorMessage = if (hasError) first.formatError() else _uiState.value.errorMessage,
                )
                return
            }
            // A success with no payload is treated as zero chapters.
            val (total, loaded) = firstResult.success ?: (0 to emptyList<ArticleChapter>())
            chapterCount = total
            chapterCountKnown = true
            if (total <= 0) {
                pageLoading = false
                refreshUiState()
                return
            }
            // เรื่องสั้น: หน้าแรกได้ครบทุกตอนแล้ว
            if (total <= 100) {
                pageLoading = false
                lastLoadedIndex = -1
                markChaptersLoaded(loaded)
                refreshUiState()
                return
            }
            // When there are more than 100 chapters, this falls through to load the newest window,
            // starting at index total-1.
            lastLoadedIndex = total - 1
        }

        // โหลดช่วง [start, end] ไล่ลงจาก chapter ล่าสุด
        val end = lastLoadedIndex
        // Nothing left to load, so chapterCount is set to the number loaded. That makes
        // canLoadMore false.
        if (end < 0) {
            chapterCount = chapters.size
            pageLoading = false
            refreshUiState()
            return
        }
        val start = (end - pageSize + 1).coerceAtLeast(0)
        val result = articleManager.loadChapterPage(
            false,
            args.articleGuid,
            args.thumbnailPath,
            start,
            end,
            SortOrder.DESCENDING,
            args.edition,
            args.isCollab,
            1,
        )
        // Cleared before the hint check so that the restart call below is not dropped by the
        // pageLoading guard.
        pageLoading = false
        if (result.isFailure) {
            val error = result.error
            Logger2.d("OfflineBelraRia", "loadPage failed [$start,$end]: ${error?.second}")
            val hasError = chapters.isEmpty()
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                isPaging = false,
                isError = hasError,
                isPagingError = !hasError,
                errorMessage = if (hasError) error.formatError() else _uiState.value.errorMessage,
            )
            return
        }
        val (total, loaded) = result.success ?: (0 to emptyList<ArticleChapter>())
        // The flag is cleared first, so the restart below does its check only once and cannot
        // loop.
        if (chapterCountHinted) {
            chapterCountHinted = false
            val hint = chapterCount
            if (total != hint) {
                // hint ไม่ตรงกับจำนวนจริง → เริ่มโหลดใหม่ตามจำนวนจริง
                Logger2.info("OfflineBelraRia", "chapterCount hint=$hint ไม่ตรงของจริง=$total → โหลดหน้าต่างใหม่")
                chapterCount = total
                // Chapters from a wrong-count window would get wrong orders, so they are discarded
                // and loading starts again from total-1.
                chapters.clear()
                lastLoadedIndex = total - 1
                if (total <= 0) {
                    refreshUiState()
                    return
                }
                loadPage(reset, pageSize)
                return
            }
        }
        // The next window ends just below this one, whether or not the server returned every
        // chapter asked for. A short window is only logged.
        lastLoadedIndex = start - 1
        val requested = end - start + 1
        if (loaded.size != requested) {
            Logger2.d("OfflineBelraRia", "loadPage [$start,$end] ขอ $requested ได้ ${loaded.size} — ช่วงไม่ครบ")
        }
        markChaptersLoaded(loaded)
        refreshUiState()
    }

    /** โหลดหน้าต่อไปเรื่อย ๆ จนกว่า condition จะเป็นจริง (ไม่เกิน 20 รอบ) */
    private suspend fun loadUntil(pageSize: Int, condition: () -> Boolean) {
        // Keeps loading until the condition holds, all chapters are loaded, 20 pages have run, or
        // a page adds nothing. The last case stops endless retries on failure.
        var guard = 0
        while (!condition() &&
            (!chapterCountKnown || chapters.size < chapterCount) &&
            guard < 20
        ) {
            // Asks for about as many chapters as are still needed, but at least 100. With a target
            // of 300 and 40 selectable, that is 260; with a target of 50, it is 100.
            val nextPageSize = (pageSize - getSelectableChapters().size).coerceAtLeast(100)
            val before = chapters.size
            loadPage(reset = false, pageSize = nextPageSize)
            guard++
            if (chapters.size == before) break
        }
    }

    /**
     * A chapter counts as downloaded when its stored state is READY or READY_WITH_MISSING_IMAGES
     * and it belongs to this article.
     */
    private suspend fun queryDownloadedGuids(userId: String): Set<String> =
        OfflineStore.getInstance()
            .chapterStatuses(userId)
            .filter { it.chapter().articleGuid == args.articleGuid && (it.state() == OfflineChapterState.READY || it.state() == OfflineChapterState.READY_WITH_MISSING_IMAGES) }
            .mapTo(linkedSetOf()) { it.chapter().chapterGuid }

    /**
     * Ignored while a page load is in flight. Otherwise the whole startup runs again, including
     * quota and the local sets.
     */
    fun retry() {
        if (pageLoading) return
        _uiState.value = _uiState.value.copy(isLoading = true, isError = false, errorMessage = null)
        viewModelScope.launch {
            loadInitial()
        }
    }

    /** เลือก/ยกเลิก 1 ตอน — guard: ห้ามเลือกเกิน quota / ตอนที่ไม่ selectable (ดาวน์โหลดแล้ว/กำลังดาวน์โหลด/ฯลฯ) */
    fun toggleChapter(chapterGuid: String) {
        // Guids that are not in the loaded list are ignored.
        val chapter = chapters.firstOrNull { it.chapterGuid == chapterGuid } ?: return
        if (getChapterState(chapter) != ChapterStatus.SELECTABLE) return
        if (chapterGuid in selectedGuids) {
            selectedGuids.remove(chapterGuid)
        } else {
            // Adding is refused once the selection has reached the free quota, but removing is
            // always allowed.
            if (selectedGuids.size >= selectionLimit) return   // เกิน quota → ไม่เลือก
            selectedGuids.add(chapterGuid)
        }
        allSelected = false   // manual toggle → ยกเลิกสถานะ chip "ทั้งหมด"
        refreshUiState()
    }

    /** chip "ทั้งหมด" toggle: ครั้งที่ 1 = preselect, ครั้งที่ 2 = unselect ทั้งหมด */
    fun toggleChip() {
        // กัน chip + download กดรัว
        if (_uiState.value.isBusy) return
        // กดอีกครั้ง (ทั้งหมดถูกเลือกไว้แล้ว) → unselect ทั้งหมด ไม่ยิง API
        if (allSelected) {
            // Second press clears every selection locally, with no network call.
            selectedGuids.clear()
            allSelected = false
            refreshUiState()
            return
        }
        viewModelScope.launch {
            // Read inside the coroutine, so it uses the quota at the time of the press. With no
            // free slots, nothing loads or changes.
            val limit = selectionLimit
            if (limit <= 0) return@launch
            // เปิด loading ระหว่างเติม list
            _uiState.value = _uiState.value.copy(isPreparingSelection = true)
            // The finally block turns the preparing flag off even if loading throws or the
            // coroutine is cancelled.
            try {
                if (_uiState.value.hasReachedTotal) {
                    // MARATHON select-all → เติม list ให้ครบ chapterCount ก่อน
                    loadUntil(chapterCount) { chapters.size >= chapterCount }
                } else {
                    loadUntil(limit) { getSelectableChapters().size >= limit }
                }
                selectedGuids.clear()
                // Since the list is sorted newest first, this picks the newest selectable
                // chapters, up to the quota.
                getSelectableChapters().take(limit).forEach { selectedGuids.add(it.chapterGuid) }
                allSelected = true   // ทั้งหมดเลือกแล้ว → กดครั้งถัดไป = unselect ทั้งหมด
            } finally {
                _uiState.value = _uiState.value.copy(isPreparingSelection = false)
            }
            refreshUiState()
        }
    }

    /**
     * Both guards run before launch, so a repeated tap while enqueuing does nothing.
     */
    fun download() {
        if (selectedGuids.isEmpty()) return   // ไม่มีอะไรเลือก → ไม่ทำ
        if (_uiState.value.isBusy) return   // ป้องกัน download() รัว: ไม่ทำเมื่อกำลัง busy
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isEnqueuing = true)
            try {
                enqueueSelected()
            } finally {
                _uiState.value = _uiState.value.copy(isEnqueuing = false)
            }
        }
    }

    /**
     * Shares loadPage's guards, so a call while a page is loading, or after all chapters are in,
     * does nothing.
     */
    fun loadNextPage() {
        viewModelScope.launch {
            loadPage(reset = false)
        }
    }

    companion object

    /**
     * Only args is passed. The managers come from the constructor defaults.
     */
    class Factory(private val args: OfflineChapterPickerArgs) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            OfflineChapterPickerViewModel(args) as T
    }
}
