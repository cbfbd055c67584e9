/*
 * Three email opt-in flags, built from user info by fromUserInfo.
 */
package app.emailsetting

data class EmailNotificationSetting(
        val isNewsLetter: Boolean,
        val isSendEmailDonate: Boolean,
        val isSendEmailCoin: Boolean
)
