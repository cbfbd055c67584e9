/*
 * Holds the state shared by article view models: identity and text fields, cover data for binding,
 * and whether the article is hidden by a block rule. The block type comes from the user manager as
 * a state flow. It is combined with a click flag, so that tapping the block notice reveals the
 * article. It is also mapped to the ArticleInfo whose title carries that notice. Cover and title
 * values are built lazily or on demand, and they read the setting manager each time they are
 * built.
 */
package com.dorvoza.readawrite.ui.store.viewmodel

import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.ui.util.SpannedTitleBuilder
import app.utils.DerivedStateFlow
import app.utils.UiHelper
import app.utils.combineStates
import app.utils.mapState
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import app.model3.ImageItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import widget.ArticleInfo

abstract class BaseArticleViewModel(
    val articleGuid: String,
    val title: String,
    val author: String,
    val category: String,
    protected val imageUrl: String,
    private val unpromotedCoverImage: UnPromotedCoverType,
    val articleSpecies: String,
    val publisherId: Int?,
    val tags: List<TagData>?,
    private val from: ArticleSource = ArticleSource.ArticleSourceDefault,
    val articleCoverType: ArticleCoverType = ArticleCoverType.UNSPECIFIED,
    val blockFlag: Boolean? = null
) {
    private val userSettings = ManagerLocator.getUserManager()
    private val settingManager = ManagerLocator.getSettingManager()
    private val defaultSpanCount = UiHelper.getDimension(R.dimen.article_grid_item_size).toInt()
    val unpromotedCover: UnPromotedCoverType get() = unpromotedCoverImage
    open val spanCount: Int get() = defaultSpanCount
    val isClickedState = MutableStateFlow(false)
    val spannedTitle: Spanned by lazy { buildTitle() }
    /**
     * Lazy so that the open spanCount is first read after construction, when a subclass override
     * can rely on its own fields.
     */
    private val coverIcon: ObservableInt by lazy { ObservableInt(spanCount) }
    val coverObservable: ObservableField<ImageItem> by lazy {
        ObservableField(
            createCoverData()
        )
    }

    // Current value is read directly; later values follow the user manager's flow
    private val blockTypeFlow: StateFlow<BlockArticleType> = DerivedStateFlow(
        { userSettings.getBlockArticleType(publisherId, tags.orEmpty(), from, articleCoverType, blockFlag) },
        userSettings.blockArticleTypeFlow(
            tid = publisherId,
            articleTags = tags.orEmpty(),
            articleSource = from,
            coverType = articleCoverType,
            isNovelRated18 = blockFlag
        )
    )
    /**
     * Blocked unless the notice was clicked or the type is NonBlock. For example, BlockTag with no
     * click gives true, and once the handler from createItem sets the flag it gives false. This
     * flow and articleInfoFlow must stay below blockTypeFlow, since property initializers run in
     * order.
     */
    val isBlockedFlow: StateFlow<Boolean> = combineStates(isClickedState, blockTypeFlow) { clicked, blockType ->
        !(clicked || blockType == BlockArticleType.NonBlock)
    }
    val articleInfoFlow: StateFlow<ArticleInfo> = blockTypeFlow.mapState { createItem(it) }
    val internetSavingModeFlow: StateFlow<Boolean> = settingManager.isInternetSavingModeEnabledFlow()

    /**
     * Species checks are exact, case-sensitive string matches.
     */
    val isNonfiction: Boolean
        get() = "NONFICTION" == articleSpecies

    val isNotBlocked: Boolean
        get() = !isBlockedFlow.value

    val isChat: Boolean
        get() = "CHAT" == articleSpecies

    val isCartoon: Boolean
        get() = "CARTOON" == articleSpecies

    /**
     * The censor check runs on every read, so the result switches between the unpromoted cover's
     * URL and imageUrl when the setting changes.
     */
    val coverUrl: String
        get() = when {
            ManagerLocator.getSettingManager().isCoverCensored(unpromotedCoverImage) -> unpromotedCoverImage.url
            else -> imageUrl
        }

    protected val titleIcon: Drawable?
        get() = when {
            isChat -> ResourceUtils.getDrawable(R.attr.ic_chat_story_title_icon_chapter)
            isCartoon -> ResourceUtils.getDrawable(R.attr.ic_book_title_icon)
            else -> null
        }

    open fun buildTitle(): Spanned {
        return SpannedTitleBuilder.build(title, listOfNotNull(titleIcon))
    }

    /**
     * A null argument keeps the current coverIcon; the cover item is rebuilt on every call, so the
     * show-all-cover setting is read afresh.
     */
    fun bindCover(newCoverIcon: Int? = null) {
        newCoverIcon?.let { coverIcon.set(it) }
        coverObservable.set(createCoverData())
    }

    private fun createCoverData(): ImageItem = ImageItem.createWithPlaceholder(
        imageUrl = imageUrl,
        imageSource = unpromotedCoverImage.type,
        useStrictMode = ManagerLocator.getSettingManager().isShowAllCoverEnabled
    )

    private fun createItem(blockType: BlockArticleType): ArticleInfo {
        return ArticleInfo(
            title = blockType.buildBlockText { isClickedState.value = true }
        )
    }
}
