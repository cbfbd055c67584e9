/*
 * List item for the collaboration header row, showing the role label, a capped collaborator count,
 * an invite URL and a description ending in an underlined link. Two observable flags work
 * together. enableCollaboration is the toggle value, and collaborationEnabled is the state it is
 * compared against. When the toggle changes to a value that differs from collaborationEnabled, the
 * listener's onRetry is called. When collaborationEnabled changes, textColor is recomputed.
 * Diffing treats any two instances as the same item.
 */
package collaboration

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.chatnovel.create.ChatNovelEditorListener
import app.utils.UiHelper
import app.utils.Urls
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class ProfileViewModel(
    private val userId: String,
    val owner: Boolean,
    val collaboratorCount: Int,
    val groupMemberViewModel: AuthorProfileData,
    articleGuid: String,
    verifyCode: String,
    enableCollaboration: Boolean,
    collaborationListener: ChatNovelEditorListener,
) : ListItem2 {

    /**
     * Owner or member
     */
    val roleLabel: String = UiHelper.getString(
        if (owner)
            R.string.collaboration_user_owner
        else
            R.string.collaboration_user_member
    )

    /**
     * Counts above 99 are capped for display: 100 shows "99+", while 99 shows "99".
     */
    val collaboratorCountText =
        if (collaboratorCount > 99)
            "99+"
        else
            "$collaboratorCount"

    /**
     * Both flags start from the same constructor value, so no retry fires until the toggle moves
     * away from collaborationEnabled.
     */
    val enableCollaboration = ObservableBoolean(enableCollaboration)

    val collaborationEnabled = ObservableBoolean(enableCollaboration)

    /**
     * Half-transparent white while collaboration is enabled, otherwise the theme's primary text
     * colour.
     */
    private fun computeTextColor(): Int {
        return if (collaborationEnabled.get()) {
            UiHelper.getColor(R.color.colorWhiteHalfPercent)
        } else {
            ResourceUtils.getThemeColor(R.attr.text_primary)
        }
    }

    /**
     * Only the initial value is computed here; the callback registered in init keeps it in step
     * with collaborationEnabled.
     */
    val textColor = ObservableInt(computeTextColor())

    val inviteUrl: String = Urls.createInviteCollabUrl(articleGuid, verifyCode)

    private val learnMoreUrl = "https://www.novels.example/?action=what_is_collab&collab_type=${if (owner) "owner" else "member"}"

    /**
     * The link span runs from desc1.length to the end, so it covers only the second line and not
     * the newline. If desc1 were "ab\n" and desc2 "cd", the span would cover indices 3 to 5. The
     * builder is then copied into an immutable SpannedString.
     */
    val description = run {
        val sb = SpannableStringBuilder()
        val desc1 = UiHelper.getString(R.string.collaboration_detail_line_1) + "\n"
        val desc2: String = UiHelper.getString(R.string.collaboration_detail_line_2)
        sb.append(desc1, desc2)
        sb.setSpan(
            LinkSpan(collaborationListener, this),
            desc1.length,
            sb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return@run SpannedString(sb)
    }

    /**
     * The explicit this selects the property, because the constructor parameter of the same name
     * would otherwise shadow it. Nothing in this class sets collaborationEnabled, so it keeps its
     * value until some other caller changes it.
     */
    init {
        this.enableCollaboration.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val value = (sender as ObservableBoolean).get()
                if (collaborationEnabled.get() != value) {
                    collaborationListener.onRetry(this@ProfileViewModel)
                }
            }
        })
        collaborationEnabled.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableBoolean
                textColor.set(computeTextColor())
            }
        })
    }

    /**
     * A click passes learnMoreUrl to the listener's onTextInput. updateDrawState does not call the
     * superclass, so only the underline is applied and the text keeps its normal colour rather
     * than the link colour.
     */
    class LinkSpan(
        private val collaborationListener: ChatNovelEditorListener,
        private val viewModel: ProfileViewModel
    ) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            collaborationListener.onTextInput(viewModel.learnMoreUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

    override fun setSelected(selected: Boolean) = ItemBindingUtils.bindSelected(this, selected)

    /**
     * Any two ProfileViewModels count as the same item, which assumes a list holds at most one of
     * them.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ProfileViewModel
    }

    /**
     * Only the count and the avatar data are compared, so changes to the role, the invite URL or
     * the toggle alone do not count as content changes.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ProfileViewModel
                && item.collaboratorCount == collaboratorCount
                && item.groupMemberViewModel == groupMemberViewModel
    }

    override val layoutId: Int get() {
        return R.layout.recyclerview_item_article_group_writing
    }
}
