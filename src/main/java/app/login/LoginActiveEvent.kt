package app.login

/**
 * Posted on the event bus when the log-in screen opens (true) and when it goes away (false).
 */
class LoginActiveEvent(val isActive: Boolean)
