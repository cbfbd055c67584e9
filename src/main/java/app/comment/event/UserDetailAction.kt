package app.comment.event

/**
 * Five singleton user actions, so when-expressions over them can be exhaustive.
 */
sealed class UserDetailAction {
    object UserDetailActionFirst : UserDetailAction()
    object UserDetailActionSecond : UserDetailAction()
    object UserDetailActionThird : UserDetailAction()
    object UserDetailActionFourth : UserDetailAction()
    object UserDetailActionFifth : UserDetailAction()
}
