/*
 * Carries the inputs for creating a chapter in an article: titles, comment permissions, an
 * optional image file, species, content type and collaboration flag.
 */
package com.dorvoza.readawrite.business.articles.model

import java.io.File

class CreateChapter(
    val articleGuid: String,
    val chapterTitle: String,
    val chapterSubtitle: String,
    val allowComment: Boolean,
    val allowCommentSticker: Boolean,
    val imageFile: File?,
    val articleSpecies: ArticleSpecies,
    val contentType: Int,
    val allowAnonymousComment: Boolean,
    val isCollaboration: Boolean
)
