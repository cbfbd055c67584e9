package event

import com.dorvoza.readawrite.business.users.LoginState

/**
 * Posted on the event bus when the user's session changes state (logged in, logged out...), with
 * the state before and after.
 */
class UserLoginStateChangedEvent(val previousState: LoginState, val newState: LoginState)
