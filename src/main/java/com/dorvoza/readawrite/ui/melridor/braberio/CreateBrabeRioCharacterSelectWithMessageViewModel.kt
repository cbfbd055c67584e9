package com.dorvoza.readawrite.ui.melridor.braberio

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.braberio.create.BaseBrabeRioItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import app.model3.ListItem

data class CreateBrabeRioCharacterSelectWithMessageViewModel(
    override val model: BrabeRioCharacterModel,
    val message: BaseBrabeRioItem,
    val initialSelected: Boolean,
) : BrabeRioCharacterItem(model) {

    val selected = ObservableBoolean(initialSelected)

    val name = this.model.name

    /**
     * Holds primaryImageUrl despite its name.
     */
    val nameField = ObservableField(this.model.primaryImageUrl)

    /**
     * Besides the base check, this only holds when the other item is a
     * CreateBrabeRioCharacterSelectWithMessageViewModel whose model id matches this one's.
     */
    override fun areContentsSame(item: ListItem): Boolean {
        return super.areContentsSame(item) &&
            item is CreateBrabeRioCharacterSelectWithMessageViewModel
            && item.model.id == model.id
    }

    override val layoutId: Int get() = R.layout.viewholder_chat_novel_create_character_select_with_message
}
