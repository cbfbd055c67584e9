package com.dorvoza.readawrite.business.users

/**
 * A sign-in provider's account that no user of the web service holds yet (carried by
 * BaseUserManager.LoginState.RegisterAgreementState), by provider.
 */
sealed class NotFoundUserData {
    class NotFoundUserApple(val appleCode: String) : NotFoundUserData()
    object NotFoundUserFacebook : NotFoundUserData()
    object NotFoundUserLine : NotFoundUserData()
    object NotFoundUserGoogle : NotFoundUserData()
}
