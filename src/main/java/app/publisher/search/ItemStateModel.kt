package app.publisher.search

import app.mylistitem.ChatCharacterViewModel

/**
 * A row of two cards; a missing card leaves its side empty.
 */
class ItemStateModel(
    @JvmField val leftItem: ChatCharacterViewModel?,
    @JvmField val rightItem: ChatCharacterViewModel?
)
