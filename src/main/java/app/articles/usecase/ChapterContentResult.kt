/*
 * Models chapter-content failures as a closed set of variants, each carrying a numeric errorCode
 * and an optional description, so callers can match every case in an exhaustive when. The variants
 * cover a server-load failure, a generic failure, a missing chapter, an unpurchased chapter, three
 * ID-card states and null content.
 */
package app.articles.usecase

import app.callback3.LoadError

/**
 * Sealed class representing the possible results of getting chapter content.
 */
sealed class ChapterContentResult {
    /**
     * Every variant must supply this code, so callers can read it without first matching the
     * subtype.
     */
    abstract val errorCode: Int
    /**
     * Nullable in every variant, so handling code must not assume any text is present.
     */
    abstract val failureDescription: String?

    data class ContentFromServerFail(
        val failure: LoadError,
        override val failureDescription: String?,
        override val errorCode: Int
    ) : ChapterContentResult()

    /**
     * Only ContentFromServerFail keeps the underlying LoadError; the other variants hold just
     * the code and description.
     */
    data class ChapterFail(
        override val failureDescription: String?,
        override val errorCode: Int
    ) : ChapterContentResult()

    /**
     * Holds no extra data, so two instances with the same code and description are equal as data
     * classes.
     */
    data class ChapterNotFound(
        override val failureDescription: String?,
        override val errorCode: Int
    ) : ChapterContentResult()

    data class ChapterNotPurchase(
        override val failureDescription: String?,
        override val errorCode: Int
    ) : ChapterContentResult()

    data class ChapterNeedLoginAndVerifyIdCard(
        override val failureDescription: String?,
        override val errorCode: Int
    ) : ChapterContentResult()

    data class ChapterWaitingVerifyIdCard(
        override val failureDescription: String?,
        override val errorCode: Int
    ) : ChapterContentResult()

    data class ChapterNeedVerifyIdCard(
        override val failureDescription: String?,
        override val errorCode: Int
    ) : ChapterContentResult()

    data class ChapterContentNull(
        override val failureDescription: String?,
        override val errorCode: Int
    ) : ChapterContentResult()
}
