/*
 * Declares a single refresh callback, which the footer fragment uses for its retry tap.
 */
package app.reader.detail

interface ArticleFooterListener {
    fun onRefresh ()
}
