/*
 * Converts the web service's user page response into the UserPageInfo model. Nullable strings
 * become empty, and a missing edit date falls back to the epoch. Integer flags become booleans by
 * comparing them with 1, and image and content URLs are built by joining paths with edition
 * numbers.
 */
package app.userpage

import myfollow.AuthorData2
import java.util.Date
import com.dorvoza.readawrite.dataaccess.webservice.myapi.GetUserPageInfoData
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.mapToTrophyChildBusinessModel

/**
 * Each flag equal to 1 maps to true and any other value to false; allow_anon_comment and
 * allow_comment are passed through unchanged. The author list is kept both raw and wrapped item by
 * item in AuthorData2, and a null list stays null in both fields.
 */
fun GetUserPageInfoData.toUserPageInfo(): UserPageInfo {
    val data = this
    // Image paths join a path, a fixed file name and an edition, so thumbnail path "u/" with
    // edition 2 gives "u/profile_picture.gif?2". The content URL is assembled here directly, in
    // the same shape that buildContentUrl produces.
    return UserPageInfo(
        articleGuid = data.articleGuid.orEmpty(),
        articlePath = data.articlePath.orEmpty(),
        articleEdition = data.articleEdition,
        userIdPublisher = data.userIdPublisher,
        facebookAddress = data.facebookAddress,
        twitterAddress = data.twitterAddress,
        publisherName = data.publisherName.orEmpty(),
        displayName = data.displayName.orEmpty(),
        isAcceptDonate = data.isAcceptDonate == 1,
        isDonee = data.isDonee == 1,
        viewCount = data.viewCount,
        commentCount = data.commentCount,
        followersCount = data.followersCount,
        favouritesCount = data.favouritesCount,
        articleCount = data.articleCount,
        bubbleCount = data.bubble_count,
        editDate = data.editDate ?: Date(0),
        userThumbnailPath = "${data.userThumbnailPath}${"profile_picture.gif?"}${data.userThumbnailEdition}",
        userCoverPath = "${data.userCoverPath}${"cover_picture.gif?"}${data.userCoverEdition}",
        authorList = data.authorList?.map { AuthorData2(it) },
        authorDataList = data.authorList,
        thumbnailEdition = data.userThumbnailEdition,
        coverEdition = data.userCoverEdition,
        isAllowStickerComment = data.allow_sticker == 1,
        userType = data.user_type,
        isAllowAnonymousComment = data.allow_anon_comment,
        isAllowComment = data.allow_comment,
        isAllowedPm = data.is_allowed_pm == 1,
        userTrophy = data.user_trophy.mapToTrophyChildBusinessModel(),
        articleContentURL = "${data.articlePath}${"articlecontents.raw?app"}${data.articleEdition}",
        pageAddress = data.page_address,
        isShowTrophyMyPage = data.is_show_trophy_my_page == 1,
        showTopSupporter = data.showTopSupporter == 1
    )
}
