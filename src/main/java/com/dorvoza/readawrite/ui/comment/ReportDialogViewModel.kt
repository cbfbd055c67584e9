package com.dorvoza.readawrite.ui.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel
import app.model3.TapToRetryItem
import app.callback3.ManagerLocator
import kotlinx.coroutines.launch
import app.comment.ui2.CommentOwnerType
import app.comment.ui2.LoadState
import app.comment.ui2.ReportField
import app.spacing.ItemPresenter
import app.spacing.Presenter
import app.report.ReportTypeItem
import report.reasonId
import report.getReportTypes
import report.sendArticleReport
import report.sendCommentParagraphReport
import report.sendCommentReport
import app.binding.adapters.ResourceUtils
import app.utils.SingleLiveEvent
import app.utils.UiHelper

/**
 * This backs the report dialog for articles, comments and comment paragraphs. The page type comes
 * from SavedStateHandle under "reportTypeKey", and may be null if that key is absent.
 */
class ReportDialogViewModel(
    private val state: SavedStateHandle
) : ViewModel(),
    StatusContract by StatusViewModel(),
    Presenter,
    ItemPresenter {

    private val reportManager = ManagerLocator.getSubscriptionManager()

    /**
     * This is read once at construction. Later changes to the saved state are not picked up.
     */
    val reportType: ReportPageType? = state["reportTypeKey"]

    /** Name field, pre-filled from the report type. */
    val name = MutableLiveData<String>(reportType?.displayName.orEmpty())

    /** Email field, pre-filled from the report type. */
    val email = MutableLiveData<String>(reportType?.email.orEmpty())

    /** The source article ID, taken from the report type. */
    val sourceId: String = reportType?.articleGuid.orEmpty()

    /** Phone number field. */
    val phoneNumber = MutableLiveData<String>("")

    /** Report description / details. */
    val description = MutableLiveData<String>("")

    /** Copyright link field (only relevant for [ReportPageType.Article]). */
    val copyrightLink = MutableLiveData<String>("")

    /** Dialog title, derived from the report type. */
    val titleText: String = when (reportType) {
        is ReportPageType.Article -> UiHelper.getString3(2131953662)
        is ReportPageType.Comment, is ReportPageType.CommentParagraph -> UiHelper.getString3(2131953676)
        // With no report type, the article title is used, matching the article fallback in
        // sendReport().
        null -> UiHelper.getString3(2131953662)
    }

    /** Currently selected owner radio button ID, or null if not yet chosen. */
    val ownerSelection = MutableLiveData<Int?>()

    // -------------------------------------------------------------------------
    // REPORT TYPES
    // -------------------------------------------------------------------------

    private val reportTypesMutable = MutableLiveData<List<ReportTypeItem>?>(null)
    val reportTypes: LiveData<List<ReportTypeItem>?> = reportTypesMutable

    /**
     * This is an alias for loadReportListType().
     */
    fun loadReportTypes2() = loadReportListType()

    // -------------------------------------------------------------------------
    // NAVIGATION / ONE-SHOT EVENTS
    // -------------------------------------------------------------------------

    /** Emitted when the dialog should be dismissed. */
    val dismissEvent = SingleLiveEvent<Unit>()

    /** Emitted to request focus on a specific form field. */
    val viewToRequestEvent = SingleLiveEvent<ReportField>()

    // -------------------------------------------------------------------------
    // REASON SELECTION
    // -------------------------------------------------------------------------

    private val reasonIdMutable = MutableLiveData<Int?>(4)
    val reasonId: LiveData<Int?> = reasonIdMutable

    // -------------------------------------------------------------------------
    // ERROR STATE FLAGS — one per field, driven by submit validation
    // -------------------------------------------------------------------------

    private val descriptionErrorMutable = MutableLiveData<Boolean>()
    val descriptionError: LiveData<Boolean> = descriptionErrorMutable

    private val nameErrorMutable = MutableLiveData<Boolean>()
    val nameError: LiveData<Boolean> = nameErrorMutable

    private val emailErrorMutable = MutableLiveData<Boolean>()
    val emailError: LiveData<Boolean> = emailErrorMutable

    private val phoneErrorMutable = MutableLiveData<Boolean>()
    val phoneError: LiveData<Boolean> = phoneErrorMutable

    private val copyrightLinkErrorMutable = MutableLiveData<Boolean>()
    val copyrightLinkError: LiveData<Boolean> = copyrightLinkErrorMutable

    private val ownerErrorMutable = MutableLiveData<Boolean>()
    val ownerError: LiveData<Boolean> = ownerErrorMutable

    // -------------------------------------------------------------------------
    // LOADING / STATE MACHINE
    // -------------------------------------------------------------------------

    private val loadingStateMutable = MutableLiveData(LoadState.INITIAL_LOADING)
    val loadingState: LiveData<LoadState> = loadingStateMutable

    // -------------------------------------------------------------------------
    // ERROR MESSAGE
    // -------------------------------------------------------------------------

    private val errorMessageMutable = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = errorMessageMutable

    // -------------------------------------------------------------------------
    // RETRY ITEM (receives the message when loading the report types fails)
    // -------------------------------------------------------------------------

    val toastState: TapToRetryItem = TapToRetryItem(true, "")

    // -------------------------------------------------------------------------
    // MISC
    // -------------------------------------------------------------------------

    val dialogHeight: Int = ResourceUtils.getInteger(com.dorvoza.readawrite.R.attr.slider_color)

    // -------------------------------------------------------------------------
    // INTERNAL HELPERS
    // -------------------------------------------------------------------------

    private fun clearValidationErrors() {
        setDescriptionError(false)
        setNameError(false)
        setEmailError(false)
        setPhoneError(false)
        setCopyrightLinkError(false)
        setOwnerError(false)
    }

    // -------------------------------------------------------------------------
    // ACTIONS
    // -------------------------------------------------------------------------

    /**
     * Load the list of report reasons.
     */
    fun loadReportListType() {
        viewModelScope.launch {
            // INITIAL_LOADING is set on every call, including retries, so the view returns to its
            // loading state before the request.
            loadingStateMutable.value = LoadState.INITIAL_LOADING
            show() // show loading indicator

            val result = getReportTypes(reportManager = reportManager, reportType = reportType)
            hide() // hide loading indicator

            if (result.isFailure) {
                // On failure the list is cleared and the message goes to the tap-to-retry item,
                // not errorMessage. INITIAL_FAIL lets the view offer a retry through
                // loadReportListType().
                val (code, message) = result.error!!
                reportTypesMutable.value = null
                toastState.message.set(message)
                loadingStateMutable.value = LoadState.INITIAL_FAIL
                return@launch
            }
            val types = result.data!!
            // The first reason returned becomes the default selection. An empty list sets reasonId
            // to null, and sendReport() then quits after validation.
            val firstReasonId = types.getOrNull(0)?.reasonId
            reasonIdMutable.value = firstReasonId
            reportTypesMutable.value = types
            // Null means idle. Observers of loadingState must handle null alongside the LoadState
            // values.
            loadingStateMutable.value = null // back to idle
        }
    }

    /**
     * Request focus on a specific form field.
     * Fire-and-forget via SingleLiveEvent.
     */
    fun requestFocus(viewToRequest: ReportField) {
        viewToRequestEvent.value = viewToRequest
    }

    /**
     * Validate all fields and submit the report.
     * Shows a loading indicator during submission.
     * On success → show success state and clear the inputs.
     * On failure → publish the error message.
     */
    fun sendReport() {
        viewModelScope.launch {
            //  Read current values from LiveData once at submit time
            val phone = phoneNumber.value.orEmpty()
            val emailVal = email.value.orEmpty()
            val descVal = description.value.orEmpty()
            val nameVal = name.value.orEmpty()
            val linkVal = copyrightLink.value.orEmpty()
            val ownerId = ownerSelection.value
            // The owner type is derived from the selected radio button's view ID, not from a
            // stored enum value.
            val ownerType = when (ownerId) {
                R.id.rbIamOwner -> CommentOwnerType.OWNER
                R.id.rbContactBeforeAppeal -> CommentOwnerType.OTHER
                else -> null
            }

            // Every error flag is reset first, so a field fixed since the last submit stops
            // showing its error. Only the checks that still fail below set their flag again.
            clearValidationErrors()

            var hasError = false

            // All checks run instead of stopping at the first failure, so every empty field is
            // flagged at once. Each failing check overwrites the focus request, so focus lands on
            // the last empty field in this order: description, then name, email, phone.
            if (phone.isEmpty()) {
                setPhoneError(true)
                requestFocus(ReportField.PHONE_NO)
                hasError = true
            }
            if (emailVal.isEmpty()) {
                setEmailError(true)
                requestFocus(ReportField.EMAIL)
                hasError = true
            }
            if (nameVal.isEmpty()) {
                setNameError(true)
                requestFocus(ReportField.NAME)
                hasError = true
            }
            if (descVal.isEmpty()) {
                setDescriptionError(true)
                requestFocus(ReportField.DESCRIPTION)
                hasError = true
            }

            // Copyright-only fields
            val isArticle = reportType is ReportPageType.Article
            if (isArticle && reasonId.value == 3) {
                if (linkVal.isEmpty()) {
                    setCopyrightLinkError(true)
                    requestFocus(ReportField.COPYRIGHT_LINK)
                    hasError = true
                }
                // Only the two known radio IDs map to an owner type. No selection, or any other
                // ID, counts as missing.
                if (ownerType == null) {
                    setOwnerError(true)
                    hasError = true
                }
            }

            if (hasError || reasonId.value == null) return@launch

            // Show loading
            show()

            // Validation has already returned for any error or a null reasonId. From here on the
            // loading indicator is showing, and hide() below is reached.
            val result = when (reportType) {
                is ReportPageType.Article -> sendArticleReport(
                    reportManager = reportManager,
                    displayName = nameVal,
                    email = emailVal,
                    phone = phone,
                    detail = descVal,
                    articleId = sourceId,
                    reasonId = reasonId.value ?: return@launch,
                    copyrightLink = linkVal,
                    ownerType = ownerType
                )
                is ReportPageType.CommentParagraph -> sendCommentParagraphReport(
                    reportManager = reportManager,
                    paragraphGuid = (reportType as ReportPageType.CommentParagraph).commentKey,
                    commentText = (reportType as ReportPageType.CommentParagraph).paragraphText,
                    orderNumber = (reportType as ReportPageType.CommentParagraph).paragraphIndex,
                    displayName = nameVal,
                    email = emailVal,
                    phone = phone,
                    detail = descVal,
                    articleId = sourceId,
                    chapterId = (reportType as ReportPageType.CommentParagraph).chapterGuid,
                    reasonId = reasonId.value ?: return@launch
                )
                is ReportPageType.Comment -> sendCommentReport(
                    reportManager = reportManager,
                    paragraphGuid = (reportType as ReportPageType.Comment).commentNumber,
                    displayName = nameVal,
                    email = emailVal,
                    phone = phone,
                    detail = descVal,
                    articleId = sourceId,
                    reasonId = reasonId.value ?: return@launch
                )
                // A null report type is sent as an article report with an empty article ID,
                // because sourceId falls back to "".
                null -> sendArticleReport(
                    reportManager = reportManager,
                    displayName = nameVal,
                    email = emailVal,
                    phone = phone,
                    detail = descVal,
                    articleId = sourceId,
                    reasonId = reasonId.value ?: return@launch,
                    copyrightLink = linkVal,
                    ownerType = ownerType
                )
            }

            hide()
            if (result.isFailure) {
                val (code, message) = result.error!!
                // The code is appended in brackets, for example "Not allowed (403)".
                val msg = "$message ($code)"
                showFailure(msg)
            } else {
                // On success the text inputs are cleared, but the reason, owner selection and
                // error flags keep their values.
                showSuccess()
            }
        }
    }

    /**
     * Requests dismissal of the dialog.
     */
    override fun onDismissRequested() {
        dismiss()
    }

    /**
     * Dismiss the dialog. Fires SingleLiveEvent for the fragment to observe.
     */
    fun dismiss() {
        // SingleLiveEvent delivers this once, so a configuration change does not dismiss the
        // dialog again.
        dismissEvent.value = Unit
    }

    /**
     * Resets the loading state to idle (null).
     */
    override fun resetLoadingState() {
        // Null is the idle state, the same value a successful type load leaves behind.
        loadingStateMutable.value = null
    }

    /** Marks the loading state as successful. Clears all input fields. */
    fun showSuccess() {
        loadingStateMutable.value = LoadState.SUCCESS
        clearInputs()
    }
    /** Marks the loading state as failed and publishes the message, if any. */
    fun showFailure(message: String?) {
        loadingStateMutable.value = LoadState.FAIL
        // A null message keeps the previous errorMessage value, so observers may see an older
        // message alongside FAIL.
        if (message != null) {
            errorMessageMutable.value = message
        }
    }

    /** Clear all text fields (name, description, email, phone, copyright link). */
    fun clearInputs() {
        // Name and email lose their pre-filled values from the report type, so a second submit
        // will fail validation until they are filled in again.
        name.value = ""
        description.value = ""
        email.value = ""
        phoneNumber.value = ""
        copyrightLink.value = ""
    }

    /**
     * Mark the description field as erroneous.
     */
    fun setDescriptionError(hasError: Boolean) {
        descriptionErrorMutable.value = hasError
    }

    /**
     * Mark the name field as erroneous.
     */
    fun setNameError(hasError: Boolean) {
        nameErrorMutable.value = hasError
    }

    /**
     * Mark the email field as erroneous.
     */
    fun setEmailError(hasError: Boolean) {
        emailErrorMutable.value = hasError
    }

    /**
     * Mark the phone field as erroneous.
     */
    fun setPhoneError(hasError: Boolean) {
        phoneErrorMutable.value = hasError
    }

    /**
     * Mark the copyright link field as erroneous.
     */
    fun setCopyrightLinkError(hasError: Boolean) {
        copyrightLinkErrorMutable.value = hasError
    }

    /**
     * Mark the owner selection as erroneous.
     */
    fun setOwnerError(hasError: Boolean) {
        ownerErrorMutable.value = hasError
    }

    /**
     * Set the selected reason ID.
     */
    fun setReasonId(reasonId: Int?) {
        reasonIdMutable.value = reasonId
    }

    companion object
}
