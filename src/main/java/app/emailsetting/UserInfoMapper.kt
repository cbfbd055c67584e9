/*
 * Maps user info to email settings; a flag is true only when its field is exactly 1, and any other
 * value gives false.
 */
package app.emailsetting

import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserGetUserInfoData

fun UserGetUserInfoData.fromUserInfo(): EmailNotificationSetting {
    return EmailNotificationSetting(
            isNewsLetter = news_letter == 1,
            isSendEmailDonate = is_send_email_donate == 1,
            isSendEmailCoin = is_send_email_meb_coin == 1
    )
}
