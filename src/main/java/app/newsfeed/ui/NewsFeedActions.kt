/*
 * Close action the news feed fragment binds into its layout and adapter.
 */
package app.newsfeed.ui

interface NewsFeedActions {
    fun onClose()
}
