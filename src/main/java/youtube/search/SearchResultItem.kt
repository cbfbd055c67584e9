/*
 * Wraps one YoutubeDetail as a row in the YouTube search list and tells the list diff which rows
 * match.
 */
package youtube.search

import app.google.youtube.YoutubeDetail
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class SearchResultItem(val model: YoutubeDetail) : ListItem2 {
    private val id: String = model.id
    val title: String = model.title
    /**
     * url holds the model's thumbnail and thumbnail holds its channelTitle; the presenter uses url
     * as the cover image.
     */
    val url: String = model.thumbnail
    val thumbnail: String = model.channelTitle

    override val layoutRes: Int get() = R.layout.recyclerview_item_youtube_search

    override fun setSelected(selected: Boolean) = super.setSelected(selected)
    override fun areItemsTheSame(item: ListItem2): Boolean = item is SearchResultItem && id == item.id
    /**
     * Contents match on title and url only, so a row whose thumbnail alone differs counts as
     * unchanged.
     */
    override fun areContentsSame(item: ListItem2): Boolean = item is SearchResultItem &&
            title == item.title &&
            url == item.url
}
