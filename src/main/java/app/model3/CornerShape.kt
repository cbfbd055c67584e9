/*
 * A corner is either square or rectangular, with an integer radius that defaults to zero.
 */
package app.model3

sealed class CornerShape {
    object Square : CornerShape()

    data class Rectangle(val radius: Int = 0) : CornerShape()
}
