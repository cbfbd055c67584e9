/*
 * Holds a fixed enabled flag plus a private title and subtitle that start empty.
 */
package app.mylist2

class ToggleState(
    val enabled: Boolean,
) {
    private var title = ""
    private var subtitle = ""
}
