/*
 * Groups the inputs for editing one chapter; imageFile alone is optional and defaults to null.
 */
package com.dorvoza.readawrite.business.articles.model

import java.io.File

class EditChapter(
    val articleGuid: String,
    val chapterGuid: String,
    val chapterTitle: String,
    val chapterSubtitle: String,
    val allowComment: Boolean,
    val allowCommentSticker: Boolean,
    val imageFile: File? = null,
    val allowAnonymousComment: Boolean,
    val isCollaboration: Boolean
)
