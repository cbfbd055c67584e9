/*
 * Wraps one token string; as a plain class it compares by reference.
 */
package app.push

class AuthToken(val token: String)
