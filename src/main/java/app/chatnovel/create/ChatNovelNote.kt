/*
 * Pairs a message's content text with a note that may be null.
 */
package app.chatnovel.create

class ChatNovelNote(val content: String, val note: String?)
