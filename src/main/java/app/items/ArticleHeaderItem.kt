/*
 * Backs the header row of an article screen. It turns the chapter image URL and the owner and
 * follower values into a cover ImageItem, and exposes observable follow text and a retry flag that
 * the bound layout reads. Callers switch the label with showFollowed and showUnfollowed, and the
 * flag with retry and resetState. setUser forwards the user to the embedded frame profile model.
 * Both list comparisons check only the type, so any two header items count as the same row with
 * the same content, and changes reach the view through the observable fields.
 */
package app.items

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.article.list2.ShareMenuState
import app.utils.UiHelper
import collaboration.AuthorProfileData
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.UserReceiver
import app.model3.CoverImages
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2

class ArticleHeaderItem(
    val articleName: String,
    val authorName: String,
    val publisherImageUrl: String,
    private val chapterImageUrl: String,
    val isFollowing: Boolean,
    private val followerCount: Int,
    private val isOwner: Boolean,
    val isAllowed: Boolean,
    val frameAuthor: AuthorProfileData?,
    val followButtonViewModel: ShareMenuState,
    val frameProfileViewModel: FrameProfileViewModel = FrameProfileViewModel(),
) : ListItem2, UserReceiver {

    override val layoutId: Int
        get() = R.layout.item_article_header_info

    /**
     * Only the light source is given, built from the chapter image URL.
     */
    private val coverViewModel = CoverImages(
        lightSource = ImageSource.NetworkImageSource(
            url = chapterImageUrl
        )
    )

    /**
     * followerCount is passed as the cover type to the censorship model.
     */
    private val coverStrictModel = ImageCensorship(
        type = followerCount,
        allowInSetting = isOwner,
        strictMode = UnPromotedCoverStrictMode.coverStrictMode
    )

    /**
     * Pairs the cover source with its censorship rules, so the layout reads this one object for
     * the header image.
     */
    val headerViewModel = ImageItem(
        imageDisplay = coverViewModel,
        imageStyle = coverStrictModel
    )

    /** The author's group profile shows only when there is one. */
    val isGroupProfileVisible: Boolean
        get() = frameAuthor != null

    val followStatusText = ObservableField(UiHelper.getString(R.string.article_follow))

    fun showFollowed() {
        followStatusText.set(UiHelper.getString(R.string.article_following))
    }

    /** True while the cover is being loaded again after a failure. */
    val isRetrying = ObservableBoolean(false)

    fun resetState() = isRetrying.set(false)

    fun retry() = isRetrying.set(true)

    fun showUnfollowed() {
        followStatusText.set(UiHelper.getString(R.string.article_follow))
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ArticleHeaderItem
    }

    override fun setUser(user: ShortcutSetting?) {
        frameProfileViewModel.setUser(user)
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ArticleHeaderItem
    }
}
