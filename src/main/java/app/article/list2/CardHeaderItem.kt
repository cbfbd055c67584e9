package app.article.list2

import android.graphics.drawable.Drawable

/** The titled row above the article's cards on the detail page. Nothing gives it a title: it stays empty. */
class CardHeaderItem : BaseTitledItem() {
    override val title: String = ""

    override val titleNumber: Int? = null

    override val isSelectable: Boolean = false

    override fun createIcon(): Drawable? = null
}
