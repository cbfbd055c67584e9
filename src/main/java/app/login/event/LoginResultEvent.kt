package app.login.event

import app.callback3.Result
import app.login.line.LineCredentials

/**
 * Posted on the event bus with the result of the LINE log-in screen: the credentials, or why
 * there are none.
 */
class LoginResultEvent(val result: Result<PasscodeFailure, LineCredentials>)
