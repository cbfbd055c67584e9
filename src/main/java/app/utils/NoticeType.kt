/*
 * Names seven notice variants as plain enum constants with no data.
 */
package app.utils

enum class NoticeType {
    WARNING,
    WARNING_IMPORTANT_WITH_BLACK_TITLE,
    WARNING_IMPORTANT,
    NORMAL,
    NORMAL_IMPORTANT,
    NORMAL_IMPORTANT_WITH_TITLE_WARNING,
    SECONDARY
}
