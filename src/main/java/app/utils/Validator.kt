package app.utils

/**
 * The account form's checks of a user name and a password, before they are sent to the server.
 */
object Validator {
    /** 4 to 20 letters, digits, dots or underscores. */
    private val usernamePattern = Regex("^[A-Za-z0-9._]{4,20}$")

    /** 6 to 32 characters, none of them white space. */
    private val passwordPattern = Regex("^\\S{6,32}$")

    @JvmStatic
    fun isValidUsername(username: String?): Boolean = username != null && usernamePattern.matches(username)

    @JvmStatic
    fun isNotBlank(text: String?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun isValidPassword(password: String?): Boolean = password != null && passwordPattern.matches(password)
}
