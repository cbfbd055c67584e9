package cartoon

import android.net.Uri
import app.articles.usecase.SaveNovelType
import com.dorvoza.readawrite.business.uploadcartoon.ImageUploadState
import kotlinx.coroutines.flow.Flow

/**
 * The cartoon chapter editor's upload queue: the chapter's images, their upload states, and the
 * chapter saved after each change.
 */
interface UploadCartoonManager {
    fun addListener(listener: UploadCartoonStateListener)
    fun setImageStates(imageUploadStateList: List<ImageUploadState>)
    suspend fun observeImageStates(): Flow<List<ImageUploadState>>
    fun setArticleInfo(articleGuid: String?, chapterGuid: String?, isDraft: Boolean?, isPromoted: Boolean?)
    fun setContentEndCredit(contentEndCredit: String)
    fun setPageLimit(pageLimit: Int?)
    fun removeImage(id: Int)
    fun retryImage(id: Int)
    fun reset()
    fun clearAll()
    fun extractCartoonContent(content: String): String
    fun getContentEndCredit(): String
    fun retryFailedImages()
    fun addImages(uriList: List<Pair<Int, Uri>>)

    /** Saves the chapter; the callbacks default to nothing. */
    fun saveNovel(saveNovelType: SaveNovelType, onFail: () -> Unit = {}, onSuccess: () -> Unit = {})
}
