package profile

/**
 * The entries of the profile screen's settings menu that open another screen.
 */
enum class SettingType {
    PURCHASED,
    ORDER_HISTORY,
    PREORDER,
    EDIT_PROFILE_PAGE,
    DISPLAY_SETTING,
    PERFORMANCE_SETTING,
    NOTIFICATION_SETTING,
    PRIVACY_SETTING,
    OFFLINE_SETTING,
    CONTACT_US
}
