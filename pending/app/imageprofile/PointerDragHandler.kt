/*
 * detectTransformGestures consumes the pan, zoom and rotate input it handles, so an element using
 * this handler absorbs that input without acting on it.
 */
package app.imageprofile

import K0.L_2
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler

// Detects transform gestures and ignores them
internal object PointerDragHandler : PointerInputEventHandler {
    override suspend fun L_2.invoke() {
        detectTransformGestures { _, _, _, _ -> }
    }
}
