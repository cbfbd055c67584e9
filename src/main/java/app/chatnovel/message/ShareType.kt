/*
 * Kinds of shared content with stored strings; LOCATION stores "shareLocation" and LETTER stores
 * "mail".
 */
package app.chatnovel.message

enum class ShareType(val data: String) {
    MESSAGE("message"),
    PHONE("phone"),
    GIF("gif"),
    YOUTUBE("youtube"),
    STICKER("sticker"),
    IMAGE("image"),
    SOCIAL("social"),
    UNKNOWN("unknown"),
    LOCATION("shareLocation"),
    VOICE("voice"),
    LETTER("mail"),
}
