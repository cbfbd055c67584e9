/*
 * Stateless singleton member of the sealed ChatNovelViewModelTag hierarchy, used as the loading
 * tag.
 */
package app.chatnovel.reader

object ChatNovelStateLoading : ChatNovelViewModelTag()
