/*
 * Turns a content fetch result into parsed article content in two stages. mapToGetContentResult
 * turns the fetch outcome into processed content plus an optional decryption key.
 * mapToGetArticleContentResult then passes these to the parser together with the article's
 * chat-novel flag. HTTP 4xx server failures count as an empty success, any other fetch failure
 * becomes ContentFailure, and a parser failure becomes Failure.Empty.
 */
package app.articles.usecase

import app.callback3.LoadError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleContent

suspend fun mapToGetArticleContentResult(
        result: Result<GetContent.FetchResult, GetContent.Success>,
        article: Article,
        isTextNovel: Boolean,
        articleContentParser: ArticleContentParser,
): Result<ArticleDetailUseCase.Failure, ArticleContent> {
    val contentResult = mapToGetContentResult(result, article, isTextNovel)
    if (contentResult.isFailure) {
        // The first-stage failure is passed on as is, so callers see the original ContentFailure.
        return failure(contentResult.failure!!)
    }

    val contentResultData = contentResult.success
    // A null success or null content is parsed as an empty string.
    val contentData = contentResultData?.content.orEmpty()
    val isChatNovel = article.isChatNovel()

    val parseResult = articleContentParser.execute(contentData, isChatNovel, contentResultData?.decryptionKey)
    return if (parseResult.isFailure) {
        failure(ArticleDetailUseCase.Failure.Empty)
    } else {
        success(parseResult.success!!)
    }
}

suspend fun mapToGetContentResult(
        result: Result<GetContent.FetchResult, GetContent.Success>,
        article: Article,
        isTextNovel: Boolean,
): Result<ArticleDetailUseCase.Failure, ArticleContentResult> {
    // It is possible that [FetchResult] of some [ServerFailure] is an empty content
    if (result.isFailure) {
        fun fallbackToEmpty(fetchFailure: GetContent.FetchResult, code: Int): Result<ArticleDetailUseCase.Failure, ArticleContentResult> {
            // Only codes 400 through 499 fall back: 404 yields an empty ArticleContentResult,
            // while 500 yields ContentFailure.
            return when (code) {
                in 400 until 500 -> success(ArticleContentResult())
                else -> failure(ArticleDetailUseCase.Failure.ContentFailure(fetchFailure))
            }
        }

        val fetchResult = result.failure!!
        return when (fetchResult) {
            is GetContent.FetchResult.GetContentFromServerFail -> when (val loadError = fetchResult.failure) {
                is LoadError.HttpError -> fallbackToEmpty(fetchResult, loadError.code)
                else -> failure(ArticleDetailUseCase.Failure.ContentFailure(fetchResult))
            }
            else -> failure(ArticleDetailUseCase.Failure.ContentFailure(fetchResult))
        }
    }

    val success = result.success

    val content: String = success?.contentData.orEmpty()

    // Content is passed through fixContentData, but the decryption key is returned untouched.
    val processedContent = IArticleManager.fixContentData(content, isTextNovel, article.isContentImageCensored)

    return success(ArticleContentResult(
            content = processedContent,
            decryptionKey = success?.decryptionKeyData,
    ))
}
