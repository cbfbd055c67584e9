/*
 * Holds the avatar data for a row of up to six authors: image URLs, one frame view model per slot,
 * pixel sizes derived from a single dp width, and an observable loading flag. Slots are filled by
 * position, so slot N shows the Nth URL and the Nth bound user. Equality and hashing use only the
 * three constructor values, so frame users and loading state never affect comparisons.
 */
package collaboration

import androidx.databinding.ObservableBoolean
import app.utils.UiHelper
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.ui.FrameProfileViewModel

class AuthorProfileData(
    val imageUrlAuthor: List<String>,
    val countTextColor: Int,
    private val imageWidthDp: Int
) {

    /**
     * All three widths come from the same dp value passed to UiHelper.dpToPx: the full width, then
     * 2 dp and 10 dp less, so 30 dp yields the px values for 30, 28 and 20 dp.
     */
    val imageWidthPx = UiHelper.dpToPx(imageWidthDp.toFloat())
    val imageWidthSmallPx = UiHelper.dpToPx(imageWidthDp - 2f)
    val imageWidthTinyPx = UiHelper.dpToPx(imageWidthDp - 10f)

    /**
     * Each slot takes the URL at its index or null. A list of two fills imageUrl1 and imageUrl2
     * and leaves slots 3 to 6 null, and URLs past the sixth are ignored.
     */
    val imageUrl1 = if (imageUrlAuthor.isNotEmpty()) imageUrlAuthor[0] else null
    val imageUrl2 = if (imageUrlAuthor.size > 1) imageUrlAuthor[1] else null
    val imageUrl3 = if (imageUrlAuthor.size > 2) imageUrlAuthor[2] else null
    val imageUrl4 = if (imageUrlAuthor.size > 3) imageUrlAuthor[3] else null
    val imageUrl5 = if (imageUrlAuthor.size > 4) imageUrlAuthor[4] else null
    val imageUrl6 = if (imageUrlAuthor.size > 5) imageUrlAuthor[5] else null

    val frameViewModel1 = FrameProfileViewModel()
    val frameViewModel2 = FrameProfileViewModel()
    val frameViewModel3 = FrameProfileViewModel()
    val frameViewModel4 = FrameProfileViewModel()
    val frameViewModel5 = FrameProfileViewModel()
    val frameViewModel6 = FrameProfileViewModel()

    /** True while the author frames are loading. */
    val loading = ObservableBoolean(false)

    fun updateState(isLoading: Boolean) = loading.set(isLoading)

    /**
     * Users past the sixth are ignored. A missing index skips setUser for that slot, so a frame
     * model keeps any user set by an earlier call rather than being cleared.
     */
    fun bindFrameUsers(frameUsers: List<ShortcutSetting>) {
        frameUsers.getOrNull(0)?.let { frameViewModel1.setUser(it) }
        frameUsers.getOrNull(1)?.let { frameViewModel2.setUser(it) }
        frameUsers.getOrNull(2)?.let { frameViewModel3.setUser(it) }
        frameUsers.getOrNull(3)?.let { frameViewModel4.setUser(it) }
        frameUsers.getOrNull(4)?.let { frameViewModel5.setUser(it) }
        frameUsers.getOrNull(5)?.let { frameViewModel6.setUser(it) }
    }

    /**
     * Frame view models and the loading flag are left out on purpose of comparison, so two
     * instances with different bound users still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorProfileData) return false

        if (imageUrlAuthor != other.imageUrlAuthor) return false
        if (countTextColor != other.countTextColor) return false
        if (imageWidthDp != other.imageWidthDp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUrlAuthor.hashCode()
        result = 31 * result + countTextColor
        result = 31 * result + imageWidthDp
        return result
    }

    override fun toString(): String {
        return "GroupMemberViewModel(imageUrlAuthor=$imageUrlAuthor, countTextColor=$countTextColor, imageWidthDp=$imageWidthDp)"
    }
}
