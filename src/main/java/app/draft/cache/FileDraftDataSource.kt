/*
 * Keeps chapter drafts, their backups, article drafts and chat-novel character data as JSON files
 * in separate folders under the app's files directory, and passes URL byte arrays through a shared
 * data cache. Every save builds its JSON, makes sure the folder exists and then blocks on one
 * shared write helper, which returns any IO failure rather than throwing it. Loads go the other
 * way: they read the whole file into a string and parse it, reporting a missing, unreadable or
 * blank file as NotFound and bad JSON as ParseFailed. Chapter drafts and backups share one folder
 * and differ only by a ".bak" suffix.
 */
package app.draft.cache

import app.api.ServiceLocator
import app.callback3.Either
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.CrashLog
import app.utils.DeviceId
import app.draft.cache.LoadError as DraftLoadError
import com.dorvoza.android.lib.gsonx.JsonParseException
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.dataaccess.repository.ChapterContentResponse
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ArticleContentData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelCharacterData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Writer

class FileDraftDataSource {

    /**
     * Fetched once, when the instance is created, and shared by the byte-array get and put
     * methods.
     */
    private val cache = ServiceLocator.getDataCache()

    /**
     * Wraps the exception returned by the write helper; the save methods return null when the
     * write succeeded.
     */
    data class SaveFail(val exception: Exception)

    // region Directories

    private val appFilesDir: File
        get() {
            // Resolved again on every access, so none of the folder properties below holds a
            // cached path.
            val context = DeviceId.getInstance().context
            return context.filesDir
        }

    private val draftDir: File
        get() = File(appFilesDir, "draft")

    private val articleDir: File
        get() = File(appFilesDir, "draft_article")

    private val characterDir: File
        get() = File(appFilesDir, "draft_character_list")

    private fun getDraftFile(chapterGuid: String): File = File(draftDir, chapterGuid)

    /**
     * For chapterGuid "abc" the draft is draft/abc and the backup is draft/abc.bak, in the same
     * folder.
     */
    private fun getBackupFile(chapterGuid: String): File = File(draftDir, "$chapterGuid.bak")

    private fun getArticleFile(articleGuid: String): File = File(articleDir, articleGuid)

    private fun getCharacterFile(articleGuid: String): File = File(characterDir, articleGuid)

    // endregion

    // region Load

    fun loadDraft(chapterGuid: String): Result<DraftLoadError, ChapterContentResponse> {
        val file = getDraftFile(chapterGuid)
        // A missing file, an unreadable stream (runCatching turns it into null) and a blank file
        // all give the same NotFound result.
        if (!file.exists()) return failure(DraftLoadError.NotFound)
        val inputStream: InputStream = FileInputStream(file)
        val string = runCatching { readStreamAsString(inputStream) }.getOrNull()
        inputStream.close()
        if (string.isNullOrBlank()) return failure(DraftLoadError.NotFound)
        return try {
            // Only NumberFormatException and JsonParseException become ParseFailed; the caller
            // receives any other exception from here.
            success(GsonHelper.fromJson(string, ChapterContentResponse::class.java)!!)
        } catch (e: Exception) {
            when (e) {
                is NumberFormatException,
                is JsonParseException -> failure(DraftLoadError.ParseFailed)
                else -> throw e
            }
        }
    }

    /**
     * Same steps as loadDraft, run on the IO dispatcher so a caller on the main thread does not
     * block.
     */
    suspend fun loadDraftSuspend(chapterGuid: String): Result<DraftLoadError, ChapterContentResponse> =
        withContext(Dispatchers.IO) {
            val file = getDraftFile(chapterGuid)
            if (!file.exists()) return@withContext failure(DraftLoadError.NotFound)
            val inputStream: InputStream = FileInputStream(file)
            val string = runCatching { readStreamAsString(inputStream) }.getOrNull()
            inputStream.close()
            if (string.isNullOrBlank()) return@withContext failure(DraftLoadError.NotFound)
            try {
                success(GsonHelper.fromJson(string, ChapterContentResponse::class.java)!!)
            } catch (e: Exception) {
                when (e) {
                    is NumberFormatException,
                    is JsonParseException -> failure(DraftLoadError.ParseFailed)
                    else -> throw e
                }
            }
        }

    /**
     * Unlike loadDraftSuspend, this catches every exception from parsing and reports each one as
     * ParseFailed.
     */
    suspend fun loadBackupSuspend(chapterGuid: String): Result<DraftLoadError, ChapterContentResponse> =
        withContext(Dispatchers.IO) {
            val file = getBackupFile(chapterGuid)
            if (!file.exists()) return@withContext failure(DraftLoadError.NotFound)
            val inputStream: InputStream = FileInputStream(file)
            val string = runCatching { readStreamAsString(inputStream) }.getOrNull()
            inputStream.close()
            if (string.isNullOrBlank()) return@withContext failure(DraftLoadError.NotFound)
            try {
                success(GsonHelper.fromJson(string, ChapterContentResponse::class.java)!!)
            } catch (e: Exception) {
                failure(DraftLoadError.ParseFailed)
            }
        }

    /**
     * Catches any parse exception as ParseFailed, as the backup load does.
     */
    fun loadArticleDraft(articleGuid: String): Result<DraftLoadError, ChapterContentResponse> {
        val file = getArticleFile(articleGuid)
        if (!file.exists()) return failure(DraftLoadError.NotFound)
        val inputStream: InputStream = FileInputStream(file)
        val string = runCatching { readStreamAsString(inputStream) }.getOrNull()
        inputStream.close()
        if (string.isNullOrBlank()) return failure(DraftLoadError.NotFound)
        return try {
            success(GsonHelper.fromJson(string, ChapterContentResponse::class.java)!!)
        } catch (e: Exception) {
            failure(DraftLoadError.ParseFailed)
        }
    }

    /**
     * Returns null for every failure kind, so callers cannot tell a missing draft from a corrupt
     * one.
     */
    fun getArticleDraft(articleGuid: String): ChapterContentResponse? =
        loadArticleDraft(articleGuid).success

    fun getDraft(chapterGuid: String): ChapterContentResponse? =
        loadDraft(chapterGuid).success

    /**
     * Runs on the caller's dispatcher. Bytes come back as Left, and a null from the cache becomes
     * Right(NotFound).
     */
    suspend fun getByteArrayFromUrl(url: String): Either<ByteArray, DraftLoadError> {
        val bytes = cache.get(url) ?: return Either.Right(DraftLoadError.NotFound)
        return Either.Left(bytes)
    }

    suspend fun getByteArrayFromUrlSuspend(url: String): ByteArray? =
        withContext(Dispatchers.IO) {
            cache.get(url)
        }

    // endregion

    // region Save

    fun saveDraft(
        chapterGuid: String,
        content: String,
        endCredit: String?,
        type: Int,
        start: Int?,
        length: Int?,
    ): SaveFail? {
        // The result of mkdirs is ignored. If the folder still cannot be made, FileWriter fails
        // inside the helper and that IOException comes back as SaveFail.
        val dir = draftDir
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, chapterGuid)
        val json = toDraftJson(content, endCredit, type, start, length)
        // runBlocking holds the calling thread until the write on the IO dispatcher finishes, so
        // the method returns only after the file has been written or removed.
        val error = runBlocking { tryCreateAndWriteDraftFile(file, json) }
        return if (error != null) SaveFail(error) else null
    }

    fun saveBackup(
        chapterGuid: String,
        content: String,
        endCredit: String?,
        type: Int,
        start: Int?,
        length: Int?,
    ): String? {
        val dir = draftDir
        if (!dir.exists()) dir.mkdirs()
        val file = getBackupFile(chapterGuid)
        val json = toDraftJson(content, endCredit, type, start, length)
        val error = runBlocking { tryCreateAndWriteDraftFile(file, json) }
        // Gives the caller text instead of an exception: the error's own message, then its cause's
        // message, then a fixed fallback text.
        return if (error != null) (
            error.message
                ?: error.cause?.message
                ?: "เกิดข้อผิดพลาดระหว่างบันทึกไฟล์"
            ) else null
    }

    fun saveArticleDraft(
        articleGuid: String,
        content: String,
        type: Int,
        start: Int,
    ): SaveFail? {
        // Article drafts always store an empty end credit and a null length.
        val json = toDraftJson(content, "", type, start, null)
        val dir = articleDir
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, articleGuid)
        val error = runBlocking { tryCreateAndWriteDraftFile(file, json) }
        return if (error != null) SaveFail(error) else null
    }

    fun saveCharacter(articleGuid: String, content: String): String? {
        val dir = characterDir
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, articleGuid)

        // When content does not parse, an empty string is written, which replaces any character
        // data saved before.
        val data = parseArticleContent(content)
        val json = if (data != null) {
            // A missing conversation id is stored as 0 and a missing intro as ""; the character id
            // and character list are passed through unchanged.
            val conversationId = data.last_id_conversation ?: 0
            val characterId = data.last_id_character
            val characterList = data.character_list
            val introContent = data.intro_article_content ?: ""
            toArticleContentJson(conversationId, characterId, characterList, introContent)
        } else {
            ""
        }

        val error = runBlocking { tryCreateAndWriteDraftFile(file, json) }
        return if (error != null) (
            error.message
                ?: error.cause?.message
                ?: "เกิดข้อผิดพลาดระหว่างบันทึกไฟล์"
            ) else null
    }

    /**
     * Rebuilds the stored JSON with the given introContent in place of the saved intro. It returns
     * "" when there is no file or the file does not parse. Read errors are not caught here.
     */
    fun getCharacterFile(articleGuid: String, introContent: String): String {
        val file = getCharacterFile(articleGuid)
        if (!file.exists()) return ""
        val inputStream: InputStream = FileInputStream(file)
        val existingString = inputStream.use { readStreamAsString(it) }
        inputStream.close()
        val existingData = parseArticleContent(existingString) ?: return ""

        return toArticleContentJson(
            existingData.last_id_conversation,
            existingData.last_id_character,
            existingData.character_list,
            introContent,
        )
    }

    fun cacheUrlBytes(url: String, byteArray: ByteArray) {
        // Returns nothing, so any failure inside the cache is not reported to the caller.
        cache.putAsync(url, byteArray)
    }

    // endregion

    // region Delete

    fun deleteArticleDraft(articleGuid: String) {
        val dir = articleDir
        if (!dir.exists()) return
        val file = File(dir, articleGuid)
        if (!file.exists()) return
        // The Boolean from delete is ignored, so a file that could not be deleted is not reported.
        file.delete()
    }

    fun deleteDraft(chapterGuid: String) {
        val dir = draftDir
        if (!dir.exists()) return
        val file = File(dir, chapterGuid)
        if (!file.exists()) return
        // Removes only the main draft; the ".bak" backup stays in the same folder.
        file.delete()
    }

    fun clearArticleContent(articleGuid: String) {
        val dir = characterDir
        if (!dir.exists()) return
        val file = File(dir, articleGuid)
        if (!file.exists()) return
        file.delete()
    }

    // endregion

    // region Helpers

    // Returns the failure instead of throwing; a partly written file is removed.
    private suspend fun tryCreateAndWriteDraftFile(file: File, json: String): IOException? =
        withContext(Dispatchers.IO) {
            val writer: Writer = try {
                // FileWriter empties an existing file when it opens it, so after a failure the
                // earlier contents are gone too and the file is deleted, not left half written.
                FileWriter(file)
            } catch (e: IOException) {
                CrashLog.logError("Failed to create FileWriter", e)
                if (file.exists()) file.delete()
                return@withContext e
            }
            try {
                writer.append(json)
                writer.flush()
            } catch (e: IOException) {
                CrashLog.logError("Failed to write local draft", e)
                if (file.exists()) file.delete()
                return@withContext e
            } finally {
                // Errors from close are ignored, so a failure here still lets the method return
                // null as a success.
                runCatching { writer.close() }
            }
            null
        }

    fun readStreamAsString(`is`: InputStream): String {
        // Decodes with the platform default charset. Closing the reader at the end also closes the
        // stream passed in.
        val reader = BufferedReader(InputStreamReader(`is`))
        val sb = StringBuilder()
        var line = reader.readLine()
        while (line != null) {
            sb.append(line)
            // Adds "\n" after every line, including the last. For example, "a\r\nb" becomes
            // "a\nb\n".
            sb.append("\n")
            line = reader.readLine()
        }
        reader.close()
        return sb.toString()
    }

    /**
     * Gives null both for null input and for any exception thrown during parsing.
     */
    private fun parseArticleContent(content: String?): ArticleContentData? =
        if (content == null) {
            null
        } else {
            try {
                GsonHelper.fromJson(content, ArticleContentData::class.java)
            } catch (e: Exception) {
                null
            }
        }

    private fun toArticleContentJson(
        lastIdConversation: Int?,
        lastIdCharacter: Int?,
        characterList: List<ChatNovelCharacterData>?,
        introArticleContent: String,
    ): String = GsonHelper.toJson(
        ArticleContentData(
            lastIdConversation,
            lastIdCharacter,
            characterList,
            introArticleContent,
        )
    )

    private fun toDraftJson(
        content: String,
        endCredit: String?,
        type: Int,
        start: Int?,
        length: Int?,
    ): String = GsonHelper.toJson(
        ChapterContentResponse(
            System.currentTimeMillis(),
            content,
            endCredit,
            type,
            start,
            length,
        )
    )

    // endregion
}
