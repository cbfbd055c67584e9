/*
 * Contract for a component that reports whether going back is currently possible.
 */
package app.myreading

interface BackNavigable {
    fun canGoBack(): Boolean
}
