/*
 * Adjusts PopupMenu items: sets visibility by id, forces icons to show through reflection on the
 * popup's helper, and tints the chosen item icons with one resource color.
 */
package app.ui.util

import android.content.Context
import android.widget.PopupMenu
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.adapters.ResourceUtils

fun PopupMenu.setMenuItemVisible(itemId: Int, visible: Boolean) {
    menu.findItem(itemId).isVisible = visible
}

fun PopupMenu.enableForceShowIcons() {
    try {
        val fields = javaClass.declaredFields

        // Looks up the private mPopup field declared on the runtime class and calls
        // setForceShowIcon(true) on the helper it holds. If the field is absent, nothing happens.
        fields.find { it.name == "mPopup" }?.apply {
            isAccessible = true

            val menuPopupHelper = get(this@enableForceShowIcons)
            val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
            classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                .invoke(menuPopupHelper, true)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun PopupMenu.tintMenuIcons(context: Context, colorResId: Int, vararg menuItemIds: Int) {
    val color = ResourceUtils.getColor(colorResId)

    // Tint each specified menu item icon
    menuItemIds.forEach { menuId ->
        menu.findItem(menuId)?.icon?.let { icon ->
            DrawableCompat.wrap(icon).apply {
                DrawableCompat.setTint(this, color)
                // The wrapped drawable is set back on the item, since wrap may return an object
                // other than the original icon.
                menu.findItem(menuId).icon = this
            }
        }
    }
}
