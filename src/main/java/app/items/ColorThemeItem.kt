/*
 * Describes a color theme swatch for one article background option, holding an observable text
 * color and an observable background color for binding. setDark swaps both: the text color moves
 * between the two fixed theme attributes, and the background moves between a fixed dark color and
 * the attribute that matches the option.
 */
package app.items

import android.content.Context
import androidx.databinding.ObservableInt
import app.article.list2.ArticleOption
import app.article.list2.ArticleOptionItem
import app.binding.adapters.ResourceUtils
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class ColorThemeItem(
    private val rootBackgroundType: ArticleOption,
) : ArticleOptionItem {

    private var dark: Boolean = false

    override val layoutId: Int
        get() = R.layout.item_color_theme

    override fun withOption(type: ArticleOption): ArticleOptionItem {
        // The copy starts with dark false, so a dark state set on this item is not carried over.
        return ColorThemeItem(type)
    }

    val colorRes = ObservableInt(ResourceUtils.getThemeAttr(R.attr.textColorPrimaryFixed))

    /**
     * Initialized after dark, so it starts with the light color for the given option.
     */
    val colorValue = ObservableInt(getColor())

    fun setDark(isDark: Boolean) {
        dark = isDark
        colorRes.set(
            if (isDark) ResourceUtils.getThemeAttr(R.attr.textColorPrimaryDarkFixed)
            else ResourceUtils.getThemeAttr(R.attr.textColorPrimaryFixed)
        )
        colorValue.set(getColor())
    }

    /**
     * The context only affects the light branch; for example, ArticleOptionSecond with dark false
     * resolves rootBackgroundColor2 from it.
     */
    fun getColor(context: Context = DeviceId.getInstance().context): Int {
        return if (dark) {
            UiHelper.getColor(R.color.root_background_dark)
        } else {
            when (rootBackgroundType) {
                ArticleOption.ArticleOptionFirst -> ResourceUtils.getThemeAttr(context, R.attr.rootBackgroundColor)
                ArticleOption.ArticleOptionSecond -> ResourceUtils.getThemeAttr(context, R.attr.rootBackgroundColor2)
                ArticleOption.ArticleOptionThird -> ResourceUtils.getThemeAttr(context, R.attr.rootBackgroundColor3)
            }
        }
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ColorThemeItem
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ColorThemeItem
    }
}
