/*
 * Loads encrypted content by URL and returns it decrypted. It tries the data cache first, then the
 * offline store, then the remote API. Bytes from the data cache or a download are also written to
 * the offline store when the article or chapter record there qualifies. Offline or downloaded
 * bytes can be copied back into the data cache. Every path ends in decryptBytes: a null or blank
 * result becomes FetchResult.Missing, and a network error becomes GetContentFromServerFail.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.LoadError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.chatnovel.offline.isChapterTimeValid
import app.utils.AesCipher
import app.draft.cache.DataCache
import app.utils.CrashLog
import app.utils.Logger2
import com.dorvoza.readawrite.business.articles.offline.OfflineStore
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithoutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetContent(
    private val dataCache: DataCache = ServiceLocator.getDataCache(),
    private val webServiceManager: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val offlineStore: OfflineStore = OfflineStore.getInstance(),
) {

    /**
     * Holds every value decryptBytes passes to AesCipher.decryptContent, plus the GUIDs used to
     * decide offline eligibility; a blank chapterGuid selects the article-level rules.
     */
    data class DecryptionKeyData(
        val optKey: String,
        val fileName: String,
        val userId: String,
        val articleGuid: String,
        val chapterGuid: String, /*  optional */
    )

    /**
     * Returned on success; contentData is never blank because execute and decryptToResult filter
     * blank results out.
     */
    data class Success(
        val contentData: String,
        val decryptionKeyData: DecryptionKeyData,
    )

    /**
     * Missing covers content that is absent, fails to decrypt, throws or is blank, while
     * GetContentFromServerFail carries the network LoadError.
     */
    sealed class FetchResult {
        object Missing : FetchResult()
        data class GetContentFromServerFail(val failure: LoadError) : FetchResult()
    }

    /**
     * With allowCache false, both caches are skipped for reading and for writing. copyToDataCache
     * only controls copies into dataCache, not writes to the offline store.
     */
    suspend fun execute(
        url: String,
        optKey: String,
        userId: String,
        fileName: String,
        articleGuid: String,
        chapterGuid: String, /*  optional */
        allowCache: Boolean,
        copyToDataCache: Boolean = true,

        ): Result<FetchResult, Success> = withContext(Dispatchers.Default) {
        Logger2.logTagged("ArticleManager", "load content allowCache:$allowCache file: $url")

        val decryptionKeyData = DecryptionKeyData(
            optKey = optKey,
            fileName = fileName,
            userId = userId,
            articleGuid = articleGuid,
            chapterGuid = chapterGuid
        )
        // Cache hits return at once, so a data-cache hit that fails to decrypt yields Missing
        // without falling back to the offline store or the network.
        if (allowCache) {
            val bytes = dataCache.get(url)
            if (bytes != null) {
                // A data-cache hit is also written into the offline store before decryption, if
                // the record qualifies.
                saveToOfflineCacheIfEligible(url, bytes, decryptionKeyData)
                return@withContext decryptToResult(bytes, decryptionKeyData)
            }
            // Reached only on a data-cache miss; the result is null when the record is missing,
            // the chapter is no longer time-valid, or no bytes are stored for this URL.
            val offlineBytes = readFromOfflineCache(url, decryptionKeyData, copyToDataCache)
            if (offlineBytes != null) {
                return@withContext decryptToResult(offlineBytes, decryptionKeyData)
            }
        }

        val call = webServiceManager.fetchMyApi().getContent(url)
        val webResult = call.awaitWithoutStatus()
        // The when is the last expression inside withContext, so each branch's Result is what
        // execute returns.
        when {
            webResult.isFailure -> {
                log("try get chapter content from remote -> failure")
                failure(FetchResult.GetContentFromServerFail(webResult.failure!!))
            }

            else -> {
                log("try get chapter content from remote -> success")
                val responseBody = webResult.success!!
                Logger2.logTagged("ArticleManager", "content loaded")
                // runCatching covers the body read, both cache writes and decryption; any
                // exception is sent to CrashLog and reported as Missing instead of being thrown.
                runCatching {
                    // Reading the response body is blocking I/O, so it runs on the IO dispatcher
                    // before resuming on Default.
                    val bytes = withContext(kotlinx.coroutines.Dispatchers.IO) {
                        responseBody.bytes()
                    }
                    if (allowCache) {
                        if (copyToDataCache) {
                            dataCache.putAsync(url, bytes)
                        }
                        saveToOfflineCacheIfEligible(url, bytes, decryptionKeyData)
                    }
                    decryptBytes(bytes, decryptionKeyData)
                }
                    .onFailure { CrashLog.logException(it) }
                    .getOrNull()
                    ?.let { if (it.isBlank()) null else it }
                    ?.let { success(Success(it, decryptionKeyData)) }
                    ?: failure(FetchResult.Missing)
            }
        }
    }

    /**
     * Decodes the bytes for both cache paths; the log call runs first and its value is ignored by
     * let.
     */
    private suspend fun decryptToResult(
        bytes: ByteArray,
        decryptionKeyData: DecryptionKeyData,
    ): Result<FetchResult, Success> =
        Logger2.logTagged("ArticleManager", "load content file from cache").let {
            decryptBytes(bytes, decryptionKeyData)
                ?.let { decrypted ->
                    if (decrypted.isBlank()) null else decrypted
                }
                ?.let { success(Success(it, decryptionKeyData)) }
                ?: failure(FetchResult.Missing)
        }

    /**
     * Checks eligibility before reading any bytes: with a blank chapterGuid only an article record
     * must exist, otherwise the chapter record must exist and pass isChapterTimeValid.
     */
    private suspend fun readFromOfflineCache(
        url: String,
        decryptionKeyData: DecryptionKeyData,
        copyToDataCache: Boolean,
    ): ByteArray? {
        val chapterGuid = decryptionKeyData.chapterGuid
        val articleGuid = decryptionKeyData.articleGuid
        if (chapterGuid.isBlank()) {
            offlineStore.findArticleRecord(articleGuid).getOrNull() ?: return null
        } else {
            val chapter = offlineStore.findChapterRecord(chapterGuid).getOrNull() ?: return null
            if (!isChapterTimeValid(chapter)) return null
        }
        // The offline lookup is keyed by URL and runs on the IO dispatcher.
        val bytes = withContext(kotlinx.coroutines.Dispatchers.IO) {
            offlineStore.getOfflineStatus().get(url)
        }
        if (!chapterGuid.isBlank()) {
            log("try get chapter content from offline cache for chapter:$chapterGuid has value? -> ${bytes != null}")
        } else {
            log("try get article content from offline cache for article:$articleGuid has value? -> ${bytes != null}")
        }

        // Copies to the data cache only when bytes were found and copyToDataCache is true.
        return bytes?.also {
            if (copyToDataCache) {
                dataCache.putAsync(url, it)
                log("copy content from offline cache back to data cache url:$url")
            }
        }
    }

    /** Stores the content offline only for a valid offline chapter, or for an offline article that still has a usable chapter. */
    private suspend fun saveToOfflineCacheIfEligible(
        url: String,
        bytes: ByteArray,
        decryptionKeyData: DecryptionKeyData,
    ) {
        // The chapter branch returns in every case, so the article rules below apply only when
        // chapterGuid is blank.
        val chapterGuid = decryptionKeyData.chapterGuid
        val articleGuid = decryptionKeyData.articleGuid
        if (!chapterGuid.isBlank()) {
            val chapter = offlineStore.findChapterRecord(chapterGuid).getOrNull() ?: return
            if (!isChapterTimeValid(chapter)) return
            offlineStore.getOfflineStatus().put(url, bytes)
            log("save chapter content to offline cache for chapter:$chapterGuid url:$url")
            return
        }
        // Article content is stored only when the record exists and hasUsableChapterForArticle
        // reports at least one usable chapter.
        offlineStore.findArticleRecord(articleGuid).getOrNull() ?: return
        if (!offlineStore.hasUsableChapterForArticle(articleGuid)) {
            log("skip save article content article:$articleGuid — ไม่มีตอนที่อ่านออฟไลน์ได้เหลือ")
            return
        }
        offlineStore.getOfflineStatus().put(url, bytes)
        log("save article content to offline cache for article:$articleGuid url:$url")
    }

    /**
     * Returns whatever AesCipher.decryptContent gives, possibly null; callers turn null or blank
     * into Missing.
     */
    private suspend fun decryptBytes(
        bytes: ByteArray,
        decryptionKeyData: DecryptionKeyData,
    ): String? {
        return withContext(kotlinx.coroutines.Dispatchers.Default) {
            AesCipher.decryptContent(
                bytes = bytes,
                optKey = decryptionKeyData.optKey,
                userId = decryptionKeyData.userId,
                fileName = decryptionKeyData.fileName,
                articleGuid = decryptionKeyData.articleGuid,
                chapterGuid = decryptionKeyData.chapterGuid,
            )
        }.also {
            // Logged after every attempt, including those that returned null, so it does not
            // confirm that decryption succeeded.
            Logger2.logTagged(
                "ArticleManager",
                "content file decrypted" +
                        " userId:${decryptionKeyData.userId}" +
                        " fileName:${decryptionKeyData.fileName}" +
                        " articleGuid:${decryptionKeyData.articleGuid}" +
                        " chapterGuid:${decryptionKeyData.chapterGuid}"
            )
        }
    }

    companion object
}
