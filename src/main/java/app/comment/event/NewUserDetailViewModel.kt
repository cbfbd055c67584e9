/*
 * Backs a profile-editing screen: it copies the current user from userManager.userFlow into
 * observable fields, tracks whether the edits differ from the last saved snapshot, and saves the
 * display name, gender and email through ChangeProfile. A save starts in performSave, which checks
 * a changed name for collisions, builds a change request and, when two-factor is on, first resends
 * a passcode; verifyPasscode then runs the change. When the server asks for confirmation,
 * verifyPasscode starts a login or dialog flow whose success calls performSave again. Outcomes
 * reach the view as one-shot SingleLiveEvent posts, and savedUser is the baseline that every
 * hasChanges call compares against. The login flows do nothing until attachView has stored an
 * activity.
 */
package app.comment.event

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.adapters.ResourceUtils
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import imageloader.ImageLoadCallback
import app.login.event.PasscodeFailure
import app.login.facebook.FacebookLoginCallback
import app.login.facebook.FacebookSession
import app.login.line.LineCredentials
import app.login.line.LineLoginManager.LineLoginListener
import app.login.line.LineLoginManager
import app.twofactor.PasscodeVerifyCallback
import app.twofactor.PasscodeVerifyType
import app.ui.list.ItemClickListener
import app.ui.list.LabeledItem
import app.ui.list.PopupItemType
import app.ui.util.ContextUtils
import app.ui.util.getBooleanValue
import app.ui.util.getIntValue
import app.ui.util.getStringValueOrEmpty
import app.ui.util.noOp
import app.ui.util.setBooleanValue
import app.ui.util.setIntValue
import app.ui.util.setStringValue
import app.velrino.CheckExistDisplayName
import app.utils.DeviceId
import app.utils.ErrorReporter
import app.utils.Logger2
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import app.utils.UriPathResolver
import app.utils.toErrorMessage
import apple.login.AppleManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.ChangeProfile
import com.dorvoza.readawrite.business.users.ConfirmCredential
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.deleteImageProfile
import com.dorvoza.readawrite.business.users.profileImageUrl
import com.dorvoza.readawrite.business.users.remoteResendPasscode
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.UserReceiver
import com.dorvoza.readawrite.ui.observeFrameProfile
import app.model3.TapToRetryItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import twofactorauth.RemoteResendPasscode

/**
 * Acts as the handler for detail-row taps (onUserDetailAction), popup selections (onItemClick) and
 * shortcut settings (setUser), so the screen can pass this one object for all three roles.
 */
class NewUserDetailViewModel : ViewModel(),
    UserDetailActionListener,
    UserReceiver,
    ItemClickListener<Any>,
    EventPresenter {

    /** user setting image profile init
     *  ******************************************************************************************/

    val imageHelper = FrameProfileViewModel()

    /** end user setting image profile init
     *  ****************************************************************************************/

    private val userManager: UserManager = ManagerLocator.getUserManager()

    /**
     * Lazy, so the store is created on first access. onCleared's token check is such an access.
     */
    private val sessionStore: FacebookSession by lazy { FacebookSession.getInstance() }


    // User detail setting
    val accentColor = ResourceUtils.getInteger(com.dorvoza.readawrite.R.attr.slider_color)
    val busy = ObservableBoolean(false)

    /**
     * Holds the display name as last loaded or saved; performSave compares it with displayName to
     * decide whether the name-collision check runs.
     */
    val originalName = ObservableField<String>()
    val profileImageUrl = ObservableField<String>()
    val displayName = ObservableField<String>()
    /**
     * Holds the display-name length counter text, rewritten on each displayName change; for
     * example, a 12-character name gives "(12/40)".
     */
    val passcodeField = ObservableField<String>()
    val username = ObservableField<String>()
    val email = ObservableField<String>()
    /**
     * Starts with the generic sex prompt until the first registered user emission replaces it with
     * the text for genderIndex.
     */
    val genderLabel = ObservableField<String>(_string(R.string.create_user_profile_sex))
    /**
     * Holds the gender code sent with save requests: getGenderText shows 1 as male, 2 as female
     * and any other value as none, and buildGenderOptions offers 0 for none.
     */
    private val genderIndex = ObservableInt()
    val uiEvents = SingleLiveEvent<UserDetailEffect>()
    /**
     * Carries most save and image outcomes: Edit when the name is taken or login is required,
     * Dismiss when a request lacks a confirm type, ShowErrorMessage for API failures, Clear for
     * pending edits, Reset for image rows, and Post after an image change.
     */
    val saveResults = SingleLiveEvent<WriteCommentEvent>()
    /**
     * Carries plain message text, including the completion text after a successful change and the
     * image error messages.
     */
    val errorMessages = SingleLiveEvent<String>()
    val userDetailEvents = SingleLiveEvent<CommentLoadState>()
    val passcodeRequested = SingleLiveEvent<Boolean>()
    /**
     * Receives true when the server asks for a device credential; onPasscodeEntered is the path
     * that retries with DeviceCredential.
     */
    val verifyFailed = SingleLiveEvent<Boolean>()
    /**
     * Receives the server's under-maintenance messages from saving, deleting and uploading.
     */
    val copiedUsername = SingleLiveEvent<String>()
    val refreshRequested = SingleLiveEvent<Boolean>()
    /**
     * Receives true after every gender selection.
     */
    val uploadCompleted = SingleLiveEvent<Boolean>()
    /**
     * Receives the PasscodeVerifyCallback for the two-factor step; the change is submitted only
     * when its onCodeVerified is called.
     */
    val dialogEvents = SingleLiveEvent<PasscodeVerifyCallback>()
    val loadingState = ObservableBoolean(false)
    /**
     * Stays true while an image upload or delete is running; each path through those coroutines
     * sets it back to false.
     */
    val uploadingState = ObservableBoolean(false)
    /**
     * Stays true from the start of a submission until the change result arrives, the passcode
     * dialog is dismissed, or resending the passcode fails.
     */
    val submitting = ObservableBoolean(false)
    val hasUnsavedChanges = ObservableBoolean()
    val isVerified = ObservableBoolean()
    val isDirty = ObservableBoolean()

    /**
     * Set when userFlow emits null or an anonymous user, together with dialogMessage.
     */
    val showWarning = ObservableBoolean(false) //warning dialog
    val dialogMessage = ObservableField<String>() // warning dialog message

    // status for tap to retry
    val itemState = TapToRetryItem(false, null)

    /**
     * Kept equal to hasChanges() by the field callbacks, gender updates and successful saves;
     * checkUnsavedChanges reads it instead of recomputing.
     */
    val canSave = ObservableBoolean(false);

    /**
     * Baseline for change detection; while it is null, hasChanges returns false, so canSave stays
     * false until the first registered user arrives.
     */
    private var savedUser: UserDetailCompareData? = null

    /**
     * Activity used to launch the confirm flows; onCleared drops it so the ViewModel does not keep
     * the activity after being cleared.
     */
    private var view: RawActivity? = null

    /**
     * Written only by imageLoadCallback and read through isImageLoadFailed, so it reflects the
     * most recent load result.
     */
    private var imageLoadFailed: Boolean = false

    val isImageLoadFailed: Boolean
        get() = imageLoadFailed

    /**
     * Records whether the last profile image load failed: onError sets the flag and onSuccess
     * resets it.
     */
    val imageLoadCallback = object : ImageLoadCallback<Drawable> {
        override fun onError(e: Exception?, url: String?) {
            imageLoadFailed = true
        }

        override fun shouldConsumeResult(): Boolean {
            return true
        }

        override fun onSuccess(resource: Drawable?, url: String?) {
            imageLoadFailed = false
        }
    }


    /**
     * Maps 1 and 2 to the male and female text; null, 0 or any other code falls to the none text,
     * so getGenderText(3) returns the none text.
     */
    private fun getGenderText(gender: Int?): String {

        val genderStringRes = when (gender) {
            1 -> {
                R.string.create_user_profile_profile_gender_male
            }
            2 -> {
                R.string.create_user_profile_profile_gender_female
            }
            else -> {
                R.string.create_user_profile_profile_gender_none
            }
        }
        return _string(genderStringRes)
    }

    /**
     * Builds the counter with a fixed maximum of 40 in the text; for example, length 7 gives
     * "(7/40)". Nothing here enforces that limit.
     */
    private fun formatProgress(length: Int): String {
        return "($length/40)"
    }


    init {

        // Each display name change recomputes the counter and canSave; the cast of sender holds
        // because this callback is registered only on displayName.
        displayName.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val displayName: ObservableField<String> = sender as ObservableField<String>
                passcodeField.setStringValue(formatProgress(displayName.getStringValueOrEmpty().length))
                canSave.setBooleanValue(hasChanges())
            }
        })

        // Email edits affect only canSave; there is no counter for this field.
        email.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val field: ObservableField<String> = sender as ObservableField<String>
                canSave.setBooleanValue(hasChanges())
            }
        })

        // Runs observeFrameProfile in the ViewModel scope with this object as its UserReceiver, so
        // it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
                observeFrameProfile(userManager, this@NewUserDetailViewModel)
        }

        // Every emission of a registered user overwrites all edit fields, replacing any unsaved
        // edits, and then rebuilds savedUser from that user; the field callbacks fired during
        // these sets still compare against the previous baseline.
        userManager.userFlow
            .onEach { user ->

                if(user != null && !user.isAnonymousUser){
                    // Requests the image URL at size 160 and stores an empty string when there is
                    // none.
                    profileImageUrl.setStringValue(userManager.profileImageUrl(160) ?: "")
                    originalName.setStringValue(user.displayName ?: "")
                    displayName.setStringValue(user.displayName ?: "")
                    username.setStringValue(user.username ?: "")
                    email.setStringValue(user.email ?: "")
                    genderIndex.setIntValue(user.gender2)
                    // The label is derived from the stored index rather than from user.gender2
                    // directly, so both always come from the same value.
                    genderLabel.set(getGenderText(genderIndex.getIntValue()))
                    savedUser = toUserSnapshot(user)
                    loadingState.set(false)
                }else {
                    loadingState.set(false)
                    showWarning.set(true)

                    // Prefixes a fixed English header to the localized retry text for the warning
                    // dialog.
                    var errorText = "Invalid User State\n\n"+UiHelper.getString(R.string.error_message_please_try_again)
                    dialogMessage.set(errorText)
                }

            }
            .launchIn(viewModelScope)
    }

    /**
     * Lists male, female and none with codes 1, 2 and 0; the chosen code comes back through
     * onItemClick.
     */
    fun buildGenderOptions(): List<LabeledItem<Int>> {
        return listOf(
            LabeledItem(
                1,
                _string(R.string.create_user_profile_profile_gender_male),
                PopupItemType.Icon()
            ),
            LabeledItem(
                2,
                _string(R.string.create_user_profile_profile_gender_female),
                PopupItemType.Icon()
            ),
            LabeledItem(
                0,
                _string(R.string.create_user_profile_profile_gender_none),
                PopupItemType.Icon()
            ),
        )
    }

    /**
     * A first attempt passes no credential; the confirm flows in verifyPasscode call this again
     * with a credential.
     */
    fun performSave(credential: ConfirmCredential? = null) {
        viewModelScope.launch {
            val changeProfile = ChangeProfile()
            //Check name
            if (originalName.getStringValueOrEmpty() != displayName.getStringValueOrEmpty()) {
                // Trims only when the name differs from originalName, and the comparison uses the
                // untrimmed text, so " Ann" against "Ann" is trimmed to "Ann" and still runs the
                // collision check.
                displayName.setStringValue(displayName.getStringValueOrEmpty().trim())

                val checkUserResult: Result<CheckExistDisplayName.Fail, CheckExistDisplayName.DisplayNameResult> =
                    CheckExistDisplayName().execute(displayName.getStringValueOrEmpty())
                // A success value of true means the name is taken; a failed check does not stop
                // the save.
                if (checkUserResult.isSuccess && checkUserResult.success?.value == true) { // if display name is already taken
                    saveResults.post(WriteCommentEvent.Edit)
                    return@launch
                }
            }
            // input name is valid
            val request = changeProfile.createChangeRequest(
                displayName = displayName.getStringValueOrEmpty(),
                gender = genderIndex.getIntValue(),
                email = email.getStringValueOrEmpty(),
                confirmType = credential
            ) ?: return@launch

            // All and Profile requests without a confirm type post Dismiss and stop, while a
            // BasicProfile request goes ahead without one.
            when (request) {
                is ChangeProfile.ChangeRequest.All -> {
                    if (request.profile.confirmType == null) {
                        saveResults.post(WriteCommentEvent.Dismiss)
                        return@launch
                    }
                }

                is ChangeProfile.ChangeRequest.BasicProfile -> {
                }

                is ChangeProfile.ChangeRequest.Profile -> {
                    if (request.confirmType == null) {
                        saveResults.post(WriteCommentEvent.Dismiss)
                        return@launch
                    }
                }
            }

            // Set before any network call; the two-factor dismissal, the resend failure and the
            // change callback each clear it.
            submitting.setBooleanValue(true)
            val currentUser = userManager.currentUser
            // With two-factor on, a passcode is resent first, and the change runs only once the
            // dialog reports a verified code.
            if (currentUser?.isEnableTwoFactorAuth2 == true) {
                val result = userManager.remoteResendPasscode()
                if (result.isSuccess) {
                    dialogEvents.post(object : PasscodeVerifyCallback {
                        override fun onAuthEnabled(
                            verifyType: PasscodeVerifyType, maskEmail: String?
                        ) {
                            // Resends the passcode again in response to onAuthEnabled; its result
                            // is not checked.
                            viewModelScope.launch {
                                userManager.remoteResendPasscode()
                            }
                        }

                        override fun onCodeVerified(
                            verifyType: PasscodeVerifyType,
                            passcode: String,
                            maskEmail: String?,
                        ) {
                            // Reuses the request built above, together with the entered passcode,
                            // so the dialog cannot change what is submitted.
                            viewModelScope.launch {
                                verifyPasscode(
                                    changeProfile = changeProfile,
                                    request = request,
                                    credential = credential,
                                    passcode = passcode
                                )
                            }
                        }

                        override fun onDismiss() {
                            submitting.setBooleanValue(false)
                        }

                    })
                } else {
                    // Only APIFail produces a message; a null failure posts nothing, and
                    // submitting is cleared in both cases.
                    when (val failure = result.failure) {
                        is RemoteResendPasscode.ResendPasscodeResult.APIFail -> saveResults.post(
                            WriteCommentEvent.ShowErrorMessage(failure.failure.toErrorMessage())
                        )
                        null -> Unit
                    }
                    submitting.setBooleanValue(false)
                }
            } else verifyPasscode(
                changeProfile = changeProfile,
                request = request,
                credential = credential,
                passcode = null
            )
        }
    }


    /**
     * Runs changeProfile.execute with the request, passing the passcode (or an empty string when
     * null) as baseUrl; the result callback clears submitting before handling success or failure.
     */
    suspend fun verifyPasscode(
        changeProfile: ChangeProfile,
        request: ChangeProfile.ChangeRequest,
        credential: ConfirmCredential?,
        passcode: String?
    ) {
        changeProfile.execute(request = request, baseUrl = passcode.orEmpty()) { result ->
            submitting.setBooleanValue(false)
            if (result.isFailure) {
                // The non-null assertion relies on isFailure meaning a failure value is present.
                when (val err: ChangeProfile.ChangeResult = result.failure!!) {
                    is ChangeProfile.ChangeResult.NeedConfirm -> {
                        // Picks a confirm flow by credential type; the three flows that succeed
                        // call performSave with the credential given to this call, not with a
                        // value produced by the flow.
                        when (val confirm = err.confirmType) {
                            is ConfirmCredential.BiometricCredential -> {
                                // Runs the FacebookSession login; on error, its message is
                                // forwarded to errorMessages.
                                showPasscodeDialog(
                                    onSubmit = { passcode ->
                                        // onSuccess
                                        performSave(credential = credential)
                                    },
                                    onError = {
                                        // onFailure
                                        errorMessages.post(it)
                                    }
                                )
                            }
                            is ConfirmCredential.TokenCredential -> { //Token
                                // Runs the LineLoginManager login; the access token it returns is
                                // not used by the retry.
                                startFacebookLogin { passcode ->
                                    // onSuccess
                                    performSave(credential = credential)
                                }
                            }

                            is ConfirmCredential.NoCredential -> {
                                // Shows the AppleManager dialog, whose submit action retries the
                                // save.
                                showConfirmDialog {
                                    performSave(credential = credential)
                                }
                            }

                            is ConfirmCredential.DeviceCredential -> {
                                // No flow is started for a device credential; the view gets
                                // verifyFailed instead.
                                verifyFailed.post(true)
                            }
                            else -> {
                                // Confirm types that match none of the cases are only reported.
                                ErrorReporter.instance.report()
                            }
                        }
                    }
                    is ChangeProfile.ChangeResult.ApiOrNetworkFail -> {
                        saveResults.post(WriteCommentEvent.ShowErrorMessage(err.message))
                    }
                    is ChangeProfile.ChangeResult.LoginRequired -> {
                        // Login-required failures post the same Edit event as a taken display
                        // name.
                        saveResults.post(WriteCommentEvent.Edit)
                    }
                    is ChangeProfile.ChangeResult.UnderMaintenance -> {
                        // Maintenance failures carry their server message to copiedUsername.
                        copiedUsername.post(err.message)
                    }
                    else -> {
                        ErrorReporter.instance.report()
                    }
                }
            } else {
                // On success, posts the completion text, rebases savedUser and originalName on
                // currentUser, then recomputes canSave, which is false when the edit fields match
                // the saved user.
                errorMessages.post(UiHelper.getString(R.string.complete))
                val user = userManager.currentUser
                savedUser = user?.let { toUserSnapshot(it) }
                originalName.setStringValue(userManager.currentUser?.displayName ?: "")
                canSave.setBooleanValue(hasChanges())
            }
        }
    }

    /**
     * Starts a first save attempt with no credential.
     */
    fun saveProfile() {
        performSave()
    }

    /**
     * Reports whether edits are pending and posts Clear (save or leave) only in that case.
     */
    fun checkUnsavedChanges(): Boolean {
        // Uses the cached canSave value, so it is only as current as the last recomputation.
        val changed = canSave.getBooleanValue()
        if (changed) {
            saveResults.post(WriteCommentEvent.Clear)
        }
        return changed
    }

    fun requestRefresh() {
        refreshRequested.post(true)
    }

    /**
     * Only the presence of a passcode matters: any non-null value retries with DeviceCredential,
     * and the text itself is not passed on.
     */
    fun onPasscodeEntered(passcode: String?) {
        if (passcode != null) {
            performSave(credential = ConfirmCredential.DeviceCredential)
        } else {
            errorMessages.post(_string(R.string.my_page_profile_security_error_message_fail_verify))
        }
    }

    /**
     * Forwards shortcut settings to imageHelper without changing the edit fields.
     */
    override fun setUser(shortcut: ShortcutSetting?) {
        imageHelper.setUser(shortcut)
    }

    /**
     * Image rows post Reset, the name and email rows post Idle and Done, and the username row
     * copies the username to the clipboard when the user is logged in and has a non-blank
     * username.
     */
    override fun onUserDetailAction(action: UserDetailAction) {
        viewModelScope.launch {
            when (action) {
                UserDetailAction.EmptyProfileImage, UserDetailAction.ProfileImage -> saveResults.post(WriteCommentEvent.Reset)
                UserDetailAction.DisplayName -> userDetailEvents.post(CommentLoadState.Idle)
                UserDetailAction.Email -> userDetailEvents.post(CommentLoadState.Done)
                UserDetailAction.Username -> {
                    if (userManager.isLoggedIn()) {
                        val username = userManager.getCurrentUser()?.username
                        if (!username.isNullOrBlank()) {
                            // Copies under the label "copyUsername"; no event tells the view that
                            // the copy happened.
                            ContextUtils.copyToClipboard(DeviceId.instance.context, "copyUsername", username)
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects a Number from the gender popup; a null or non-Number item throws on the cast.
     */
    override fun onItemClick(item: Any?) {
        onGenderUpdated((item as Number).toInt())
    }

    /**
     * Stores the code, recomputes canSave, updates the label and then posts uploadCompleted, so
     * observers see the new label by the time the event arrives.
     */
    fun onGenderUpdated(value: Int) {
        genderIndex.setIntValue(value)
        canSave.setBooleanValue(hasChanges())
        genderLabel.set(getGenderText(value))
        uploadCompleted.post(true)
    }

    /**
     * Reloads one field from currentUser, discarding edits to that field; it does nothing when
     * there is no current user.
     */
    fun refreshField(type: UserDetailAction) {
        val user = userManager.currentUser ?: return

        when (type) {
            // The empty-image case blanks the URL instead of asking userManager for one.
            UserDetailAction.EmptyProfileImage -> profileImageUrl.setStringValue("")
            UserDetailAction.ProfileImage -> profileImageUrl.setStringValue(userManager.profileImageUrl(160) ?: "")
            UserDetailAction.DisplayName -> displayName.setStringValue(user.displayName)
            UserDetailAction.Email -> email.setStringValue(user.email)
            UserDetailAction.Username -> username.setStringValue(user.username)
        }.noOp()
    }

    /**
     * Deletes the server image, clears the shown URL on success and posts Post(true); failures go
     * to copiedUsername for maintenance and to errorMessages otherwise.
     */
    fun deleteProfileImage() {
        viewModelScope.launch {
            uploadingState.setBooleanValue(true)
            val result = userManager.deleteImageProfile()
            uploadingState.setBooleanValue(false)
            if (result.isSuccess) {
                refreshField(UserDetailAction.EmptyProfileImage)
                saveResults.post(WriteCommentEvent.Post(true))
            } else {
                // An ApiFail uses its own message, while other errors are converted with
                // toErrorMessage.
                result.onFailure { failure ->
                    when (failure) {
                        is ApiError.UnderMaintenance -> {
                            copiedUsername.post(failure.message)
                        }

                        is ApiError.ApiFail -> {
                            errorMessages.post(failure.message)
                        }

                        else -> {
                            val displayText = failure.toErrorMessage()
                            errorMessages.post(displayText)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null uri returns at once without touching uploadingState; otherwise the flag is set before
     * the coroutine starts, so the busy state shows immediately.
     */
    fun uploadImageProfile(uri: Uri?, context: Context?) {
        if (uri == null) return
        uploadingState.setBooleanValue(true)
        viewModelScope.launch {
            // When the uri cannot be resolved to a path, the flag is reset, the generic retry
            // message is posted and no upload is attempted.
            val path = UriPathResolver.getPath(context, uri)
            if (path == null) {
                uploadingState.setBooleanValue(false)
                errorMessages.post(_string(R.string.error_message_please_try_again))
                return@launch
            }
            val result = userManager.uploadImage(uri, path)
            uploadingState.setBooleanValue(false)
            if (result.isFailure) {
                when (val failure = result.failure!!) {
                    is ApiError.UnderMaintenance -> copiedUsername.post(failure.message)
                    else -> errorMessages.post(failure.toErrorMessage())
                }
            } else {
                refreshField(UserDetailAction.ProfileImage)
                // Posts Post() with no argument, which tells it apart from the delete path's
                // Post(true).
                saveResults.post(WriteCommentEvent.Post())
            }
        }
    }

    fun restoreView() {
        view?.let { activity ->
            attachView(activity)
        }
    }

    /**
     * Reads the email from currentUser, not the edited email field, so it ignores unsaved edits.
     */
    fun getCurrentEmail(): String? {
        val user: User? = userManager.currentUser
        return user?.email
    }

    fun attachView(activity: RawActivity) {
        this.view = activity
    }

    override fun onCleared() {
        super.onCleared()
        view = null
        // The token check is also the first access to sessionStore when nothing used it earlier,
        // so the session is created here just to be tested.
        if (sessionStore.accessToken != null) sessionStore.clear()
    }

    /**
     * Starts the LineLoginManager login with request code 500 and hands the returned access token
     * to onSuccess; a failure resets isVerified and posts the token-expiry text for ServerError or
     * the verify-failure text otherwise. Nothing happens while view is null.
     */
    private fun startFacebookLogin(onSuccess: (String) -> Unit) {
        val loginCallback = object : LineLoginListener {
            override fun onSuccess(credentials: LineCredentials) {
                onSuccess.invoke(credentials.accessToken)
            }

            override fun onFailure(failure: PasscodeFailure) {
                isVerified.setBooleanValue(false)
                errorMessages.post(
                    when (failure) {
                        PasscodeFailure.ServerError -> _string(R.string.error_message_verify_token_expire)
                        else -> _string(R.string.my_page_profile_security_error_message_fail_verify)
                    }
                )
            }
        }
        view?.let {
            LineLoginManager.getInstance().startLogin(
                caller = it, requestCode = 500, lineLoginListener = loginCallback
            )
        }
    }

    /**
     * Clears the FacebookSession before logging in, so an earlier token is not reused; a cancel is
     * only logged and leaves no event for the view.
     */
    private fun showPasscodeDialog(onSubmit: (String) -> Unit, onError: (String) -> Unit) {
        val loginCallback = object : FacebookLoginCallback {
            override fun onLoginError(message: String) {
                onError(_string(R.string.my_page_profile_security_error_message_fail_verify))
            }

            override fun onLoginCancel() {
                Logger2.logTagged("LoginDialog", "on user cancel")
            }

            override fun onLoginSuccess(fbAccessToken: String) {
                Logger2.logTagged(
                    "LoginDialog",
                    "fb access token received"
                )
                onSubmit.invoke(fbAccessToken)
            }
        }

        FacebookSession.getInstance().clear()

        view?.let {
            FacebookSession.getInstance().login(it, loginCallback)
        }
    }


    /**
     * Builds and shows the AppleManager login dialog with onSubmit as its action; without an
     * attached view, no dialog appears and the save is never retried.
     */
    private fun showConfirmDialog(onSubmit: () -> Unit) {
        view?.let {
            val dialog = AppleManager.getInstance().createLoginDialog(
                it,
                onSubmit
            )
            dialog.show()
        }
    }

    /**
     * Compares a snapshot of the current fields with savedUser using UserDetailCompareData
     * equality; for example, saved ("Ann", "a@x", 1) against current ("Ann", "a@x", 2) gives true.
     */
    private fun hasChanges(): Boolean {
        val saved = savedUser ?: return false
        val current = currentSnapshot()
        return current != saved
    }

    /**
     * Maps a null name or email to an empty string, matching how the fields are read, so a user
     * with a null email equals an empty email field.
     */
    private fun toUserSnapshot(user: User): UserDetailCompareData {
        return UserDetailCompareData(
            displayName = user.displayName ?: "",
            email = user.email ?: "",
            gender = user.gender2,
        )
    }

    /**
     * Reads the three edited values in the same shape as toUserSnapshot, so the two snapshots can
     * be compared field by field.
     */
    private fun currentSnapshot(): UserDetailCompareData {
        return UserDetailCompareData(
            displayName = displayName.getStringValueOrEmpty(),
            email = email.getStringValueOrEmpty(),
            gender = genderIndex.getIntValue(),
        )
    }

    /**
     * String resource helper
     * @return: String from R.string.***
     */
    private fun _string(id2: Int): String {
        val text = UiHelper.getString(id2)
        return text
    }

}
