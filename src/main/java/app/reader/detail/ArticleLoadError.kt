/*
 * Lists two reasons an article can fail to load: its content is too long, or rendering crashed.
 */
package app.reader.detail

enum class ArticleLoadError { CONTENT_TOO_LONG, RENDER_CRASH }
