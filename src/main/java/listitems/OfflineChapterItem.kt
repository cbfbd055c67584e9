package listitems

import app.model3.ListItem2
import com.dorvoza.readawrite.R

/** The offline reader's summary of the downloaded chapter: its article and chapter names. */
class OfflineChapterItem(
    val articleGuid: String,
    val chapterGuid: String,
    val articleName: String,
    val chapterName: String?,
) : ListItem2 {

    override val layoutId: Int
        get() = R.layout.item_offline_chapter_listing

    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is OfflineChapterItem && item.chapterGuid == chapterGuid

    override fun areContentsSame(item: ListItem2): Boolean =
        item is OfflineChapterItem && item.articleName == articleName && item.chapterName == chapterName
}
