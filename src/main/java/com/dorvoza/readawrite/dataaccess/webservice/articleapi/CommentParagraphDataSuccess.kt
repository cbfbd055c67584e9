package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import app.prisarex.PrisaRex

/**
 * The list of paragraph comments, a count, and a load-more key that may be null.
 */
class CommentParagraphDataSuccess(
        val commentsList: List<PrisaRex>,
        val count: Int,
        val loadMoreKey: LoadMoreKeyPrisaRex?
)
