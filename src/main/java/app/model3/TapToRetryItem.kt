/*
 * Retry placeholder that serves both as a list row and as a page in the article detail pager. Its
 * type picks the layout, and data-bound observables hold the placeholder image and color, the
 * progress and retry visibility, the enabled flag and the message, which setLoading changes in
 * place. As a pager page it always reports id -2, builds a footer fragment and supplies no holder
 * data.
 */
package app.model3

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import app.binding.adapters.ResourceUtils
import kotlinx.coroutines.flow.MutableStateFlow
import app.reader.detail.ArticleDetailFooterFragment
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder

open class TapToRetryItem(
    enabled: Boolean,
    message: String? = null,
    type: TapToRetryType
) : ListItem2, ArticleDetailPageItem {
    val tapToRetryType: TapToRetryType = type
    @JvmField
    var placeholderImage = ObservableField(
        ResourceUtils.getDrawableFromAttr(com.dorvoza.readawrite.R.attr.content_not_found_state)
    )
    @JvmField
    var placeholderColor = ObservableInt(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list))
    /**
     * Both the progress and retry flags start true.
     */
    val progressVisible = ObservableBoolean(true)
    val retryVisible = ObservableBoolean(true)

    private val clickedFlow = MutableStateFlow(false)
    val enabledField: ObservableField<Boolean> = ObservableField(enabled)
    /**
     * A null message falls back to the general retry string; any non-null text is kept as given.
     */
    val message = ObservableField(message.let { chooseMessage ->
        when {
            chooseMessage == null -> UiHelper.getString(R.string.general_retry_message)
            else -> chooseMessage
        }
    })

    /**
     * Two-argument form, with the type fixed to SMALL_ITEM.
     */
    constructor(enabled: Boolean, message: String? = null) : this(enabled, message, TapToRetryType.SMALL_ITEM)

    override val layoutRes: Int get() = when (tapToRetryType) {
        TapToRetryType.SMALL_ITEM -> R.layout.item_tap_retry_small
        TapToRetryType.NORMAL_ITEM -> R.layout.tap_to_retry
        TapToRetryType.FULL_ITEM -> R.layout.full_tap_to_retry_item
    }

    /**
     * -2 is one of Item.CONSTANTS.ids, so ItemPagerAdapter.containsItem finds this page by
     * scanning for that id rather than by position.
     */
    override fun getItemId(position: Int): Long {
        return -2
    }

    /**
     * Rows match only when they have the same type, while contents always match another
     * TapToRetryItem, so a diff never reports a content change between two of them.
     */
    override fun areItemsTheSame(item: ListItem2) =
        item is TapToRetryItem && item.tapToRetryType == tapToRetryType

    override fun areContentsSame(item: ListItem2): Boolean = item is TapToRetryItem

    override fun isSameItem(item: Item) = item is TapToRetryItem

    override fun canUpdateFrom(item: Item): Boolean = item is TapToRetryItem

    override fun createFragment(): Fragment {
        return ArticleDetailFooterFragment()
    }

    /**
     * The id is ignored; every call returns a new footer fragment.
     */
    override fun createFragmentAt(id: Long) = createFragment()

    /**
     * Null, so collectHolders leaves retry pages out.
     */
    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder? = null

    override fun getClickedState(): MutableStateFlow<Boolean> = clickedFlow

    /**
     * Passing false puts back the same image attribute and color attribute that were set at
     * construction.
     */
    fun setLoading(loading: Boolean) {
        when {
            loading -> {
                placeholderImage.set(ResourceUtils.getDrawable(2131101046))
                placeholderColor.set(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.primary_coin))
            }
            else -> {
                placeholderImage.set(ResourceUtils.getDrawableFromAttr(com.dorvoza.readawrite.R.attr.content_not_found_state))
                placeholderColor.set(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list))
            }
        }
    }

    /** Whether the retry row shows and takes taps (enabledField, under its callers' name). */
    val enabled: ObservableField<Boolean>
        get() = enabledField
}
