/*
 * These are the editor stages; the view model starts in LETTER_CONTENT.
 */
package app.createletter

enum class LetterState {
  LETTER_CONTENT,
  LETTER_TEMPLATE,
}
