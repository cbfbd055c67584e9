/*
 * Declares one dismiss operation for things that can be dismissed.
 */
package app.donate3

interface Dismissable {

    fun dismiss()
}
