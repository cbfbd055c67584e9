package app.winkprofile

import com.dorvoza.readawrite.R
import app.model3.ListItem2

/**
 * The wink summary card that leads the list in the bottom sheet; its views are bound from the
 * view model's state (bindViewState), not from this item.
 */
class ChapterDownloadInfo : ListItem2 {
    override val layoutId get() = R.layout.wink_profile_cover

    override fun areItemsTheSame(item: ListItem2) = item is ChapterDownloadInfo

    override fun areContentsSame(item: ListItem2) = true
}
