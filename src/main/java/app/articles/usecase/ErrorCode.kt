/*
 * Names reportable failure kinds, with UNKNOWN as the catch-all.
 */
package app.articles.usecase

enum class ErrorCode {
  INVALID_INPUT,
  INVALID_IS_COLLABORATOR,
  CHAPTER_NOT_FOUND,
  PERMISSION_DENIED,
  LOCKED_CHAPTER,
  INVALID_TOKEN,
  UNKNOWN
}
