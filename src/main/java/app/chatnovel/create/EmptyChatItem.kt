/*
 * A stateless singleton subtype of ChatNovelItemState, so every use shares one instance.
 */
package app.chatnovel.create

object EmptyChatItem : ChatNovelItemState()
