/*
 * Names the fixed places an article can come from, for the block-type lookup.
 */
package com.dorvoza.readawrite.ui.store.viewmodel

sealed class ArticleSource {
    object ArticleSourceDefault : ArticleSource()
    object ArticleSourceFeed : ArticleSource()
    object ArticleSourceSearch : ArticleSource()
    object Bookmark : ArticleSource()
    object Promoted : ArticleSource()
}
