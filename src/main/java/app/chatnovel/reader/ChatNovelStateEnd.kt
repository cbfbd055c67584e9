/*
 * Stateless singleton member of the sealed ChatNovelViewModelTag hierarchy, used as the end tag.
 */
package app.chatnovel.reader

object ChatNovelStateEnd : ChatNovelViewModelTag()
