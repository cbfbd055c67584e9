/*
 * Builds an EditArticleRequest that sets only the two comment settings plus article_guid and
 * token, leaving every other field null. JvmName fixes the name Java callers use for the generated
 * class.
 */
@file:JvmName("EditArticleRequestKt")

package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import app.utils.ArticleListHelper

fun getPublisherEditAllowCommentRequest(
    token: String,
    articleGuid: String,
    allowComment: Boolean?,
    allowAnonComment: Boolean?
): EditArticleRequest {
    // Each Boolean goes through ArticleListHelper.toInt only when non-null. For example,
    // allowComment = true with allowAnonComment = null leaves allow_anon_comment null.
    return EditArticleRequest(
        article_guid = articleGuid,
        article_name = null,
        author_guid = null,
        article_synopsis = null,
        adult_only = null,
        allow_copy_content = null,
        allow_comment = allowComment?.let { ArticleListHelper.toInt(it) },
        content_rating = null,
        published_article_url = null,
        meb_book_id = null,
        is_hide_rating = null,
        is_donate = null,
        token = token,
        allow_sticker = null,
        check_id_card = null,
        allow_anon_comment = allowAnonComment?.let { ArticleListHelper.toInt(it) },
        new_category_id = null,
        is_fanfic = null,
        is_translation = null,
        publisher_updated = null,
        is_yourname = null,
        display_style = null,
        is_single_cover = null,
        yourname_contents = null,
        check_app = null,
        is_collaborator = null,
        allow_tts = null,
        allow_offline = null,
        is_ai_cover = null
    )
}
