/*
 * Opens the chat character screen for one character by replacing the host's flSecondMain container
 * in a transaction tagged and back-stacked as "ChatCharacter". The result comes from j and is null
 * when no host fragment manager is found.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import chatcharacter.ChatCharacterFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import extensions.FragmentExtensions

class ShowChatCharacterAction(
    private val fragment: NewChapterReaderViewFragment,
    private val model: ChatNovelCharacterModel,
    private val isEditMode: Boolean,
    private val isPreview: Boolean,
    private val version: YourNameWithVersion,
) : () -> Int? {
    /**
     * The safe calls turn a null at any step of the chain into a null result, and then no
     * transaction is built.
     */
    override fun invoke(): Int? =
        FragmentExtensions.findHostFragmentManager(fragment)
            ?.beginTransaction()
            ?.c(
                R.id.flSecondMain,
                ChatCharacterFragment.newInstance(listOf(model), model.getId(), isEditMode, isPreview, version),
                "ChatCharacter",
            )?.addToBackStack("ChatCharacter")
            ?.j()
}
