/*
 * A view model for an article's cover header. It turns one Article into data-binding observables:
 * title, labels, counts, icons, cover URLs and tags. These are computed once as properties
 * initialise and recomputed by updateArticle. Rating state changes through toggleRated, setRated
 * and setRatingInfo, each of which ends in refreshObservables. Shelf membership arrives through
 * isInShelfStateFlow: mapped flows pick icons and labels, and a collector started in init turns
 * each shelf transition into a plus or minus one on favoriteCountState, which is combined with
 * articleFlow into favoriteCountLabel. onCoverScrolled and updateScale derive scaleFactor from
 * defaultScale and collapseProgress, using the window-size math in the companion object.
 */
package app.article.list2

import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.articles.usecase.PassInfo
import imageloader.ImageLoadCallback
import app.ui.util.ContextUtils
import app.utils.ArticleListHelper
import app.utils.CountFormatter
import app.utils.DeviceId
import app.utils.UiHelper
import app.utils.ValueSets
import app.utils.createIconSpan
import app.utils.mapState
import collaboration.fromArticle
import collaboration.AuthorProfileData
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.trophy.TrophyChild
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.UserReceiver
import app.model3.ListItem2
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt

/**
 * Property initialisers run in declaration order and call helpers that read article, ratingInfo,
 * isRated and settingManager, so those must stay declared before the observables. The article
 * parameter feeds every ObservableField, while favoriteCountLabel reads articleFlow instead.
 * coroutineScope hosts the collectors started by favoriteCountLabel and init, so they run for as
 * long as that scope does.
 */
open class ArticleCoverViewModel(
    private val settingManager: ISettingManager = ManagerLocator.getSettingManager(),
    val frameProfileViewModel: FrameProfileViewModel = FrameProfileViewModel(),
    article: Article,
    private var ratingInfo: RatingInfo? = null,
    isRated: Boolean = false,
    var overridePassName: String? = null,
    private var isCompact: Boolean,
    private val coroutineScope: CoroutineScope,
    private val articleFlow: StateFlow<Article>,
    val isInShelfStateFlow: StateFlow<Boolean>
) : UserReceiver {

    /**
     * Only updateArticle swaps in another object. toggleRated writes ratingCount on the current
     * instance, so any other holder of the same Article sees the changed count.
     */
    var article: Article = article
        private set
    var isRated: Boolean = isRated
        private set

    /**
     * A value of 0 gives scaleFactor equal to defaultScale and 1 gives scaleFactor 1. For example,
     * defaultScale 1.3 with progress 0.5 gives (0.3 × 0.5) + 1 = 1.15.
     */
    private var collapseProgress: Float = 0f
    /**
     * It is computed with a null baseHeight, so the status bar height is subtracted. updateScale
     * later recomputes it with overrideCount.
     */
    private var defaultScale: Float = calculateScaleFactor(DeviceId.getInstance().context, null)
    /**
     * It is read only by updateScale, where it replaces the status bar height as the height
     * subtracted before taking the ratio.
     */
    var overrideCount: Int? = null

    val titleText = ObservableField(titleSpannable())
    val categoryLabel = ObservableField(buildCategoryLabel())
    val authorName = ObservableField(authorNameText())
    val synopsisLabel = ObservableField(synopsisText())
    val hasSynopsis = ObservableBoolean(hasSynopsis())
    val publisherThumbnailPath = ObservableField(publisherThumbnailPath())
    val hasMultipleChapters = ObservableBoolean(hasMultipleChapters())
    val contentRatingLabel = ObservableField(contentRatingText())
    val contentRatingVisibility = ObservableInt(contentRatingVisibilityValue())
    val ratingCountLabel = ObservableField(calculateRatingCountLabel())
    /**
     * Holds the net local change from shelf transitions since construction. It starts at 0 and
     * goes up by one on each add and down by one on each removal.
     */
    private val favoriteCountState: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * The first combined value, built from the article current at construction, is dropped because
     * the stateIn seed covers it. Only later article or shelf updates feed the label.
     */
    private val favoriteCounts: Flow<Int> = articleFlow.map { article -> article.favoriteCount }
    /**
     * The seed passes true for z, so a starting favorite count of 0 shows as empty text. Later
     * values pass false, so they always show a number: a count of 0 with delta 1 goes from "" to
     * formatCount(1). SharingStarted.Eagerly starts collecting in coroutineScope at once, without
     * waiting for a subscriber.
     */
    val favoriteCountLabel: StateFlow<String> = combine(favoriteCounts, favoriteCountState) { favoriteCount, delta ->
        buildFavoriteCountLabel(false, favoriteCount, delta)
    }.drop(1).stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        buildFavoriteCountLabel(true, articleFlow.value.favoriteCount, favoriteCountState.value)
    )
    val viewCountLabel = ObservableField(calculateViewCountLabel())
    val commentCountLabel = ObservableField(calculateCommentCountLabel())
    /**
     * All four map the current shelf flag to a resource. Note that primaryIconFlow uses
     * ratingIconDrawable while secondaryIconFlow uses primaryIconDrawable.
     */
    val primaryIconFlow = isInShelfStateFlow.mapState { ratingIconDrawable(it) }
    val shelfLabelFlow = isInShelfStateFlow.mapState { shelfLabelText(it) }
    val shelfCountFlow = isInShelfStateFlow.mapState { shelfCountValue(it) }
    val secondaryIconFlow = isInShelfStateFlow.mapState { primaryIconDrawable(it) }
    var inShelf: Boolean = false
    val coverScale = ObservableFloat(1f)
    val isEnabled = ObservableBoolean(true)
    val iconColorRes = ObservableField(iconResId())
    val ratingDrawable = ObservableField(ratingIcon())
    private val emptyText = ObservableField(emptyString())
    val isPublished = ObservableBoolean(false)
    val fadeAlpha = ObservableFloat(1f)
    val scaleFactor = ObservableFloat(defaultScale)
    /**
     * The value is 4 on large screens and 3.2 otherwise, chosen from the context at construction.
     * Nothing shown here updates it later.
     */
    val expandedWidth = ObservableFloat(getBaseRatio(UiHelper.isLargeScreen(DeviceId.getInstance().context)).toFloat())
    /**
     * Starts with no value and is filled only by updateArticle through coverUrlValue. coverUrl
     * below is the same field object, so setting one changes the other.
     */
    private val detailCoverUrl = ObservableField<String>()
    val hasRatingInfo = ObservableBoolean(hasRatingInfoValue())
    val ratingIconUrl = ObservableField(ratingIconUrlValue())
    val authorTrophy = ObservableField(authorTrophy())
    val ratingPlaceholder = ObservableField(ratingPlaceholderDrawable())
    val isRatingHidden = ObservableBoolean(isRatingHiddenValue())
    val passCountText = ObservableField(formatPassCount())
    val passTypeName = ObservableField("")
    val hasPassTypes = ObservableBoolean(false)
    val hasError = ObservableBoolean(false)
    val tagList = ObservableField(buildTagList())
    /**
     * This is evaluated once. A censored cover falls back to unpromotedCoverImage.url, otherwise
     * the thumbnail path or an empty string is used. coverUrlValue picks the detail cover URL
     * instead.
     */
    val coverImageUrl = if (settingManager.isCoverCensored(article.unpromotedCoverImage)) {
        article.unpromotedCoverImage.url
    } else {
        article.thumbnailPath.orEmpty()
    }
    val coverUrl: ObservableField<String> = detailCoverUrl
    /**
     * Set from coverImageUrl once. After that, only coverLoadListener writes to it.
     */
    val hasCover = ObservableBoolean(!coverImageUrl.isBlank())
    val publisherBadge = ObservableField(buildPublisherBadge())
    val isCollaboration = ObservableBoolean(article.isCollaboration())
    /**
     * A null publisher id gives false here. In updateArticle, a null id leaves the earlier value
     * in place.
     */
    val isPublisherBadged = ObservableBoolean(
        article.getPublisherId()?.toInt()?.let {
            ValueSets.containsValue(it)
        } ?: false
    )
    var ratingSummary: PassInfo? = null
        private set
    /** The detail page's text-to-speech switch, loading state, censored flag and selected chapter. */
    val isTtsEnabled = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    val isCensored = ObservableBoolean(false)
    var selectedChapterGuid: String? = null
    /**
     * onSuccess sets hasCover to false. onError leaves hasCover as it was.
     */
    val coverLoadListener: ImageLoadCallback<Drawable> = object : ImageLoadCallback<Drawable> {
        override fun shouldConsumeResult(): Boolean = true

        override fun onSuccess(result: Drawable?, url: String?) {
            hasCover.set(false)
        }

        override fun onError(error: Exception?, url: String?) {
        }
    }

    init {
        // Track shelf membership transitions to adjust the favorite count shown locally.
        isInShelfStateFlow
            .scan(Pair(isInShelfStateFlow.value, isInShelfStateFlow.value)) { previous, current ->
                Pair(previous.second, current)
            }
            .drop(1)
            .onEach { (wasInShelf, isInShelfNow) ->
                if (!wasInShelf && isInShelfNow) {
                    favoriteCountState.update { it + 1 }
                } else if (wasInShelf && !isInShelfNow) {
                    favoriteCountState.update { it - 1 }
                }
            }
            .launchIn(coroutineScope)
    }

    private fun publisherThumbnailPath(): String = article.publisherThumbnailPath ?: ""

    private fun emptyString(): String = ""

    /**
     * Passing true for z forces a label even when there are no ratings: a count above 0 gives the
     * formatted string resource, and 0 or below gives R.string.all. With z false and no ratings
     * the label is empty.
     */
    open fun calculateRatingCountLabel(z: Boolean = false): String {
        return if (z || article.ratingCount > 0) {
            if (article.ratingCount > 0) {
                UiHelper.getString(
                    2131952996,
                    CountFormatter.formatCount(article.ratingCount)
                )
            } else {
                UiHelper.getString(R.string.all)
            }
        } else {
            ""
        }
    }

    /**
     * Returns a star drawable only while ratingInfo is null; the selected star is used when rated.
     * When ratingInfo is present it returns null, and ratingIconUrl supplies the icon instead.
     */
    private fun ratingIcon(): Drawable? {
        if (ratingInfo == null) {
            return if (!isRated) {
                ResourceUtils.getDrawableOfAttribute(R.attr.Icon_star)
            } else {
                ResourceUtils.getDrawableOfAttribute(R.attr.Icon_starSelected)
            }
        }
        return null
    }

    /**
     * Returns a colour resolved from a theme attribute: DM_Primary when not rated, DM_1 when
     * rated.
     */
    private fun iconResId(): Int = if (!isRated) {
        ResourceUtils.getColorOfAttribute(R.attr.DM_Primary)
    } else {
        ResourceUtils.getColorOfAttribute(R.attr.DM_1)
    }

    private fun ratingPlaceholderDrawable(): Drawable = UiHelper.getResourcesDrawable(
        if (article.isChatNovel()) {
            R.drawable.img_braberio_default_cover
        } else {
            R.drawable.img_novel_default_cover
        }
    )

    /**
     * All three conditions must hold. An article with chapterCount 0 returns false even when it is
     * neither single-chapter nor chapterless.
     */
    private fun hasMultipleChapters(): Boolean {
        return !article.isSingleChapter() && !article.isNoChapter() && article.chapterCount > 0
    }

    private fun hasSynopsis(): Boolean {
        val synopsis = article.articleSynopsis
        val hasText = synopsis != null && !synopsis.isBlank()
        return hasText
    }

    private fun synopsisText(): String {
        val synopsis = article.articleSynopsis
        return if (synopsis != null) synopsis else ""
    }

    /**
     * A null name becomes empty text. Only ended articles get the icon, and a getThemeMode() value
     * of 3 selects the _darkmode drawable.
     */
    private fun titleSpannable(): Spannable {
        var text = article.articleName
        if (text == null) {
            text = ""
        }
        return if (!article.isEnd) {
            SpannableString(text)
        } else {
            val resId = if (ResourceUtils.getThemeMode() == 3) {
                R.drawable.view_icon_novel_end_darkmode
            } else {
                R.drawable.view_icon_novel_end
            }
            val drawable = createIconSpan(resId)
            // The icon span covers index 0 only. The second space keeps a gap between the icon and
            // the title.
            val spannable = SpannableStringBuilder("  $text")
            spannable.setSpan(drawable, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable
        }
    }

    private fun buildCategoryLabel(): SpannableString {
        return if (article.categoryName2 != null) {
            SpannableString(article.categoryName2)
        } else {
            SpannableString("")
        }
    }

    private fun authorNameText(): String = article.authorName ?: ""

    /**
     * The zero test uses a Long comparison, and z forces a label even when the view count is 0.
     */
    private fun calculateViewCountLabel(z: Boolean = false): String {
        return if (z || article.getViewCountForSpecies() > 0L) {
            CountFormatter.formatLargeCount(article.getViewCountForSpecies())
        } else {
            ""
        }
    }

    private fun calculateCommentCountLabel(z: Boolean = false): String {
        return if (z || article.commentCount > 0) {
            CountFormatter.formatCount(article.commentCount)
        } else {
            ""
        }
    }

    /**
     * Only the seed call passes true for z, and it hides the label only when initial is 0 or
     * below. The delta plays no part in that test. For example, initial 5 with delta -1 shows
     * formatCount(4).
     */
    private fun buildFavoriteCountLabel(z: Boolean, initial: Int, delta: Int): String {
        return if (z && initial <= 0) {
            ""
        } else {
            CountFormatter.formatCount(initial + delta)
        }
    }

    private fun ratingIconDrawable(inShelf: Boolean): Drawable? = if (inShelf) {
        ResourceUtils.getDrawableOfAttribute(R.attr.DM_Background1)
    } else {
        ResourceUtils.getDrawableOfAttribute(com.dorvoza.readawrite.R.attr.article_cover_view_model_icon)
    }

    private fun primaryIconDrawable(inShelf: Boolean): Drawable? = if (inShelf) {
        ResourceUtils.getDrawableOfAttribute(R.attr.DM_4)
    } else {
        ResourceUtils.getDrawableOfAttribute(R.attr.DM_5)
    }

    private fun shelfLabelText(inShelf: Boolean): String = if (inShelf) {
        UiHelper.getString(R.string.shelf_removed)
    } else {
        UiHelper.getString(R.string.shelfAdd)
    }

    private fun shelfCountValue(inShelf: Boolean): Int = if (inShelf) {
        ResourceUtils.getColorOfAttribute(R.attr.DM_2)
    } else {
        ResourceUtils.getColorOfAttribute(R.attr.DM_Error)
    }

    /**
     * Only ratings 5 and 6 have a label; every other value gives an empty string.
     */
    private fun contentRatingText(): String {
        return when (article.contentRating) {
            5 -> "(18+)"
            6 -> "(20+)"
            else -> ""
        }
    }

    /**
     * The values 0 and 8 are View.VISIBLE and View.GONE, so any rating of 5 or above is shown.
     */
    private fun contentRatingVisibilityValue(): Int = if (article.contentRating >= 5) {
        0
    } else {
        8
    }

    private fun formatPassCount(count: Int = 0): String = "$count PASS"

    private fun authorTrophy(): TrophyChild? = article.authorTrophy

    /**
     * This serves the detail cover, using getArticleDetailCoverUrl. coverImageUrl uses
     * thumbnailPath instead, while both apply the same censor fallback.
     */
    private fun coverUrlValue(): String {
        return if (settingManager.isCoverCensored(article.unpromotedCoverImage)) {
            article.unpromotedCoverImage.url
        } else {
            article.getArticleDetailCoverUrl().orEmpty()
        }
    }

    /**
     * Returns null when there is no ratingInfo, otherwise the default or clicked icon URL
     * depending on isRated.
     */
    private fun ratingIconUrlValue(): String? {
        return ratingInfo?.let { info ->
            if (!isRated) {
                info.iconRatingArticle.urlIconDefault
            } else {
                info.iconRatingArticle.urlIconIsClick
            }
        }
    }

    private fun isRatingHiddenValue(): Boolean = article.isHideRating

    private fun hasRatingInfoValue(): Boolean = ratingInfo != null

    /**
     * minHeight comes from calculateCollapsedHeight, with the rounded scrollY passed as the
     * height. If scrollY is not above minHeight, collapseProgress is 1. Otherwise it is
     * -navBarHeight divided by progress, clamped to [0, 1].
     */
    fun onCoverScrolled(scrollY: Float, navBarHeight: Int, touchSlop: Int) {
        val scrolled = scrollY + navBarHeight
        val context = DeviceId.getInstance().context
        val isLargeScreen = UiHelper.isLargeScreen(context)
        val minHeight = calculateCollapsedHeight(isCompact, isLargeScreen, scrollY.roundToInt()).toFloat()

        val progress = (scrollY - minHeight) * 0.85f
        collapseProgress = if (progress <= 0f) {
            1f
        } else {
            ((-navBarHeight).toFloat() / progress).coerceIn(0f, 1f)
        }

        scaleFactor.set((defaultScale - 1f) * (1f - collapseProgress) + 1f)

        // When scrolled is below 70% of scrollY, alpha becomes (scrolled − offsetTop) / threshold.
        // Otherwise alpha stays at full opacity.
        val threshold = (scrollY * 70) / 100
        val offsetTop = UiHelper.getDimension(ResourceUtils.getResourceIdOfAttribute(R.attr.Space_XS)).toFloat()

        if (scrolled < threshold) {
            val adjusted = scrolled - offsetTop
            fadeAlpha.set((1 * adjusted) / threshold)
        } else {
            fadeAlpha.set(1f)
        }
    }

    /**
     * Setting progress to 0 before recomputing returns scaleFactor to the full new defaultScale.
     */
    fun resetScroll(context: Context) {
        collapseProgress = 0f
        updateScale(context)
    }

    /**
     * This uses the same blend as onCoverScrolled. For example, defaultScale 1.3 with
     * collapseProgress 0 sets scaleFactor to 1.3.
     */
    fun updateScale(context: Context) {
        defaultScale = calculateScaleFactor(context, overrideCount)
        val newScale = (defaultScale - 1f) * (1f - collapseProgress) + 1f
        scaleFactor.set(newScale)
    }

    /**
     * A null tag_list gives an empty list. Each tag gets the tag_height dimension, the gray
     * rounded background and DM_12 for both colours, and the !! throws if that drawable cannot be
     * loaded.
     */
    open fun buildTagList(): List<ListItem2> {
        return article.tag_list?.map { tag ->
            TagViewModel(
                ArticleListHelper.stringOrEmpty(tag.tag_name),
                tag.tag_id,
                tag.tag_group_id,
                tagData = tag.mapToNewTagData()
            ).apply {
                val height = UiHelper.getDimension(R.dimen.tag_height).toInt()
                val drawable = ResourceUtils.getDrawable(R.drawable.shape_round_gray_bg)!!
                applyStyle(
                    height,
                    drawable,
                    ResourceUtils.getColorOfAttribute(R.attr.DM_12),
                    ResourceUtils.getColorOfAttribute(R.attr.DM_12)
                )
            }
        } ?: emptyList()
    }

    fun updatePassCount(count: Int) {
        passCountText.set(formatPassCount(count))
    }

    /**
     * A repeated value returns at once, so ratingCount changes only on a real transition; for
     * example 4 becomes 5. The label then uses z true, so a count of 0 shows R.string.all.
     */
    fun toggleRated(value: Boolean) {
        if (value == isRated) return
        isRated = value
        if (value) {
            article.ratingCount = article.ratingCount + 1
        } else {
            article.ratingCount = article.ratingCount - 1
        }
        ratingCountLabel.set(calculateRatingCountLabel(true))
        refreshObservables()
    }

    fun clearOverridePassName() {
        overridePassName = null
    }

    fun setRatingInfo(info: RatingInfo?) {
        ratingInfo = info
        refreshObservables()
    }

    fun setCompact(value: Boolean) {
        isCompact = value
    }

    private fun buildPublisherBadge(): AuthorProfileData? {
        return article.fromArticle(ResourceUtils.getColorOfAttribute(R.attr.DM_Error), 20)
    }

    /**
     * A null summary changes nothing. A null usablePassCount shows "0 PASS", and an empty or null
     * passTypes list leaves the previous passTypeName in place.
     */
    fun applyRatingSummary(summary: PassInfo?) {
        summary?.let {
            ratingSummary = it
            hasPassTypes.set(!it.passTypes.isNullOrEmpty())
            updatePassCount(it.usablePassCount ?: 0)
            val types = it.passTypes
            if (types != null) {
                ArticleListHelper.runIf(types.isNotEmpty()) {
                    passTypeName.set(types[0].passTypeName)
                }
            }
        }
    }

    /**
     * Only a change from false to true has an effect. Unlike toggleRated, it leaves
     * article.ratingCount unchanged.
     */
    fun setRated(rated: Boolean) {
        if (rated == isRated) return
        if (rated) {
            isRated = true
            ratingCountLabel.set(calculateRatingCountLabel(true))
            refreshObservables()
        }
    }

    override fun setUser(user: ShortcutSetting?) {
        frameProfileViewModel.setUser(user)
    }

    /**
     * Recomputes only the fields that depend on isRated or ratingInfo. Callers change that state
     * first and then call this.
     */
    private fun refreshObservables() {
        ratingDrawable.set(ratingIcon())
        iconColorRes.set(iconResId())
        emptyText.set(emptyString())
        hasRatingInfo.set(hasRatingInfoValue())
        ratingIconUrl.set(ratingIconUrlValue())
    }

    /**
     * The old thumbnail edition is read before article is reassigned. The path updates only when
     * the edition changed and the new one is not null. Counts pass true for z, so zeros show.
     * coverImageUrl, hasCover, expandedWidth and favoriteCountLabel are not touched here.
     */
    fun updateArticle(newArticle: Article) {
        val oldThumb = article.publisherThumbnailEdition
        val newThumb = newArticle.publisherThumbnailEdition
        article = newArticle

        titleText.set(titleSpannable())
        categoryLabel.set(buildCategoryLabel())
        authorName.set(authorNameText())
        synopsisLabel.set(synopsisText())
        hasSynopsis.set(hasSynopsis())
        if (oldThumb != newThumb && newThumb != null) {
            publisherThumbnailPath.set(publisherThumbnailPath())
        }
        hasMultipleChapters.set(hasMultipleChapters())
        contentRatingLabel.set(contentRatingText())
        contentRatingVisibility.set(contentRatingVisibilityValue())
        ratingCountLabel.set(calculateRatingCountLabel(true))
        viewCountLabel.set(calculateViewCountLabel(true))
        commentCountLabel.set(calculateCommentCountLabel(true))
        detailCoverUrl.set(coverUrlValue())
        authorTrophy.set(authorTrophy())
        ratingPlaceholder.set(ratingPlaceholderDrawable())
        isRatingHidden.set(isRatingHiddenValue())
        tagList.set(buildTagList())
        isPublished.set(newArticle.isArticlePublished())
        publisherBadge.set(buildPublisherBadge())
        isCollaboration.set(newArticle.isCollaboration())
        newArticle.getPublisherId()?.toInt()?.let { isPublisherBadged.set(ValueSets.containsValue(it)) }
    }

    companion object {
        /** Nothing gives the detail page another text scale per layout: both stay 1. */
        fun primaryScale(isTablet: Boolean, isLandscape: Boolean): Float = 1f
        fun secondaryScale(isTablet: Boolean, isLandscape: Boolean): Float = 1f

        /**
         * Compact layouts use a larger step on both screen sizes: 8 instead of 4 on large screens,
         * and 9 instead of 6 otherwise.
         */
        fun getMaxStep(isCompact: Boolean, isLargeScreen: Boolean): Int {
            return if (isLargeScreen) {
                if (isCompact) 8 else 4
            } else {
                if (isCompact) 9 else 6
            }
        }

        /**
         * On large screens the ratio is 10 whatever the compact flag.
         */
        fun getDampingRatio(isCompact: Boolean, isLargeScreen: Boolean): Float {
            return when {
                isLargeScreen -> 10f
                isCompact -> 1.8f
                else -> 0.8f
            }
        }

        private fun getBaseRatio(isLargeScreen: Boolean): Double {
            return if (isLargeScreen) 4.0 else 3.2
        }

        /**
         * Example: height 1000, compact, not a large screen gives 1000 × 3.2 / (9 + 3.2 + 1.8),
         * which is about 228.6 and rounds to 229, so the result is 771. A large screen that is not
         * compact gives 4000 / 18 ≈ 222, so the result is 778.
         */
        fun calculateCollapsedHeight(isCompact: Boolean, isLargeScreen: Boolean, screenHeight: Int): Int {
            val maxStep = getMaxStep(isCompact, isLargeScreen)
            val damping = getDampingRatio(isCompact, isLargeScreen)
            val base = getBaseRatio(isLargeScreen)
            val stepSize = screenHeight * base / (maxStep + base + damping)
            return screenHeight - stepSize.roundToInt()
        }

        /**
         * Returns null when the context has no WindowManager. API R and above read the current
         * window bounds. Older versions use the decor view size if it has been laid out, and the
         * real display metrics otherwise.
         */
        private fun getWindowSize(context: Context): Pair<Float, Float>? {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = windowManager.currentWindowMetrics.bounds
                Pair(bounds.width().toFloat(), bounds.height().toFloat())
            } else {
                val activity = ContextUtils.unwrap(context) as? Activity
                val decorView = activity?.window?.decorView
                if (decorView != null && decorView.width > 0 && decorView.height > 0) {
                    Pair(decorView.width.toFloat(), decorView.height.toFloat())
                } else {
                    val metrics = DisplayMetrics().also {
                        windowManager.defaultDisplay.getRealMetrics(it)
                    }
                    Pair(metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
                }
            }
        }

        // Scales the cover by the window's height-to-width ratio, clamped to [1, 1.45].
        fun calculateScaleFactor(context: Context, baseHeight: Int?): Float {
            // A missing window size or a width of 0 gives 1. Example: 1080 × 2400 with an 80 px
            // status bar gives a ratio of 2320 / 1080 ≈ 2.148, then 1.148 × 0.45 / 1.164 ≈ 0.444,
            // so the scale is 1.444. Landscape ratios below 1 clamp to 1.
            val size = getWindowSize(context) ?: return 1f
            val width = size.first
            val height = size.second
            if (width <= 0f) {
                return 1f
            }
            val ratio = (height - (baseHeight ?: UiHelper.getStatusBarHeight(context))) / width
            val scaleAdjust = (ratio - 1f) * 0.45000005f
            val pivot = 1.164f
            return (scaleAdjust / pivot + 1f).coerceIn(1f, 1.45f)
        }
    }
}
