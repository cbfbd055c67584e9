/*
 * Marks the emoji section as either empty or failed, with the failure message kept private to
 * Error.
 */
package app.paragraphcomment

sealed class EmojiState {
    object Empty : EmojiState()
    class Error(private val message: String) : EmojiState()
}
