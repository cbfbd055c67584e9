package profile

/**
 * The account screens and dialogs that the profile page opens from its menu.
 */
enum class AccountDialogType {
    LOGIN_DIALOG,
    EDIT_PROFILE,
    CHANGE_PASSWORD,
    VERIFY_ID,
    CONNECT_SOCIAL,
    MY_COUPON,
    ENABLE_TWO_FACTOR_AUTH,
    DISABLE_TWO_FACTOR_AUTH
}
