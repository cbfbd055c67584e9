package mitavia

import app.article.list2.ShareMenuState
import com.dorvoza.readawrite.ui.FrameProfileViewModel

/** An author row with a follow button, as recyclerview_author_follow_item shows it. */
class MitaViaItem(
    val profileViewModel: FrameProfileViewModel,
    val authorName: String?,
    val title: String?,
    val isFollowVisible: Boolean,
    val shareMenuState: ShareMenuState
)
