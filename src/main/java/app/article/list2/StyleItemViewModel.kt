/*
 * Turns a UiStyle into bindable values: theme attributes are resolved to resource ids, dp spacings
 * to pixels, and the secondary text colour is read once at construction. DefaultUiStyle gives 4 dp
 * above and below.
 */
package app.article.list2

import androidx.annotation.DrawableRes
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class StyleItemViewModel(private val uiStyle: UiStyle) : ListItem2 {
    interface UiStyle {
        val layoutRes: Int
        val topSpacing: Int
        val bottomSpacing: Int
        val backgroundRes: Int

        object DefaultUiStyle : UiStyle {
            private val extraRes: Int = com.dorvoza.readawrite.R.attr.extra_res
            override val topSpacing: Int = 4
            override val bottomSpacing: Int = 4
            override val backgroundRes: Int = R.attr.mp133Background
            override val layoutRes: Int = R.layout.style_item

        }
    }

    @DrawableRes
    val backgroundRes: Int = ResourceUtils.resolveResId(uiStyle.backgroundRes)

    @DrawableRes
    val decorationRes: Int = ResourceUtils.resolveResId(uiStyle.backgroundRes)
    /**
     * Spacings are converted to pixels once, here, so later theme or density changes need a new
     * instance.
     */
    val bottomSpacing = UiHelper.dpToPx(uiStyle.bottomSpacing.toFloat())
    val topSpacing = UiHelper.dpToPx(uiStyle.topSpacing.toFloat())

    /** The label and its icon share the theme's secondary text colour. */
    val textColor: Int = ResourceUtils.getColorValue(R.attr.textColorSecondary)
    val iconTint: Int = textColor

    override val layoutRes: Int get() = uiStyle.layoutRes

    /**
     * Both checks test type only, so the diff treats any two style items as the same unchanged row
     * and does not rebind them.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return (item is StyleItemViewModel)
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return (item is StyleItemViewModel)
    }


}
