/*
 * Bundles the four lists built from one chapter's blocks: image loader entries, sized webtoon
 * items, manga pages and lite-mode items.
 */
package reader.chapter

import app.html2.HtmlBlockContentModel
import app.items.ArticleItemListener
import app.items.MangaImageItem
import app.items.SizedItem

class CalculatedItems (
    val webtoonImagesForImageLoader: List<Triple<Int, String, HtmlBlockContentModel>>,
    val webtoonItems: List<SizedItem>,
    val mangaItems: List<MangaImageItem>,
    val liteModeItems: List<ArticleItemListener>,
)
