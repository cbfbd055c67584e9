package app.braberio.create

import app.braberio.reader.CharacterClickListener
import app.braberio.reader.CreateBrabeRioCharacterModel

/**
 * A secondary panel that shows character items and a subtitle; clearSubItems empties it.
 */
interface BrabeRioSubView : BrabeRioSelectionCallback, CharacterClickListener {
    fun showSubItem(items: CreateBrabeRioCharacterModel)
    fun showSubTitle(items: String)
    fun clearSubItems()
}
