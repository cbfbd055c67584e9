/*
 * Lists the outcomes of a failed article request; toArticleErrorCode maps numeric API failure
 * codes onto them, falling back to UNKNOWN.
 */
package app.articles.usecase

/**
 * Error codes for article-related API failures.
 */
enum class ArticleErrorCode {
    INVALID_INPUT,
    SERVER_INTERNAL,
    ARTICLE_NOT_FOUND,
    INVALID_DEVICE_ID,
    INVALID_APP_SECURE_KEY,
    WAITING_VERIFY_ID_CARD,
    NEED_VERIFY_ID_CARD,
    CONTENT_NOT_SUITABLE_FOR_USER,
    NEED_LOGIN_AND_VERIFY_ID_CARD,
    OFFLINE_DEVICE_CLUSTER,
    UNKNOWN,
}
