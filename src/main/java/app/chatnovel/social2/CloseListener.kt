/*
 * Single-method callback; SocialCommentFragment implements onClose by popping its back stack.
 */
package app.chatnovel.social2

interface CloseListener {
    fun onClose()
}
