/*
 * Runs the edge auto-scroll loop for one dragged trophy. The trophy is found by id, not position,
 * and its index is looked up again on every pass, so the loop still works after updateDragState
 * reorders the list.
 */
package sorttrophy

import A.c0_2
import androidx.compose.runtime.K0_2
import androidx.compose.runtime.p2_2
import androidx.compose.runtime.x0_2
import app.publisher.trophy.SortTrophyItem
import y.G0_2

// Scrolls each frame while the dragged item is near an edge of the viewport.
internal suspend fun c0_2.reorderFrameCoroutine(
    itemHeight: Float,
    scrollState: G0_2,
    triggerZone: Float,
    maxSpeed: Float,
    viewportHeight: Float,
    userTrophies: p2_2<List<SortTrophyItem>>,
    trophyId: Int,
    scrollOffset: p2_2<Float>,
    slotOffsets: p2_2<Float>,
    dragOffset: K0_2<Float>,
    slotId: K0_2<Int?>,
    onMove: p2_2<(Int, Int) -> Unit>,
) {
    while (true) {
        x0_2.c { }
        val trophies = userTrophies.value
        // This is the loop's only return: it ends once the trophy is gone from the list.
        val slotIndex = trophies.indexOfFirst { it.id == trophyId }.takeIf { it >= 0 } ?: return
        val middle = scrollOffset.value + slotOffset(slotOffsets, slotIndex) + dragOffset.value + itemHeight / 2f
        val topDist = middle - scrollState.s()
        // The direction is -1 near the top, 1 near the bottom and 0 in between, which skips the
        // frame.
        val direction = when {
            topDist < triggerZone -> -1f
            topDist > viewportHeight - triggerZone -> 1f
            else -> 0f
        }
        if (direction == 0f) continue
        val threshold = when (direction) {
            -1f -> triggerZone - topDist
            else -> topDist - (viewportHeight - triggerZone)
        }
        // Speed grows with depth into the zone. With viewport 1000, zone 100, maxSpeed 20 and
        // topDist 950, threshold is 50, normalized is 0.5 and the scroll is 10. Past the edge it
        // clamps to full speed.
        val normalized = (threshold / triggerZone).coerceIn(0.0F, 1.0F)
        val scrollAmount = direction * maxSpeed * normalized
        if (scrollAmount == 0f) continue
        val consumed = c(scrollAmount)
        // The consumed amount is added to dragOffset, so the item's computed middle shifts with
        // the content before the slots are updated.
        if (consumed != 0.0f) {
            val adjusted = dragOffset.value + consumed
            dragOffset.value = adjusted
            updateDragState(
                itemHeight = itemHeight,
                slotIndex = slotId,
                userTrophies = userTrophies,
                slotOffsets = slotOffsets,
                dragOffset = dragOffset,
                onMove = onMove,
            )
        }
    }
}
