package collaboration

import app.article.list2.ShareMenuState
import com.dorvoza.readawrite.ui.FrameProfileViewModel

/**
 * The author row of a work: who wrote it, its title, the author's frame profile and the follow
 * button's state; userId is the signed-in user's id, which tells the main author from a
 * collaborator when the publisher page opens.
 */
class AuthorFollowItem(
    val userId: String,
    val authorName: String?,
    val title: String?,
    val profileViewModel: FrameProfileViewModel?,
    val shareMenuState: ShareMenuState?,
    val isFollowVisible: Boolean,
)
