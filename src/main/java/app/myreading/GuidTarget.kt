/*
 * Closed set of targets: a list of article guids, one author guid, or a list of chapter guids.
 */
package app.myreading

sealed class GuidTarget {
    class ArticleGuidTarget(val articleGuidList: List<String>) : GuidTarget()
    class AuthorGuidTarget(val authorGuid: String) : GuidTarget()
    class ChapterGuidTarget(val chapterGuidList: List<String>) : GuidTarget()
}
