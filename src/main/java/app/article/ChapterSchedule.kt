/*
 * Pairs a chapter guid with the time it is scheduled to be unpublished.
 */
package app.article

import java.util.Date

data class ChapterSchedule(
  val chapterGuid: String,
  val unpublishDateTime: Date
)
