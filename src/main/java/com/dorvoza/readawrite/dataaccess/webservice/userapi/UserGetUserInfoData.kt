package com.dorvoza.readawrite.dataaccess.webservice.userapi

import java.util.Date

/**
 * **API success response**
 *
 * Response data.
 *
 * @property user_id User ID
 * @property username Username
 * @property user_firstname User's first name
 * @property user_lastname User's last name
 * @property user_gender User's gender
 * @property user_type User type
 * @property create_date Account created date
 * @property email User's email
 * @property display_name User's display name
 * @property borrow_expire_date Borrow expire date
 * @property facebook_id User's facebook ID
 * @property publisher_name User's publisher name
 * @property is_donee Whether this account is a donee
 * @property is_accept_donate Is this account accept donate
 * @property news_letter Is this account want to receive newsletter
 * @property is_show_recommended_article Is this account show recommended article
 * @property is_send_email_donate Is this account want to receive email when another account donate him/her
 * @property is_send_email_meb_coin Is this account want to receive email about MEB coin
 * @property is_allowed_pm Is this account allow receive PM.
 * @property is_match_apple Whether the account is linked to Apple sign-in (likewise Facebook, Google and LINE)
 * @property is_meb_account Whether the account is a store account (has a store user name and password)
 *
 */
data class UserGetUserInfoData(
        val user_id: String?,
        val username: String?,
        val user_firstname: String?,
        val user_lastname: String?,
        val user_gender: Int?,
        val user_type: Int?,
        val create_date: Date?,
        val email: String?,
        val display_name: String?,
        val borrow_expire_date: Date?,
        val facebook_id: String?,
        val email_available: Int?,
        val t1c_email: String?,
        val publisher_name: String?,
        val is_donee: Int?,
        val is_accept_donate: Int?,
        val news_letter: Int?,
        val is_show_recommended_article: Int?,
        val is_send_email_donate: Int?,
        val is_send_email_meb_coin: Int?,
        val is_allowed_pm: Int?,
        val is_match_apple: Int? = null,
        val is_match_facebook: Int? = null,
        val is_match_google: Int? = null,
        val is_match_line: Int? = null,
        val is_meb_account: Int? = null,
)
