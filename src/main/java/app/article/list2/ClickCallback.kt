/*
 * Callback with one no-argument click method, usable as a Kotlin lambda.
 */
package app.article.list2

fun interface ClickCallback {
    fun onClick()
}
