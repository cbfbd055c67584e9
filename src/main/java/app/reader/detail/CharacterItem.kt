/*
 * Models the list row for a chat novel's "your name" entries. A Version1 value yields one
 * read-only-aware NameEditItem. A Version2 value yields one item per name, each given a default
 * cover from the character whose name matches, or null when none matches. Both equality checks
 * accept any CharacterItem, so list diffing never sees a change. Covers change only when
 * updateCharacters is called on the existing instance.
 */
package app.reader.detail

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

class CharacterItem(
    private val yourNameWithVersion: YourNameWithVersion,
    private val characters: List<ChatNovelCharacterModel>,
    private val readOnly: Boolean,
) : ListItem2 {
    val characterItems: List<NameEditItem> = when (yourNameWithVersion) {
        is YourNameWithVersion.Version1 -> listOf(NameEditItem(yourNameWithVersion.yourName, 1, isReadOnly = readOnly))
        is YourNameWithVersion.Version2 -> yourNameWithVersion.yourNames.map { yourName ->
            val defaultCover = characters.find { it.name == yourName.yourNameContent.name }?.toCoverModel()
            NameEditItem(yourName, 2, defaultCover, readOnly)
        }
    }

    /**
     * Re-matches each entry by name against the new list, without storing that list, and passes
     * null for entries with no match.
     */
    fun updateCharacters(characters: List<ChatNovelCharacterModel>) {
        characterItems.forEach { characterItem ->
            val newCharacter = characters.find { it.name == characterItem.content.name }
            characterItem.updateDefaultCover(newCharacter?.toCoverModel())
        }
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is CharacterItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is CharacterItem
    }

    override val layoutId: Int get() {
        return R.layout.item_character
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
    }

}
