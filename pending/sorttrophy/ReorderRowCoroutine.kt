/*
 * Starts edge auto-scrolling for the current drag. It reads the dragged trophy id once and runs
 * the per-frame loop inside scrollState.c. It returns at once when nothing is being dragged or the
 * viewport has no height.
 */
package sorttrophy

import androidx.compose.runtime.K0_2
import androidx.compose.runtime.p2_2
import app.publisher.trophy.SortTrophyItem
import y.G0_2

internal suspend fun reorderRowCoroutine(
    itemHeight: Float,
    scrollState: G0_2,
    slotId: K0_2<Int?>,
    scrollOffset: p2_2<Float>,
    slotOffsets: p2_2<Float>,
    dragOffset: K0_2<Float>,
    userTrophies: p2_2<List<SortTrophyItem>>,
    viewportHeight: Float,
    triggerZone: Float,
    maxSpeed: Float,
    onMove: p2_2<(Int, Int) -> Unit>,
) {
    val activeTrophyId = slotId.value ?: return
    // With a height of zero or less and a positive triggerZone, every position would fall in a
    // trigger zone and scroll.
    if (viewportHeight <= 0f) return
    scrollState.c {
        reorderFrameCoroutine(
            itemHeight = itemHeight,
            scrollState = scrollState,
            triggerZone = triggerZone,
            maxSpeed = maxSpeed,
            viewportHeight = viewportHeight,
            userTrophies = userTrophies,
            trophyId = activeTrophyId,
            scrollOffset = scrollOffset,
            slotOffsets = slotOffsets,
            dragOffset = dragOffset,
            slotId = slotId,
            onMove = onMove,
        )
    }
}
