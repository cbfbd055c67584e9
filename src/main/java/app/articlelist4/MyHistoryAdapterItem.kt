/*
 * Models one entry of a history list by joining the article data of BaseArticleViewModel with row
 * state: selection, an expand toggle that drives three icon fields, and a relative date label.
 * Expanding or collapsing goes through the isExpanded observable, whose change callback re-runs
 * updateStateIcons, so views only need to observe the fields. onBindingStateChanged starts or
 * cancels a coroutine in itemScope that recomputes the date text. On each round that coroutine
 * waits for isViewActiveFlow to be true, so updates pause while the view is inactive. The
 * loading-state callbacks swap the primary and secondary icons, and the diff and pager methods key
 * on the article guid.
 */
package app.articlelist4

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import app.binding.adapters.ResourceUtils
import app.utils.DateFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ItemCallbacks
import app.model3.ListItem2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MyHistoryAdapterItem constructor(
    articleGuid: String?,
    private val title2: String?,
    title: String?,
    private val coverImageUrl: String?,
    author: String?,
    private val articleId: Long,
    imageUrl: String?,
    unpromotedCoverImage: UnPromotedCoverType,
    articleSpecies: String,
    loadingState: Int,
    isSelected: Boolean,
    isExpanded: Boolean,
    coverSize: Int?,
    private val isPinned: Boolean,
    tags: List<TagData>?,
    private val isEditable: Boolean,
    articleCoverType: ArticleCoverType,
    blockFlag: Boolean?,
    private val itemScope: CoroutineScope,
    private val isViewActiveFlow: StateFlow<Boolean>,
) : BaseArticleViewModel(
    articleGuid = articleGuid ?: "",
    title = title ?: "",
    author = author ?: "",
    category = "",
    imageUrl = imageUrl ?: "",
    unpromotedCoverImage = unpromotedCoverImage,
    articleSpecies = articleSpecies,
    publisherId = coverSize,
    tags = tags,
    articleCoverType = articleCoverType,
    blockFlag = blockFlag
), ItemCallbacks, ListItem2, ArticleDetailPageItem {

    fun getTitle2() = title2
    fun getArticleId() = coverImageUrl
    fun getArticleIdValue() = articleId
    fun getLeftMargin() = leftMargin
    fun getRightMargin() = rightMargin
    fun getAlphaValue() = alphaValue

    /**
     * Each call loads the drawable anew through UiHelper; the null variant lets the collapsed
     * state clear the right-hand drawable.
     */
    private fun getLeftDrawable(): Drawable = UiHelper.getResourcesDrawable(R.drawable.ic_round_folder_24)
    private fun getActiveDrawable(): Drawable = UiHelper.getResourcesDrawable(R.drawable.ic_round_engineering_24)
    private fun getNullDrawable(): Drawable? = null
    private fun getInactiveDrawable(): Drawable = UiHelper.getResourcesDrawable(R.drawable.ic_round_engineering_24_1)
    /**
     * Handle of the running date-refresh coroutine, kept so that the next binding change can
     * cancel it; null when no refresh was started.
     */
    private var coverJob: Job? = null

    @JvmField
    val primaryIcon = ObservableInt(R.drawable.ic_round_add_24)
    @JvmField
    val secondaryIcon = ObservableInt(R.drawable.ic_move_to_inbox_24)

    /**
     * This block runs after primaryIcon and secondaryIcon are set up, because it is declared below
     * them. A value of 1, 2 or 3 selects the retry, loading-start or loading-end icons; any other
     * value keeps the defaults.
     */
    init {
        when (loadingState) {
            1 -> onRetryClick()
            2 -> onLoadingStart()
            3 -> onLoadingEnd()
            else -> {}
        }
    }

    private val viewType = 5
    /**
     * The span count for this item is always 5.
     */
    override val spanCount: Int get() = viewType

    /**
     * These values are fixed at construction: the left margin is 0 px, the right margin is the
     * coverThumbnailHeight dimension, and alpha is 1, fully opaque.
     */
    private val leftMargin = UiHelper.dpToPx(0f)
    private val rightMargin = UiHelper.getResourceDimension(R.dimen.coverThumbnailHeight).toFloat()
    private val alphaValue = 1f

    /**
     * True only when coverImageUrl holds non-whitespace text; null, "" and "  " all give false.
     */
    private val hasCover = coverImageUrl.isNullOrBlank().not()

    private val isSelectedState = ObservableBoolean(isSelected)
    private val isExpanded = ObservableBoolean(isExpanded)

    private val leftDrawable = ObservableField<Drawable?>()
    private val iconResId = ObservableInt()
    private val rightDrawable = ObservableField<Drawable?>()

    /**
     * Seeded with the formatted time for articleId, so the label has text before any refresh
     * coroutine runs.
     */
    private val dateText = ObservableField(DateFormatter.formatTimeAgo(articleId))

    /**
     * Resolved once from a theme attribute through ResourceUtils and not looked up again.
     */
    private val layoutResId: Int =
        ResourceUtils.getAttrResourceId(R.attr.history_adapter_item_layoutResId)

    /**
     * When expanded, the row shows the active drawable, the active icon id and getLeftDrawable on
     * the right. When collapsed, it shows the inactive drawable, the pressed icon id and nothing
     * on the right.
     */
    private fun updateStateIcons(expanded: Boolean) {
        when (expanded) {
            true -> {
                leftDrawable.set(getActiveDrawable())
                iconResId.set(getActiveIconRes())
                rightDrawable.set(getLeftDrawable())
            }

            else -> {
                leftDrawable.set(getInactiveDrawable())
                iconResId.set(getInactiveIconRes())
                rightDrawable.set(getNullDrawable())
            }
        }
    }

    private fun getActiveIconRes(): Int =
        ResourceUtils.getAttrResourceId(R.attr.history_adapter_item_icon_res_id_active)

    private fun getInactiveIconRes(): Int =
        ResourceUtils.getAttrResourceId(R.attr.history_adapter_item_icon_res_id_pressed)


    /**
     * Any earlier refresh is cancelled first, so that at most one coroutine per item writes
     * dateText. A value of true starts a new one, and false leaves coverJob null.
     */
    fun onBindingStateChanged(value: Boolean) {
        coverJob?.cancel()
        coverJob = when (value) {
            true -> {
                // Keeps the date text up to date while the item is bound.
                itemScope.launch {
                    // Returns right away if the scope was cancelled before the body started.
                    if (!isActive) return@launch
                    isViewActiveFlow.first { it }    // Only run this coroutine if view is on active state.
                    // Each round formats the time, waits, and then suspends until the view is
                    // active again, so a hidden view gets no updates but the coroutine stays
                    // alive.
                    while (true) {
                        dateText.set(DateFormatter.formatTimeAgo(articleId))

                        // A null refresh delay leaves the loop through break, and the coroutine
                        // ends with the label frozen at its last text; otherwise the coroutine
                        // sleeps for the returned delay.
                        delay(DateFormatter.getRefreshDelay(articleId) ?: break)
                        if (!isActive) return@launch
                        isViewActiveFlow.first { it }    // Only run this coroutine if view is on active state.
                    }
                }
            }
            else -> null
        }
    }

    /**
     * This block is declared after the three drawable and icon fields, so they exist when
     * updateStateIcons runs. Here isExpanded is the Boolean constructor parameter, while
     * this.isExpanded is the observable that receives the callback.
     */
    init {
        updateStateIcons(isExpanded)

        this.isExpanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The only sender is the isExpanded field this callback is registered on, so the
                // cast holds.
                val x = sender as ObservableBoolean
                updateStateIcons(x.get())
            }
        })
    }

    fun getLayoutResId() = layoutResId
    fun getIconResId() = iconResId
    fun getLeftDrawableField() = leftDrawable
    fun getRightDrawableField() = rightDrawable

    fun getDateText() = dateText

    fun getSelectedState() = isSelectedState
    fun isEditableValue() = isEditable
    fun isPinnedValue() = isPinned
    fun hasCover() = hasCover
    fun getExpandedState() = isExpanded

    /**
     * Flipping the observable fires the callback registered in init, which updates the icons; no
     * direct call is needed here.
     */
    fun toggleExpanded() {
        isExpanded.set(!isExpanded.get())
    }

    /**
     * A new Article is built on every read.
     */
    override val article: Article get() {
        return Article(articleGuid, imageUrl, title)
    }


    /**
     * This sets the same pair the fields start with.
     */
    override fun onRetryClick() {
        primaryIcon.set(R.drawable.ic_round_add_24)
        secondaryIcon.set(R.drawable.ic_move_to_inbox_24)
    }

    override fun onLoadingStart() {
        primaryIcon.set(R.drawable.ic_share_24)
        secondaryIcon.set(R.drawable.ic_delete_24)
    }

    override fun onLoadingEnd() {
        primaryIcon.set(R.drawable.ic_text_edit_circle)
        secondaryIcon.set(R.drawable.ic_calendar_plus_circle)
    }

    /**
     * The pager position and this item's guid together tell the fragment which article it shows
     * and where it sits in the pager.
     */
    override fun createFragmentAt(pos: Long): Fragment {

        val viewPager = ArticleDetailActivity.InitialData.ViewPager(pos)
        return ArticleDetailFragment.FACTORY.create(
            ArticleDetailFragment.InitialData(
                articleGuid,
                viewPager
            )
        )
    }

    override fun createFragment(): Fragment {
        TODO("Not yet implemented")
    }

    override fun areItemsTheSame(other: ListItem2): Boolean {
        // Only another MyHistoryAdapterItem with an equal guid is the same row.
        if (other is MyHistoryAdapterItem) {
            return articleGuid == other.articleGuid
        }
        return false
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        // Content counts as unchanged only for this very instance, so any newly built item with
        // the same guid is treated as changed and rebinds.
        return other === this
    }

    /**
     * Any new item is accepted; isSameItem below does the guid check.
     */
    override fun canUpdateFrom(newItem: Item): Boolean = true

    override fun isSameItem(newItem: Item) = newItem is MyHistoryAdapterItem && newItem.articleGuid == this.articleGuid

    override val layoutId get() = R.layout.recyclerview_item_my_history_item

    override fun getClickedState(): MutableStateFlow<Boolean> = isClickedState

    /**
     * The pager receives only the guid and the image url.
     */
    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder {
        return ArticleDetailViewPagerInitialDataHolder(
            ArticleDetailData(
                articleGuid,
                imageUrl
            )
        )
    }
}
