/*
 * Builds the state of a chapter share screen from saved navigation arguments: a rounded cover
 * image model, a fixed ratio and two one-shot events. Each argument is read lazily from the
 * SavedStateHandle, and a missing key yields an empty string. A back click posts a finish event,
 * and a share click posts a link built from the article guid together with the article name.
 */
package app.briderix

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.model3.ImageItem
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.utils.ShareAction

class ChapterShareViewModel(private val savedState: SavedStateHandle) : ViewModel() {

    private val articleNameLazy = lazy { initArticleName() }
    private val articleName by articleNameLazy

    private val chapterNameLazy = lazy { initChapterName() }
    val chapterName by chapterNameLazy

    private val coverUrlLazy = lazy { initCoverUrl() }
    private val coverUrl by coverUrlLazy

    private val articleGuidLazy = lazy { initArticleGuid() }
    val articleGuid by articleGuidLazy

    private val chapterGuidLazy = lazy { initChapterGuid() }
    val chapterGuid by chapterGuidLazy

    /**
     * Built during construction, so reading coverUrl here resolves it straight away. The dimension
     * resource is converted to dp and truncated to an Int radius.
     */
    val coverModel: ImageItem = ImageItem.createWithPlaceholder(
        imageUrl = coverUrl,
        imageSource = UnPromotedCoverType.SHOW_COVER.type,
        useStrictMode = true,
        radius = UiHelper.getResourceDimensionDp(R.dimen.spacing_4).toInt()
    )

    /**
     * Fixed square ratio for the cover image.
     */
    val coverRatio = 1.0f

    private val finishEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val shareEvent: SingleLiveEvent<ShareAction.Builder.ShareData> = SingleLiveEvent()

    /**
     * orEmpty turns an absent or null argument into an empty string, so none of these getters
     * return null.
     */
    private fun initArticleGuid() = savedState.get<String>("arg_article_guid").orEmpty()

    private fun initArticleName() = savedState.get<String>("arg_article_name").orEmpty()

    private fun initChapterGuid() = savedState.get<String>("arg_chapter_guid").orEmpty()

    private fun initChapterName() = savedState.get<String>("arg_chapter_name").orEmpty()

    private fun initCoverUrl() = savedState.get<String>("arg_image_cover_url").orEmpty()

    fun onBackClicked() {
        finishEvent.post(Unit)
    }

    /**
     * The shared data carries only the article guid and article name; chapterGuid and chapterName
     * are not included.
     */
    fun onShareClicked() {
        shareEvent.post(
            ShareAction.Builder.ShareData(
                "https://www.storyshelf.example/a/$articleGuid",
                articleName
            )
        )
    }
}
