/*
 * Defines the fixed set of block and access kinds, each with a display title and an optional
 * description read from string resources. Most kinds are singleton objects, so their strings are
 * read once, on first access. The two comment kinds are data classes that carry an article GUID.
 */
package app.block

import app.utils.UiHelper.getString
import com.dorvoza.readawrite.R

/**
 * Keeps the object-style names of the nested types without a naming warning.
 */
@Suppress(names = ["ClassName"])
sealed class BlockType(val title: String, val description: String?) {
    object PublicAccessType : BlockType(getString(R.string.block_item_type_public), null)
    object PrivateAccessType : BlockType(getString(R.string.block_item_type_private), null)
    object FollowersAccessType : BlockType(getString(R.string.block_item_type_followers), "")
    object FriendsAccessType : BlockType(getString(R.string.block_item_type_friends), "")
    object MutualAccessType : BlockType(getString(R.string.block_item_type_mutual), "")
    object NoneAccessType : BlockType(getString(R.string.block_none), "")
    object OtherAccessType : BlockType(getString(R.string.settings_other), "")
    object GroupAccessType : BlockType(getString(R.string.block_item_type_group), "")
    object LimitedAccessType : BlockType(getString(R.string.block_item_type_limited), "")
    /**
     * Among the singleton objects, only this one gets its description from a string resource.
     */
    object BlockedAccessType : BlockType(getString(R.string.block_item_type_blocked), getString(R.string.block_item_require_tag))
    object ArticleAccessType : BlockType(getString(R.string.block_item_type_article), "")
    /**
     * Each new instance reads its strings again, and equality depends only on articleGuid, which
     * may be null.
     */
    data class AllowedCommentType(val articleGuid: String?) : BlockType(getString(
        R.string.block_allow_comment), getString(2131953543))
    data class AllowedAnonymousCommentType(val articleGuid: String?) : BlockType(getString(
        R.string.block_allow_anonymous_comment), getString(2131953541))
}
