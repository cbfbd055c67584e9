/*
 * A comment-rating row that holds one user's name, badge, date and counters for the
 * recyclerview_item_rating_only_comment layout. The name colour and the ratingOnly flag are
 * observable and change in place. A user set through setUser goes on to the frame profile view
 * model.
 */
package app.article.list2

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.utils.ValueSets
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.UserReceiver
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class UserProfileItem constructor(
    val position: Int,
    private var name: String?,
    private var shortName: String?,
    var profileUrl: String,
    editDate: String,
    val replyCount: Int? = 8,
    var displayName: String,
    var nameColorRes: Int,
    val userNameTextColor: ObservableInt,
    val likeCount: Int? = 8,
    val userBadge: String? = "",
    val badgeColorRes: Int,
    val userBadgeText: String,
    val badgeIconRes: Int,
    val frameProfileViewModel: FrameProfileViewModel = FrameProfileViewModel()
) : ListItem2, UserReceiver {
    override val layoutRes: Int get() {
        return R.layout.recyclerview_item_rating_only_comment
    }

    val interactionState = SegmentState()

    /**
     * Captured once from the observable at construction. updateNameColor(false) restores this
     * first value, not whatever was set later.
     */
    private val defaultNameColor = userNameTextColor.get()

    /**
     * A leading space is added so the date sits apart from the text bound before it.
     */
    val editDateText = " $editDate"

    /**
     * Re-evaluated on each read. It gives the badgeBg theme drawable only when isBadgeVisible
     * holds, otherwise null.
     */
    val badgeDrawable: Drawable?
        get() {
            var badgeDrawable: Drawable? = null
            if (isBadgeVisible) {
                badgeDrawable = ResourceUtils.getThemeDrawable(R.attr.badgeBg)
            }
            return badgeDrawable
        }

    /**
     * Depends on nameColorRes, which is mutable, so changing it changes the badge on the next
     * read.
     */
    val isBadgeVisible: Boolean
        get() = ValueSets.containsValue(nameColorRes)

    /** Whether the list shows ratings only; the list sets it on every row when that changes. */
    val ratingOnly = ObservableBoolean(false)

    fun setRatingOnly(ratingOnly: Boolean) {
        this.ratingOnly.set(ratingOnly)
    }

    /**
     * True switches the name to the primary_alt theme colour, and false puts back the colour
     * captured at construction.
     */
    fun updateNameColor(isOpen: Boolean) {
        if (isOpen) {
            userNameTextColor.set(ResourceUtils.getThemeColor(R.attr.primary_alt))
        } else {
            userNameTextColor.set(defaultNameColor)
        }
    }


    /**
     * Identity is the pair of name and shortName. Two rows where both are null count as the same
     * item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is UserProfileItem) {
            item.name == this.name && item.shortName == this.shortName
        } else false
    }

    /**
     * Content equality looks only at profileUrl and the interaction state's value. Changes to
     * names, counts or badge fields alone are not reported.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is UserProfileItem) {
            item.profileUrl == this.profileUrl && item.interactionState.getState() == this.interactionState.getState()
        } else false
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun setUser(user: ShortcutSetting?) {
        frameProfileViewModel.setUser(user)
    }
}
