/*
 * Implements UserManager on top of BaseUserManager. Most members hand off to the base class's
 * session state (userStateFlow, storedToken, currentUserSync) and its log-in calls; the rest call
 * the web service through userApiProvider and return Result values or answer callbacks and
 * listeners. The derived StateFlows are built from userStateFlow while the object is constructed
 * and stay hot in scope, so each holds a value from the start. The init block wires the side
 * effects: sign-out on an invalid token, applying the font, VIP polling per signed-in user and
 * posting log-in state changes. Callback methods launch on scope and fail with code -1 when no
 * token is stored.
 */
package com.dorvoza.readawrite.business.users

import com.dorvoza.readawrite.dataaccess.localdb.YourNameDBRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToHashContent
import com.dorvoza.readawrite.dataaccess.localdb.mapToImagePathContent
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import app.utils.DeviceId
import android.content.Context
import app.api.ApiRegistry
import android.net.Uri
import app.callback3.ResultCallback
import com.dorvoza.android.lib.gsonx.GsonProvider
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.business.donate.model.toDonateItem
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.UserGetDonateItemList
import com.dorvoza.readawrite.dataaccess.webservice.s3api.DonateCodeEventModel
import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UploadImageRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserBlockTagRequest
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BlockArticleType
import app.block.BlockType
import event.UserLoginStateChangedEvent
import app.block.PrivacySettingData
import app.block.fromUserInfo
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentData
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.UserSetConsentRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.GetUserInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserSetUserPrivacySettingRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteMatchUserToAppleRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteMatchUserToFBRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteMatchUserToLineRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserCreateUserByAppleRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteRequestNewPasswordRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteChangePasswordRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.google.UserRemoteMatchUserToGoogleRequest
import android.os.Build
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.api.LocalDatabase
import app.api.ServiceLocator
import app.api.UserSettings
import app.callback3.ApiError
import app.callback3.MaintenanceListener
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.velrino.FrameProfile
import app.velrino.SelectProfileFrameResult
import app.velrino.SelectProfileFrameUseCase
import com.dorvoza.readawrite.business.setting.MainAppFont
import com.dorvoza.readawrite.business.users.LoginState as SessionState
import com.dorvoza.readawrite.dataaccess.preference.PreferenceLoadUserInfoTimeDataSource
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.ActivateStickerCode
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.UserGetConsent
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.userapi.BlockMode
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserBlockPublisherRequest
import com.dorvoza.readawrite.ui.reader.reader.ParagraphLineMode
import com.dorvoza.readawrite.ui.reader.reader.PlaybackSpeed
import com.dorvoza.readawrite.ui.reader.reader.PlaybackSpeed.Companion.format
import com.dorvoza.readawrite.utils.Language
import app.utils.UiHelper
import app.block.toPrivacySettingData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The app's UserManager (ManagerLocator builds one): the session and the signed-in user of
 * BaseUserManager under the names the callers use.
 */
class UserManagerImpl(
        apiRegistry: ApiRegistry,
        localDatabase: LocalDatabase,
        userInfoTime: PreferenceLoadUserInfoTimeDataSource,
) : BaseUserManager(apiRegistry, localDatabase, userInfoTime), UserManager {

    /**
     * Mirrors only the user half of userStateFlow. BaseUserManager's init runs before this
     * initializer, so the initial value already holds any user restored from the local database.
     * Eagerly started, so .value is current even with no collector.
     */
    override val userFlow: StateFlow<User?> =
            userStateFlow.map { it.user }.stateIn(scope, SharingStarted.Eagerly, userStateFlow.value.user)

    /**
     * False for no user or the anonymous user; otherwise follows that user's vipFlow.
     * flatMapLatest drops the previous user's flow on each change, so a log-out switches it
     * straight back to false.
     */
    override val isReadyFlow: StateFlow<Boolean> =
            userFlow.flatMapLatest { user ->
                if (user == null || user.isAnonymousUser) flowOf(false) else user.vipFlow
            }.stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * Follows the current user's readerPreferenceFlow, or ReaderPreference(false) while userFlow
     * holds null.
     */
    override val readerPreferenceFlow: StateFlow<ReaderPreference> =
            userFlow.flatMapLatest { user ->
                user?.readerPreferenceFlow ?: flowOf(ReaderPreference(false))
            }.stateIn(scope, SharingStarted.Eagerly, ReaderPreference(false))

    /**
     * Built from loginState rather than from the user. loginWithPassword keeps the previous user
     * during LOGGING_IN, and this still reads false for that state.
     */
    override val isLoggedInFlow: StateFlow<Boolean> =
            userStateFlow.map { it.loginState == SessionState.LOGGED_IN }
                    .stateIn(scope, SharingStarted.Eagerly, userStateFlow.value.loginState == SessionState.LOGGED_IN)

    /**
     * A getter, so each read chooses afresh: the signed-in user's vipFlow, or isReadyFlow (false
     * for no user) when nobody is signed in. A caller that keeps the returned flow keeps the one
     * chosen at that read.
     */
    override val activityActiveFlow: StateFlow<Boolean> get() = currentUserSync()?.vipFlow ?: isReadyFlow

    override val activityActiveState: SharedFlow<Boolean> = MutableSharedFlow(extraBufferCapacity = 1)

    override val unreadCountFlow = MutableStateFlow<Int?>(null)

    /**
     * The signed-in user's mainFontFlow, or the default font with nobody signed in; the init block
     * below collects it to apply the font.
     */
    override val fontSettingFlow: StateFlow<MainAppFont> =
            userFlow.flatMapLatest { user -> user?.mainFontFlow ?: flowOf(MainAppFont.defaultFont()) }
                    .stateIn(scope, SharingStarted.Eagerly, MainAppFont.defaultFont())

    /**
     * Runs after BaseUserManager's init, so userStateFlow already holds a restored user when these
     * collectors start. All three coroutines live in scope, whose SupervisorJob stops one failing
     * child from cancelling the others.
     */
    init {
        // A call answered with the invalid-token code ends the session.
        app.ui.util.EventBus.register(InvalidTokenSignOut(this))
        // The app font follows the signed-in user's choice: applied, and kept for the next start
        // (UiHelper.applySavedFont).
        scope.launch { fontSettingFlow.collect { UiHelper.setFont(it) } }
        // Each signed-in user's VIP (Wink) period is polled while an activity of the app is in front.
        scope.launch {
            // Called for each user value userFlow emits. StateFlow skips values equal to the last
            // one, so re-emitting the same user starts nothing new.
            userFlow.collect { user ->
                val app = DeviceId.getInstance().context as? com.dorvoza.readawrite.MyApplication ?: return@collect
                // Null (logged out) and the anonymous user start no polling.
                if (user != null && !user.isAnonymousUser) VipPolling(app.isActivityActiveFlow).execute(user)
            }
        }
        // Every change of the session's state goes on the event bus (the comment cache drops
        // the previous user's ratings on it).
        scope.launch {
            // Seeded with the state at start, so the first value the StateFlow replays is not
            // posted as a change.
            var last = userStateFlow.value.loginState
            // Only loginState is compared. A new user under an unchanged LOGGED_IN state, as
            // loadUserById sets it, posts nothing. StateFlow conflates, so states set in quick
            // succession can be skipped. If LOGGED_OUT → LOGGING_IN → LOGGED_IN is all seen, two
            // events go out; if LOGGING_IN is missed, one LOGGED_OUT → LOGGED_IN event goes out.
            userStateFlow.collect { state ->
                if (state.loginState != last) {
                    // The event carries the old and the new state. last moves to the new state
                    // before the emit, so the next comparison starts from it.
                    val event = UserLoginStateChangedEvent(last, state.loginState)
                    last = state.loginState
                    EventBusCollector().emit(event)
                }
            }
        }
    }

    //region [User and session]
    @Deprecated("")
    override fun getUser(): User = currentOrAnonymousUser()

    /**
     * Never null: with nobody signed in it returns the anonymous user. Callers that need to know
     * whether someone is signed in check isAnonymousUser or the log-in state.
     */
    override fun getCurrentUser(): User = currentOrAnonymousUser()

    /**
     * Throws IllegalStateException when nobody is signed in, where getCurrentUser would return the
     * anonymous user.
     */
    suspend fun fetchCurrentUser(): User = currentUserSync() ?: error("No user is signed in")

    @Deprecated("")
    override fun getLoginState(): SessionState = userStateFlow.value.loginState

    /**
     * True only in LOGGED_IN; LOGGING_IN and LOGGED_OUT both give false.
     */
    @Deprecated("")
    override fun isLoggedInLegacy(): Boolean = getLoginState() == SessionState.LOGGED_IN

    /**
     * Needs both LOGGED_IN and the record's isMebUser flag. recordOf sets that flag from
     * is_meb_account == 1 on every user info load.
     */
    override fun isMebUserLoggedIn(): Boolean = isLoggedInLegacy() && currentUserSync()?.userRecord?.isMebUser == true

    override suspend fun isLoggedIn(): Boolean = isLoggedInLegacy()

    override fun getUserProfileImageUrl(userId: String): String = buildDailyProfilePictureUrl(userId, 160)

    /**
     * Any signed-in user counts; no role or user type is checked.
     */
    override fun canHideComment(): Boolean = isLoggedInLegacy()

    /**
     * This and the token getters below all return storedToken(): null with nobody signed in, and
     * never an empty string, because storedToken drops empty tokens.
     */
    override fun getAccessToken(): String? = storedToken()

    @Deprecated("")
    override fun getLegacyToken(): String? = storedToken()

    override fun getLoginToken(): String? = storedToken()

    override fun getToken(): String? = storedToken()

    /**
     * An empty id becomes null, so a user record without an id gives null.
     */
    override fun getUserId(): String? = currentUserSync()?.userId?.takeIf { it.isNotEmpty() }

    override suspend fun getUserToken(): String? = storedToken()

    /** The signed-in user's token; empty when nobody is signed in. */
    override suspend fun requireUserTokenSuspend(guestId: String, isForce: Boolean): String = storedToken() ?: ""

    override fun requireUserToken(guestId: String, isForce: Boolean): String = storedToken() ?: ""

    override fun getEmailAddress(): String? = currentUserSync()?.email

    /**
     * If the account needs two-factor sign-in, the result is a failure carrying
     * EmailTempTokenState. Its tempToken is what verifyTwoFactorPasscode takes next.
     */
    override suspend fun loginByEmail(email: String, password: String): Result<BaseUserManager.LoginState, User> =
            loginWithPassword(email, password)

    override suspend fun loginWithToken(token: String): Result<BaseUserManager.LoginState, User> =
            loginWithLoginToken(token)

    /**
     * Email tokens and log-in tokens go through the same loginWithLoginToken call and finish the
     * same way.
     */
    override suspend fun loginWithEmailToken(token: String): Result<BaseUserManager.LoginState, User> =
            loginWithLoginToken(token)

    override suspend fun loginWithAppleToken(appleToken: String, appleCode: String): Result<BaseUserManager.LoginState, User> =
            loginWithApple(appleToken, appleCode)

    override suspend fun loginWithGoogleToken(idToken: String): Result<BaseUserManager.LoginState, User> =
            loginWithGoogle(idToken)

    /**
     * The second log-in step; tempToken comes from the EmailTempTokenState that loginByEmail
     * returned. Every failure path runs finishLogin, which also logs out.
     */
    override suspend fun verifyTwoFactorPasscode(tempToken: String, passcode: String): Result<BaseUserManager.LoginState, User> =
            loginWithPasscode(tempToken, passcode)

    /** Log-in through Facebook: the sign-in provider is not there, so it always fails. */
    override suspend fun loginWithFacebookToken(facebookToken: String): Result<BaseUserManager.LoginState, User> =
            failure(BaseUserManager.LoginStateFactory.createTokenError())

    /** Log-in through LINE: the sign-in provider is not there, so it always fails. */
    override suspend fun loginWithLineToken(lineId: String): Result<BaseUserManager.LoginState, User> =
            failure(BaseUserManager.LoginStateFactory.createTokenError())

    /** Creates the user from the Apple sign-in's tokens, then logs in with the token the web service gives. */
    override suspend fun registerWithApple(refreshToken: String, idToken: String, mode: Int): Result<BaseUserManager.CreateUserFailure, Unit> {
        val request = UserCreateUserByAppleRequest(DeviceId.getInstance().deviceId, Build.MODEL ?: "", refreshToken, idToken, mode, "")
        val answer = userApiProvider.fetchUserApi().userCreateUserByApple(request).awaitWithStatus()
        // A refused creation carries the status message, or an empty one. An accepted creation
        // without a token is UnknownFailure.
        if (answer.isFailure) return failure(BaseUserManager.CreateUserFailure.CreateUserMessageFailure(answer.failure!!.message ?: ""))
        val token = answer.success?.token ?: return failure(BaseUserManager.CreateUserFailure.UnknownFailure)
        // The log-in goes through finishLogin, so on success the session switches to the new user.
        // Any log-in failure is reported as UnknownFailure, and its LoginState is not passed on.
        val login = loginWithLoginToken(token)
        return if (login.isFailure) failure(BaseUserManager.CreateUserFailure.UnknownFailure) else success(Unit)
    }

    /** Registration through Facebook: the sign-in provider is not there, so it always fails. */
    override suspend fun registerWithFacebook(facebookToken: String, mode: Int): Result<BaseUserManager.FailureResult, Unit> =
            failure(BaseUserManager.FailureResult.RegisterFailed(BaseUserManager.CreateUserFailure.UnknownFailure))

    /**
     * Sends userName to userRemoteRequestNewPassword. A success carries the e-mail address from
     * the answer, or an empty string when there is none.
     */
    override suspend fun requestForgetUserName(userName: String): Result<ApiError, String> {
        val answer = userApiProvider.fetchUserApi().userRemoteRequestNewPassword(UserRemoteRequestNewPasswordRequest(userName)).awaitWithStatus()
        return if (answer.isFailure) failure(answer.failure!!.parseToGenericWebServiceFailure()) else success(answer.success?.email ?: "")
    }

    override suspend fun refreshUserInfo(isShortRetry: Boolean): Result<BaseUserManager.ApiFailure, User> {
        // With nobody signed in it returns InvalidUserStateError without calling the web service.
        val token = storedToken() ?: return failure(InvalidUserStateError)
        // loadUserById rewrites the local user record and, while LOGGED_IN, puts the reloaded user
        // into userStateFlow. So a success here also updates userFlow and everything derived from
        // it.
        val loaded = loadUserById(token)
        // Only the status message is carried into MessageError; a null message becomes empty.
        return if (loaded.isFailure) failure(MessageError(loaded.failure!!.status.message ?: "")) else success(loaded.success!!)
    }

    /** Drops what is cached for the session and keeps the user signed in. */
    override fun reset() {
        // trySend on the CONFLATED channel never waits and keeps one pending signal, so several
        // resets before the polling loop reads collapse into one reload.
        refreshUserInfoChannel.trySend(Unit)
    }

    override fun logout() {
        // BaseUserManager.logout clears the state and the local record at once. It ends the web
        // session in the background, and only when a token was stored.
        super.logout()
    }
    //endregion

    //region [Coins]
    override fun fetchCoinBalance(listener: MaintenanceListener<String>) {
        // Launched without a dispatcher, so the listener is called on scope's IO dispatcher, not
        // on the main thread.
        scope.launch {
            // loadCoinBalance also writes a numeric balance into the signed-in user's record
            // before returning it.
            val balance = loadCoinBalance()
            if (balance.isFailure) {
                val status = balance.failure!!
                // Maintenance passes the status description; other failures pass the code and
                // message.
                if (status.isUnderMaintenance) listener.onServerMaintenance(status.description ?: "")
                else listener.onFailure(status.code, status.message, null)
            } else {
                // The balance is the string "0" when the answer had no amount.
                listener.onSuccess(balance.success)
            }
        }
    }
    //endregion

    //region [Localization]
    override fun getCurrentLanguage(): Language = storedLanguage()

    override fun setLanguage(language: Language) = storeLanguage(language)

    /** The language tag that every request carries (BaseRequest). */
    override fun getLanguage(): String? = storedLanguage().tag
    //endregion

    //region [Reader and shortcut settings kept in the user's record]
    override fun setAutoScrollSpeed(playbackSpeed: PlaybackSpeed, multiOption: Float) {
        // With nobody signed in the setting is dropped; it is not kept on the anonymous user.
        val user = currentUserSync() ?: return
        // Speed and multiplier are stored as one string, built by PlaybackSpeed's format()
        // extension on the pair.
        user.userRecord.setAutoScrollSpeed(Pair(playbackSpeed, multiOption).format())
        user.saveAsync()
    }

    override fun setAutoScrollHighlightType(paragraphLineMode: ParagraphLineMode) {
        val user = currentUserSync() ?: return
        // Only the mode's label is stored, so a later read has to map the label back to a
        // ParagraphLineMode.
        user.userRecord.setAutoScrollHighlightType(paragraphLineMode.label)
        user.saveAsync()
    }

    /**
     * True for any non-empty list; nothing stored for the user is consulted.
     */
    override fun containsShortcut(shortcutList: List<ShortcutSettingData>?): Boolean = !shortcutList.isNullOrEmpty()

    override fun replaceShortcutGroup(groupId: Int, shortcuts: List<ShortcutSettingData>) {
        // With nobody signed in the group change is dropped.
        val user = currentUserSync() ?: return
        user.replaceCategoryShortcutGroup(groupId, shortcuts)
        user.saveAsync()
    }

    /** A user whose stored VIP period has not ended yet. */
    override fun isPremiumUser(): Boolean {
        // No signed-in user or no stored end date counts as not premium.
        val endDate = currentUserSync()?.userRecord?.endDateVip ?: return false
        // runBlocking blocks the calling thread until the stored end date is decrypted. A date
        // that decrypts to null counts as not premium.
        val end = runBlocking { VipDateTimeDecryptor().decryptDate(endDate) } ?: return false
        // Compared in epoch milliseconds against the device clock; an end exactly equal to now
        // already counts as ended.
        return end > System.currentTimeMillis()
    }
    //endregion

    //region [Settings and consent]
    /** The app's settings as this user keeps them (the "Settings" preferences). */
    override suspend fun getUserSettings(): UserSettings = ServiceLocator.getUserSettings()

    /**
     * Ends the current session before another log-in (BaseMainPresenter logs in with a token
     * after it); the session always ends here.
     */
    override suspend fun isConsentGranted(): Result<BaseUserManager.LogoutResult, Boolean> {
        logout()
        return success(true)
    }

    override suspend fun getConsentData(): Result<ApiError, UserGetConsent.Data> {
        // With nobody signed in this returns NoConnection rather than a log-in error, and no call
        // is made.
        val user = currentUserSync() ?: return failure(ApiError.NoConnection)
        return GetUserConsent().getConsent(user)
    }
    //endregion

    //region [Profile and blocks]
    /** Shows the chosen frame round the user's picture (none when null), on the web service and in the user's status. */
    override suspend fun submitUserSettings(frameProfile: FrameProfile?): Result<SelectProfileFrameResult, Unit> {
        // With nobody signed in this returns InvalidToken without any call.
        val user = currentUserSync() ?: return failure(SelectProfileFrameResult.InvalidToken)
        // Builds a new use case on each call and gives it this manager, through
        // GetFrameProfileUserList, as the source of the frame list.
        return SelectProfileFrameUseCase(userApiProvider, GetFrameProfileUserList(userApiProvider, this))
                .selectProfileFrame(frameProfile, user)
    }

    /**
     * Blocks (isSubscribed) or unblocks the publisher with the id given, with the token given or
     * else the signed-in user's.
     */
    override suspend fun subscribeArticle(articleId: Int, token: String?, isSubscribed: Boolean): Result<ApiError, Unit> {
        // A token passed in wins over the stored one. If both are null or empty, the result is
        // RequiredFieldMissing("token") before any call.
        val userToken = token ?: getUserToken()
        if (userToken.isNullOrEmpty()) return failure(ApiError.RequiredFieldMissing("token"))
        // articleId is sent in the publisher field of the block request, as the block or unblock
        // mode's code.
        val mode = if (isSubscribed) BlockMode.BLOCK else BlockMode.UNBLOCK
        val answer = userApiProvider.fetchUserApi()
                .userBlockPublisher(UserBlockPublisherRequest(userToken, articleId, mode.mode)).awaitWithStatus()
        if (answer.isFailure) return failure(answer.failure!!.parseToGenericWebServiceFailure())
        // After a successful change the block list is read again with the same token. The outcome
        // of that read does not change the result returned.
        refreshBlockPublishers(userToken)
        return success(Unit)
    }

    /** Keeps the writers the user blocks (the web service's list) in the user's record, which the block list and the store read. */
    private suspend fun refreshBlockPublishers(token: String) {
        val answer = userApiProvider.fetchUserApi()
                .userSearchBlockPublisher(com.dorvoza.readawrite.dataaccess.webservice.userapi.UserSearchBlockPublisher.Request(token)).awaitWithStatus()
        // A failed answer or one without a list leaves the kept list as it was.
        val publishers = answer.success?.blockPublishers ?: return
        // Stored on the signed-in user even when the token used was one the caller passed in.
        currentUserSync()?.setBlockPublisherList(publishers)
    }
    //endregion

    //region [Category shortcuts]
    override suspend fun getShortcutSetting(type: PageType?, tid: Int?, forceFetch: Boolean): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>> =
            when (type) {
                is PageType.CARTOON -> getCartoonShortcutSetting(tid, forceFetch)
                is PageType.FANFIC -> getFanFicShortcutSetting(forceFetch)
                else -> getOriginalShortcutSetting(tid, forceFetch)
            }

    /**
     * Passes only the page type on; the tid and force flag come from getShortcutSetting's own
     * defaults.
     */
    override suspend fun getPageShortcutSetting(pageType: PageType?): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>> =
            getShortcutSetting(pageType)

    /**
     * The user's own shortcuts (kept in the user's record; fetched when none are kept or
     * isForceRefresh), or the web service's default set for a guest. tid keeps one category group.
     */
    override suspend fun getOriginalShortcutSetting(tid: Int?, isForceRefresh: Boolean): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>> {
        val user = currentUserSync()
        val kept = user?.categoryShortcutList
        // Kept shortcuts are used unless a refresh is forced or none are kept. A guest (user null)
        // has none, so it always fetches, asking for the default set.
        val result = if (!isForceRefresh && !kept.isNullOrEmpty()) {
            success(kept.mapCategoryShortcuts())
        } else {
            GetCategoryShortcut(userApiProvider, this).execute(PageType.ORIGINAL.key, tid, isDefault = user == null)
        }
        // The group filter applies to both sources, kept or fetched.
        return result.withGroup(tid)
    }

    override suspend fun getCartoonShortcutSetting(tid: Int?, forceFetch: Boolean): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>> {
        // A guest sends an empty token and asks for the default set.
        val token = storedToken()
        return GetCartoonCategoryShortcut(userApiProvider, this)
                .execute(token ?: "", isDefaultCategoryShortcutSetting = token == null)
                .withGroup(tid)
    }

    /**
     * Fan-fiction results are not filtered by group, unlike the original and cartoon lists.
     */
    override suspend fun getFanFicShortcutSetting(forceFetch: Boolean): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>> =
            GetFanFicCategoryShortcut(userApiProvider, this).execute(PageType.FANFIC().key, isDefault = currentUserSync() == null)

    /**
     * With tid = 3 only shortcuts whose groupId is 3 remain. A null tid or a failed result passes
     * through unchanged.
     */
    private fun Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>>.withGroup(tid: Int?) =
            if (tid == null || isFailure) this else success(success!!.filter { it.groupId == tid })

    /**
     * The token is null for a guest and goes to the save use case as it is.
     */
    override suspend fun saveCartoonShortcuts(data: List<CartoonShortcutSettingData>): Result<SaveCategoryShortcut.SaveResult, Unit> =
            SaveCartoonCategoryShortcut(userApiProvider, this).execute(storedToken(), data)

    override suspend fun updateShortcutSettings(shortcuts: List<ShortcutSettingData>, parentIds: List<Int?>, isUpdateTemplate: Boolean): Result<SaveCategoryShortcut.SaveResult, Unit> =
            if (isUpdateTemplate) {
                SaveFanFicCategoryShortcut(userApiProvider, this).execute(storedToken(), shortcuts)
            } else {
                SaveCategoryShortcut(userApiProvider, this).execute(storedToken(), shortcuts, parentIds.filterNotNull())
            }

    override suspend fun updateCartoonCategoryShortcutSettingToDb(data: List<CartoonShortcutSettingData>, overwriteDBIfAvailable: Boolean): Boolean {
        val user = currentUserSync() ?: return false
        // Writes the JSON only when overwriting is asked for or nothing is stored yet.
        if (overwriteDBIfAvailable || user.userRecord.cartoon_category_shortcut_list.isNullOrEmpty()) {
            user.userRecord.cartoon_category_shortcut_list = GsonProvider.getGson().toJson(data)
            user.saveAsync()
        }
        // True whenever a user is signed in, even when nothing was written.
        return true
    }

    override fun saveCategoryShortcuts(categoryShortcuts: List<ShortcutSettingData>, shortcutPosition: List<Int>) {
        val user = currentUserSync() ?: return
        // Orders by the index of each shortcut's target_id in shortcutPosition; ids not listed
        // sort last with Int.MAX_VALUE, in their given order since sortedBy is stable. With
        // positions [7, 3] and targets 3, 7, 9 the result is 7, 3, 9.
        val ordered = if (shortcutPosition.isEmpty()) categoryShortcuts
        else categoryShortcuts.sortedBy { item -> shortcutPosition.indexOf(item.target_id).let { if (it < 0) Int.MAX_VALUE else it } }
        user.setCategoryShortcutList(ordered)
    }

    override fun saveFanFicShortcuts(shortcuts: List<ShortcutSettingData>): Boolean {
        // False only when nobody is signed in; the list is stored as given.
        val user = currentUserSync() ?: return false
        user.setFanficCategoryShortcutList(shortcuts)
        return true
    }
    //endregion

    //region [Blocked publishers, tags and AI covers]
    /**
     * How an article is blocked for the signed-in user: its publisher (tid) blocked, one of its
     * tags blocked, or an AI cover while the user blocks those (the fan-fiction setting when
     * isNovelRated18). Nobody signed in blocks nothing.
     */
    override fun getBlockArticleType(tid: Int?, articleTags: List<TagData>, articleSource: ArticleSource, coverType: ArticleCoverType, isNovelRated18: Boolean?): BlockArticleType =
            blockTypeOf(currentUserSync(), tid, articleTags, coverType, isNovelRated18)

    /**
     * Recomputed on each userFlow emission. It reads the block flows' current values, so a change
     * to the blocked lists alone does not emit until userFlow emits. distinctUntilChanged passes
     * only changed results.
     */
    override fun blockArticleTypeFlow(tid: Int?, articleTags: List<TagData>, articleSource: ArticleSource, coverType: ArticleCoverType, isNovelRated18: Boolean?): Flow<BlockArticleType> =
            userFlow.map { blockTypeOf(it, tid, articleTags, coverType, isNovelRated18) }.distinctUntilChanged()

    private fun blockTypeOf(user: User?, tid: Int?, tags: List<TagData>, coverType: ArticleCoverType, isNovelRated18: Boolean?): BlockArticleType {
        // Nobody signed in gives NonBlock.
        val record = user?.userRecord ?: return BlockArticleType.NonBlock
        // isNovelRated18 == true uses the fan-fiction AI cover flag; false and null use the
        // general one.
        val blockAiCover = if (isNovelRated18 == true) record.blockFanficAiCover else record.blockAiCover
        // Checked in order, publisher then tag then AI cover, so an article that matches several
        // reports the first match.
        return when {
            // tid is looked up among the keys of the blocked publishers map.
            tid != null && tid in user.blockPublisherFlow.value.keys -> BlockArticleType.BlockPublisher
            // Any shared tag_id blocks: article tags 5 and 9 against blocked tag 9 give BlockTag.
            tags.isNotEmpty() && user.blockTagFlow.value.map { it.tag_id }.let { blocked -> tags.any { it.tag_id in blocked } } -> BlockArticleType.BlockTag
            coverType == ArticleCoverType.AI && blockAiCover -> BlockArticleType.BlockAiCover
            else -> BlockArticleType.NonBlock
        }
    }

    /** Blocks (enable) or unblocks a tag for the signed-in user, on the web service and in the user's record. */
    override suspend fun setTagShortcut(tag: TagData, enable: Boolean): Result<ApiError, Unit> {
        val token = getUserToken()
        // A null or empty token gives RequiredFieldMissing("token") before any call.
        if (token.isNullOrEmpty()) return failure(ApiError.RequiredFieldMissing("token"))
        val mode = if (enable) BlockMode.BLOCK else BlockMode.UNBLOCK
        val answer = userApiProvider.fetchUserApi().userBlockTag(UserBlockTagRequest(token, tag.tag_id, mode.mode)).awaitWithStatus()
        if (answer.isFailure) return failure(answer.failure!!.parseToGenericWebServiceFailure())
        // Only the local list changes, built from this request rather than read back from the web
        // service.
        currentUserSync()?.let { user ->
            val others = user.blockTagFlow.value.filter { it.tag_id != tag.tag_id }
            // Any entry for this tag is removed first, so blocking twice keeps one entry and
            // unblocking removes it. Blocking appends the tag at the end.
            user.setBlockTagList(if (enable) others + tag else others)
        }
        return success(Unit)
    }
    //endregion

    //region [Pictures]
    override suspend fun uploadImage(imageProfileUri: Uri, imagePath: String): Result<ApiError, Boolean> =
            uploadProfilePictureSuspend(imagePath, "file", imageProfileUri)

    /**
     * Same upload routine as the profile picture, with isCover set and the form field named
     * "file".
     */
    override suspend fun uploadCoverImage(imageCoverUri: Uri, imagePath: String): Result<ApiError, Boolean> =
            uploadProfilePictureSuspend(imagePath, "file", imageCoverUri, isCover = true)

    /**
     * Sent through a separate id-card upload routine, without a form field name.
     */
    override suspend fun uploadIdCardImage(imageUri: Uri, imagePath: String): Result<ApiError, Boolean> =
            uploadIdCardImageSuspend(imagePath, imageUri)

    /** Uploads a picture the user attaches (a comment's image); the callback gets its address. */
    override fun uploadImage(file: File, callback: IUploadImageCallback) {
        // Launched without a dispatcher, so the callback runs on scope's IO dispatcher.
        scope.launch {
            val token = storedToken()
            // No token fails with -1 and no message, without any call.
            if (token.isNullOrEmpty()) {
                callback.onFailure(-1, null, null)
                return@launch
            }
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
            val answer = userApiProvider.fetchUploadApi().userUploadAssetImage(part, UploadImageRequest(token)).awaitWithStatus()
            val url = answer.success?.url
            // A success without a url counts as a failure; with no status the code is -1.
            if (answer.isFailure || url == null) {
                val status = answer.failure
                callback.onFailure(status?.code ?: -1, status?.description, null)
            } else {
                // The same url is passed as both address arguments, with SHOW_COVER.
                callback.onResponseReceived(url, url, com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType.SHOW_COVER)
            }
        }
    }
    //endregion

    //region [Privacy and consent, through callbacks]
    override fun updateConsents(consents: List<ConsentData>, callback: ResultCallback<Boolean>) {
        // Runs on the main dispatcher, so the callback runs on the main thread. The token may be
        // null and is sent as it is.
        scope.launch(Dispatchers.Main) {
            val answer = userApiProvider.fetchConsentApi().userSetConsent(UserSetConsentRequest(storedToken(), consents)).awaitWithStatus()
            val status = answer.failure
            if (status != null) callback.onFailure(status.code, status.description, null) else callback.onSuccess(true)
        }
    }

    /**
     * Activates code through the sticker API's activateStickerCode; a null code is sent as an
     * empty string.
     */
    override fun checkPermission(code: String?, callback: ResultCallback<Boolean>) {
        scope.launch(Dispatchers.Main) {
            val token = storedToken()
            if (token == null) {
                callback.onFailure(-1, null, null)
                return@launch
            }
            val answer = userApiProvider.fetchStickerApi().activateStickerCode(ActivateStickerCode.Request(token, code.orEmpty())).awaitWithStatus()
            val status = answer.failure
            if (status != null) callback.onFailure(status.code, status.description, null) else callback.onSuccess(true)
        }
    }

    override fun getPrivacySettings(callback: ResultCallback<PrivacySettingData>) {
        scope.launch(Dispatchers.Main) {
            val token = storedToken()
            if (token == null) {
                callback.onFailure(-1, null, null)
                return@launch
            }
            // Reads the full user info and maps it with fromUserInfo. The kept user record is not
            // updated from this answer.
            val answer = userApiProvider.fetchUserApi().getUserInfo(GetUserInfoRequest(token)).awaitWithStatus()
            val info = answer.success
            if (answer.isFailure || info == null) {
                callback.onFailure(answer.failure?.code ?: -1, answer.failure?.description, null)
            } else {
                callback.onSuccess(fromUserInfo(info))
            }
        }
    }

    /**
     * Each of the four setters sends one privacy field, 1 for on and 0 for off, through
     * updatePrivacySetting.
     */
    override fun updateAllowPm(allowed: Boolean, callback: ResultCallback<Void>) =
        updatePrivacySetting(callback) { token -> UserSetUserPrivacySettingRequest(token, is_allowed_pm = if (allowed) 1 else 0) }

    override fun setNewsLetterEnabled(enabled: Boolean, callback: ResultCallback<Void>) =
        updatePrivacySetting(callback) { token -> UserSetUserPrivacySettingRequest(token, local_news_letter = if (enabled) 1 else 0) }

    override fun setDonateEmailEnabled(enabled: Boolean, callback: ResultCallback<Void>) =
        updatePrivacySetting(callback) { token -> UserSetUserPrivacySettingRequest(token, is_send_email_donate = if (enabled) 1 else 0) }

    override fun setCoinEmailEnabled(enabled: Boolean, callback: ResultCallback<Void>) =
        updatePrivacySetting(callback) { token -> UserSetUserPrivacySettingRequest(token, is_send_email_meb_coin = if (enabled) 1 else 0) }

    /**
     * buildRequest receives the stored token, so a request is built only once a token exists.
     */
    private fun updatePrivacySetting(callback: ResultCallback<Void>, buildRequest: (String) -> UserSetUserPrivacySettingRequest) {
        scope.launch(Dispatchers.Main) {
            val token = storedToken()
            if (token == null) {
                callback.onFailure(-1, null, null)
                return@launch
            }
            val request = buildRequest(token)
            val answer = userApiProvider.fetchUserApi().userSetUserPrivacySetting(request).awaitWithStatus()
            val status = answer.failure
            if (status != null) {
                callback.onFailure(status.code, status.description, null)
            } else {
                // ResultCallback<Void> gets null on success.
                callback.onSuccess(null)
            }
        }
    }

    /**
     * Links an Apple account to the signed-in user. passcode may be null and is passed on as it
     * is; the answer goes to the listener through reportMatch.
     */
    override fun connectAppleAccount(appleCode: String, appleIdToken: String, passcode: String?, listener: MaintenanceListener<Boolean>) {
        scope.launch(Dispatchers.Main) {
            val token = storedToken()
            if (token == null) {
                listener.onFailure(-1, null, null)
                return@launch
            }
            val request = UserRemoteMatchUserToAppleRequest(token, appleCode, appleIdToken, passcode)
            reportMatch(userApiProvider.fetchUserApi().userRemoteMatchUserToApple(request).awaitWithStatus().failure, listener)
        }
    }

    /**
     * Same flow as connectAppleAccount, with a Facebook token.
     */
    override fun connectFacebookAccount(facebookToken: String, passcode: String?, listener: MaintenanceListener<Boolean>) {
        scope.launch(Dispatchers.Main) {
            val token = storedToken()
            if (token == null) {
                listener.onFailure(-1, null, null)
                return@launch
            }
            val request = UserRemoteMatchUserToFBRequest(token, facebookToken, passcode)
            reportMatch(userApiProvider.fetchUserApi().userRemoteMatchUserToFB(request).awaitWithStatus().failure, listener)
        }
    }

    /**
     * Same flow as connectAppleAccount, with a LINE access token.
     */
    override fun connectWithToken(lineAccessToken: String, passcode: String?, listener: MaintenanceListener<Boolean>) {
        scope.launch(Dispatchers.Main) {
            val token = storedToken()
            if (token == null) {
                listener.onFailure(-1, null, null)
                return@launch
            }
            val request = UserRemoteMatchUserToLineRequest(token, lineAccessToken, passcode)
            reportMatch(userApiProvider.fetchUserApi().userRemoteMatchUserToLine(request).awaitWithStatus().failure, listener)
        }
    }

    /**
     * Same flow as connectAppleAccount, with a Google id token.
     */
    override fun linkSocialAccount(googleIdToken: String, passcode: String?, listener: MaintenanceListener<Boolean>) {
        scope.launch(Dispatchers.Main) {
            val token = storedToken()
            if (token == null) {
                listener.onFailure(-1, null, null)
                return@launch
            }
            val request = UserRemoteMatchUserToGoogleRequest(token, googleIdToken, passcode)
            reportMatch(userApiProvider.fetchUserApi().userRemoteMatchUserToGoogle(request).awaitWithStatus().failure, listener)
        }
    }

    override fun changePassword(newPassword: String, oldPassword: String, passcode: String?, listener: MaintenanceListener<Void>) {
        scope.launch(Dispatchers.Main) {
            val token = storedToken()
            if (token == null) {
                listener.onFailure(-1, null, null)
                return@launch
            }
            // The request takes the old password before the new one, the reverse of this method's
            // parameters.
            val request = UserRemoteChangePasswordRequest(token, oldPassword, newPassword, passcode)
            val status = userApiProvider.fetchUserApi().userRemoteChangePassword(request).awaitWithStatus().failure
            when {
                status == null -> listener.onSuccess(null)
                // Maintenance passes the description to onServerMaintenance; other failures pass
                // the code and description.
                status.isUnderMaintenance -> listener.onServerMaintenance(status.description ?: "")
                else -> listener.onFailure(status.code, status.description, null)
            }
        }
    }

    /**
     * Shared by the four account links: a null status means success(true), maintenance passes the
     * description, and any other failure passes the code and description.
     */
    private fun reportMatch(status: Status?, listener: MaintenanceListener<Boolean>) {
        when {
            status == null -> listener.onSuccess(true)
            status.isUnderMaintenance -> listener.onServerMaintenance(status.description ?: "")
            else -> listener.onFailure(status.code, status.description, null)
        }
    }
    //endregion

    //region [Calls the web service has no method for]
    /** The token, through the listener. */
    override fun fetchToken(listener: MaintenanceListener<String>) {
        // Answers at once on the caller's thread, unlike the launched listener methods.
        val token = storedToken()
        if (token != null) listener.onSuccess(token) else listener.onFailure(-1, null, null)
    }

    /** The donate items a reader can give (userGetDonateItemList), each with its pictures' folder. */
    override fun fetchDonateItems(resultCallback: ResultCallback<List<DonateItem>>) {
        // Answered on the main thread: the donate sheet's list takes the items there.
        scope.launch(Dispatchers.Main) {
            // The token is null for a guest and is sent as it is.
            val answer = userApiProvider.fetchDonateApi()
                .userGetDonateItemList(UserGetDonateItemList.Request(storedToken())).awaitWithStatus()
            val data = answer.success
            if (answer.isFailure || data == null) {
                resultCallback.onFailure(answer.failure?.code ?: -1, answer.failure?.description, null)
            } else {
                // Each item gets the answer's thumbnail path. A missing list gives an empty list,
                // which is still reported as success.
                resultCallback.onSuccess(data.donate_item_list.orEmpty().map { it.toDonateItem(data.donate_item_thumbnail_path) })
            }
        }
    }

    /** No address of the donate code event is known (S3API.getDonateCodeEventDetail takes it): always a failure, so no code item is offered. */
    override fun getDonateCodeEvent(callback: ResultCallback<DonateCodeEventModel>) {
        callback.onFailure(-1, null, null)
    }

    /** The web service has no call that reads the privacy settings: always a failure. */
    /**
     * The privacy page's settings: the user's own flags (user info) and the comment settings of
     * the user's page (page info); the service offers no read of the AI cover flags, so those rows
     * stay hidden. The four block lists (messages, comments, writers, tags) are always the user's
     * to manage.
     */
    override suspend fun fetchConsentStatus(userId: Int): Result<String, Pair<PrivacySettingData, Set<BlockType>>> {
        // Nobody signed in gives a failure with an empty message and no call.
        val token = storedToken() ?: return failure("")
        val info = userApiProvider.fetchUserApi().getUserInfo(GetUserInfoRequest(token)).awaitWithStatus()
        val userInfo = info.success
        if (info.isFailure || userInfo == null) return failure(info.failure?.description ?: "")
        // userId chooses whose page info is read, apart from the token's user.
        val page = userApiProvider.fetchMyApi().getUserPageInfo(
            com.dorvoza.readawrite.dataaccess.webservice.myapi.GetUserPageInfoRequest(userId)).awaitWithStatus()
        val pageInfo = page.success
        // Either failed read fails the whole result with that call's description, or empty.
        if (page.isFailure || pageInfo == null) return failure(page.failure?.description ?: "")
        val lists = setOf(BlockType.FriendsAccessType, BlockType.FollowersAccessType, BlockType.MutualAccessType, BlockType.GroupAccessType)
        // Also refreshes the kept blocked publishers after both reads succeed; that refresh does
        // not change the result.
        refreshBlockPublishers(token)
        // The AI cover part of the triple is always null here.
        return success(Triple(userInfo, pageInfo, null as com.dorvoza.readawrite.dataaccess.webservice.userapi.UserGetBlockAiCover.Data?)
            .toPrivacySettingData() to lists)
    }

    /** Registration through LINE: the sign-in provider is not there, so it always fails. */
    override suspend fun verifyPhone(phone: String, code: String, statusCode: Int): Result<BaseUserManager.FailureResult, Unit> =
            failure(BaseUserManager.FailureResult.RegisterFailed(BaseUserManager.CreateUserFailure.UnknownFailure))

    /** Registration through Google: the sign-in provider is not there, so it always fails. */
    override suspend fun updateUserLevel(key: String, levelId: Int): Result<BaseUserManager.CreateUserFailure, Unit> =
            failure(BaseUserManager.CreateUserFailure.UnknownFailure)
    //endregion

    //region your name (kept on this device, in the ORMLite "yourname" table: one name for version 1,
    // one per article and replaced name for version 2)
    private fun yourNameRecords(fields: Map<String, Any>): List<YourNameDBRecord> =
            runCatching { localDatabase.getYourNameDao().queryForFieldValuesArgs(fields) }.getOrNull().orEmpty()

    override fun getYourName(callback: ResultCallback<String?>) {
        // Version-1 rows hold a single name. The last row returned wins; the result is null when
        // there are none or the read failed.
        callback.onSuccess(yourNameRecords(mapOf("version" to 1.0)).lastOrNull()?.yourName)
    }

    override fun fetchNameMap(articleGuid: String, callback: ResultCallback<Map<String, String>?>) {
        // Version-2 rows for this article, turned into a replaced-name map by mapToHashContent; a
        // failed read maps an empty list.
        callback.onSuccess(yourNameRecords(mapOf("article_guid" to articleGuid, "version" to 2.0)).mapToHashContent())
    }

    override fun fetchImageMap(articleGuid: String, callback: ResultCallback<Map<String, String>?>) {
        callback.onSuccess(yourNameRecords(mapOf("article_guid" to articleGuid, "version" to 2.0)).mapToImagePathContent())
    }

    override fun saveYourName(articleGuid: String, content: YourNameContent?, name: String, imagePath: String?, version: Int): Boolean = runCatching {
        // Version 1, or a null content, stores a single version-1 name with empty article and
        // replaced-name fields. Version 2 with content null is therefore saved as version 1.
        val single = version == 1 || content == null
        val record = YourNameDBRecord(
                yourName = name,
                version = if (single) 1.0 else 2.0,
                articleGuid = if (single) "" else articleGuid,
                nameReplaceYourName = if (single) "" else content!!.name,
                imagePath = imagePath.orEmpty(),
        )
        val dao = localDatabase.getYourNameDao()
        // The name it replaces is kept once: a new one takes the place of the old.
        dao.delete(yourNameRecords(mapOf("version" to record.version, "article_guid" to record.articleGuid, "name_replace_yourname" to record.nameReplaceYourName)))
        // True only when exactly one row was created; an exception anywhere, the delete included,
        // gives false.
        dao.create(record) == 1
    }.getOrDefault(false)
    //endregion

    override fun verifyCredential(activity: android.app.Activity, credential: ConfirmCredential, listener: MaintenanceListener<String>, onVerifyAgain: Runnable) {
        // An activity that is not a FragmentActivity fails at once with -1.
        val fragmentActivity = activity as? androidx.fragment.app.FragmentActivity ?: return listener.onFailure(-1, null, null)
        scope.launch(Dispatchers.Main) {
            val result = common.requestReauthentication(fragmentActivity)
            if (result.isSuccess) {
                // Success passes the signed-in user's id, or null when there is none.
                listener.onSuccess(getUserId())
                return@launch
            }
            val message = result.failure
            // A failure with a message reports code 0 and then runs onVerifyAgain. Without a
            // message it reports -1 and does not ask again.
            listener.onFailure(if (message == null) -1 else 0, message, null)
            if (message != null) onVerifyAgain.run()
        }
    }
}
