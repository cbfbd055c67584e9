package com.dorvoza.readawrite.ui.melridor.braberio

import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel

data class BrabeRioSocialChooseImageCharacterViewModel(
    override val model: BrabeRioCharacterModel,
) : BrabeRioCharacterItem(model) {
    override val layoutId: Int get() {
        return R.layout.recyclerview_item_social_choose_image_character
    }

    val nameText = ObservableField(model.name)
    val imageUrl = ObservableField(model.secondaryImageUrl)
}
