/*
 * Narrows SearchArticleRequest to a title-only search. The one title fills the first six
 * arguments, and most other arguments are fixed, for example article_name in DESC order. Paging,
 * strictness, adult, language and AI cover flags are passed through.
 */
package com.dorvoza.readawrite.dataaccess.webservice.searchapi

class SimpleSearchArticleRequest(
        title: String?,
        pageSize: Int,
        page: Int,
        strict: Boolean?,
        includeAdult: Boolean,
        languageId: Int?,
        blockAiNovelCover: Boolean
) : SearchArticleRequest(
        title,
        title,
        title,
        title,
        title,
        title,
        "ALL",
        null,
        "ALL",
        "",
        null,
        null,
        "article_name",
        "DESC",
        "normal",
        pageSize,
        page,
        strict,
        null,
        null,
        includeAdult,
        languageId,
        null,
        blockAiNovelCover
)
