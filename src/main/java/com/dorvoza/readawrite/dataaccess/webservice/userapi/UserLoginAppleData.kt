package com.dorvoza.readawrite.dataaccess.webservice.userapi

/**
 * **API Success Response**
 *
 * @property apple_user_id Apple user id
 * @property apple_user_email Apple user email
 * @property refresh_token Refresh Token
 */
class UserLoginAppleData(
        val apple_user_id: String? = null,
        val apple_user_email: String? = null,
        val refresh_token: String? = null
): UserLoginData() {

    /**
     * Holds result codes the Apple login call can return; NOT_FOUND_USER is 24, which callers can
     * compare against the response status.
     */
    companion object {
        const val NOT_FOUND_USER = 24
    }

}
