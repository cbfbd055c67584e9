/*
 * Two-value flag recording whether a message was sent.
 */
package app.reader.detail

enum class MessageSendState {
    SENT,
    NOT_SENT,
}
