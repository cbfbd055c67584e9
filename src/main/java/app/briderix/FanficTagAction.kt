/*
 * Enum with two constants naming fanfic tag actions: removal, or change to fanfic.
 */
package app.briderix

enum class FanficTagAction {
    REMOVE_FANFIC,
    CHANGE_TO_FANFIC
}
