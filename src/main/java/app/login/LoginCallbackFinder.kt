package app.login

/**
 * A screen shown inside the log-in screen: it hands its outcome to the [LoginCallback] of its
 * parent fragment, found with findLoginCallback.
 */
interface LoginCallbackFinder
