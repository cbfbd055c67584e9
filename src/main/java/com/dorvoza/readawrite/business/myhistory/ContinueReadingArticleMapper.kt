/*
 * Converts each continue-reading entry of a web service result into a ReadingHistoryArticle,
 * keeping the order in which the entries arrive.
 */
package com.dorvoza.readawrite.business.myhistory

import app.localhistory.ReadingHistoryArticle
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchContinueReadingArticlesData
import dateutil.DateUtils

object ContinueReadingArticleMapper {
    /**
     * An empty entry list yields an empty list; most fields pass through with only a change of
     * name.
     */
    fun toArticleList(apiResult: UserSearchContinueReadingArticlesData): List<ReadingHistoryArticle> {
        val list = ArrayList<ReadingHistoryArticle>()
        apiResult.continue_reading_articles.forEach {
            // Dates stay null when the service sends none and are otherwise parsed by DateUtils;
            // isFinished is true only when is_finish_reading equals 1, so any other number reads
            // as unfinished.
            list.add(
                ReadingHistoryArticle(
                    articleGuid = it.article_guid,
                    articleShortGuid = it.article_short_guid,
                    articleName = it.article_name,
                    chapterGuid = it.chapter_guid,
                    chapterTitle = it.chapter_title,
                    chapterSubtitle = it.chapter_subtitle,
                    authorGuid = it.author_guid,
                    authorName = it.author_name,
                    editDateObj = it.edit_date?.let { date -> DateUtils.parseDate(date) },
                    coverImgPath = it.article_thumbnail_path,
                    coverImgVersion = it.thumbnail_edition,
                    isFinished = it.is_finish_reading == 1,
                    readingDateObj = it.reading_date?.let { date -> DateUtils.parseDate(date) },
                    unpromotedImgPath = it.unpromoted_cover_image,
                    articleSpecies = it.article_species
                )
            )
        }
        return list
    }
}
