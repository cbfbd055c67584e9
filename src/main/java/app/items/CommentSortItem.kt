/*
 * Holds the observable state for a comment sort row. The label shows either a fixed sort text or
 * the live comment count, and the icon and text colors switch while loading. The init block binds
 * the label once and rebinds it on every change of totalCommentCount, so the count stays current
 * without rebuilding the item. setLoading and setRootBackgroundType each recompute textColor
 * through resolveTextColor. withOption copies the item with a new background type while sharing
 * the same count and sort observables.
 */
package app.items

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import app.article.list2.ArticleOption
import app.article.list2.ArticleOptionItem
import app.binding.adapters.ResourceUtils
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.DeviceId
import app.utils.SortOrder
import app.utils.UiHelper
import kotlin.math.roundToInt

class CommentSortItem(
    private val totalCommentCount: ObservableInt,
    private val showCount: Boolean,
    val sortType: ObservableField<SortOrder>,
    private var rootBackgroundType: ArticleOption,
    private val hasMargin: Boolean
) : ArticleOptionItem {

    override val layoutId = R.layout.viewmodel_comment_sort

    private val sortLabel = ObservableField<String>()

    /**
     * Declared before textColor so it is already false when textColor's initializer calls
     * resolveTextColor.
     */
    private var loading = false

    val iconRes = ObservableInt(ResourceUtils.resolveColor(R.attr.textHintColor))

    val isNotShowCount = !showCount

    val textColor = ObservableInt(resolveTextColor())

    /**
     * Horizontal margin in whole pixels: 20 dp converted by UiHelper.dpToPx and rounded, or 0
     * without hasMargin.
     */
    val marginPx = if (hasMargin) {
        UiHelper.dpToPx(20.0f).roundToInt()
    } else {
        0
    }

    private fun bindLabelText() {
        val text = if (!showCount) {
            UiHelper.getString3(R.string.vote_detail_sort_descending)
        } else {
            UiHelper.getString2(R.string.comment_count, totalCommentCount.get())
        }
        sortLabel.set(text)
    }

    /**
     * Runs after sortLabel is initialized above. The callback is added on the shared
     * ObservableInt, so each copy made by withOption registers its own listener.
     */
    init {
        bindLabelText()
        totalCommentCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableInt
                bindLabelText()
            }
        })
    }

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    /**
     * Any two CommentSortItem instances count as the same item with the same content, so visible
     * changes reach the view through the observable fields instead.
     */
    override fun areItemsTheSame(other: ListItem2) = other is CommentSortItem

    override fun areContentsSame(other: ListItem2) = other is CommentSortItem

    fun getSortLabel() = sortLabel

    fun setLoading(loding: Boolean) {
        loading = loding
        iconRes.set(if (loding) {
            ResourceUtils.resolveColor(R.attr.themeColor)
        } else {
            ResourceUtils.resolveColor(R.attr.textHintColor)
        })
        textColor.set(resolveTextColor())
    }

    fun setRootBackgroundType(rootBackgroundType: ArticleOption) {
        this.rootBackgroundType = rootBackgroundType
        textColor.set(resolveTextColor())
    }

    override fun withOption(type: ArticleOption) = CommentSortItem(
        totalCommentCount = totalCommentCount,
        showCount = showCount,
        sortType = sortType,
        rootBackgroundType = type,
        hasMargin = hasMargin
    )

    /**
     * Loading overrides the background type and returns the theme color; otherwise the color
     * attribute is picked per ArticleOption.
     */
    fun resolveTextColor(context: Context = DeviceId.instance.context): Int {
        if (loading) {
            return UiHelper.getColor(R.color.themeColor)
        }
        return when (rootBackgroundType) {
            ArticleOption.ArticleOptionFirst -> ResourceUtils.resolveColor(context, R.attr.colorOnSurfacePrimary)
            ArticleOption.ArticleOptionSecond -> ResourceUtils.resolveColor(context, R.attr.colorOnSurfaceSecondary)
            ArticleOption.ArticleOptionThird -> ResourceUtils.resolveColor(context, R.attr.textViewColor)
        }
    }
}
