/*
 * Lists the two choices: follow or stop following.
 */
package app.mylist4

enum class FollowAction {
    FOLLOW,
    UN_FOLLOW
}
