/*
 * Enumerates notification kinds as twelve constants, the last being UNKNOWN.
 */
package app.notification

enum class NotificationType {
    NEW_ARTICLE_AUTHOR, NEW_ARTICLE_PUBLISHER, NEW_ARTICLE, NEW_CHAPTER, CAMPAIGN_NEWS, CAMPAIGN_EVENT, NEW_COMMENT, NEW_REPLY, UPDATE_CHAPTER, NEW_RATING, NEW_DONATE, UNKNOWN
}
