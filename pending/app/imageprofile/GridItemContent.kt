/*
 * Draws one lazy grid cell from a list of FrameProfile items. invoke takes the item at position
 * and marks it selected when its frame id equals a non-null selectedFrameId. It then passes the
 * item to frameProfileListItem with a click action kept in the composer. The changed bits are
 * widened from the scope and position checks, and composer.o decides whether the body runs; if it
 * does not, only composer.J is called.
 */
package app.imageprofile

import H.u_2
import app.velrino.FrameProfile
import androidx.compose.runtime.n_2
import androidx.compose.runtime.x_2

class GridItemContent(
    private val items: List<FrameProfile>,
    private val selectedFrameId: Int?,
    private val index: Int,
    private val onItemSelected: Function1<FrameProfile, Unit>
) : Function4<u_2, Int, n_2, Int, Unit> {
    override fun invoke(scope: u_2, position: Int, composer: n_2, changed: Int) {
        var dirty: Int
        // Example: changed 0 with S(scope) true and c(position) false gives dirty 4, then
        // dirtyFlags 20; 20 and 0x93 is 16, which is not 146, so true goes to composer.o.
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.S(scope)) 4 else 2
        } else {
            dirty = changed
        }
        var dirtyFlags: Int
        if ((changed and 0x30) == 0) {
            dirtyFlags = dirty or if (composer.c(position)) 32 else 16
        } else {
            dirtyFlags = dirty
        }
        if (composer.o((dirtyFlags and 0x93) != 146, dirtyFlags and 1)) {
            if (x_2.P()) {
                x_2.Y(
                    -1117249557,
                    dirtyFlags,
                    -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)"
                )
            }
            val frameProfile = items[position]
            composer.T(1074132597)
            val isSelected = frameProfile.getFrameId() == selectedFrameId && selectedFrameId != null
            val shouldOpen = composer.S(onItemSelected) or composer.S(frameProfile)
            var openAction = composer.A()
            // The stored action is rebuilt only when onItemSelected or the item has changed, or
            // when the slot still holds n_2.a.a().
            if (shouldOpen || openAction == n_2.a.a()) {
                openAction = { it: FrameProfile ->
                    onItemSelected(frameProfile)
                }
                composer.s(openAction)
            }
            frameProfileListItem(
                frameProfile,
                isSelected,
                index,
                openAction as Function1<FrameProfile, Unit>,
                composer,
                0,
                0
            )
            composer.N()
            if (x_2.P()) {
                x_2.X()
                return
            }
            return
        }
        composer.J()
    }
}
