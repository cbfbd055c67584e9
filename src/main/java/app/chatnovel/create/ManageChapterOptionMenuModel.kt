/*
 * Holds ten independent visibility flags, all false by default, so callers name only the options
 * they want shown.
 */
package app.chatnovel.create

/**
 * As a data class, models with the same flags compare equal, and copy() can change single flags.
 */
data class ManageChapterOptionMenuModel(
    val showPublished: Boolean = false,
    val showNotPublished: Boolean = false,
    val showSetTimer: Boolean = false,
    val showClearTimer: Boolean = false,
    val showDisableChapter: Boolean = false,
    val showDeleteChapter: Boolean = false,
    val showSaveLocalDraft: Boolean = false,
    val showDeleteLocalDraft: Boolean = false,
    val showCancelUnPublishSchedule: Boolean = false,
    val showCancelRestrictSchedule: Boolean = false
)
