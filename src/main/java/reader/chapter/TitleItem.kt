/*
 * Supplies a list title row whose text always comes from the app_book_title string resource. Its
 * icon, selectable state and number come from optional constructor arguments.
 */
package reader.chapter

import com.dorvoza.readawrite.R
import android.graphics.drawable.Drawable
import app.article.list2.BaseTitledItem
import app.utils.UiHelper

class TitleItem(
    private val drawable: Drawable? = null,
    private val enabled: Boolean = true,
    private val number: Int? = null,
) : BaseTitledItem() {

    override val title: String = UiHelper.getString(R.string.app_book_title)

    override fun createIcon(): Drawable? = drawable

    override val isSelectable: Boolean
        get() = enabled

    override val titleNumber: Int?
        get() = number

}
