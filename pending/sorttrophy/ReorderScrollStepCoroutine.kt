/*
 * Animates state toward 1 when bottom is set, otherwise toward 0, using reorderScrollSpec.
 */
package sorttrophy

import w.b_2
import w.p_2

internal suspend fun reorderScrollStepCoroutine(
    state: b_2<Float, p_2>,
    bottom: Boolean,
) {
    val endValue = if (bottom) 1f else 0f
    state.f(
        endValue,
        reorderScrollSpec(),
    )
}
