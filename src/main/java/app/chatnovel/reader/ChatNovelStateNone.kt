/*
 * Stateless singleton member of the sealed ChatNovelViewModelTag hierarchy, used as the none tag.
 */
package app.chatnovel.reader

object ChatNovelStateNone : ChatNovelViewModelTag()
