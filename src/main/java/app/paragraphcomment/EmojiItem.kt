/*
 * Plain holder for one emoji's id, name, display order and image path.
 */
package app.paragraphcomment

class EmojiItem(
    val emojiId: Int,
    val emojiName: String,
    val emojiOrder: Int,
    val emojiPath: String,
)
