/*
 * Groups a list of paragraph comments with a count and an optional key for loading more.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import app.paragraphcomment.ParagraphComment

class CommentParagraphDataSuccess(
        val commentsList: List<ParagraphComment>,
        val count: Int,
        val loadMoreKey: LoadMoreKeyParagraphComment?
)
