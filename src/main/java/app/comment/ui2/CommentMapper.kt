/*
 * Converts comment data from several sources into CommentItemViewModel rows, and splits a row list
 * into plain comments and UserProfileItem rows. Each mapper walks its input in order and builds
 * one model per element. It picks an owner code from the login state, the current user and the
 * publisher or owner id, and then builds a profile picture URL of size 30 from that code. For
 * MyCommentParagraph page types, each row gets its own copy of the page type carrying its article,
 * chapter and paragraph. toCommentModels also reports hidden rows through its callback while it
 * builds them.
 */
package app.comment.ui2

import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentCommentData
import androidx.databinding.ObservableInt
import app.article.list2.CommentItemViewModel
import app.article.list2.UserProfileItem
import app.callback3.ManagerLocator
import app.paragraphcomment.ParagraphComment
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.comments.model.Comments
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.buildProfilePictureUrl
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

/**
 * A null receiver yields two empty lists. Rows that are disabled or isTypeThreeOrFour stay in the
 * comment list, and every other row becomes a UserProfileItem, so each of the two lists keeps the
 * input order.
 */
fun List<CommentItemViewModel>?.partitionComments(): SplitResult {
    val comments = ArrayList<CommentItemViewModel>()
    val users = ArrayList<UserProfileItem>()
    this?.forEach { comment ->
        if (!comment.isEnabled || comment.isTypeThreeOrFour) {
            comments.add(comment)
        } else {
            // The position comes from textBody read as an integer: "12" gives 12, while null or
            // non-numeric text such as "abc" gives 0.
            val textBody = comment.textBody
            users.add(
                UserProfileItem(
                    position = textBody?.toIntOrNull() ?: 0,
                    name = comment.parentKey,
                    shortName = comment.threadKey,
                    profileUrl = comment.imageUrl.orEmpty(),
                    editDate = comment.createdTimeText,
                    replyCount = comment.replyCount,
                    displayName = comment.prefixedAuthorName,
                    nameColorRes = comment.mode,
                    userNameTextColor = ObservableInt(comment.modeColor),
                    likeCount = comment.likeCount,
                    userBadge = comment.badgeText,
                    badgeColorRes = comment.contentVisibility,
                    userBadgeText = comment.modeLabel,
                    badgeIconRes = comment.modeBackground,
                )
            )
        }
    }
    return SplitResult(comments, users)
}

fun List<ParagraphComment>.fromCommentList(
    articleGuid: String,
    chapterGuid: String?,
    publisherId: String,
    articleRatingInfo: RatingInfo?,
    commentPageType: CommentPageType,
): List<CommentItemViewModel> {
    val userManager = ManagerLocator.getUserManager()
    val models = mutableListOf<CommentItemViewModel>()
    this.forEach { comment ->
        val articleType: Int
        // Only a MyCommentParagraph page type is copied, taking this comment's article guid,
        // chapter guid and paragraph id. Any other page type is passed unchanged to all rows.
        val chapterPageType = if (commentPageType is CommentPageType.MyCommentPage.MyCommentParagraph) {
            commentPageType.copy(
                commentArticleGuid = comment.commentArticleGuid,
                commentChapterGuid = comment.commentChapterGuid,
                commentParagraphId = comment.paragraphId
            )
        } else {
            commentPageType
        }
        // Owner code when logged in: 1 for the current user's own comment, 2 for the publisher and
        // 0 otherwise. When logged out: 2 for the publisher and 3 otherwise. The own-comment test
        // runs first, so a logged-in publisher viewing their own comment gets 1, not 2.
        if (userManager.loginState == LoginState.LOGGED_IN) {
            val isOwnComment = comment.userId.toString() == userManager.currentUser?.userId
            when {
                isOwnComment -> {
                    articleType = 1
                }
                comment.userId.toString() == publisherId -> {
                    articleType = 2
                }
                else -> {
                    articleType = 0
                }
            }
        } else if (publisherId == comment.userId.toString()) {
            articleType = 2
        } else {
            articleType = 3
        }
        // Only code 1 puts the current user's imageProfileVersion2 into the URL. Without that
        // version, and for every other code, the URL is built without a version.
        val profileImageUrl = if (articleType == 1) {
            val imageVersion = userManager.currentUser?.imageProfileVersion2?.toString()
            if (imageVersion != null) {
                buildProfilePictureUrl(comment.userId.toString(), imageVersion, 30)
            } else {
                buildProfilePictureUrl(comment.userId.toString(), size = 30)
            }
        } else {
            buildProfilePictureUrl(comment.userId.toString(), size = 30)
        }

        val item = CommentItemViewModel(
            comment.commentKey,
            publisherId,
            comment.userId,
            profileImageUrl,
            comment.articleName,
            articleGuid,
            chapterGuid,
            comment.chapterTitle,
            comment.chapterSubtitle,
            comment.displayName,
            comment.content,
            comment.createDateTime,
            comment.isDeleted,
            comment.replyCount,
            articleType,
            articleRatingInfo,
            chapterPageType,
            comment.deleteReason
        )
        models.add(item)
    }
    return models
}

/**
 * Builds one model per Comments row in order. articleType is passed unchanged to every model, and
 * the values 3, 4 and 5 also trigger the icon step below.
 */
fun List<Comments>.toCommentModels(
    articleType: Int,
    campaignIdOverride: String?,
    articleRatingInfo: RatingInfo?,
    currentUserId: Int,
    commentPageType: CommentPageType,
    articleGuid: String? = null,
    chapterGuid: String? = null,
    paragraphId: Int? = null,
    onInitialComment: (CommentItemViewModel) -> Unit
): List<CommentItemViewModel> {
    val userManager = ManagerLocator.getUserManager()
    val models = mutableListOf<CommentItemViewModel>()
    this.forEach { comment ->
        val articleTypeLabel: Int
        // The copy takes the articleGuid, chapterGuid and paragraphId arguments, so every row of
        // one call gets the same values, and nulls are carried over when these are left out.
        val chapterPageType = if (commentPageType is CommentPageType.MyCommentPage.MyCommentParagraph) {
            commentPageType.copy(
                commentArticleGuid = articleGuid,
                commentChapterGuid = chapterGuid,
                commentParagraphId = paragraphId
            )
        } else {
            commentPageType
        }
        // Logged in: 1 when the commenter is the current user, 2 when the commenter equals
        // user_id_owner, and otherwise the row's own commentType. Logged out: 2 when commenter and
        // owner match, else 3. For example, logged out with user_id 7 and user_id_owner 9 gives 3.
        if (userManager.loginState == LoginState.LOGGED_IN) {
            when {
                comment.user_id.toString() == userManager.currentUser?.userId -> {
                    articleTypeLabel = 1
                }
                comment.user_id.toString() == comment.user_id_owner.toString() -> {
                    articleTypeLabel = 2
                }
                else -> {
                    articleTypeLabel = comment.commentType
                }
            }
        } else if (comment.user_id != comment.user_id_owner) {
            articleTypeLabel = 3
        } else {
            articleTypeLabel = 2
        }

        // Rows other than code 1 use the server's profileUrl and build a versionless URL only when
        // it is null.
        val profileImageUrl = if (articleTypeLabel == 1) {
            val imageVersion = userManager.currentUser?.imageProfileVersion2?.toString()
            if (imageVersion != null) {
                buildProfilePictureUrl(comment.user_id.toString(), imageVersion, 30)
            } else {
                buildProfilePictureUrl(comment.user_id.toString(), size = 30)
            }
        } else {
            comment.profileUrl ?: buildProfilePictureUrl(comment.user_id.toString(), size = 30)
        }
        // comment_id is split on "-", and its parts at index 1 and index 0 fill two separate
        // arguments. The index-1 part also feeds the ownership test, so "abc-42" gives "42" and
        // "abc", and with currentUserId 42 the test is true. An id without "-" is used whole, and
        // a null id gives null values and a false test. A null edit_date becomes 0, and a null
        // campaignIdOverride falls back to create_date as text.
        val item = CommentItemViewModel(
            profileImageUrl,
            comment.display_name,
            comment.chapter_title,
            comment.chapter_subtitle,
            comment.comment_text,
            comment.edit_date?.time ?: 0L,
            comment.create_date,
            comment.reply_count,
            "${comment.comment_id}",
            comment.rating,
            comment.comment_id?.let { if (it.contains("-")) it.split("-")[1] else comment.comment_id },
            articleType,
            articleTypeLabel,
            comment.chapter_guid,
            campaignIdOverride ?: "${comment.create_date}",
            comment.user_id,
            comment.deleted == 1,
            comment.comment_id?.let { if (it.contains("-")) it.split("-")[0] else comment.comment_id },
            comment.comment_key,
            comment.comment_key_v2,
            comment.isCommentHide == 1,
            comment.isRatingOnly == 1,
            comment.thumbs_up,
            comment.thumbs_down,
            comment.user_vote_type,
            comment.isStickerOnly == 1,
            comment.comment_id?.let { if (it.contains("-")) it.split("-")[1] else comment.comment_id } == currentUserId.toString(),
            articleRatingInfo,
            comment.user_id_owner.toString(),
            chapterPageType,
            comment.deviceId,
            comment.delete_reason
        )
        // Hidden rows go to onInitialComment as soon as they are built, before they are added to
        // the list.
        if (item.isHidden) {
            onInitialComment(item)
        }
        // On paragraph page types, the row's replyParagraphCommentParentKey is passed in through
        // setDraftText.
        if (chapterPageType is CommentPageType.ParagraphPage || chapterPageType is CommentPageType.MyCommentPage.MyCommentParagraph) {
            item.setDraftText(comment.replyParagraphCommentParentKey)
        }
        models.add(item)
        // When articleType is 3, 4 or 5, the titleTextSize setting picks one call on every row
        // pass, and that call runs on all models collected so far: 2 and 3 switch to secondary or
        // tertiary icons, and 1 calls onRetryClick. Any other setting value leaves the models
        // unchanged.
        if (articleType == 3 || articleType == 4 || articleType == 5) {
            when (ManagerLocator.getSettingManager().titleTextSize) {
                2 -> models.forEach { it.useSecondaryIcons() }
                3 -> models.forEach { it.useTertiaryIcons() }
                1 -> models.forEach { it.onRetryClick() }
            }
        }
    }
    return models
}

/**
 * The rows of the user's comment pages (userGetUserComment, publisherGetPublisherArticleComment):
 * each comment or reply under the name and cover of its article.
 */
fun List<UserGetUserCommentCommentData>.toMyCommentModels(
    articleRatingInfo: RatingInfo?,
    commentPageType: CommentPageType,
): List<CommentItemViewModel> = map { comment ->
    CommentItemViewModel(
        "${comment.title_edition_guid}#${comment.comment_key_v2}",
        comment.title_comment_order.toString(),
        comment.thumbs_up,
        comment.user_id_commenter.toString(),
        comment.title_name,
        comment.comment_message,
        comment.title_thumbnail_path,
        comment.chapter_title,
        comment.chapter_subtitle,
        comment.display_name,
        comment.comment_message,
        java.util.Date(((comment.create_micro_time_float?.toDoubleOrNull() ?: 0.0) * 1000).toLong()),
        comment.is_comment_hidden == 1,
        comment.reply_comment_count,
        if (comment.user_id_commenter.toString() == ManagerLocator.getUserManager().currentUser?.userId) 1 else 0,
        articleRatingInfo,
        commentPageType,
        comment.title_name
    )
}
