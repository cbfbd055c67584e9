/*
 * Sealed base for the state tag singletons. Subclasses must live in the same package and module,
 * so a when over it can be exhaustive.
 */
package app.chatnovel.reader

sealed class ChatNovelViewModelTag
