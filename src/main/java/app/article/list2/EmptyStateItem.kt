/*
 * Selectable empty-library item with no title number; its icon starts null and is never assigned
 * here, so createIcon returns null.
 */
package app.article.list2

import com.dorvoza.readawrite.R
import android.graphics.drawable.Drawable
import app.utils.UiHelper

/** Empty content state item */
class EmptyStateItem : BaseTitledItem() {
    private var icon: Drawable? = null

    override fun createIcon(): Drawable? = icon

    override val title: String = UiHelper.getString(R.string.empty_library)

    override val isSelectable: Boolean = true

    override val titleNumber: Int? = null
}
