/*
 * Sealed set of profile actions a user can trigger, covering profile images, display name, email
 * and username.
 */
package app.comment.event

sealed class UserDetailAction {
    object EmptyProfileImage : UserDetailAction()
    object ProfileImage : UserDetailAction()
    object DisplayName : UserDetailAction()
    object Email : UserDetailAction()
    object Username : UserDetailAction()
}
