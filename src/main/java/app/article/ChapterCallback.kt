/*
 * A single-method interface, so a lambda can act as the completion callback.
 */
package app.article

fun interface ChapterCallback {
  fun onComplete()
}
