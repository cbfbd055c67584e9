/*
 * Holds one cover row bound to the details_item_cover layout. The setters push values into
 * observable fields the layout can watch, while the plain size fields are read as stored. Identity
 * is decided by id and content by title and loading, so changes to scale, alpha or background
 * alone never make two items differ in content.
 */
package app.details

import com.dorvoza.readawrite.R
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import app.model3.ListItem2

class CoverItem(val id: Int?, val title: String?, val loading: Int?) : ListItem2 {
    val iconScale = ObservableFloat()
    val textSize = ObservableFloat()
    val overlayAlpha = ObservableFloat()
    val badgeAlpha = ObservableFloat()
    val shadowAlpha = ObservableFloat()
    val subtitleAlpha = ObservableFloat()
    val background = ObservableField<Drawable>()

    /** Sizes in pixels, set by the donate book page once the list is measured. */
    var marginStart = 0f
    var marginEnd = 0f
    var marginTop = 0f
    var marginBottom = 0f
    var coverWidth = 0f
    var coverHeight = 0f
    var iconSize = 0f

    /**
     * Each call builds a new white rounded rectangle and sets it, so a watcher of background gets
     * a fresh drawable even when the radius is unchanged.
     */
    fun setBackgroundCornerRadius(radius: Float) {
        val drawable = GradientDrawable().apply {
            setColor(Color.WHITE)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
        }
        background.set(drawable)
    }

    fun setIconScale(value: Float) {
        iconScale.set(value)
    }

    fun setTextSize(value: Float) {
        textSize.set(value)
    }

    fun setOverlayAlpha(value: Float) {
        overlayAlpha.set(value)
    }

    fun setBadgeAlpha(value: Float) {
        badgeAlpha.set(value)
    }

    fun setShadowAlpha(value: Float) {
        shadowAlpha.set(value)
    }

    fun setSubtitleAlpha(value: Float) {
        subtitleAlpha.set(value)
    }

    override val layoutRes: Int get() = R.layout.details_item_cover

    /**
     * Ids are compared with ==, so two items whose ids are both null count as the same item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is CoverItem && item.id == id
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is CoverItem && item.title == title && item.loading == loading
    }
}
