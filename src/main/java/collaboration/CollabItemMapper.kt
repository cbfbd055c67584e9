/*
 * Maps an article to the collaboration header row for the given user. The user counts as owner
 * only when their id equals the article's publisher id, and a null GUID or verify code becomes an
 * empty string.
 */
package collaboration

import app.binding.adapters.ResourceUtils
import app.chatnovel.create.ChatNovelEditorListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article

fun Article.createCollabItem(
    userId: String,
    presenter: ChatNovelEditorListener
): ProfileViewModel {
    // The row's avatars use a 30 dp width and the theme's light text colour for the count.
    return ProfileViewModel(
        userId = userId,
        owner = userIdPublisher == userId,
        collaboratorCount = collaboratorRequestCount,
        groupMemberViewModel = fromArticle(
            countTextColor = ResourceUtils.getThemeColor(R.attr.light_text_color),
            imageWidthDp = 30
        ),
        articleGuid = articleGuid.orEmpty(),
        verifyCode = collaboratorVerifyCode.orEmpty(),
        enableCollaboration = enableCollaboratorInvite,
        presenter
    )
}
