package app.login.event

/**
 * Why a LINE log-in did not give credentials: the user cancelled it, or the LINE service, the
 * network, the SDK or its authentication agent failed.
 */
enum class PasscodeFailure {
    Cancel,
    ServerError,
    NetworkError,
    SdkError,
    AuthenticationAgentError,
    InternalError,
    UnknownError,
}
