/*
 * Lists three chapter scopes: all chapters, a single chapter, or several chapters.
 */
package app.search

enum class ChapterScope {
    ALL,
    SINGLE_CHAPTER,
    MULTI_CHAPTER
}
