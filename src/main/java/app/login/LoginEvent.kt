/*
 * Event carrying only whether a log-in attempt succeeded.
 */
package app.login

class LoginEvent constructor(
    val isSuccess: Boolean
)
