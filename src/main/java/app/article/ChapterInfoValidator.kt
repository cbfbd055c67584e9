/*
 * Returns a message naming the field, its null or empty state, the chapter and the mode, or
 * returns null when the value has text.
 */
package app.article

internal fun validateChapterInfoField(
  fieldName: String,
  value: String?,
  requestedChapterGuid: String,
  isPublisherMode: Boolean,
): String? {
  return when {
    value.isNullOrEmpty() -> {
      val reason = if (value == null) "is null" else "is empty"
      "$fieldName $reason in getChapterInfo response for chapter:$requestedChapterGuid isPublisher:$isPublisherMode"
    }

    else -> null
  }
}
