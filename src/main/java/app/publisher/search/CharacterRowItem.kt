package app.publisher.search

import app.mylistitem.ChatCharacterViewModel

/**
 * A row of up to four cards; a missing card leaves its slot empty.
 */
class CharacterRowItem(
    @JvmField val firstCharacter: ChatCharacterViewModel?,
    @JvmField val secondCharacter: ChatCharacterViewModel?,
    @JvmField val thirdCharacter: ChatCharacterViewModel?,
    @JvmField val fourthCharacter: ChatCharacterViewModel?
)
