/*
 * One kind per EmailNotificationSetting flag, tagging each EmailSettingItem row.
 */
package app.emailsetting

enum class EmailType {
    EMAIL_NEWS_LETTER, EMAIL_DONATE, EMAIL_MEB_COIN
}
