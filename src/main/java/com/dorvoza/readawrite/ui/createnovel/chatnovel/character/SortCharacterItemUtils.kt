/*
 * Converts character models into numbered sort rows and renumbers the rows after their order
 * changes.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

fun List<ChatNovelCharacterModel>.toSortItems(
    isChat: Boolean = false
): List<SortCharacterItemViewModel> {
    // Positions are 1-based, and every item gets the same selected flag.
    return mapIndexed { index, model ->
        SortCharacterItemViewModel(
            position = index + 1,
            selected = isChat,
            characterModel = model
        )
    }
}

fun List<SortCharacterItemViewModel>.renumberItems() {
    // Rewrites positions from list order, so after a move they run 1..n again.
    forEachIndexed { index, sortCharacterItemViewModel ->
        sortCharacterItemViewModel.observablePosition.set(index + 1)
    }
}
