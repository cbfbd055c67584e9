/*
 * Character row for the chat editor paired with a chat message. It holds a selected observable
 * seeded from initialSelected, plus the model's name and primaryImageUrl copied out for binding.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.chatnovel.create.BaseChatNovelItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import app.model3.ListItem

data class CreateChatNovelCharacterSelectWithMessageViewModel(
    override val model: ChatNovelCharacterModel,
    val message: BaseChatNovelItem,
    val initialSelected: Boolean,
) : ChatNovelCharacterItem(model) {

    /**
     * Later changes to selected do not touch initialSelected; only initialSelected takes part in
     * the data class's equals.
     */
    val selected = ObservableBoolean(initialSelected)

    val name = this.model.name

    val nameField = ObservableField(this.model.primaryImageUrl)

    /**
     * Besides the base check, this only holds when the other item is a
     * CreateChatNovelCharacterSelectWithMessageViewModel whose model id matches this one's.
     */
    override fun areContentsSame(item: ListItem): Boolean {
        return super.areContentsSame(item) &&
            item is CreateChatNovelCharacterSelectWithMessageViewModel
            && item.model.id == model.id
    }

    override val layoutId: Int get() = R.layout.viewholder_chat_novel_create_character_select_with_message
}
