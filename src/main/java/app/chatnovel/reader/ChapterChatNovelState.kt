/*
 * ChatNovelViewModelTag subtype that only stores a private chapter name.
 */
package app.chatnovel.reader

class ChapterChatNovelState(private val chapterName: String) : ChatNovelViewModelTag()
