/*
 * Supplies a shared shape whose outline is a rectangle covering the full given size.
 */
package app.graphics

import app.unit.Density
import app.unit.LayoutDirection
import app.util.floatpair.FloatPairs
import app.util.floatpair.Size

object RectangleShapes {
    val Rectangle: Shape = object : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ): Outline {
            // Layout direction and density do not affect the result.
            return Outline.Rectangle(FloatPairs.toRect(size))
        }

        override fun toString(): String = "RectangleShape"
    }
}
