package com.dorvoza.readawrite.ui.myreading.offline

/**
 * Chapter-level status badge for one row; only ChapterIssues carries counts.
 */
sealed class ChapterIssue {
    // True for every issue except the per-chapter counts.
    val isNotChapterIssues: Boolean get() = this !is ChapterIssues
    object None : ChapterIssue()
    data class ChapterIssues(val unreadableCount: Int, val expiringCount: Int) : ChapterIssue()
    object Fine : ChapterIssue()
    object Corrupt : ChapterIssue()
    object Broken : ChapterIssue()
}
