/*
 * Single-method callback that receives each UserDetailAction a user triggers.
 */
package app.comment.event

fun interface UserDetailActionListener {
    fun onUserDetailAction(action: UserDetailAction)
}
