/*
 * Maps each ShortcutDescription to a row sharing the given event and loading LiveData. Rows built
 * here are never marked new.
 */
package app.description.editor

import androidx.lifecycle.MutableLiveData
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.articles.model.ShortcutDescription

fun List<ShortcutDescription>.createShortcutItems(
        event: MutableLiveData<ConsumableEvent<ShortcutEvent>>,
        isLoading: MutableLiveData<Boolean>
): List<ShortcutItem> {
    return map { ShortcutItem(it.id, it.shortcutText, event, isLoading) }
}
