/*
 * Lists the main-screen pages that StorePageViewModel tracks as current.
 */
package ui.main.store

enum class StorePageType {
    STORE_FRAGMENT,
    FAN_FIC_STORE_FRAGMENT,
    MY_READING_FRAGMENT,
    ACTIVITY_FRAGMENT,
    WRITING_FRAGMENT,
    NOTIFICATION_FRAGMENT,
    ACCOUNT_SETTING_FRAGMENT
}
