/*
 * Serves as a single list row that holds the visible characters of a chat novel as an observable
 * list of view models. setCharacters converts each character using the current show-all-cover
 * setting and the name version. It drops hidden characters, wraps the rest and publishes them
 * together with a flag telling whether any remain.
 */
package app.coin.ui

import androidx.databinding.ObservableField
import app.chatnovel.message.ChatCharacter
import app.chatnovel.reader.toCharacterModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelIntroduceCharacterViewModel
import app.ui.util.setObservableValue
import app.callback3.ManagerLocator
import app.model3.ListItem2

class CharacterListItem : ListItem2 {
    private val characterHelper: TagItemSpacingDecoration = TagItemSpacingDecoration()

    val items: ObservableField<List<ListItem2>> = ObservableField(emptyList())
    var hasItems = true
        private set

    override val layoutId: Int
        get() = R.layout.introduce_character_view

    /**
     * Any other CharacterListItem matches, so diffing treats it as the same row whatever
     * characters it holds.
     */
    override fun areItemsTheSame(newItem: ListItem2): Boolean {
        return newItem is CharacterListItem
    }

    /**
     * Always true, so diffing never rebinds this row; changes reach the view through the
     * observable items list instead.
     */
    override fun areContentsSame(newItem: ListItem2): Boolean {
        return true
    }

    fun setCharacters(
        characters: List<ChatCharacter>,
        invisibleDataBinding: Boolean,
        yourNameWithVersion: YourNameWithVersion?,
        yourNameVersion: Int,
        isPreview: Boolean
    ) {
        val showAllCoverEnabled = ManagerLocator.getSettingManager().isShowAllCoverEnabled

        val selectedCharacter = characters.asSequence()
            .map { it.toCharacterModel(showAllCoverEnabled, yourNameVersion) }
            .filter { !it.isHidden }
            .map {
                ChatNovelIntroduceCharacterViewModel(
                    it,
                    invisibleDataBinding,
                    UnPromotedCoverStrictMode.coverStrictMode,
                    yourNameWithVersion,
                    yourNameVersion,
                    isPreview
                )
            }
            .toList()

        // For example, three characters with one hidden give two view models and hasItems true; an
        // empty input, or one where every character is hidden, gives false.
        hasItems = selectedCharacter.isNotEmpty()
        setObservableValue(items, selectedCharacter)
    }
}
