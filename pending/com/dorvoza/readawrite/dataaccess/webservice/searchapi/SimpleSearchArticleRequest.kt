package com.dorvoza.readawrite.dataaccess.webservice.searchapi

import app.articles.search.SearchArticleManager

/**
 * Every keyword slot carries the same text, and type, genre and category are left open, so a
 * search matches the phrase in any field; sorting is fixed to article name, descending.
 */
class SimpleSearchArticleRequest(
        keyword: String?,
        resultPerPage: Int,
        pageNo: Int,
        isCompleted: Boolean?,
        isSearchByTag: Boolean,
        tagId: Int?,
        isSearchGenre: Boolean
) : SearchArticleRequest(
        keyword1 = keyword,
        keyword2 = keyword,
        keyword3 = keyword,
        keyword4 = keyword,
        keyword5 = keyword,
        keyword6 = keyword,
        articleType = "ALL",
        operatorArticleIdList = null,
        genreType = "ALL",
        categoryIdList = "",
        startArticleDateTime = null,
        endArticleDateTime = null,
        sortBy = "article_name",
        sortType = "DESC",
        searchType = "normal",
        resultPerPage = resultPerPage,
        pageNo = pageNo,
        isCompleted = isCompleted,
        chapterType = null,
        promotionArticleType = null,
        isSearchByTag = isSearchByTag,
        tagIdList = tagId,
        outStandingList = SearchArticleManager.Companion2.nullStringList(),
        isSearchGenre = isSearchGenre
)
