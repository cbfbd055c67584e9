package app.comment.ui2

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphReply

sealed class ReplyResult {
    class Success(val loadMoreKeyParagraphReply: LoadMoreKeyParagraphReply) : ReplyResult()
    object Empty : ReplyResult()

    /**
     * This is declared as a member extension, so it can only be called inside the scope of a
     * ReplyResult. Empty gives null.
     */
    fun ReplyResult.getReply(): LoadMoreKeyParagraphReply? {
        return when (this) {
            is Success -> loadMoreKeyParagraphReply
            Empty -> null
        }
    }
}
