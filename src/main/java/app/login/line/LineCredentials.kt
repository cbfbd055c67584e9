/*
 * Holds a LINE access token, a display name and a private user id.
 */
package app.login.line

class LineCredentials(val accessToken: String, private val userId: String, val displayName: String)
