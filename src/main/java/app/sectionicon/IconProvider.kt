/*
 * Supplies an optional drawable, where null means no icon.
 */
package app.sectionicon

import android.graphics.drawable.Drawable

interface IconProvider {
    fun getIcon(): Drawable?
}
