/*
 * Works out which parts of the signed-in user's profile changed and sends them to the user web
 * API. createChangeRequest compares the new display name, gender and email with the current User
 * and returns BasicProfile, Profile, All or null. execute then checks the user and token and
 * routes to one of three senders. The profile paths first gather credential data chosen by the
 * ConfirmCredential type, may stop with NeedConfirm, and otherwise build a
 * UserRemoteEditProfileRequest. Each outcome reaches the caller through l as a Result whose
 * failure side is a ChangeResult and whose success side is true.
 */
package com.dorvoza.readawrite.business.users

import apple.login.AppleManager
import google.auth.AuthenticateWithGoogleCredential.AuthOutcome
import app.ui.util.EventBus
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCall
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserEditBasicProfileRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteEditProfileRequest
import com.dorvoza.readawrite.utils.AppPreferences
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import event.EditProfileEvent
import app.login.facebook.FacebookSession
import app.login.line.LineLoginManager
import passwords.PasswordStore
import passwords.PasswordStoreProvider
import app.api.ApiRegistry
import app.api.ServiceLocator

/**
 * Collaborators default to the shared locator and provider instances, and callers can pass their
 * own. By default, webService and multipleRequestManager both come from
 * ServiceLocator.getWebServiceManager().
 */
class ChangeProfile(
    private val passwordStore: PasswordStore = PasswordStoreProvider.getInstance(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val multipleRequestManager: MultipleRequestCall = ServiceLocator.getWebServiceManager().getMultipleRequestCall(),
) {
    /**
     * Returns AppleManager's stored data only for NoCredential and null for every other type, so
     * appleToken and appleCode stay null unless that type is chosen.
     */
    private fun getConfirmCredentials(
        confirmType: ConfirmCredential,
    ) = AppleManager.getInstance().takeData().run {
        this.takeIf { confirmType is ConfirmCredential.NoCredential }
    }

    /**
     * Sends the new display name together with the User's current newsletter flag and social
     * addresses, so those fields are resubmitted unchanged. The fourth argument is always null.
     */
    private fun buildBasicProfileRequest(
        user: User,
        basicProfile: ChangeRequest.BasicProfile,
    ) = UserEditBasicProfileRequest(
        userManager.getToken(),
        user.isReceiveNewsLetter2,
        basicProfile.displayName,
        null,
        user.facebookAddress2,
        user.twitterAddress2,
    )

    /**
     * Whatever its name says, this yields FacebookSession's access token, and only for
     * BiometricCredential. For any other type it is null, and a null result for
     * BiometricCredential makes the callers ask for confirmation.
     */
    private fun pickDisplayName(
        confirmType: ConfirmCredential,
    ) = FacebookSession.getInstance().accessToken.takeIf {
        confirmType is ConfirmCredential.BiometricCredential
    }

    /**
     * Enqueues the call asynchronously, so the result arrives only through callback.
     */
    private fun sendBasicProfileEdit(
        body: UserEditBasicProfileRequest,
        callback: BaseCallback<Any>,
    ) {
        webService.getUserApi().editBasicProfile(body).enqueue(callback)
    }

    /**
     * Only DeviceCredential reaches the payments store's loginWithGoogle. Every other type gets an
     * immediate Failed outcome, which the callers turn into a null encodedPassword. A success
     * value becomes encodedPassword.
     */
    private suspend fun requestVerification(
        confirmType: ConfirmCredential,
    ): Result<AuthOutcome, String> = if (confirmType !is ConfirmCredential.DeviceCredential) {
        AuthOutcome.Failed.failure()
    } else ManagerLocator.getPaymentsStore().loginWithGoogle(null)


    /**
     * Password uses its typed password, and every other type uses the one in passwordStore. A null
     * from either source returns null. Otherwise the MD5 hex of the text is returned, so
     * confirmPassword is sent as a hash rather than raw text.
     */
    private fun getPasswordIfNeeded(
        confirmType: ConfirmCredential,
    ): String? {
        val rawPassword = when (confirmType) {
            is ConfirmCredential.Password -> confirmType.password
            else -> passwordStore.get()
        } ?: return null
        return AppPreferences.md5Hex(rawPassword)
    }

    /**
     * Whatever its name says, this yields LineLoginManager's access token, and only for
     * TokenCredential. When it is null for that type, the callers ask for TokenCredential
     * confirmation.
     */
    private fun getEmailIfNeeded(
        confirmType: ConfirmCredential,
    ) = LineLoginManager.getInstance().accessToken.takeIf {
        confirmType is ConfirmCredential.TokenCredential
    }

    /**
     * The argument order must match the UserRemoteEditProfileRequest constructor. The trailing
     * values are all nullable Strings, so swapping two of them would still compile. The session
     * token from userManager goes first.
     */
    private fun buildRemoteProfileRequest(
        profile: ChangeRequest.Profile,
        confirmPassword: String?,
        lineToken: String?,
        googleToken: String?,
        appleToken: String?,
        appleCode: String?,
        encodedPassword: String?,
        accessToken: String?,
    ) = UserRemoteEditProfileRequest(
        userManager.getToken(),
        profile.email,
        profile.gender,
        confirmPassword,
        lineToken,
        googleToken,
        appleToken,
        appleCode,
        encodedPassword,
        accessToken,
    )

    /**
     * Single-call counterpart of sendBothRequests, used when only the profile part changed.
     */
    private fun sendRemoteProfileEdit(
        body: UserRemoteEditProfileRequest,
        callback: BaseCallback<Any>,
    ) {
        webService.getUserApi().userRemoteEditProfile(body).enqueue(callback)
    }

    /**
     * Null means no one is logged in, and both public entry points stop on it.
     */
    private fun getCurrentUser(): User? = userManager.getCurrentUser()

    /**
     * Null and blank count as the same empty value. For example, (null, "  ") gives false, ("",
     * "Ann") gives true, and ("Ann", "ann") gives true because the comparison is exact and
     * case-sensitive.
     */
    private fun isValueChanged(current: String?, changing: String?): Boolean {
        return if (current.isNullOrBlank() && changing.isNullOrBlank()) false
        else current != changing
    }

    /**
     * Mutable collector shared by the two callbacks in callProfileAndBasicProfile. Each failing
     * call writes its own field, and onMultipleRequestsDone reads them when the pair completes. A
     * failure with no status description stores an empty string, which still counts as an error.
     */
    class ChangeErrors {
        var basicProfileError: String? = null
        var profileError: String? = null
        var maintenanceMessage: String? = null
    }

    /**
     * Says which web calls are needed. BasicProfile only edits the display name, Profile edits
     * gender and email and carries the confirmation, and All carries both.
     */
    sealed class ChangeRequest {
        data class BasicProfile(
            val displayName: String,
        ) : ChangeRequest()

        /**
         * A null confirmType makes the profile paths return without sending anything or calling l.
         */
        data class Profile(
            val gender: Int,
            val email: String?,
            val confirmType: ConfirmCredential?,
        ) : ChangeRequest()

        data class All(
            val basicProfile: BasicProfile,
            val profile: Profile,
        ) : ChangeRequest()
    }

    /**
     * Take in profile display name, gender, email address, and [ConfirmCredential] if changing.
     *
     * @param displayName if still unchanged, [ChangeRequest.BasicProfile] won't be included in the request
     * @param gender if still unchanged along with [email], [ChangeRequest.Profile] won't be included in the request
     * @param email if still unchanged, [ChangeRequest.Profile] may still be there due to the gender change
     * @param confirmType the type of confirmation the user had keyed in, carried in [ChangeRequest.Profile]
     */
    fun createChangeRequest(
        displayName: String,
        gender: Int,
        email: String?,
        confirmType: ConfirmCredential?,
    ): ChangeRequest? {
        // With no current user there is nothing to compare against, so null is returned just as
        // for no change.
        val user = getCurrentUser() ?: return null
        val basicProfileChanged = isValueChanged(displayName, user.displayName)
        // Gender is compared directly, while email goes through isValueChanged, so a null email
        // against a blank stored one is no change. For example, the same name with gender 1
        // against a stored 2 makes only profileChanged true and yields a Profile.
        val profileChanged = gender != user.gender2 || isValueChanged(email, user.email)
        return if (basicProfileChanged && profileChanged) {
            ChangeRequest.All(
                basicProfile = ChangeRequest.BasicProfile(
                    displayName = displayName,
                ),
                profile = ChangeRequest.Profile(
                    gender = gender,
                    email = email,
                    confirmType = confirmType,
                ),
            )
        } else if (basicProfileChanged) {
            ChangeRequest.BasicProfile(
                displayName = displayName,
            )
        } else if (profileChanged) {
            ChangeRequest.Profile(
                gender = gender,
                email = email,
                confirmType = confirmType,
            )
        } else null
    }

    sealed class ChangeResult {
        data class UnderMaintenance(val message: String) : ChangeResult()
        data class NeedConfirm(val confirmType: ConfirmCredential) : ChangeResult()
        data class ApiOrNetworkFail(val message: String) : ChangeResult()
        object NotLoggedIn : ChangeResult()
        object Succeeded : ChangeResult()
        object LoginRequired : ChangeResult()
    }

    /**
     * Queues both calls on the shared multipleRequestManager and enqueues once. The completion
     * lambda then hands the pair's outcome to onMultipleRequestsDone along with the errors
     * collector.
     */
    private fun sendBothRequests(
        basicProfileRequest: UserEditBasicProfileRequest,
        profileRequest: UserRemoteEditProfileRequest,
        basicProfileCallback: MultipleRequestCallBack<Any>,
        profileCallback: MultipleRequestCallBack<Any>,
        l: (Result<ChangeResult, Boolean>) -> Unit,
        errors: ChangeErrors,
    ) {
        multipleRequestManager.run {
            addCall(
                webService.getUserApi().editBasicProfile(basicProfileRequest),
                basicProfileCallback,
            )
            addCall(
                webService.getUserApi().userRemoteEditProfile(profileRequest),
                profileCallback,
            )
            enqueue { isSuccess ->
                onMultipleRequestsDone(
                    errors = errors,
                    l = l,
                    isSuccess = isSuccess,
                )
            }
        }
    }

    /**
     * Maintenance is checked first, then the basic-profile error, then the profile error, and l
     * gets true only when none is set. For example, basicProfileError "x" with profileError "y"
     * reports ApiOrNetworkFail("x").
     */
    private fun onMultipleRequestsDone(
        errors: ChangeErrors,
        l: (Result<ChangeResult, Boolean>) -> Unit,
        isSuccess: Boolean,
    ) {
        val maintenance = errors.maintenanceMessage
        if (maintenance != null) {
            l(ChangeResult.UnderMaintenance(maintenance).failure())
            return
        }
        val error = errors.basicProfileError ?: errors.profileError
        if (error != null) {
            l(ChangeResult.ApiOrNetworkFail(error).failure())
        } else {
            l(true.success())
        }
    }

    /**
     * Uses the same credential gathering and NeedConfirm check as callOnlyProfile, then sends both
     * edits together. Each call updates its own user fields in its onSuccess, so one part can be
     * stored locally while l still reports the other part's failure.
     */
    private suspend fun callProfileAndBasicProfile(
        user: User,
        baseUrl: String,
        allChange: ChangeRequest.All,
        l: (Result<ChangeResult, Boolean>) -> Unit,
    ) {
        // A missing confirmType ends here without calling l.
        val confirmType = allChange.profile.confirmType ?: return
        val confirmDisplayName = pickDisplayName(confirmType)
        val googleToken = getEmailIfNeeded(confirmType)
        // Apple sign-in data is only taken for NoCredential.
        val (appleToken, appleCode) = getConfirmCredentials(confirmType).let { it?.appleToken to it?.appleCode }
        val confirmPassword = getPasswordIfNeeded(confirmType)
        // Cancelled stops the flow at once. Failed continues with a null encodedPassword, which
        // blocks only DeviceCredential below.
        val result = requestVerification(confirmType)
        val encodedPassword = if (result.isFailure) {
            when (result.failure!!) {
                AuthOutcome.Cancelled -> {
                    l(ChangeResult.Succeeded.failure())
                    return
                }

                AuthOutcome.Failed -> null
            }
        } else {
            result.success
        }
        // As in callOnlyProfile, DeviceCredential yields NeedConfirm when encodedPassword is
        // null after a failed verification.
        val needConfirm = when (confirmType) {
            is ConfirmCredential.DeviceCredential -> if (encodedPassword != null) null else ConfirmCredential.DeviceCredential

            is ConfirmCredential.Password -> null
            is ConfirmCredential.TokenCredential -> {
                if (googleToken != null) null else ConfirmCredential.TokenCredential
            }

            is ConfirmCredential.NoCredential -> {
                // Both Apple values must be non-null and non-blank. If either is missing or blank,
                // or AppleManager returned null, NoCredential confirmation is asked for.
                if (appleToken?.isNotBlank() == true && appleCode?.isNotBlank() == true) {
                    null
                } else {
                    ConfirmCredential.NoCredential
                }
            }

            is ConfirmCredential.BiometricCredential -> {
                if (confirmDisplayName != null) {
                    null
                } else {
                    ConfirmCredential.BiometricCredential
                }
            }
        }
        // A non-null value means the chosen method produced no usable credential, so nothing is
        // sent and the caller is asked to confirm with that type.
        if (needConfirm != null) {
            l(ChangeResult.NeedConfirm(needConfirm).failure())
            return
        }

        // Created fresh on each call, so errors from an earlier execute cannot carry into this
        // one.
        val errors = ChangeErrors()
        val basicProfileCallback = object : MultipleRequestCallBack<Any>() {
            override fun onFailure(responseBody: ResponseBody<Any?>, e: Throwable) {
                errors.basicProfileError = responseBody.status?.description ?: ""
            }

            override fun onSuccess(responseBody: ResponseBody<Any?>) {
                // The display name is updated and EditProfileEvent posted as soon as this call
                // succeeds, before the pair as a whole completes.
                user.displayName2 = allChange.basicProfile.displayName
                EventBus.post(EditProfileEvent())
            }
        }
        val profileCallback = object : MultipleRequestCallBack<Any>() {
            override fun onFailure(responseBody: ResponseBody<Any?>, e: Throwable) {
                errors.profileError = responseBody.status?.description ?: ""
            }

            override fun onSuccess(responseBody: ResponseBody<Any?>) {
                user.gender2 = allChange.profile.gender
                user.email2 = allChange.profile.email
                // Only a typed password is saved, so later non-Password confirmations read it back
                // through getPasswordIfNeeded.
                if (confirmType is ConfirmCredential.Password) {
                    passwordStore.savePassword(confirmType.password)
                }
            }

            // Records maintenance so the multi-request completion reports it to l once.
            override fun onServerMaintenance(status: Status) {
                errors.maintenanceMessage = status.description
            }
        }
        // baseUrl is sent as the final accessToken argument.
        sendBothRequests(
            basicProfileRequest = buildBasicProfileRequest(
                user = user,
                basicProfile = allChange.basicProfile,
            ),
            profileRequest = buildRemoteProfileRequest(
                profile = allChange.profile,
                confirmPassword = confirmPassword,
                lineToken = confirmDisplayName,
                googleToken = googleToken,
                appleToken = appleToken,
                appleCode = appleCode,
                encodedPassword = encodedPassword,
                accessToken = baseUrl,
            ),
            basicProfileCallback = basicProfileCallback,
            profileCallback = profileCallback,
            l = l,
            errors = errors,
        )
    }

    /**
     * Execute and make change via web API based on given profile changes.
     *
     * @param request the profile changes to send
     * @param baseUrl passed on as the last value of [UserRemoteEditProfileRequest]
     * @param l receives the outcome of the change
     */
    suspend fun execute(
        request: ChangeRequest,
        baseUrl: String,
        l: (Result<ChangeResult, Boolean>) -> Unit,
    ) {
        // A missing user is reported as NotLoggedIn before any token request is made.
        val user = getCurrentUser()
        if (user == null) {
            l(ChangeResult.NotLoggedIn.failure())
            return
        }
        val token =
            userManager.requireUserTokenSuspend("userRemoteEditProfile", false)

        // A null or empty token returns without calling l, so the caller receives no outcome.
        if (token.isNullOrEmpty()) {
            return
        }
        // Only All goes through MultipleRequestCall, while the other two send a single call each.
        when (request) {
            is ChangeRequest.BasicProfile -> changeBasicProfile(user, request, l)
            is ChangeRequest.Profile -> callOnlyProfile(user, baseUrl, request, l)
            is ChangeRequest.All -> callProfileAndBasicProfile(user, baseUrl, request, l)
        }
    }

    /**
     * A display-name-only edit needs no confirmation, so it is sent straight away.
     */
    private fun changeBasicProfile(
        user: User,
        basicProfile: ChangeRequest.BasicProfile,
        l: (Result<ChangeResult, Boolean>) -> Unit,
    ) {
        val basicProfileCallback = object : BaseCallback<Any>() {
            override fun onFailure(responseBody: ResponseBody<Any?>, e: Throwable) {
                // Status code 9 is reported as LoginRequired. Any other failure becomes
                // ApiOrNetworkFail carrying the status description, or an empty string if there is
                // none.
                if (responseBody.status.code == 9) {
                    l(ChangeResult.LoginRequired.failure())
                } else {
                    l(ChangeResult.ApiOrNetworkFail(responseBody.status.description.orEmpty()).failure())
                }
            }

            override fun onSuccess(responseBody: ResponseBody<Any?>) {
                user.displayName2 = basicProfile.displayName
                // Here l is called before EditProfileEvent is posted. In the combined path, the
                // event is posted per call and l runs only at completion.
                l(true.success())
                EventBus.post(EditProfileEvent())
            }
        }
        sendBasicProfileEdit(
            body = buildBasicProfileRequest(
                user = user,
                basicProfile = basicProfile,
            ),
            callback = basicProfileCallback,
        )
    }

    /**
     * Sends only the remote profile edit. Maintenance and failures go straight to l, whereas the
     * combined path collects them in ChangeErrors first.
     */
    private suspend fun callOnlyProfile(
        user: User,
        baseUrl: String,
        request: ChangeRequest.Profile,
        l: (Result<ChangeResult, Boolean>) -> Unit,
    ) {
        val confirmType = request.confirmType ?: return
        val confirmDisplayName = pickDisplayName(confirmType)
        val googleToken = getEmailIfNeeded(confirmType)
        // Apple sign-in data is only taken for NoCredential.
        val (appleToken, appleCode) = getConfirmCredentials(confirmType).let { it?.appleToken to it?.appleCode }
        val confirmPassword = getPasswordIfNeeded(confirmType)
        // Only DeviceCredential actually calls loginWithGoogle. The other types fall through with
        // a null encodedPassword, which does not block them.
        val result = requestVerification(confirmType)
        val encodedPassword = if (result.isFailure) {
            when (result.failure!!) {
                AuthOutcome.Cancelled -> {
                    l(ChangeResult.Succeeded.failure())
                    return
                }

                AuthOutcome.Failed -> null
            }
        } else {
            result.success
        }
        // For example, TokenCredential with a null LineLoginManager token gives
        // NeedConfirm(TokenCredential). Password is never asked to confirm here.
        val needConfirm = when (confirmType) {
            is ConfirmCredential.DeviceCredential -> {
                if (encodedPassword != null) null else ConfirmCredential.DeviceCredential
            }

            is ConfirmCredential.Password -> null
            is ConfirmCredential.TokenCredential -> {
                if (googleToken != null) null else ConfirmCredential.TokenCredential
            }

            is ConfirmCredential.NoCredential -> {
                if (appleToken?.isNotBlank() == true && appleCode?.isNotBlank() == true) {
                    null
                } else {
                    ConfirmCredential.NoCredential
                }
            }

            is ConfirmCredential.BiometricCredential -> {
                if (confirmDisplayName != null) {
                    null
                } else {
                    ConfirmCredential.BiometricCredential
                }
            }
        }
        if (needConfirm != null) {
            l(ChangeResult.NeedConfirm(needConfirm).failure())
            return
        }

        // Each branch calls l exactly once for this single request.
        val profileCallback = object : BaseCallback<Any>() {
            override fun onFailure(responseBody: ResponseBody<Any?>, e: Throwable) {
                l(ChangeResult.ApiOrNetworkFail(responseBody.status?.description ?: "").failure())
            }

            override fun onSuccess(responseBody: ResponseBody<Any?>) {
                // The cached gender and email change only after the server reports success.
                user.gender2 = request.gender
                user.email2 = request.email
                if (confirmType is ConfirmCredential.Password) {
                    passwordStore.savePassword(confirmType.password)
                }
                l(true.success())
            }

            override fun onServerMaintenance(status: Status) {
                l(ChangeResult.UnderMaintenance(status.description).failure())
            }
        }
        sendRemoteProfileEdit(
            body = buildRemoteProfileRequest(
                profile = request,
                confirmPassword = confirmPassword,
                lineToken = confirmDisplayName,
                googleToken = googleToken,
                appleToken = appleToken,
                appleCode = appleCode,
                encodedPassword = encodedPassword,
                accessToken = baseUrl,
            ),
            callback = profileCallback,
        )
    }
}
