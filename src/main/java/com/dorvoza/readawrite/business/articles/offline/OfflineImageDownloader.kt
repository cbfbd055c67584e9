/*
 * Downloads the images that offline chapters and chat-novel characters need and records each
 * outcome in the offline store. Chapter URLs come from the chapter content plus a cover thumbnail,
 * and character URLs come from the character list. Each batch first pre-inserts pending rows, then
 * downloads every URL concurrently through downloadImage and downloadWithRetry, and each result is
 * written back as ready, no_image or failed. The count of failed rows decides whether a
 * content-image edition is stamped or an auto-retry is scheduled. The shared inFlightOwners map
 * lets retryAllFailedImages skip owners whose batch is still running, and one process-wide
 * instance comes from getInstance.
 */
package com.dorvoza.readawrite.business.articles.offline

import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelCharacterData
import com.dorvoza.readawrite.utils.imageloader.ImageUrlResolver
import imageloader.ImageLoaders
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.chatnovel.offline.DebugFaultInjector
import app.chatnovel.offline.OfflineArticleImageResync
import app.chatnovel.offline.OfflineChapterImageResync
import app.chatnovel.offline.OfflineImageRetryResult
import app.chatnovel.offline.OfflineImageUrlExtractor
import app.chatnovel.offline.isRetryable
import app.chatnovel.offline.logTestMessage
import app.utils.AppContextHolder
import app.utils.CrashLog

/**
 * The store and queue manager default to their shared singletons, so getInstance builds the
 * downloader with them while other callers can pass different ones.
 */
class OfflineImageDownloader(
    private val store: OfflineStore = OfflineStore.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance(),
) {
    // นับ owner ที่กำลังโหลดภาพอยู่ (owner = chapterGuid หรือ articleGuid)
    // auto-retry ใช้ตัวนี้ข้าม owner ที่ batch download กำลังรันอยู่
    private val inFlightOwners = java.util.concurrent.ConcurrentHashMap<String, Int>()

    /**
     * Keeps a reference count per owner, so two overlapping batches for the same owner give a
     * count of 2 and the owner stays marked busy until both finish. The decrement is in finally,
     * so an exception or cancellation inside body still releases the owner.
     */
    private suspend fun <T> withInFlightOwner(ownerGuid: String, body: suspend () -> T): T {
        inFlightOwners.compute(ownerGuid) { _, count -> (count ?: 0) + 1 }
        try {
            return body()
        } finally {
            inFlightOwners.compute(ownerGuid) { _, count ->
                when {
                    // Returning null from compute removes the key, so inFlightOwners.keys holds
                    // exactly the owners with at least one running batch.
                    count == null || count <= 1 -> null
                    else -> count - 1
                }
            }
        }
    }

    // รวม url รูปของตัวละครทุกตัว (ตัด url ซ้ำ)
    private fun characterImageUrls(characters: List<ChatNovelCharacterData>?, imageEdition: Int): List<String> {
        // A null character list yields an empty list, and two characters that share an image URL
        // contribute it only once.
        return characters?.flatMap { OfflineImageUrlExtractor.getCharacterImageUrls(it, imageEdition) }
            ?.distinct()
            .orEmpty()
    }

    // ดึง url รูปจาก content ตาม contentType ของ chapter (0 หรือ 2) — type อื่นหรือไม่มี content คืน null
    private suspend fun extractContentImageUrls(contentType: Int?, content: String?, appTime: Int): List<String>? {
        // Only content types 0 and 2 are scanned; appTime is handed to the chat-message extractor
        // only.
        return when {
            contentType == 0 && content != null -> OfflineImageUrlExtractor.extractHtmlImageUrls(content)
            contentType == 2 && content != null -> OfflineImageUrlExtractor.extractChatMessageImageUrls(content, appTime)
            else -> null
        }
    }

    suspend fun downloadChapterImages(
        chapter: ArticleChapter,
        content: String,
        articleGuid: String,
        imageEdition: Int,
        encUserId: String,
        appTime: Int,
    ): Boolean {
        val contentType = chapter.contentType
        // listOfNotNull drops a missing cover URL. For example, three content URLs plus a cover
        // that equals one of them collapse to three downloads.
        val urls = extractContentImageUrls(contentType, content, appTime).orEmpty().let { imageUrls ->
            // ต่อท้ายด้วย cover thumbnail ของ chapter แล้วตัด url ซ้ำ
            (imageUrls + listOfNotNull(OfflineChapterDbRecord.buildCoverThumbnailUrl(articleGuid, imageEdition))).distinct()
        }

        // With no URLs nothing is pre-inserted or downloaded, and false tells the caller that no
        // images are missing.
        if (urls.isEmpty()) return false

        logTestMessage("chapter images extracted: ${urls.size} (contentType=$contentType) from chapter ${chapter.chapterGuid}")

        // pre-insert pending แล้วโหลดทุก url พร้อมกัน, updateImageResult ทีละ row
        val results = withInFlightOwner(chapter.chapterGuid) {
            // Rows are inserted as pending before any download starts, so updateImageResult always
            // has a row to update. This happens inside withInFlightOwner, so auto-retry already
            // treats the owner as busy while those rows look retryable.
            store.preInsertImagesPending(encUserId, chapter.chapterGuid, urls)
            // coroutineScope waits for every download; if one throws, its siblings are cancelled
            // and the error propagates after the owner is released.
            coroutineScope {
                urls.map { url ->
                    async { downloadImage(url, encUserId, articleGuid, chapter.chapterGuid) }
                }.awaitAll()
            }
        }
        // Only Pending counts as missing, because Failed rows are stored as no_image and count as
        // settled.
        val failedCount = results.count { it == DownloadResult.Pending }
        // Pending = ล้ม retryable → ให้ caller mark ready_with_missing_images + นัด auto-retry
        if (failedCount > 0) {
            logTestMessage(
                "chapter image transient fail — $failedCount/${results.size}, " +
                    "จะ mark ready_with_missing_images + นัด auto-retry",
            )
            // The return value true tells the caller that some images are still missing after the
            // retry has been scheduled.
            queueManager.scheduleImageRetry()
        }
        return failedCount > 0
    }

    // โหลดภาพ 1 url แล้วบันทึกผลลง store (ready / no_image / failed)
    private suspend fun downloadImage(
        url: String,
        imageKey: String,
        articleGuid: String,
        ownerGuid: String,
    ): DownloadResult {
        // The debug fault injector can force a single URL to Pending without touching the network,
        // which drives the retry path.
        val result = if (DebugFaultInjector.shouldFailUrlOnce(url)) {
            logTestMessage("\u26a0\ufe0f DEBUG FAULT: forced image download failure — $url")
            DownloadResult.Pending
        } else {
            downloadWithRetry(url, imageKey)
        }
        // Maps each result to a row state: a permanent miss becomes no_image, and an exhausted
        // transient miss becomes failed so auto-retry picks it up later.
        val dbState = when (result) {
            is DownloadResult.Ready -> "ready"
            is DownloadResult.Failed -> "no_image"
            DownloadResult.Pending -> "failed"
        }
        // A file is stored only for Ready; the other states store null.
        store.updateImageResult(ownerGuid, articleGuid, url, (result as? DownloadResult.Ready)?.file, dbState)
        return result
    }

    // ไล่โหลดทุก row ที่ caller เลือก (row มีอยู่ใน DB แล้ว) —
    // 403/404 → Failed (NO_IMAGE) ทันที, transient error → Pending (status=failed)
    // ทิ้งไว้ให้ auto-retry ลองใหม่ → คืนจำนวน Pending
    private suspend fun downloadImageRows(
        rows: List<OfflineImageDbRecord>,
        articleGuid: String,
        ownerGuid: String,
        encUserId: String,
    ): Int {
        // โหลดทุก row พร้อมกัน
        val results = coroutineScope {
            // The rows already exist in the store, so this path skips pre-insert and downloads
            // each row's originalUrl.
            rows.map { row ->
                async { downloadImage(row.originalUrl, encUserId, articleGuid, ownerGuid) }
            }.awaitAll()
        }
        return results.count { it == DownloadResult.Pending }
    }

    // ลองโหลดสูงสุด 3 ครั้ง รอ 1s แล้ว 2s ระหว่างรอบ
    private suspend fun downloadWithRetry(url: String, imageKey: String): DownloadResult = withContext(Dispatchers.IO) {
        // Makes three attempts; the wait after attempt index 0 is 1000 ms and after index 1 is
        // 2000 ms, so at most 3 s is spent waiting.
        repeat(3) { attemptIndex ->
            val file = runCatching {
                // imageKey becomes the loader's offline cache key; every caller in this class
                // passes encUserId as that key.
                ImageLoaders.getLoader(AppContextHolder.getInstance().context)
                    .loadUrl(url).setOfflineCacheKey(imageKey).getFile()
            }.getOrElse {
                // Rethrows cancellation so runCatching does not turn a cancelled scope into
                // another failed attempt.
                if (it is kotlinx.coroutines.CancellationException) throw it
                // 403/404 → NO_IMAGE ทันที ไม่ retry
                if (it.isRetryable()) {
                    logTestMessage("offline image 403/404 permanent → NO_IMAGE (no retry): $url")
                    return@withContext DownloadResult.Failed
                }
                // Any other error makes this attempt yield null, so the loop waits and tries
                // again.
                null
            }
            if (file != null) {
                // Verification only logs and reports; the file is returned as Ready whatever the
                // check finds.
                verifyDownloadedFile(file, imageKey, url)
                return@withContext DownloadResult.Ready(file)
            }

            // Skips the pointless delay after the last attempt.
            if (attemptIndex < 3 - 1) {
                delay(1000L * (1L shl attemptIndex))
            }
        }
        // ล้ม retryable ทุกครั้งหลังลองครบ → Pending ลง failed รอ auto-retry
        DownloadResult.Pending
    }

    // re-sync ภาพ chapter หลัง content-image-edition bump — สแกน content ใหม่ โหลดเฉพาะ url
    // ที่ยังไม่ settled เป็น batch เดียว (เหมือน downloadChapterImages) แล้ว:
    //  - ไม่มี transient fail → stamp edition ใหม่
    //  - มี transient fail → คง edition เดิม + mark chapter ที่ ready อยู่เป็น
    //    ready_with_missing_images + นัด auto-retry
    suspend fun resyncChapterImages(
        resync: OfflineChapterImageResync,
        content: String?,
    ) {
        // Without a current user the resync returns without touching any rows or the stored
        // edition.
        val encUserId = store.currentEncUserId() ?: return
        // Blank or missing content leaves the stored edition unchanged.
        if (content == null || content.isBlank()) {
            logTestMessage("resync chapter images ${resync.chapterGuid()} skip — ไม่มี content ให้สแกน")
            return
        }
        val extracted = extractContentImageUrls(resync.contentType(), content, resync.newContentImageEdition()).orEmpty()
        // List minus collection removes every settled URL. For example, if 5 URLs are found and 3
        // are settled, 2 are fetched. Unlike downloadChapterImages, no cover thumbnail is added
        // here.
        val toFetch = extracted - store.querySettledImageUrls(encUserId, resync.chapterGuid())
        logTestMessage(
            "resync chapter images ${resync.chapterGuid()} (contentType=${resync.contentType()}) " +
                "edition→${resync.newContentImageEdition()}: ${extracted.size} url ใน content, ต้องโหลด ${toFetch.size}",
        )
        // When every URL is already settled, the new edition is stamped without any download.
        if (toFetch.isEmpty()) {
            store.updateChapterContentImageEdition(resync.chapterGuid(), resync.newContentImageEdition())
            return
        }

        // Uses the same owner marking, pre-insert and concurrent download as
        // downloadChapterImages, but only for the URLs still to fetch.
        val results = withInFlightOwner(resync.chapterGuid()) {
            store.preInsertImagesPending(encUserId, resync.chapterGuid(), toFetch)
            coroutineScope {
                toFetch.map { url ->
                    async { downloadImage(url, encUserId, resync.articleGuid(), resync.chapterGuid()) }
                }.awaitAll()
            }
        }
        val failedCount = results.count { it == DownloadResult.Pending }
        // The edition is stamped only when no row is left Pending, so a partial resync leaves the
        // edition as it was.
        if (failedCount == 0) {
            store.updateChapterContentImageEdition(resync.chapterGuid(), resync.newContentImageEdition())
            return
        }

        // ยังโหลดไม่ครบ — คง edition เดิม + mark ready_with_missing_images + นัด auto-retry
        logTestMessage(
            "resync chapter images ${resync.chapterGuid()} — transient fail $failedCount/${results.size} " +
                "⇒ คง edition เดิม + mark ready_with_missing_images + นัด auto-retry",
        )
        // A lookup error or missing record gives null, and only a chapter whose status is exactly
        // ready is downgraded; other statuses are left as they are.
        val record = store.findChapterRecord(resync.chapterGuid()).getOrNull()
        if (record?.status == "ready") {
            store.updateChapterStatus(resync.chapterGuid(), "ready_with_missing_images")
        }
        // The retry is scheduled even when the chapter record was missing or not ready.
        queueManager.scheduleImageRetry()
    }

    // re-sync ภาพตัวละครของ article หลัง content-image-edition bump — โหลดเฉพาะ url
    // ที่ยังไม่ settled; มี transient fail → คง edition เดิม + นัด auto-retry
    suspend fun resyncCharacterImages(resync: OfflineArticleImageResync, characters: List<ChatNovelCharacterData>?) {
        // Without a current user nothing happens.
        val encUserId = store.currentEncUserId() ?: return
        val characterUrls = characterImageUrls(characters, resync.newContentImageEdition)
        // An empty or null character list returns without stamping the new edition.
        if (characterUrls.isEmpty()) {
            logTestMessage("resync character images ${resync.articleGuid} skip — ไม่มีตัวละครให้สแกน")
            return
        }
        // The settled URLs are looked up under the article guid, because character rows use the
        // article as their owner.
        val toFetch = characterUrls - store.querySettledImageUrls(encUserId, resync.articleGuid)
        logTestMessage(
            "resync character images ${resync.articleGuid} edition→${resync.newContentImageEdition}: " +
                "${characterUrls.size} url ของตัวละคร, ต้องโหลด ${toFetch.size}",
        )
        if (toFetch.isEmpty()) {
            store.updateArticleContentImageEdition(resync.articleGuid, resync.newContentImageEdition)
            return
        }

        // Returns the number of URLs left Pending, and the edition is stamped only when that
        // number is zero.
        val failedCount = downloadCharacterImageUrls(toFetch, resync.articleGuid, encUserId)
        if (failedCount == 0) {
            store.updateArticleContentImageEdition(resync.articleGuid, resync.newContentImageEdition)
        } else {
            logTestMessage(
                "resync character images ${resync.articleGuid} — transient fail $failedCount/${toFetch.size} " +
                    "⇒ คง edition เดิม + นัด auto-retry",
            )
            queueManager.scheduleImageRetry()
        }
    }

    // preInsert + โหลด character urls ทั้งชุด ใช้ร่วมกัน 2 path (initial & re-sync)
    // → คืนจำนวนที่ยัง transient fail
    private suspend fun downloadCharacterImageUrls(
        urls: List<String>,
        articleGuid: String,
        encUserId: String,
    ): Int = withInFlightOwner(articleGuid) {
        // Character images use articleGuid both as article and as owner, so their rows sit under
        // the article instead of a chapter.
        store.preInsertImagesPending(encUserId, articleGuid, urls)
        val results = coroutineScope {
            urls.map { url ->
                async { downloadImage(url, encUserId, articleGuid, articleGuid) }
            }.awaitAll()
        }
        // The value of the last expression becomes the function's result, returned through
        // withInFlightOwner after the owner is released.
        results.count { it == DownloadResult.Pending }
    }

    /**
     * Initial character download: unlike resyncCharacterImages, it downloads every character URL
     * without subtracting settled ones.
     */
    suspend fun downloadCharacterImages(
        characters: List<ChatNovelCharacterData>?,
        articleGuid: String,
        encUserId: String,
        imageEdition: Int,
    ) {
        val characterUrls = characterImageUrls(characters, imageEdition)
        if (characterUrls.isEmpty()) return

        val failedCount = downloadCharacterImageUrls(characterUrls, articleGuid, encUserId)
        if (failedCount == 0) {
            // โหลดครบทุกตัว (สำเร็จหรือ NO_IMAGE) → stamp edition
            store.updateArticleContentImageEdition(articleGuid, imageEdition)
        } else {
            // มี transient fail — ไม่ stamp edition + นัด auto-retry
            logTestMessage(
                "character image transient fail — $failedCount/${characterUrls.size} " +
                    "(article $articleGuid) → schedule auto-retry",
            )
            queueManager.scheduleImageRetry()
        }
    }

    // retry ทุก owner ที่ยังมีแถว retryable (pending/failed) —
    // ข้าม owner ที่ยังอยู่ในคิวดาวน์โหลดหรือกำลังโหลดอยู่ใน batch
    suspend fun retryAllFailedImages(): OfflineImageRetryResult {
        // Without a current user, or with no retryable owners, it returns an all-zero result.
        val encUserId = store.currentEncUserId() ?: return OfflineImageRetryResult(0, 0)
        val ownerGuids = store.queryRetryableImageOwners(encUserId)
        if (ownerGuids.isEmpty()) return OfflineImageRetryResult(0, 0)

        // defer owner ที่ queueManager ยังจัดคิวอยู่ หรือ inFlightOwners กำลังโหลดอยู่
        val activelyQueued = queueManager.activeDownloadOwnerGuids()
        // Takes a snapshot of the in-flight keys, so an owner whose batch starts after this line
        // is not deferred.
        val activelyDownloading = ownerGuids intersect inFlightOwners.keys
        val deferred = ownerGuids.filter { it in activelyQueued || it in activelyDownloading }
        // For example, 4 owners with 1 queued and 1 in flight give 2 targets and 2 deferred
        // owners.
        val targets = ownerGuids - deferred.toSet()
        if (deferred.isNotEmpty()) {
            logTestMessage(
                "auto-retry defer ${deferred.size} owner(s) ที่ยังโหลดค้างอยู่ — " +
                    deferred.take(5) + (if (deferred.size > 5) " …" else ""),
            )
        }
        // Deferred owners are reported in the result so the caller can see that work remains.
        if (targets.isEmpty()) return OfflineImageRetryResult(0, 0, deferred.size)
        logTestMessage("auto-retry offline images — ${targets.size} owner(s) with retryable rows")

        var retried = 0
        var stillFailed = 0
        // Owners are retried one after another, while each owner's rows download concurrently.
        targets.forEach { ownerGuid ->
            val result = if (store.findChapterRecord(ownerGuid).getOrNull() != null) {
                retryChapterImages(ownerGuid)
            } else if (store.findArticleRecord(ownerGuid).getOrNull() != null) {
                retryCharacterImages(ownerGuid)
            } else {
                // orphan guid — ไม่มี chapter/article ตรงกัน → skip
                logTestMessage("auto-retry skip orphan image owner=$ownerGuid — ไม่มีทั้ง chapter/article row")
                // Rows of an orphan owner are left untouched and count neither as retried nor as
                // still failed.
                OfflineImageRetryResult(0, 0)
            }
            retried += result.retried()
            stillFailed += result.stillFailed()
        }
        return OfflineImageRetryResult(
            retried = retried,
            stillFailed = stillFailed,
            deferredOwners = deferred.size,
        )
    }

    private suspend fun retryChapterImages(chapterGuid: String): OfflineImageRetryResult {
        val encUserId = store.currentEncUserId() ?: return OfflineImageRetryResult(0, 0)
        // The chapter record supplies the article guid for the rows and the status to restore
        // later.
        val record = store.findChapterRecord(chapterGuid).getOrNull() ?: return OfflineImageRetryResult(0, 0)
        // Fetches only that owner's retryable rows, meaning those with pending or failed status.
        val toRetry = store.queryRetryableImageRows(encUserId, chapterGuid)
        if (toRetry.isEmpty()) return OfflineImageRetryResult(0, 0)

        logTestMessage("retry ${toRetry.size} failed/pending images for chapter $chapterGuid")
        // The value returned by downloadImageRows is the number of rows still Pending after this
        // pass.
        val exhausted = downloadImageRows(toRetry, record.articleGuid, chapterGuid, encUserId)

        // ไม่มี transient fail เหลือ → ปลด ready_with_missing_images กลับเป็น ready
        if (exhausted == 0 && record.status == "ready_with_missing_images") {
            // The status is read before the downloads, so only a chapter that was marked
            // ready_with_missing_images at that point is switched back.
            store.updateChapterStatus(chapterGuid, "ready")
        }
        logTestMessage(
            "retry images done for chapter $chapterGuid — " +
                "${toRetry.size - exhausted}/${toRetry.size} ok",
        )
        // Returns rows attempted and rows still failing. For example, 4 rows with 1 still Pending
        // give (4, 1), and the log above shows 3/4 ok.
        return OfflineImageRetryResult(toRetry.size, exhausted)
    }

    private suspend fun retryCharacterImages(articleGuid: String): OfflineImageRetryResult {
        val encUserId = store.currentEncUserId() ?: return OfflineImageRetryResult(0, 0)
        val toRetry = store.queryRetryableImageRows(encUserId, articleGuid)
        if (toRetry.isEmpty()) return OfflineImageRetryResult(0, 0)

        logTestMessage("retry ${toRetry.size} failed/pending character images for article $articleGuid")
        // Character rows have no chapter status, so nothing is restored after they succeed.
        val exhausted = downloadImageRows(toRetry, articleGuid, articleGuid, encUserId)
        logTestMessage(
            "retry character images done for article $articleGuid — " +
                "${toRetry.size - exhausted}/${toRetry.size} ok",
        )
        return OfflineImageRetryResult(toRetry.size, exhausted)
    }

    // เช็คว่าไฟล์ที่โหลดได้อยู่ใต้ offline folder ของ key นี้ — ถ้าไม่ใช่ log ทุกครั้ง
    // และส่ง crash log แค่ครั้งแรก; error ระหว่างเช็คถูกกลืนทิ้ง
    private fun verifyDownloadedFile(file: File, imageKey: String, url: String) {
        // runCatching swallows any error from resolving or comparing paths, so verification never
        // breaks a download.
        runCatching {
            val offlineFolder = ImageUrlResolver.resolveFolder(imageKey)

            val folderCanon = offlineFolder.canonicalPath
            // Canonical paths resolve links and relative segments. The appended separator keeps a
            // sibling folder that shares a prefix, such as abc next to abcd, from counting as
            // inside.
            val landedInsideFolder = file.canonicalPath.startsWith(folderCanon + File.separator)

            if (!landedInsideFolder) {
                logTestMessage(
                    "\u26a0\ufe0f offline image landed outside offline folder: ${file.absolutePath} " +
                        "(expected under ${offlineFolder.absolutePath}) url=$url",
                )
                // compareAndSet lets only the first caller in the process send the crash report,
                // even across threads; later cases are only logged.
                if (outsideFolderReported.compareAndSet(false, true)) {
                    CrashLog.logException(
                        IllegalStateException(
                            "offline image landed outside offline folder — Glide signature routing " +
                                "broken (check keep rule in proguard-rules.pro after Glide upgrade)",
                        ),
                    )
                }
            }
        }
    }

    /**
     * The companion keeps state shared by the whole process: the one-shot report flag and the
     * singleton.
     */
    companion object {
        // ส่ง crash log เรื่องไฟล์หลุด offline folder แค่ครั้งแรกต่อ process
        private val outsideFolderReported = AtomicBoolean(false)

        /**
         * Volatile makes an instance written inside the synchronized block visible to threads that
         * read it without the lock.
         */
        @Volatile
        private var instance: OfflineImageDownloader? = null

        fun getInstance(): OfflineImageDownloader {
            // Double-checked locking: the fast path skips the lock once an instance exists, and
            // the second check stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: OfflineImageDownloader().also { instance = it }
            }
        }
    }
}
