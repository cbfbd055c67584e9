/*
 * Holds the editable state of a publisher page form (display name, page address, social links,
 * intro, logo, cover and public flag), seeded from the loaded UserPageInfo and exposed as
 * LiveData. Field edits run local checks and then, after a 300 ms debounce, a server existence
 * check that can set error text. onClickSave repeats the local checks and builds a request holding
 * only the fields that differ from the loaded data. It then runs a combined duplicate check and
 * saves, reporting outcomes as one-shot PublisherEvent values on events. Logo state is shared by
 * the image-load callback, setLogoUri and resetLogoUrl through logoUri, logoClear and
 * isLogoUploadable.
 */
package app.editpublisher

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model3.CornerShape.Rectangle
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource.LocalResourceImageSource
import app.model3.ImageSource.NetworkImageSource
import app.notification.ui.describeItem
import app.userpage.UserPageInfo
import app.velrino.CheckExistDisplayName
import app.velrino.CheckExistPageAddress
import app.velrino.CheckExistPageAddressAndDisplayName
import app.velrino.EditProfilePageData
import app.velrino.SaveEditInfoPublisherData
import app.velrino.SaveEditInfoPublisherPage
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.UserReceiver
import imageloader.ImageLoadCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * StatusContract is delegated to loadingStateViewModel and UserReceiver to frameProfileViewModel,
 * so members such as show and hide are called here without a receiver.
 */
class EditPublisherViewModel(
    private val publisherData: UserPageInfo?,
    loadingStateViewModel: StatusContract,
    introContent: String,
    val frameProfileViewModel: FrameProfileViewModel
) : ViewModel(), StatusContract by loadingStateViewModel, UserReceiver by frameProfileViewModel {

    val defaultCover = ImageItem(CoverImages(LocalResourceImageSource(R.drawable.ic_editpublisher_cover2)),
        shape = Rectangle(8))
    val pageUrl = if (publisherData?.pageAddress == null) {
        "?action=user_page&user_id_publisher=${publisherData?.userIdPublisher}"
    } else {
        "https://${publisherData?.pageAddress}.publisher.example"
    }

    /**
     * Sent with the save request; only resetLogoUrl sets it, when the loaded logo was not marked
     * uploadable, and setLogoUri turns it off again.
     */
    private var logoClear = false
    private val isAspectRatioSatisfied = true

    private val _displayName = MutableLiveData<String>(publisherData?.publisherName)
    private val _pageAddress = MutableLiveData<String>(publisherData?.pageAddress)
    private val _facebookAddress = MutableLiveData<String>(publisherData?.facebookAddress)
    private val _twitterAddress = MutableLiveData<String>(publisherData?.twitterAddress)
    private val _displayNameError = MutableLiveData<String>()
    private val _pageAddressError = MutableLiveData<String>()
    private val _isDisplayNameDuplicate = MutableLiveData<Boolean>(false)
    private val _isPageAddressDuplicate = MutableLiveData<Boolean>(false)
    private val _isAllowPageAddressEdit = MutableLiveData<Boolean>(false)
    /**
     * Defaults to public when there is no publisher data or its flag is null.
     */
    private val _isPublicPage = MutableLiveData<Boolean>(publisherData?.isShowTrophyMyPage ?: true)

    private val _logoImageUrl = MutableLiveData<String>(publisherData?.userThumbnailPath)
    /**
     * A missing cover path becomes an empty network source rather than defaultCover.
     */
    private val _coverImage = MutableLiveData<ImageItem>(
        ImageItem(
            CoverImages(NetworkImageSource(publisherData?.userCoverPath ?: "")),
            shape = Rectangle(8)
        )
    )
    private val _intro = MutableLiveData<String>(introContent)

    /**
     * Each navigation, error and save outcome reaches the view as a single event value set on the
     * main thread.
     */
    val events = SingleLiveEvent<PublisherEvent>()

    val logo: LiveData<String> = _logoImageUrl
    val cover: LiveData<ImageItem> = _coverImage

    val intro: LiveData<String> = _intro
    /**
     * Left mutable so the view can write the field directly; onClickSave also writes back a
     * trimmed value.
     */
    val displayName = _displayName
    val displayNameError: LiveData<String> = _displayNameError
    val displayNameDuplicate: LiveData<Boolean> = _isDisplayNameDuplicate
    val pageAddress = _pageAddress
    val pageAddressEdit: LiveData<Boolean> = _isAllowPageAddressEdit
    val pageAddressError: LiveData<String> = _pageAddressError
    val pageAddressDuplicate: LiveData<Boolean> = _isPageAddressDuplicate
    val facebookAddress = _facebookAddress
    val twitterAddress = _twitterAddress
    val isPublicPage: LiveData<Boolean> = _isPublicPage

    private var displayNameJob: Job? = null
    private var pageAddressJob: Job? = null
    private var logoUri: Uri? = null
    private var coverUri: Uri? = null
    /**
     * Stays null until the first logo load callback arrives; it is then true after a load error
     * and false after a successful load.
     */
    private var isLogoUploadable: Boolean? = null

    fun setIntro(content: String) {
        _intro.value = content
    }

    fun setLogoUri(uri: Uri) {
        _logoImageUrl.value = uri.toString()
        logoUri = uri
        logoClear = false
    }

    /**
     * True only when the existing logo failed to load and the user has not picked a new one.
     */
    fun isLogoUploadable() = isLogoUploadable == true && logoUri == null

    fun updateCoverUri(uri: Uri) {
        _coverImage.value =
            ImageItem(CoverImages(NetworkImageSource(uri.toString())), shape = Rectangle(8))
        coverUri = uri
    }

    fun setDisplayNameDuplicate(isDuplicate: Boolean) {
        _isDisplayNameDuplicate.value = isDuplicate
    }

    fun setPageAddressDuplicate(isDuplicate: Boolean) {
        _isPageAddressDuplicate.value = isDuplicate
    }

    fun verifyDisplayName(displayName: String?) {
        // Cancelling the pending check on every call means only the latest text is checked: typing
        // "ab" then "abc" within 300 ms sends one request, for "abc".
        displayNameJob?.cancel()
        when {
            displayName.isNullOrEmpty() -> showDisplayNameError(StatusText.EMPTY)
            // Reached only for non-empty text, so an all-space name such as "  " gets
            // EMOJI_INVALID rather than EMPTY.
            displayName.isBlank() || containsEmoji(displayName) -> showDisplayNameError(StatusText.EMOJI_INVALID)
            // A name equal to the loaded publisherName sends no request and leaves any current error
            // as it is.
            displayName == publisherData?.publisherName -> {
                // Skip
            }
            else -> {
                displayNameJob = viewModelScope.launch {
                    delay(300)
                    // The trimmed name is checked; a failed request or a false result sets
                    // nothing, so the error cleared below stays empty.
                    val result = CheckExistDisplayName().execute(displayName.trim())
                    if (result.isSuccess) {
                        val rs = result.success!!
                        if (rs.value) {
                            showDisplayNameError(StatusText.EXIST)
                        }
                    }
                }
                // Runs as soon as launch returns, before the delayed check, so the field shows no
                // error until the check reports EXIST.
                clearDisplayNameError()
            }
        }

    }

    private fun showDisplayNameError(error: StatusText) {
        _displayNameError.value = error.label
    }

    private fun clearDisplayNameError() {
        _displayNameError.value = ""
    }

    fun verifyPageAddress(pageAddress: String?) {
        pageAddressJob?.cancel()
        when {
            pageAddress.isNullOrEmpty() -> showPageAddressError(ValidationMessage.EMPTY)
            // isAlphanumeric accepts spaces, so "my page" passes here; an all-space value is
            // caught by isBlank first.
            pageAddress.isBlank() || !isAlphanumeric(pageAddress) || containsEmoji(pageAddress) -> showPageAddressError(
                ValidationMessage.INVALID
            )
            // An address equal to the loaded one sends no request and leaves any current error in
            // place.
            pageAddress == publisherData?.pageAddress -> {
            }
            else -> {
                pageAddressJob = viewModelScope.launch {
                    delay(300)
                    // Unlike the display name check, the address is sent untrimmed.
                    val result = CheckExistPageAddress().execute(pageAddress)
                    if (result.isSuccess) {
                        val rs = result.success!!
                        if (rs.value) {
                            showPageAddressError(ValidationMessage.EXIST)
                        }
                    }
                }
                clearPageAddressError()
            }
        }
    }

    fun resetLogoUrl() {
        _logoImageUrl.value = ""
        logoUri = null
        // When the loaded logo failed to load, clearing the picked image leaves logoClear false;
        // otherwise the save asks for the logo to be cleared.
        if (isLogoUploadable != true) {
            logoClear = true
        }
    }

    // Only the first load result decides whether the logo is uploadable
    private fun updateLogoUploadable(isUploadable: Boolean?) {
        // Later callbacks, for example after the view reloads the image, cannot change the first
        // result.
        if (isLogoUploadable == null) {
            isLogoUploadable = isUploadable
        }
    }

    val picSuccessListener: ImageLoadCallback<Drawable?> = object : ImageLoadCallback<Drawable?> {
        override fun onError(e: Exception, model: String) {
            updateLogoUploadable(true)
        }

        override fun onSuccess(drawable: Drawable?, model: String) {
            updateLogoUploadable(false)
        }

        override fun shouldConsumeResult() = true
    }

    private fun showPageAddressError(error: ValidationMessage) {
        _pageAddressError.value = error.getText()
    }

    private fun clearPageAddressError() {
        _pageAddressError.value = ""
    }

    fun emitCancel() {
        events.value = PublisherEvent.Close
    }

    fun onClickSave() {
        // Duplicate flags set from outside through the two setters block saving before any field
        // validation runs.
        if (_isDisplayNameDuplicate.value == true) {
            emitErrorText(UiHelper.getString(R.string.user_error_exist_display_name))
            return
        } else if (_isPageAddressDuplicate.value == true) {
            emitErrorText(UiHelper.getString(R.string.user_error_exist_page_address))
            return
        }

        var isAbort = false

        // The page address is validated only after enablePageAddress; a null value fails the empty
        // check and skips the format check.
        if (_isAllowPageAddressEdit.value == true) {
            when {
                pageAddress.value.isNullOrEmpty() -> {
                    showPageAddressError(ValidationMessage.EMPTY)
                    isAbort = true
                }
            }
            pageAddress.value?.let {
                when {
                    it.isBlank() || containsEmoji(it) || !isAlphanumeric(it) -> {
                        showPageAddressError(ValidationMessage.INVALID)
                        isAbort = true
                    }
                }
            }

            if (!isAbort) {
                clearPageAddressError()
            }
        }

        when {
            // Display name checks run even when address checks already failed, so every field
            // error is shown at once before returning.
            displayName.value.isNullOrEmpty() -> {
                showDisplayNameError(StatusText.EMPTY)
                isAbort = true
            }
        }

        displayName.value?.let {
            when {
                it.isBlank() || containsEmoji(it) -> {
                    showDisplayNameError(StatusText.EMOJI_INVALID)
                    isAbort = true
                }
            }
        }

        if (isAbort) return

        clearDisplayNameError()

        // Preparing Data For Update
        var isCheckDuplicate = false
        // Each request field is null when unchanged from the loaded data; only a changed address
        // or name triggers the duplicate check.
        val pageAddressRequest =
            if (publisherData?.pageAddress == pageAddress.value) null else pageAddress.value
        if (pageAddressRequest != null) isCheckDuplicate = true
        // If the loaded flag was null, the default true differs from it, so true is sent.
        val isPublicPageRequest =
            if (isPublicPage.value == publisherData?.isShowTrophyMyPage) null else isPublicPage.value
        // Trimming before the comparison below lets " Name " against a loaded "Name" count as
        // unchanged, giving a null displayNameRequest.
        if (publisherData?.publisherName != displayName.value && displayName.value != null) {
            displayName.value = displayName.value?.trim()
        }
        val displayNameRequest =
            if (displayName.value == publisherData?.publisherName) null else displayName.value
        if (displayNameRequest != null) {
            isCheckDuplicate = true
            displayName.value = displayName.value?.trim()
        }
        val facebookRequest =
            if (facebookAddress.value == publisherData?.facebookAddress) null else facebookAddress.value
        // The formatted facebook and twitter values only decide whether profile data is sent.
        val editProfileFacebook = if (facebookRequest == null) null else {
            CountFormatter.formatFacebookAddress(facebookRequest)
        }
        val twitterRequest =
            if (twitterAddress.value == publisherData?.twitterAddress) null else twitterAddress.value
        val editProfileTwitter = if (twitterRequest == null) null else {
            CountFormatter.formatTwitterAddress(twitterRequest)
        }
        // Built from the current raw values of all three fields and sent whole when any of them
        // changed, otherwise null.
        val editProfilePageData =
            EditProfilePageData(displayName.value, facebookAddress.value, twitterAddress.value)
        val editProfilePagePost = if (displayNameRequest == null && editProfileFacebook == null && editProfileTwitter == null)
			null else editProfilePageData


        viewModelScope.launch {
            show()
            // The combined check covers both address and name in one request; either request value
            // may be null.
            if (isCheckDuplicate) {
                val checkResult = CheckExistPageAddressAndDisplayName().execute(
                    pageAddressRequest,
                    displayNameRequest
                )

                // Loading is hidden before every early return so the indicator never stays on.
                if (checkResult.isFailure) {
                    val errorMessage = checkResult.failure!!.failure.describeItem()
                    emitErrorText(errorMessage)
                    hide()
                    return@launch
                }
                val rs = checkResult.success!!
                val isExistPageAddress = rs.pageAddressExists
                val isExistDisplayName = rs.displayNameExists
                if (isExistPageAddress) {
                    showPageAddressError(ValidationMessage.EXIST)
                }
                if (isExistDisplayName) {
                    showDisplayNameError(StatusText.EXIST)
                }
                // Both errors are shown before returning when both exist.
                if (isExistDisplayName || isExistPageAddress) {
                    hide()
                    return@launch
                }
            }
            // Logo and cover carry the picked Uris, or null when nothing new was chosen, together
            // with the logoClear flag.
            val editPagePost = SaveEditInfoPublisherData(isPublicPageRequest,
                pageAddressRequest,
                editProfilePagePost,
                logoUri,
                coverUri,
                logoClear)
            val saveResult = SaveEditInfoPublisherPage().execute(editPagePost)
            if (saveResult.isFailure) {
                // Each failure kind maps to its own message: generic failure text, a not-logged-in
                // string, or the maintenance message.
                when (val error = saveResult.failure!!) {
                    is SaveEditInfoPublisherPage.SaveResult.OtherFail -> {
                        val errorMessage = error.failure.describeItem()
                        emitErrorText(errorMessage)
                    }
                    SaveEditInfoPublisherPage.SaveResult.NotLoggedInResult -> {
                        emitErrorText(UiHelper.getString(R.string.user_error_logging))
                    }
                    is SaveEditInfoPublisherPage.SaveResult.UnderMaintenance -> {
                        emitMaintenanceMessage(error.message)
                    }
                }
                hide()
                return@launch
            }
            // On success the view receives PublisherEvent.Save, then loading is hidden, then
            // PublisherEvent.ShowDiscard.
            emitSaveFailure()
            hide()
            emitSaveSuccess()
        }
    }

    fun emitShowDialog() {
        events.value = PublisherEvent.BottomList()
    }

    private fun emitSaveFailure() {
        events.value = PublisherEvent.Save
    }

    private fun emitSaveSuccess() {
        events.value = PublisherEvent.ShowDiscard
    }

    private fun emitErrorText(error: String) {
        events.value = PublisherEvent.ShowError(error)
    }

    private fun emitMaintenanceMessage(message: String) {
        events.value = PublisherEvent.Maintenance(message)
    }

    fun emitNavigateHome() {
        events.value = PublisherEvent.Home
    }

    fun emitNavigateToPage() {
        events.value = PublisherEvent.NavigateToPage
    }

    fun enablePageAddress() {
        _isAllowPageAddressEdit.value = true
    }

    private fun isAlphanumeric(text: String): Boolean {
        // Matches only ASCII letters, digits and spaces across the whole text; the empty string
        // also matches.
        return text.matches(Regex("[a-zA-Z0-9 ]*"))
    }

    /**
     * Returns true if any character falls in the character class; the pattern is compiled again on
     * each call.
     */
    private fun containsEmoji(text: String): Boolean {
        val REGEX = "([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])"
        val pattern = Pattern.compile(REGEX)
        val matcher = pattern.matcher(text)
        return matcher.find()
    }

    fun togglePublic() {
        // Does nothing while the value is null, which the non-null initial value rules out unless
        // the view sets one.
        isPublicPage.value?.let {
            _isPublicPage.value = !it
        }
    }
}
