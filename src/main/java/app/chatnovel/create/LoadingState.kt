/*
 * A single shared item state that marks a chat novel item as loading.
 */
package app.chatnovel.create

object LoadingState : ChatNovelItemState()
