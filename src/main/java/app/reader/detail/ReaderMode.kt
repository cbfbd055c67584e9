/*
 * Lists the reader's display modes, including two manga reading directions.
 */
package app.reader.detail

enum class ReaderMode {
    UNKNOW,
    WEB_VIEW_MODE,
    LITE_MODE,
    MANGA_L_TO_R_MODE,
    MANGA_R_TO_L_MODE,
    CHAT_MODE
}
