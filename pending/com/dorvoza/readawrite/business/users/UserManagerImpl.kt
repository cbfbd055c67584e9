package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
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
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.UserGetConsent
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.userapi.BlockMode
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserBlockPublisherRequest
import com.dorvoza.readawrite.ui.reader.reader.ParagraphLineMode
import com.dorvoza.readawrite.ui.reader.reader.PlaybackSpeed
import com.dorvoza.readawrite.ui.reader.reader.PlaybackSpeed.Companion.format
import com.dorvoza.readawrite.utils.Language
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

    override val userFlow: StateFlow<User?> =
            userStateFlow.map { it.user }.stateIn(scope, SharingStarted.Eagerly, userStateFlow.value.user)

    override val activityActiveFlow = MutableStateFlow(false)

    override val activityActiveState: SharedFlow<Boolean> = MutableSharedFlow(extraBufferCapacity = 1)

    override val unreadCountFlow = MutableStateFlow<Int?>(null)

    override val fontSettingFlow: StateFlow<MainAppFont> =
            userStateFlow.map { it.user?.mainFont ?: MainAppFont.defaultFont() }
                    .stateIn(scope, SharingStarted.Eagerly, MainAppFont.defaultFont())

    //region [User and session]
    @Deprecated("")
    override fun getUser(): User? = currentUserSync()

    override val currentUser: User? get() = currentUserSync()

    suspend fun fetchCurrentUser(): User = currentUserSync() ?: error("No user is signed in")

    @Deprecated("")
    override fun getLoginState(): SessionState = userStateFlow.value.loginState

    @Deprecated("")
    override fun isLoggedInLegacy(): Boolean = getLoginState() == SessionState.LOGGED_IN

    override fun isMebUserLoggedIn(): Boolean = isLoggedInLegacy() && currentUserSync()?.userRecord?.isMebUser == true

    override suspend fun isLoggedIn(): Boolean = isLoggedInLegacy()

    override fun getAccessToken(): String? = storedToken()

    @Deprecated("")
    override fun getLegacyToken(): String? = storedToken()

    override fun getLoginToken(): String? = storedToken()

    override fun getToken(): String? = storedToken()

    override fun getUserId(): String? = currentUserSync()?.userId?.takeIf { it.isNotEmpty() }

    override suspend fun getUserToken(): String? = storedToken()

    /** The signed-in user's token; empty when nobody is signed in. */
    override suspend fun requireUserTokenSuspend(guestId: String, isForce: Boolean): String = storedToken() ?: ""

    override fun requireUserToken(guestId: String, isForce: Boolean): String = storedToken() ?: ""

    override fun getEmailAddress(): String? = currentUserSync()?.email

    override suspend fun loginByEmail(email: String, password: String): Result<BaseUserManager.LoginState, User> =
            loginWithPassword(email, password)

    override suspend fun loginWithToken(token: String): Result<BaseUserManager.LoginState, User> =
            loginWithLoginToken(token)

    override suspend fun loginWithEmailToken(token: String): Result<BaseUserManager.LoginState, User> =
            loginWithLoginToken(token)

    override suspend fun refreshUserInfo(isShortRetry: Boolean): Result<BaseUserManager.ApiFailure, User> {
        val token = storedToken() ?: return failure(InvalidUserStateError)
        val loaded = loadUserById(token)
        return if (loaded.isFailure) failure(MessageError(loaded.failure!!.status.message ?: "")) else success(loaded.success!!)
    }

    /** Drops what is cached for the session and keeps the user signed in. */
    override fun reset() {
        refreshUserInfoChannel.trySend(Unit)
    }

    override fun logout() {
        super.logout()
    }
    //endregion

    //region [Coins]
    override fun fetchCoinBalance(listener: MaintenanceListener<String>) {
        scope.launch {
            val balance = loadCoinBalance()
            if (balance.isFailure) {
                val status = balance.failure!!
                if (status.isUnderMaintenance) listener.onServerMaintenance(status.description ?: "")
                else listener.onFailure(status.code, status.message, null)
            } else {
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
        val user = currentUserSync() ?: return
        user.userRecord.setAutoScrollSpeed(Pair(playbackSpeed, multiOption).format())
        user.saveAsync()
    }

    override fun setAutoScrollHighlightType(paragraphLineMode: ParagraphLineMode) {
        val user = currentUserSync() ?: return
        user.userRecord.setAutoScrollHighlightType(paragraphLineMode.label)
        user.saveAsync()
    }

    override fun containsShortcut(shortcutList: List<ShortcutSettingData>?): Boolean = !shortcutList.isNullOrEmpty()

    override fun replaceShortcutGroup(groupId: Int, shortcuts: List<ShortcutSettingData>) {
        val user = currentUserSync() ?: return
        user.replaceCategoryShortcutGroup(groupId, shortcuts)
        user.saveAsync()
    }

    /** A user whose stored VIP period has not ended yet. */
    override fun isPremiumUser(): Boolean {
        val endDate = currentUserSync()?.userRecord?.endDateVip ?: return false
        val end = runBlocking { VipDateTimeDecryptor().decryptDate(endDate) } ?: return false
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
        val user = currentUserSync() ?: return failure(ApiError.NoConnection)
        return GetUserConsent().getConsent(user)
    }
    //endregion

    //region [Profile and blocks]
    /** Shows the chosen frame round the user's picture (none when null), on the web service and in the user's status. */
    override suspend fun submitUserSettings(frameProfile: FrameProfile?): Result<SelectProfileFrameResult, Unit> {
        val user = currentUserSync() ?: return failure(SelectProfileFrameResult.InvalidToken)
        return SelectProfileFrameUseCase(userApiProvider, GetFrameProfileUserList(userApiProvider, this))
                .selectProfileFrame(frameProfile, user)
    }

    /**
     * Blocks (isSubscribed) or unblocks the publisher with the id given, with the token given or
     * else the signed-in user's.
     */
    override suspend fun subscribeArticle(articleId: Int, token: String?, isSubscribed: Boolean): Result<ApiError, Unit> {
        val userToken = token ?: getUserToken()
        if (userToken.isNullOrEmpty()) return failure(ApiError.RequiredFieldMissing("token"))
        val mode = if (isSubscribed) BlockMode.BLOCK else BlockMode.UNBLOCK
        val answer = userApiProvider.fetchUserApi()
                .userBlockPublisher(UserBlockPublisherRequest(userToken, articleId, mode.mode)).awaitWithStatus()
        return if (answer.isFailure) failure(answer.failure!!.parseToGenericWebServiceFailure()) else success(Unit)
    }
    //endregion
}
