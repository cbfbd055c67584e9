package detail

import android.content.Context
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.callback3.ManagerLocator
import app.utils.UiHelper
import app.utils.UriPathResolver
import app.utils.toErrorMessage
import com.dorvoza.readawrite.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import talvolio.ArticleDetailState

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
