package event

import com.dorvoza.readawrite.business.users.BaseUserManager

/**
 * Posted on the event bus when the session's token changes (a log-in or a log-out), by the user
 * manager given; tokenRemoved is the token that ended, when known.
 */
class UserLogoutEvent(
    val manager: BaseUserManager,
    val isTokenChanged: Boolean,
    val tokenRemoved: String?,
    val packIds: List<String>,
)
