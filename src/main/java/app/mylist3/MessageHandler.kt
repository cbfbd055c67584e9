/*
 * Callback for when an action needs the user to log in.
 */
package app.mylist3

interface MessageHandler {
    fun onLoginRequired()
}
