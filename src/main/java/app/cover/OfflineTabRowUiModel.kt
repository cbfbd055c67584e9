/*
 * Carries what one article row in the offline tab shows: identity, names, the cover path and its
 * censor type, species, offline pill state, chapter count, and optional download and issue badges.
 */
package app.cover

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.ui.myreading.offline.ArticleOfflineState
import com.dorvoza.readawrite.ui.myreading.offline.ChapterIssue
import com.dorvoza.readawrite.ui.myreading.offline.DownloadState

data class OfflineTabRowUiModel(
    val articleGuid: String,
    val articleName: String,
    val authorName: String,
    val coverPath: String,
    val coverCensorType: UnPromotedCoverType,
    val articleSpecies: String,
    val pillState: ArticleOfflineState,
    val chapterCount: Int,
    val downloadBadge: DownloadState?,
    val issueBadge: ChapterIssue?,
)
