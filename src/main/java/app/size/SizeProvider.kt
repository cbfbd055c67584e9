/*
 * Declares a one-method contract for types that report an integer size.
 */
package app.size

interface SizeProvider {
    fun size(): Int
}
