/*
 * Maps two chapter statuses to the integer codes held in value.
 */
package app.article

enum class ChapterStatus(val value: Int) {
  STATUS_UNPUBLISHED(1),
  STATUS_RESTRICTED(3)
}
