/*
 * Callback receiving a list of shortcut descriptions through its single method.
 */
package app.article

import com.dorvoza.readawrite.business.articles.model.ShortcutDescription

interface ShortcutDescriptionListener {
    fun onShortcutsChanged(shortcuts: List<ShortcutDescription>)
}
