/*
 * Wraps a chapter's content as one read-only string property.
 */
package app.article

class ChapterContent(val content: String)
