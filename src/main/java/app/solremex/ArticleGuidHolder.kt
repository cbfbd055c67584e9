/*
 * Holds an article guid string, exposed read-only as guid.
 */
package app.solremex

class ArticleGuidHolder(articleGuid: String) {
    val guid: String = articleGuid
}
