/*
 * Holds what a user's page shows, including counters and an edition-based content URL that callers
 * change in place. refreshContentUrl raises the edition and then rebuilds the URL from it, so the
 * stored URL keeps matching the current edition.
 */
package app.userpage

import myfollow.AuthorData2
import com.dorvoza.readawrite.business.trophy.TrophyChild
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.AuthorData
import java.util.Date

data class UserPageInfo(
    val articleGuid: String,
    val articlePath: String,
    var articleEdition: Int,
    val userIdPublisher: Int,
    val facebookAddress: String?,
    val twitterAddress: String?,
    val publisherName: String,
    val displayName: String,
    val isAcceptDonate: Boolean,
    val isDonee: Boolean,
    val viewCount: Int,
    val commentCount: Int,
    var followersCount: Int,
    val favouritesCount: Int,
    val articleCount: Int,
    val bubbleCount: Long,
    val editDate: Date,

    // user thumbnail
    val userThumbnailPath: String,
    val userCoverPath: String,
    val authorList: List<AuthorData2>?,
    val authorDataList: List<AuthorData>?,
    val thumbnailEdition: Int,
    val coverEdition: Int,


    val isAllowStickerComment: Boolean,
    val isAllowAnonymousComment: Boolean,
    val isAllowComment: Boolean,
    val userType: Int,
    val isAllowedPm: Boolean,
    val userTrophy: TrophyChild?,
    var articleContentURL: String,
    val pageAddress: String?,
    val isShowTrophyMyPage: Boolean,
    val showTopSupporter: Boolean
) {
    /**
     * The order matters: the edition goes up before buildContentUrl runs, so with edition 3 the
     * new URL ends in 4.
     */
    fun refreshContentUrl() {
        articleEdition++
        articleContentURL = buildContentUrl()
    }

    /**
     * No lower bound is checked, so repeated calls can take the count below zero.
     */
    fun decrementFollowersCount() {
        followersCount--
    }

    fun incrementFollowersCount() {
        followersCount++
    }

    /**
     * Joins path, fixed suffix and edition with no separator; path "a/" with edition 4 gives
     * "a/articlecontents.raw?app4".
     */
    fun buildContentUrl(): String {
        return "$articlePath${"articlecontents.raw?app"}$articleEdition"
    }
}
