/*
 * Keeps the guids of opened articles in one comma-joined preference under a fixed key, whatever
 * the user. Each call re-reads and re-splits that string.
 */
package com.dorvoza.readawrite.business.users

import com.dorvoza.readawrite.utils.AppPreferences

private const val VISITED_ARTICLES_KEY = "VISITED_ARTICLE_GUIDS"

private fun visitedArticles(): MutableSet<String> =
    AppPreferences.getPrefStringOrEmpty(VISITED_ARTICLES_KEY).split(',').filterTo(LinkedHashSet()) { it.isNotEmpty() }

private fun saveVisitedArticles(guids: Set<String>) =
    AppPreferences.putString(VISITED_ARTICLES_KEY, guids.joinToString(","))

fun UserManager.isArticleVisited(articleGuid: String): Boolean = articleGuid in visitedArticles()

/**
 * Marking a guid that is already stored leaves the string as it was.
 */
fun UserManager.markArticleVisited(articleGuid: String) = saveVisitedArticles(visitedArticles() + articleGuid)

fun UserManager.containsArticle(articleGuid: String): Boolean = isArticleVisited(articleGuid)

fun UserManager.removeArticle(articleGuid: String) = saveVisitedArticles(visitedArticles() - articleGuid)
