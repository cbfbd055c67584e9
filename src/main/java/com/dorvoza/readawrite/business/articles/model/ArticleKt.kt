@file:JvmName("ArticleKt")

package com.dorvoza.readawrite.business.articles.model

import app.callback3.ManagerLocator

/**
 * Compares the article's publisher user ID with the current user ID; false when nobody is signed in.
 */
fun Article.isPublisher(): Boolean {
    return userIdPublisher != null && userIdPublisher == ManagerLocator.getUserManager().currentUser?.userId
}

/**
 * Publishers never see the buy-all option; a non-empty chapter list is enough, otherwise it
 * depends on the article's sell fields.
 */
fun Article.isShouldDisplayBuyAllChapters(chapters: List<ArticleChapter>? = null): Boolean {
    return if (isPublisher()) {
        false
    } else {
        chapters.let {
            if (!it.isNullOrEmpty()) {
                true
            } else allSellChapters != null || hasSellChapter == true
        }
    }
}

fun Article.needToUpdateCategoryInNewUx(): Boolean {
    // Topic articles never need a category update
    if (getArticleSpeciesObject() == ArticleSpecies.TOPIC) return false

    // An update is needed only while the publisher has not updated the category
    return !publisherUpdated
}
