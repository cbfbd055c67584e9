/*
 * Single-method contract for anything that can be dismissed.
 */
package app.callback

interface Dismissable{
    fun dismiss()
}
