/*
 * Two constants naming the kinds of article image the code separates.
 */
package app.briderix

enum class ArticleImageType {
    ARTICLE_IMAGE, PUBLISHED_ARTICLE_IMAGE
}
