package app.chatnovel.message

/**
 * A character of a chat story.
 */
typealias ChatCharacter = ChatNovelCharacter
