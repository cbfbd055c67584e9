/*
 * Pairs an article guid with a publisher flag, both kept private.
 */
package app.article

internal class ArticleLockKey(
  private val articleGuid: String,
  private val isPublisher: Boolean
)
