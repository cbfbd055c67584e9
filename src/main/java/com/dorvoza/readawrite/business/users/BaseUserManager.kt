package com.dorvoza.readawrite.business.users

import android.content.Context
import android.os.Build
import app.api.ApiRegistry
import app.api.LocalDatabase
import com.dorvoza.readawrite.business.users.LoginState as SessionState
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.CrashLog
import app.utils.DeviceId
import com.dorvoza.readawrite.business.myhistory.MyHistoryManager
import com.dorvoza.readawrite.dataaccess.localdb.UserDBRecord
import com.dorvoza.readawrite.dataaccess.preference.PreferenceLoadUserInfoTimeDataSource
import com.dorvoza.readawrite.dataaccess.webservice.awaitFailureWithData
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.UserGetRegisterAgreementData
import com.dorvoza.readawrite.dataaccess.webservice.userapi.GetUserInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserGetMyCoins
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserGetUserInfoData
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserLoginData
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteLoginByTokenRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteLoginRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteLogoutRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteVerify2FAPasscodeApi
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserLoginWithAppleRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserLoginWithGoogleRequest
import com.dorvoza.readawrite.utils.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The signed-in user (or none) and where the session stands. */
data class UserState(val loginState: SessionState, val user: User?)

/**
 * The session core behind UserManagerImpl: the signed-in user kept as one row of the local "users"
 * table (the last row saved is the signed-in user; log-out deletes it), the app's language in the
 * "Settings" preferences, and the User calls of the web service for log-in, log-out, the user's
 * info and coins.
 */
abstract class BaseUserManager(
        val userApiProvider: ApiRegistry,
        protected val localDatabase: LocalDatabase,
        val lastPollingTime: PreferenceLoadUserInfoTimeDataSource,
) {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val userStateFlow = MutableStateFlow(UserState(SessionState.LOGGED_OUT, null))

    /** A send asks the polling loop to reload the user now. */
    val refreshUserInfoChannel = Channel<Unit>(Channel.CONFLATED)

    private val settings by lazy {
        DeviceId.getInstance().context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
    }

    init {
        // The user saved by the last log-in is still signed in.
        val record = runCatching { localDatabase.getUserDao().queryForAll().lastOrNull { !it.enc_user_token.isNullOrEmpty() } }
                .onFailure { CrashLog.logException(it) }.getOrNull()
        if (record != null && !record.enc_user_token.isNullOrEmpty()) {
            userStateFlow.value = UserState(SessionState.LOGGED_IN, User(record, localDatabase, scope))
        }
    }

    val currentUserState: StateFlow<UserState> get() = userStateFlow.asStateFlow()

    fun currentUserSync(): User? = userStateFlow.value.user

    /**
     * The user the app holds while nobody is signed in: no id and no token (isAnonymousUser), its
     * record kept under the signed-out user name of the reading history so that its saved reader
     * settings stay. A log-out brings it back as the local database holds it.
     */
    @Volatile
    private var anonymousUser: User? = null

    /** The signed-in user, else the signed-out one. */
    @Synchronized
    fun currentOrAnonymousUser(): User = currentUserSync() ?: anonymousUser ?: run {
        val record = runCatching { localDatabase.getUserDao().queryForId(MyHistoryManager.ANONYMOUS_USER) }.getOrNull()
        User(record ?: UserDBRecord(MyHistoryManager.ANONYMOUS_USER), localDatabase, scope).also { anonymousUser = it }
    }

    fun storedToken(): String? = currentUserSync()?.token?.takeIf { it.isNotEmpty() }

    //region [Language]
    fun storedLanguage(): Language =
            Language.findByTag(settings.getString(LANGUAGE_KEY, null)) ?: Language.getDefault()

    fun storeLanguage(language: Language) {
        settings.edit().putString(LANGUAGE_KEY, language.tag).apply()
    }
    //endregion

    //region [Log-in]
    suspend fun loginWithPassword(email: String, password: String): Result<LoginState, User> = withContext(Dispatchers.IO) {
        userStateFlow.value = UserState(SessionState.LOGGING_IN, userStateFlow.value.user)
        val request = UserRemoteLoginRequest(email, password, DeviceId.getInstance().deviceId, Build.MODEL ?: "")
        val answer = userApiProvider.fetchUserApi().userRemoteLogin(request).awaitFailureWithData()
        val refused = answer.failure ?: return@withContext finishLogin(success(answer.success))
        // A user with two-factor sign-in on: the passcode step follows, with the temporary token.
        val tempToken = refused.data?.tempToken
        if (refused.status?.code == Status.NEED_VERIFY_TWO_FACTOR_AUTH && tempToken != null) {
            userStateFlow.value = UserState(SessionState.LOGGED_OUT, null)
            return@withContext failure(LoginState.EmailTempTokenState(tempToken, refused.data?.userEmail ?: email))
        }
        finishLogin(failure(refused.status))
    }

    suspend fun loginWithLoginToken(token: String): Result<LoginState, User> = withContext(Dispatchers.IO) {
        val request = UserRemoteLoginByTokenRequest(token, DeviceId.getInstance().deviceId, Build.MODEL ?: "", "")
        val answer = userApiProvider.fetchUserApi().userRemoteLoginByToken(request).awaitWithStatus()
        finishLogin(answer)
    }

    /**
     * The second step of a log-in that asked for a passcode: the passcode with the temporary token
     * the first step gave.
     */
    suspend fun loginWithPasscode(tempToken: String, passcode: String): Result<LoginState, User> = withContext(Dispatchers.IO) {
        val request = UserRemoteVerify2FAPasscodeApi.Request(passcode, tempToken)
        val answer = userApiProvider.fetchUserApi().userRemoteVerify2FAPasscode(request).awaitWithStatus()
        finishLogin(answer)
    }

    /** Log-in with the tokens an Apple sign-in gave. */
    suspend fun loginWithApple(appleToken: String, appleCode: String): Result<LoginState, User> = withContext(Dispatchers.IO) {
        val request = UserLoginWithAppleRequest(appleToken, appleCode, DeviceId.getInstance().deviceId, Build.MODEL ?: "")
        finishLogin(userApiProvider.fetchUserApi().userLoginWithApple(request).awaitWithStatus())
    }

    /** Log-in with the id token a Google sign-in gave. */
    suspend fun loginWithGoogle(idToken: String): Result<LoginState, User> = withContext(Dispatchers.IO) {
        val request = UserLoginWithGoogleRequest(idToken, DeviceId.getInstance().deviceId, Build.MODEL ?: "")
        finishLogin(userApiProvider.fetchUserApi().userLoginWithGoogle(request).awaitWithStatus())
    }

    private suspend fun finishLogin(answer: Result<Status, UserLoginData?>): Result<LoginState, User> {
        if (answer.isFailure) {
            logout()
            return failure(LoginStateFactory.createFromStatus(answer.failure!!))
        }
        val token = answer.success?.token
        if (token.isNullOrBlank()) {
            logout()
            return failure(LoginStateFactory.createTokenError())
        }
        val loaded = loadUserById(token)
        if (loaded.isFailure) {
            logout()
            return failure(LoginStateFactory.createFromError(loaded.failure!!))
        }
        val user = loaded.success!!
        userStateFlow.value = UserState(SessionState.LOGGED_IN, user)
        scope.launch(Dispatchers.Main) { LoginSuccessNotifier(this@BaseUserManager).notifySuccess() }
        return success(user)
    }

    /**
     * Reads the user's info for the token and keeps it as the signed-in user's record, the token
     * with it.
     */
    suspend fun loadUserById(token: String): Result<LoadUserError, User> = withContext(Dispatchers.IO) {
        val answer = userApiProvider.fetchUserApi().getUserInfo(GetUserInfoRequest(token)).awaitWithStatus()
        if (answer.isFailure) {
            return@withContext failure(LoadUserError(answer.failure!!))
        }
        val info = answer.success ?: return@withContext failure(LoadUserError(Status(Status.INVALID_STATE_STATUS_CODE, "")))
        val record = recordOf(info, token)
        val dao = localDatabase.getUserDao()
        dao.queryForAll().filter { it.username != record.username && it.username != MyHistoryManager.ANONYMOUS_USER }.forEach { dao.delete(it) }
        dao.createOrUpdate(record)
        lastPollingTime.setLastCallUserInfoSuspend(System.currentTimeMillis())
        val user = User(record, localDatabase, scope)
        if (userStateFlow.value.loginState == SessionState.LOGGED_IN) {
            userStateFlow.value = UserState(SessionState.LOGGED_IN, user)
        }
        success(user)
    }

    private fun recordOf(info: UserGetUserInfoData, token: String): UserDBRecord {
        val username = info.username ?: info.email ?: info.user_id ?: ""
        val record = runCatching { localDatabase.getUserDao().queryForId(username) }.getOrNull() ?: UserDBRecord(username)
        record.enc_user_id = info.user_id ?: ""
        record.enc_user_token = token
        record.email = info.email
        record.firstname = info.user_firstname
        record.lastname = info.user_lastname
        record.displayName = info.display_name
        record.publisherName = info.publisher_name
        record.usertype = info.user_type ?: 0
        record.setIsDonee(info.is_donee == 1)
        record.setIsAcceptDonate(info.is_accept_donate == 1)
        record.setReceiveNewsLetter(info.news_letter == 1)
        // The social accounts linked to the user (the connect-social page shows them).
        record.setFacebookMatch(info.is_match_facebook == 1)
        record.setLineMatch(info.is_match_line == 1)
        record.setAppleMatch(info.is_match_apple == 1)
        record.setGoogleMatch(info.is_match_google == 1)
        record.setMebUser(info.is_meb_account == 1)
        return record
    }

    /** Maps a failed log-in answer to the state the log-in screens show. */
    fun handleLoginError(
            error: Pair<*, *>,
            onSuccess: suspend (Pair<SessionState, SessionState>) -> Unit,
            onFailure: suspend (Pair<SessionState, SessionState>) -> Unit,
    ): LoginState {
        val status = error.first as? Status ?: error.second as? Status
        return if (status != null) LoginStateFactory.createFromStatus(status) else LoginStateFactory.createTokenError()
    }
    //endregion

    /** Ends the session on the web service and forgets the signed-in user. */
    open fun logout() {
        val token = storedToken()
        val user = currentUserSync()
        userStateFlow.value = UserState(SessionState.LOGGED_OUT, null)
        anonymousUser = null
        runCatching { if (user != null && !user.isAnonymousUser) localDatabase.getUserDao().delete(user.userRecord) }
                .onFailure { CrashLog.logException(it) }
        if (token != null) {
            scope.launch {
                userApiProvider.fetchUserApi().userRemoteLogout(UserRemoteLogoutRequest(token)).awaitWithStatus()
                LogoutEventNotifier(this@BaseUserManager).notifyLogout()
            }
        }
    }

    /** The coin balance of the signed-in user, as the web service gives it. */
    suspend fun loadCoinBalance(): Result<Status, String> = withContext(Dispatchers.IO) {
        val token = storedToken()
                ?: return@withContext failure(Status(Status.USER_NOT_LOGGED_IN_CODE, ""))
        val answer = userApiProvider.fetchUserApi().userGetMyCoins(UserGetMyCoins.Request(token)).awaitWithStatus()
        if (answer.isFailure) return@withContext failure(answer.failure!!)
        val balance = answer.success?.coin_amount_balance ?: "0"
        currentUserSync()?.let { user ->
            balance.toDoubleOrNull()?.let { user.setUserActiveCoin(it.toInt()); user.saveAsync() }
        }
        success(balance)
    }


    /** Why loading the user's info failed. */
    class LoadUserError(val status: Status)

    /** A failed log-in or registration, with what the log-in screens show for it. */
    sealed class LoginState {
        class TempTokenState(val tempToken: String) : LoginState()
        class EmailTempTokenState(val tempToken: String, val email: String) : LoginState()
        class RegisterAgreementState(val data: UserGetRegisterAgreementData?, val registerAgreement: Any?) : LoginState()
        object UnverifiedState : LoginState()
        class MessageState(val message: String) : LoginState()
        class ErrorMessageState(val message: String) : LoginState()

        companion object
    }

    object LoginStateFactory {
        fun createFromStatus(status: Status): LoginState = when {
            status.isUnderMaintenance -> LoginState.MessageState(status.description ?: "")
            status.code == Status.NEED_VERIFY_TWO_FACTOR_AUTH -> LoginState.UnverifiedState
            else -> LoginState.ErrorMessageState(status.message ?: "")
        }

        fun createFromError(error: LoadUserError): LoginState = createFromStatus(error.status)

        fun createTokenError(): LoginState = LoginState.ErrorMessageState("")
    }

    sealed class CreateUserFailure {
        object UnknownFailure : CreateUserFailure()
        class CreateUserMessageFailure(val message: String) : CreateUserFailure()
        class CreateUserErrorFailure(val message: String) : CreateUserFailure()
        class ClientMessageError(val message: String) : CreateUserFailure()
    }

    sealed class LineCreateResult {
        class Failure(val message: String) : LineCreateResult()
    }

    sealed class FailureResult {
        class LoginFailed(val loginState: LoginState) : FailureResult()
        class RegisterFailed(val failure: CreateUserFailure) : FailureResult()
    }

    sealed class LogoutResult {
        class LogoutMessageFailure(val message: String) : LogoutResult()
        class LogoutErrorFailure(val message: String) : LogoutResult()
    }

    interface ApiFailure {
        fun getMessage(): String
    }

    companion object {
        private const val LANGUAGE_KEY = "language"
    }
}
