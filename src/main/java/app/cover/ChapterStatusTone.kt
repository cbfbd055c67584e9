/*
 * Pairs each chapter status tone with a foreground and a background color resource; applyTone
 * resolves both for a status label, and POSITIVE reuses the neutral background.
 */
package app.cover

import com.dorvoza.readawrite.R

internal enum class ChapterStatusTone(
    val textColorRes: Int,
    val backgroundColorRes: Int
) {
    ERROR(R.color.color_offline_chapter_status_error_fg, R.color.color_offline_chapter_status_error_bg),
    NEUTRAL(R.color.color_offline_chapter_status_neutral_fg, R.color.color_offline_chapter_status_neutral_bg),
    NOTICE(R.color.color_offline_chapter_status_notice_fg, R.color.color_offline_chapter_status_notice_bg),
    POSITIVE(R.color.color_offline_chapter_status_positive_fg, R.color.color_offline_chapter_status_neutral_bg);

}
