/*
 * Models one article card in a list and exposes observable and StateFlow values for binding.
 * Whether the cover stays hidden comes from the user manager's block type for this article,
 * combined with a local tap flag, so tapping the block text reveals the cover. The loading
 * callbacks switch both arrow icons between colour sets. The two comparison methods keep list
 * identity separate from displayed content.
 */
package app.article.list

import widget.ArticleInfo
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.utils.DerivedStateFlow
import app.utils.ScreenSizeCalculator
import app.utils.UiHelper
import app.utils.combineStates
import app.utils.mapState
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.articles.model.fanFicAiCoverAxisOf
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BlockArticleType
import com.dorvoza.readawrite.ui.store.viewmodel.buildBlockText
import app.model3.ImageItem
import app.model3.ItemBindingUtils
import app.model3.ItemCallbacks
import app.model3.ListItem2

open class ArticleCardItem(
    val itemId: Int,
    val label: String? = "",
    val articleGuid: String,
    val title: String,
    private val imageUrl: String,
    private val unPromotedCoverImage: UnPromotedCoverType,
    val categoryStyle: CategoryTagStyle,
    val articleSpecies: ArticleSpecies,
    private val blockType: Int,
    val isBlocked: Boolean?,
    val count: Int?,
    val firstValue: Int?,
    val secondValue: Int?,
    private val tags: List<TagData>?,

    private val from: ArticleSource = ArticleSource.ArticleSourceDefault,
    private val articleCoverType: ArticleCoverType = ArticleCoverType.UNSPECIFIED,
    val isFavorite: Boolean? = null,
    private val fanFicCoverAxis: Int? = null,

    ) : ListItem2, ItemCallbacks {


    private val blockRepository = ManagerLocator.getUserManager()
    private val settingManager = ManagerLocator.getSettingManager()


    private val clickedText   = MutableStateFlow(false)

    /** Whether the reader has tapped to reveal the blocked cover (what the detail pager reads). */
    fun getClickedState(): MutableStateFlow<Boolean> = clickedText

    /**
     * Both the current value and the update stream come from blockRepository with the same
     * arguments, and null tags become an empty list.
     */
    private val blockedText = DerivedStateFlow(
        getValue = { blockRepository.getBlockArticleType(secondValue, tags.orEmpty(), from, articleCoverType, fanFicAiCoverAxisOf(fanFicCoverAxis)) },
        flow = blockRepository.blockArticleTypeFlow(secondValue, tags.orEmpty(), from, articleCoverType, fanFicAiCoverAxisOf(fanFicCoverAxis))
    )

    // true while the cover stays hidden and the reader has not tapped to reveal it
    val blocked = combineStates(clickedText, blockedText) { clicked, block ->
        !clicked && block != BlockArticleType.NonBlock
    }

    /**
     * Each block type maps to an ArticleInfo whose title, built by buildBlockText, carries a
     * callback that sets the tap flag. For example, clicked=false with a type other than NonBlock
     * makes blocked true, and after the tap it is false.
     */
    val coverState = blockedText.mapState { typeBlock ->
        ArticleInfo(
            title = typeBlock.buildBlockText { clickedText.value = true },
        )
    }

    private val iconPrimary = ObservableInt(R.drawable.ic_arrow_downward_purple_24dp)
    private val iconSmall = ObservableInt(R.drawable.ic_arrow_upward_purple_24dp)
    val iconPrimaryValue : ObservableInt
        get() = iconSmall


    val iconSmallValue : ObservableInt
        get() = iconPrimary

    val widthIcon = ResourceUtils.getResourceInt(R.integer.aspect_six_by_nine)
    /**
     * The square ratio is used only when blockType is above 3, so 4 gives square and 3 gives
     * six-by-nine.
     */
    private val heightIcon = ResourceUtils.getResourceInt(
        if(blockType> 3) R.integer.aspect_square else R.integer.aspect_six_by_nine
    )

    val bodyText = blockType.toString()

    /**
     * Returns the unpromoted cover's URL when the settings manager reports that cover as censored,
     * otherwise imageUrl. Settings are read again on each call.
     */
    fun getDisplayUrl():String {
        return if (ManagerLocator.getSettingManager().isCoverCensored(unPromotedCoverImage)) {
            unPromotedCoverImage.url
        } else {
            imageUrl
        }
    }
    /**
     * Built once at construction from imageUrl, not from getDisplayUrl, with the show-all-covers
     * setting read at that moment, so later setting changes do not reach it.
     */
    val coverData = ObservableField<ImageItem>(ImageItem.createWithPlaceholder(
        imageUrl,
        unPromotedCoverImage.type,
        ManagerLocator.getSettingManager().isShowAllCoverEnabled,
        0
    ))


    open val coverRatio =   UiHelper.dpToPx(30F)

    val internetSaving: StateFlow<Boolean> = settingManager.isInternetSavingModeEnabledFlow()


    /**
     * Sizes the item from the screen with a 1.2 factor, the recommended margin and 30dp padding,
     * then caps it at 400dp. Where 400dp is 1000px, a computed 1200px returns 1000px and 800px
     * returns 800px.
     */
    open fun getItemWidth(context: Context): Float {
        val width = ScreenSizeCalculator.calculateItemSize(
            context, 1.2,
            UiHelper.getResourceDimension(context, R.dimen.article_home_recommended_margin),
            contentPadding = UiHelper.dpToPx(30F).toDouble())

        return if (width < UiHelper.dpToPx(400F)) width
        else UiHelper.dpToPx(400F)
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override val layoutId get() = R.layout.create_article_summary_chapter_empty_view

    /**
     * Two cards count as the same item only when firstValue, itemId, count and articleGuid all
     * match.
     */
    override fun areItemsTheSame(item: ListItem2) =
        (item is ArticleCardItem
                && item.firstValue == firstValue
                && item.itemId == itemId
                && item.count == count
                && item.articleGuid == articleGuid)

    /**
     * Ignores isFavorite, tags, secondValue and the unpromoted cover's URL, comparing only its
     * type, so a change to only those still returns true.
     */
    override fun areContentsSame(item: ListItem2) =
        (item is ArticleCardItem
                && item.articleSpecies == articleSpecies
                && item.isBlocked == isBlocked
                && item.label == label
                && item.categoryStyle == categoryStyle
                && item.imageUrl == imageUrl
                && item.blockType == blockType
                && item.title == title
                && item.unPromotedCoverImage.type == unPromotedCoverImage.type)

    /**
     * Start, end and retry each set both icons together, and end restores the purple pair used at
     * construction.
     */
    override fun onLoadingStart() {
        iconPrimary.set(R.drawable.ic_arrow_downward_white_24dp)
        iconSmall.set(R.drawable.ic_arrow_upward_white_24dp)
    }

    override fun onLoadingEnd() {
        iconPrimary.set(R.drawable.ic_arrow_downward_purple_24dp)
        iconSmall.set(R.drawable.ic_arrow_upward_purple_24dp)
    }

    override fun onRetryClick() {
        iconPrimary.set(R.drawable.ic_arrow_downward_yellow_24dp)
        iconSmall.set(R.drawable.ic_arrow_upward_yellow_24dp)
    }

    /**
     * Recomputed on every read: blockType 1, 2 and 3 each map to their own drawable, and any other
     * value maps to null.
     */
    val blockIcon: Drawable?
        get() = when (blockType) {
            1 -> ResourceUtils.getDrawable(R.drawable.ic_18)
            2 -> ResourceUtils.getDrawable(R.drawable.ic_psa)
            3 -> ResourceUtils.getDrawable(R.drawable.ic_18_and_psa)
            else -> null
        }

    /**
     * Same flow as getClickedState, so setting it true from outside also reveals the cover.
     */
    val isClicked: MutableStateFlow<Boolean>
        get() = clickedText

    /**
     * A snapshot of blocked taken at read time, which does not follow later changes.
     */
    val isUnblocked : Boolean get() = !(blocked.value)
}
