/*
 * Builds the avatar URL lists and the collaborator list rows for an article or chapter.
 * fromArticle and fromChapter pass the publisher id, its thumbnail edition and the collaborator
 * list to buildCollaboratorImageUrls, which turns each id into a sized profile picture URL through
 * buildImageUrl, then wrap the result in AuthorProfileData. buildListItems uses the same
 * buildImageUrl at a fixed 40dp to make owner and collaborator UserItem2 rows. It then gives each
 * row a frame user by matching that user's categoryId against the row's id. No state is shared
 * between calls, and each call builds fresh lists.
 */
package collaboration

import app.article.list2.ShareMenuState
import app.utils.UiHelper
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.business.users.buildProfilePictureUrl
import com.dorvoza.readawrite.business.users.currentDayVersion
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList
import com.dorvoza.readawrite.ui.TitleItem
import app.model3.ListItem2

/**
 * The publisher is always first, followed by collaborators in order, so the size is collaborators
 * + 1.
 */
private fun buildCollaboratorImageUrls(
    publisherUserId: String,
    publisherThumbnailEdition: String?,
    collaborators: List<UserSearchCollaborationList.UserCollaboratorData>,
    imageWidthDp: Int
): List<String> {
    // A mutable list lets the publisher URL go in before the mapped collaborator URLs, so index 0
    // is always the publisher, which AuthorProfileData exposes as imageUrl1.
    val result = mutableListOf<String>()
    result.add(publisherUserId.buildImageUrl(imageWidthDp, publisherThumbnailEdition))
    // Collaborator ids and editions are turned into strings here, and a null edition stays null so
    // that buildImageUrl applies its fallback.
    result.addAll(collaborators.map { data ->
        data.userIdCollaborator.toString().buildImageUrl(
            imageWidthDp,
            data.userCollaboratorThumbnailEdition?.toString()
        )
    })
    return result
}

/**
 * A missing thumbnail edition falls back to currentDayVersion().
 */
fun String.buildImageUrl(
    imageWidthDp: Int,
    thumbnailEdition: String?
): String {
    // The receiver string is the user id, and the width in dp is passed through unchanged.
    return buildProfilePictureUrl(
        this,
        thumbnailEdition ?: currentDayVersion(),
        imageWidthDp
    )
}

/**
 * An id that fails to convert becomes an empty id instead of throwing.
 */
fun Article.fromArticle(
    countTextColor: Int,
    imageWidthDp: Int
): AuthorProfileData {
    // The article's thumbnail edition is converted with toString here, while fromChapter passes
    // its value as it is.
    return AuthorProfileData(
        buildCollaboratorImageUrls(
            publisherUserId = runCatching { userIdPublisher.toString() }.getOrNull() ?: "",
            publisherThumbnailEdition = publisherThumbnailEdition?.toString(),
            collaborators = collaboratorList.orEmpty(),
            imageWidthDp = imageWidthDp
        ),
        countTextColor,
        imageWidthDp
    )
}

/**
 * Mirrors fromArticle for a chapter. A null collaboratorList gives a one-URL list holding only the
 * publisher.
 */
fun ArticleChapter.fromChapter(
    countTextColor: Int,
    imageWidthDp: Int
): AuthorProfileData {
    return AuthorProfileData(
        buildCollaboratorImageUrls(
            publisherUserId = runCatching { userIdPublisher.toString() }.getOrNull() ?: "",
            publisherThumbnailEdition = publisherThumbnailEdition,
            collaborators = collaboratorList.orEmpty(),
            imageWidthDp = imageWidthDp
        ),
        countTextColor,
        imageWidthDp
    )
}

/**
 * Order: owner header, owner row, member header, then one row per collaborator. Both headers
 * appear even with no collaborators.
 */
fun buildListItems(
    userIdPublisher: String,
    thumbnailEdition: String?,
    authorName: String,
    presenter: ShareMenuState?,
    collaboratorList: List<UserSearchCollaborationList.UserCollaboratorData>,
    frameUsers: List<ShortcutSetting>?,
): List<ListItem2> {
    val items = mutableListOf<ListItem2>()
    // The header text comes from the same owner string resource that ProfileViewModel uses for
    // roleLabel.
    val ownerHeader = UiHelper.getString(com.dorvoza.readawrite.R.string.collaboration_user_owner)
    items.add(TitleItem(
        ownerHeader,
        paddingLeft = UiHelper.dpToPx(15f),
        paddingBottom = UiHelper.dpToPx(15f)
    ))
    // Only the owner row carries the presenter. Both owner and member rows use 40dp images.
    items.add(
        UserItem2(
            userIdPublisher,
            authorName,
            userIdPublisher.buildImageUrl(
                40,
                thumbnailEdition
            ),
            owner = true,
            presenter = presenter
        ).also { item ->
            frameUsers?.let { users ->
                users.find { it.categoryId == userIdPublisher.toIntOrNull() }?.let(item::setUser)
            }
        }
    )
    val collaboratorHeader = UiHelper.getString(com.dorvoza.readawrite.R.string.collaboration_user_member)
    // The 13dp top spacing separates this header from the owner row above.
    items.add(TitleItem(
        collaboratorHeader,
        paddingTop = UiHelper.dpToPx(13f),
        paddingLeft = UiHelper.dpToPx(15f),
        paddingBottom = UiHelper.dpToPx(15f)
    ))
    // The owner row converts its string id with toIntOrNull before matching, but collaborator rows
    // compare userIdCollaborator directly. find takes the first match, so a duplicated categoryId
    // binds only its first entry. When frameUsers is null, no row gets a user.
    for (collaborator in collaboratorList) {
        // Collaborator rows keep the default null presenter, and a null authorName shows as an
        // empty name.
        items.add(
            UserItem2(
                collaborator.userIdCollaborator.toString(),
                collaborator.authorName.orEmpty(),
                collaborator.userIdCollaborator.toString().buildImageUrl(
                    40,
                    collaborator.userCollaboratorThumbnailEdition?.toString()
                ),
                owner = false
            ).also { item ->
                frameUsers?.let { users ->
                    users.find { it.categoryId == collaborator.userIdCollaborator }?.let(item::setUser)
                }
            }
        )
    }
    // The list always holds three items plus one per collaborator, so two collaborators give five
    // items.
    return items
}
