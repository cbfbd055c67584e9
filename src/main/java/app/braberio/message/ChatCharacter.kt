package app.braberio.message

/**
 * A character of a chat story.
 */
typealias ChatCharacter = BrabeRioCharacter
