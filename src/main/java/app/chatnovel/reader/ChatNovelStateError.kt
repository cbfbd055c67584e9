/*
 * Stateless singleton member of the sealed ChatNovelViewModelTag hierarchy, used as the error tag.
 */
package app.chatnovel.reader

object ChatNovelStateError : ChatNovelViewModelTag()
