/*
 * Holds the nested list of rating items and the background colour behind it. observableItems is
 * what binding sees and can grow through prependItems, while items stays the constructor list that
 * withOption copies. The background is gray8 when rating-only, otherwise a theme attribute picked
 * by the ArticleOption.
 */
package app.article.list2

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import app.utils.DeviceId
import app.utils.UiHelper.getColor
import app.utils.UiHelper.isTabletUi
import com.dorvoza.readawrite.R

internal class RatingListViewModel(ratingOnlyList: List<ListItem2>, private val rootBackgroundType: ArticleOption) :
    ListItem2, ArticleOptionItem {
    val observableItems: ObservableField<List<ListItem2>?> = ObservableField(ratingOnlyList)
    private var isRatingOnly = false
    val items: List<ListItem2> = ratingOnlyList

    override val layoutRes: Int get() = R.layout.rating_only_recyclerview

    override fun withOption(type: ArticleOption): ArticleOptionItem {
        // The copy starts with isRatingOnly false and leaves out any prepended items.
        return RatingListViewModel(this.items, type)
    }

    fun prependItems(ratingOnlyList: List<ListItem2>) {
        val list =
            observableItems.get()?.let { it.toMutableList() }
        list?.addAll(0, ratingOnlyList)
        observableItems.set(list)
    }

    /**
     * Declared after isRatingOnly, so the first colour always sees it as false.
     */
    val backgroundColor = ObservableInt(computeBackgroundColor())

    fun computeBackgroundColor(context: Context = DeviceId.getInstance().context): Int {
        return if (isRatingOnly) {
            getColor(R.color.gray8)
        } else when (rootBackgroundType) {
            ArticleOption.ArticleOptionFirst -> {
                ResourceUtils.getThemeColor(context, R.attr.reviewBackground1)
            }
            ArticleOption.ArticleOptionThird -> {
                ResourceUtils.getThemeColor(context, R.attr.reviewBackground2)
            }
            ArticleOption.ArticleOptionSecond -> {
                ResourceUtils.getThemeColor(context, R.attr.colorSurface1)
            }
        }
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is RatingListViewModel
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Two instances are the same item only when their current lists have equal sizes, null
        // sizes included.
        return (item is RatingListViewModel) && item.observableItems.get()?.size == observableItems.get()?.size
    }

    fun getSpanCount(context: Context): Int {
        // Two columns on phone UI, one on tablet UI.
        return if (!isTabletUi(context)) 2 else 1
    }

    fun setRatingOnly(ratingOnly: Boolean) {
        this.isRatingOnly = ratingOnly
        (this.observableItems.get() ?: this.items).forEach {
            if (it is UserProfileItem) {
                it.setRatingOnly(ratingOnly)
            }
        }
        backgroundColor.set(computeBackgroundColor())
    }
}
