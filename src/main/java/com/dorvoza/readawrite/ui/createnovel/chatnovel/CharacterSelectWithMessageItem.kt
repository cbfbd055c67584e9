package com.dorvoza.readawrite.ui.createnovel.chatnovel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * A character row of the chat editor's option list: the character's image, a caption under it, and
 * whether the row is the selected one.
 */
class CharacterSelectWithMessageItem(
    imageUrl: String?,
    val caption: String,
    isSelected: Boolean = false,
) {
    val imageUrl: ObservableField<String> = ObservableField(imageUrl)
    val selected: ObservableBoolean = ObservableBoolean(isSelected)
}
