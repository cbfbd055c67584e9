/*
 * Item-list observable that also exposes an article thumbnail path and title, both fixed at null
 * here.
 */
package app.donate

import reader.chapter.ItemListObservable

class DonatorReaderArticle : ItemListObservable() {
    val thumbnailPath: String? = null
    val articleTitle: String? = null
}
