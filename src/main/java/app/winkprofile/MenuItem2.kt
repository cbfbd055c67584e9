/*
 * Menu list row with a title, a description, a theme-attribute icon and an optional action whose
 * callback and label the row exposes. Diffing keys rows on title and compares description, whether
 * an action exists, and its label; the callback itself is never compared.
 */
package app.winkprofile

import com.dorvoza.readawrite.R
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2

class MenuItem2(
    val title: String,
    val description: String,
    @AttrRes private val iconRes: Int,
    private val action: MenuAction? = null
) : ListItem2 {
    private val hasActionFlag: Boolean = action != null
    private val actionText: String? = action?.text

    class MenuAction(
        val callback: (context: Context) -> Unit,
        val text: String
    )

    override val layoutId: Int get() = R.layout.dialog_fragment_machine_translate_description

    override fun areItemsTheSame(item: ListItem2) = item is MenuItem2 && item.title == title

    override fun areContentsSame(item: ListItem2) = item is MenuItem2
            && item.title == title
            && item.description == description
            && item.hasActionFlag == hasActionFlag
            && item.actionText == actionText

    /**
     * iconRes is a theme attribute, resolved to a drawable against the given context's theme.
     */
    fun loadIcon(context: Context): Drawable? =
        ResourceUtils.getDrawableOfAttribute(context, iconRes)

    fun hasAction(): Boolean = hasActionFlag

    fun handleActionClicked(context: Context) {
        // Does nothing when no action was given.
        action?.callback?.invoke(context)
    }

    fun getActionText(): String? = actionText
}
