/*
 * Wraps a character model as a list item for the social image-choice layout, exposing its name and
 * secondary image URL as bindable fields.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

data class ChatNovelSocialChooseImageCharacterViewModel(
    override val model: ChatNovelCharacterModel,
) : ChatNovelCharacterItem(model) {
    override val layoutId: Int get() {
        return R.layout.recyclerview_item_social_choose_image_character
    }

    val nameText = ObservableField(model.name)
    val imageUrl = ObservableField(model.secondaryImageUrl)
}
