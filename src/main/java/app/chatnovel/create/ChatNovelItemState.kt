/*
 * Sealed list item type extending ListItemBase, with no members of its own.
 */
package app.chatnovel.create

sealed class ChatNovelItemState : ListItemBase()
