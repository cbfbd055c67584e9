/*
 * Lets a presenter close its view without depending on a fragment.
 */
package app.chatnovel.social

interface Dismissable {
    fun dismiss()
}
