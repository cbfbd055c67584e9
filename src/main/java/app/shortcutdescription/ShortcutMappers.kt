package app.shortcutdescription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.articles.model.ShortcutDescription
import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ManageShortcutEvent2
import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ShortcutDescriptionItem

// Domain -> UI
fun List<ShortcutDescription>.toUiItems(
    state: LiveData<ShortcutDescriptionMode>,
    enabled: LiveData<Boolean>,
    event: MutableLiveData<ConsumableEvent<ManageShortcutEvent2>>
): List<ShortcutDescriptionItem> =
    map { ShortcutDescriptionItem(it.id, it.shortcutText, state, enabled, event) }

// UI -> Domain
fun List<ShortcutDescriptionItem>.toDescriptions(): List<ShortcutDescription> =
    map { ShortcutDescription(it.id, it.descriptionText) }
