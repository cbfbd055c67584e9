/*
 * Callback interface that receives a token string when one arrives.
 */
package ui.main.store

interface TokenCallback {
    fun onTokenReceived(token: String)
}
