/*
 * A selectable list row for one chat novel character, with an observable selected flag.
 */
package app.chatnovel.create

import androidx.databinding.ObservableBoolean
import app.model3.ListItem2
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

class CharacterItem(
    val model: ChatNovelCharacterModel,
    isSelected: Boolean,
) : ListItem2 {
    val name: String = model.secondaryImageUrl
    val title: String = model.name
    val description: String = model.description
    val selected = ObservableBoolean(isSelected)
    val enabled = model.isHidden

    override val layoutRes: Int
        get() = 2131559156

    /**
     * Rows are matched by character id and treated as unchanged while the secondary image URL
     * stays the same.
     */
    override fun areContentsSame(item: ListItem2) = item is CharacterItem && item.model.secondaryImageUrl == model.secondaryImageUrl

    override fun areItemsTheSame(item: ListItem2) = item is CharacterItem && item.model.id == model.id
}
