package detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.model3.TapToRetryItem
import app.callback3.ManagerLocator
import app.utils.UiHelper
import app.utils.UriPathResolver
import app.utils.toErrorMessage
import com.dorvoza.readawrite.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import verifyidcard.ArticleDetailState

/**
 * The ID-card photo the user sends for verification: [imageUrl] is the picked image's uri and
 * [filePath] the file uploaded from it.
 */
class DetailViewModel {
    private val userManager = ManagerLocator.getUserManager()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal var view: ArticleDetailState? = null

    val userInfoFlag = ObservableBoolean(false)
    val imageUrl = ObservableField("")
    val filePath = ObservableField("")
    val imageUri = ObservableField<Uri?>()
    val loading = ObservableBoolean(false)

    // The screen's binding (PageDetailBinding) reads the members below; nothing in the screen sets
    // them, so each keeps its plain value and the form shows the photo, the hint and both buttons.

    /** Heading above the photo; nothing sets it. */
    val title = ObservableField<String>()

    /** Hint under the photo; nothing sets it. */
    val titleText = ObservableField<String>()

    /** Icon beside the hint; nothing sets it. */
    val iconDrawable = ObservableField<Drawable>()

    /** Label of the send button; the verify-card label, as the profile screen words that action. */
    val description = ObservableField<String>(UiHelper.getString(R.string.btn_verify_card))

    /** Label of the choose-photo button: its handler's words (onChooseImage), as the layout pass words the photo's tap. */
    val label = ObservableField<String>(UiHelper.getString(R.string.layoutpass_choose_image))

    /** Shows the send button; nothing hides it. */
    val favoriteFlag = ObservableBoolean(true)

    /** Shows the choose-photo button; nothing hides it. */
    val bookmarkFlag = ObservableBoolean(true)

    /** Verification status line, its icon, background and text colour; nothing sets them. */
    val statusText = ObservableField<String>()
    val coverDrawable = ObservableField<Drawable>()
    val backgroundDrawable = ObservableField<Drawable>()
    val textColor = ObservableField<Int>(0)

    /** Swaps the hint and status for the heading block; nothing sets it. */
    val overlayFlag = ObservableBoolean(false)

    /** Shows the retry frame; nothing sets it. */
    val retryFlag = ObservableBoolean(false)

    /** Retry row of the second frame; nothing sets one. */
    val tapToRetryItem: TapToRetryItem? = null

    /**
     * Screen step compared with [getFirstIndex], [getCount], [getLastIndex] and [getPageIndex] to pick
     * which blocks show; nothing moves it, so every block whose step is 0 shows.
     */
    val countValue = ObservableInt(0)
    fun getFirstIndex(): Int = 0
    fun getCount(): Int = 0
    fun getLastIndex(): Int = 0
    fun getPageIndex(): Int = 0

    /** With [force], the user info is read again from the web service, so the verification state is current. */
    fun setForceUpdate(force: Boolean) {
        if (force) scope.launch { userManager.refreshUserInfo(true) }
    }

    fun setImageUri(uri: Uri?, context: Context?) {
        uri ?: return
        imageUrl.set(uri.toString())
        filePath.set(UriPathResolver.getPath(context, uri).orEmpty())
        imageUri.set(uri)
    }

    fun restoreState() {
        imageUri.set(Uri.parse(imageUrl.get()))
    }

    fun clearImage() {
        imageUrl.set("")
        filePath.set("")
        imageUri.set(null)
    }

    fun submit() {
        val uri = imageUri.get()
        val path = filePath.get()
        if (uri == null || path.isNullOrEmpty()) {
            view?.showError(UiHelper.getString(R.string.id_card_upload_no_image))
            return
        }
        loading.set(true)
        view?.showLoading()
        scope.launch {
            val result = userManager.uploadIdCardImage(uri, path)
            loading.set(false)
            if (result.isFailure) {
                view?.showError(result.failure?.toErrorMessage())
            } else {
                clearImage()
                view?.showMessage(UiHelper.getString(R.string.id_card_upload_success))
            }
        }
    }
}
