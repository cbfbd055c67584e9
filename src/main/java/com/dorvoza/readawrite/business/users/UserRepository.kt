package com.dorvoza.readawrite.business.users

import android.net.Uri
import app.api.UserSettings
import app.block.BlockType
import app.block.PrivacySettingData
import app.callback3.ApiError
import app.callback3.Result
import app.velrino.FrameProfile
import app.velrino.SelectProfileFrameResult
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.setting.MainAppFont
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.UserGetConsent
import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BlockArticleType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Single source of user state, session, shortcut settings and consent for the app.
 */
interface UserRepository {

    /**
     * Resolves synchronously how an article should be blocked from its type id, tags, source,
     * cover and adult flag.
     */
    fun getBlockArticleType(tid: Int?, articleTags: List<TagData>, articleSource: ArticleSource = ArticleSource.ArticleSourceDefault, coverType: ArticleCoverType = ArticleCoverType.UNSPECIFIED, isNovelRated18: Boolean? = null): BlockArticleType
    /**
     * Flow form of getBlockArticleType, so callers receive the value again when its inputs change.
     */
    fun blockArticleTypeFlow(tid: Int?, articleTags: List<TagData>, articleSource: ArticleSource = ArticleSource.ArticleSourceDefault, coverType: ArticleCoverType = ArticleCoverType.UNSPECIFIED, isNovelRated18: Boolean? = null): Flow<BlockArticleType>

    /**
     * Null means the unread count has not been loaded yet.
     */
    val unreadCountFlow: StateFlow<Int?>

    /**
     * Current user of the app.
     */
    val userFlow: StateFlow<User?>

    /**
     * Whether the current user is a VIP member; false with no user or an anonymous one.
     */
    val isReadyFlow: StateFlow<Boolean>

    /**
     * The current user's reading preference; the defaults with no user.
     */
    val readerPreferenceFlow: StateFlow<ReaderPreference>

    /**
     * Whether a user is signed in, following the session.
     */
    val isLoggedInFlow: StateFlow<Boolean>

    /**
     * Whether the signed-in user is a VIP (Wink) member now.
     */
    val activityActiveFlow: StateFlow<Boolean>

    /**
     * The current user font setting for the app.
     */
    val fontSettingFlow: StateFlow<MainAppFont>

    /**
     * Emits activity visibility changes as events, while activityActiveFlow holds the current
     * value.
     */
    val activityActiveState: SharedFlow<Boolean>

    /**
     * forceFetch skips any cached setting; tid narrows the result to one category.
     */
    suspend fun getShortcutSetting(type: PageType?, tid: Int? = null, forceFetch: Boolean = false): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>>
    suspend fun getOriginalShortcutSetting(tid: Int? = null, isForceRefresh: Boolean = false): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>>
    suspend fun getCartoonShortcutSetting(tid: Int? = null, forceFetch: Boolean = false): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>>

    suspend fun saveCartoonShortcuts(data: List<CartoonShortcutSettingData>): Result<SaveCategoryShortcut.SaveResult, Unit>
    suspend fun getFanFicShortcutSetting(forceFetch: Boolean = false): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>>

    /**
     * Saves the chosen category shortcuts (isUpdateTemplate: the fan-fiction set); parentIds gives
     * their order.
     */
    suspend fun updateShortcutSettings(shortcuts: List<ShortcutSettingData>, parentIds: List<Int?>, isUpdateTemplate: Boolean): Result<SaveCategoryShortcut.SaveResult, Unit>
    /**
     * Settings are written to the local database only when overwriteDBIfAvailable is true or no
     * stored copy exists.
     */
    suspend fun updateCartoonCategoryShortcutSettingToDb(data: List<CartoonShortcutSettingData>, overwriteDBIfAvailable: Boolean = true): Boolean

    /**
     * Keeps the user's category shortcuts, ordered as shortcutPosition (their target ids) gives.
     */
    fun saveCategoryShortcuts(categoryShortcuts: List<ShortcutSettingData>, shortcutPosition: List<Int>)

    /** Keeps the user's fan-fiction shortcuts; false when there is no user to keep them for. */
    fun saveFanFicShortcuts(shortcuts: List<ShortcutSettingData>): Boolean

    /**
     * The signed-in user's token held now; empty when nobody is signed in.
     */
    fun requireUserToken(guestId: String = "", isForce: Boolean = false): String
    suspend fun loginByEmail(email: String, password: String): Result<BaseUserManager.LoginState, User>
    suspend fun loginWithToken(token: String): Result<BaseUserManager.LoginState, User>
    suspend fun verifyPhone(phone: String, code: String, statusCode: Int): Result<BaseUserManager.FailureResult, Unit>
    suspend fun updateUserLevel(key: String, levelId: Int): Result<BaseUserManager.CreateUserFailure, Unit>
    suspend fun loginWithEmailToken(token: String): Result<BaseUserManager.LoginState, User>

    /** Log-in through the sign-in providers: the tokens the provider gave. */
    suspend fun loginWithAppleToken(appleToken: String, appleCode: String): Result<BaseUserManager.LoginState, User>
    suspend fun loginWithGoogleToken(idToken: String): Result<BaseUserManager.LoginState, User>

    /** Ends a log-in that asked for a passcode: the temporary token and the passcode sent to the user. */
    suspend fun verifyTwoFactorPasscode(tempToken: String, passcode: String): Result<BaseUserManager.LoginState, User>
    suspend fun loginWithFacebookToken(facebookToken: String): Result<BaseUserManager.LoginState, User>
    suspend fun loginWithLineToken(lineId: String): Result<BaseUserManager.LoginState, User>

    /** Registration through a sign-in provider; mode is the agreement flag sent with it. */
    suspend fun registerWithApple(refreshToken: String, idToken: String, mode: Int): Result<BaseUserManager.CreateUserFailure, Unit>
    suspend fun registerWithFacebook(facebookToken: String, mode: Int): Result<BaseUserManager.FailureResult, Unit>

    /** Asks the web service to mail the user's name to the account given; the success is the address it went to. */
    suspend fun requestForgetUserName(userName: String): Result<ApiError, String>

    suspend fun subscribeArticle(articleId: Int, token: String?, isSubscribed: Boolean): Result<ApiError, Unit>

    suspend fun getPageShortcutSetting(pageType: PageType?): Result<GetCategoryShortcut.CategoryShortcutError, List<ShortcutSetting2>>

    suspend fun isLoggedIn() : Boolean

    /** The profile picture of any user, by id (comment, block and message lists). */
    fun getUserProfileImageUrl(userId: String): String

    /** Whether the signed-in user may hide comments. */
    fun canHideComment(): Boolean
    /**
     * Returns a token for the user or for guestId; isForce asks for a new one even when a token is
     * already held.
     */
    suspend fun requireUserTokenSuspend(guestId: String, isForce: Boolean = false) : String
    suspend fun getUserToken() : String?
    suspend fun refreshUserInfo(isShortRetry: Boolean): Result<BaseUserManager.ApiFailure, User>
    suspend fun setTagShortcut(tag: TagData, enable: Boolean): Result<ApiError, Unit>
    suspend fun getUserSettings(): UserSettings
    suspend fun isConsentGranted(): Result<BaseUserManager.LogoutResult, Boolean>
    suspend fun getConsentData(): Result<ApiError, UserGetConsent.Data>
    /**
     * On success returns the privacy settings and the set of block types that apply to the user.
     */
    suspend fun fetchConsentStatus(userId: Int): Result<String, Pair<PrivacySettingData, Set<BlockType>, >>
    suspend fun uploadImage(imageProfileUri: Uri, imagePath: String): Result<ApiError, Boolean>
    suspend fun uploadCoverImage(imageCoverUri: Uri, imagePath: String): Result<ApiError, Boolean>
    suspend fun uploadIdCardImage(imageUri: Uri, imagePath: String): Result<ApiError, Boolean>
    suspend fun submitUserSettings(frameProfile: FrameProfile?): Result<SelectProfileFrameResult, Unit>

    /**
     * reset clears cached state but keeps the session; logout also ends the session.
     */
    fun reset()
    fun logout()
}
