package app.comment.ui2

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LoadMoreKeyParagraphReply

sealed class ReplyResult {
    class Success(val loadMoreKeyParagraphReply: LoadMoreKeyParagraphReply) : ReplyResult()
    object Empty : ReplyResult()

    /**
     * The key of the next page of replies; Empty gives null.
     */
    fun getReply(): LoadMoreKeyParagraphReply? {
        return when (this) {
            is Success -> loadMoreKeyParagraphReply
            Empty -> null
        }
    }
}
