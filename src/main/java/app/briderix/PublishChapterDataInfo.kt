/*
 * Groups what publishing a chapter needs: the chapter itself, its optional release schedule and
 * price, and whether its article is already published.
 */
package app.briderix

import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ChapterPrice
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChapterReleaseScheduleModel

data class PublishChapterDataInfo(
    val releaseSchedule: ChapterReleaseScheduleModel?,
    val chapterPrice: ChapterPrice?,
    val isArticlePublished: Boolean,
    val chapter: ArticleChapter
)
