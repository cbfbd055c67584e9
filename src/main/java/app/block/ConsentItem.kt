package app.block

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import app.model3.ListItem2

/**
 * A consent option row; enabled and checked are observable so the view updates without rebuilding
 * the list.
 */
interface ConsentItem : ListItem2 {
    /** Places the row in its section (first, middle, last or only), which picks its background. */
    fun bind(position: ItemPosition)
    val enabled: ObservableBoolean
    val type: BlockType
    val title: String
    val description: String?
    /**
     * Text shown for the given selection state; may return null.
     */
    fun describe(selected: Boolean): String?
    fun getIcon(): Drawable?
    val checked: ObservableBoolean
    val isSelectable: Boolean
}
