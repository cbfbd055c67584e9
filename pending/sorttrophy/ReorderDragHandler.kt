/*
 * Turns pointer drag gestures on one trophy row into shared reorder state. On start it records the
 * dragged trophy's id and row index and zeroes the offset. Each drag event adds the float in the
 * upper half of the packed delta to dragOffset, then passes the shared holders to updateDragState.
 * End and cancel both run the same onDragEnd callback.
 */
package sorttrophy

import A.l
import F0.a_2
import F0.b_2
import K0.L_2
import androidx.compose.runtime.K0_2
import androidx.compose.runtime.p2_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.publisher.trophy.SortTrophyItem

/**
 * The row position is kept in slotOrigin for the whole drag, while slotId holds the trophy id
 * rather than a position.
 */
internal class ReorderDragHandler(
    private val trophy: SortTrophyItem,
    private val index: Int,
    private val dragSession: a_2,
    private val dragOffset: K0_2<Float>,
    private val slotId: K0_2<Int?>,
    private val slotOrigin: K0_2<Int>,
    private val userTrophies: p2_2<List<SortTrophyItem>>,
    private val slotOffsets: p2_2<Float>,
    private val onDragEnd: () -> Unit,
    private val itemHeight: Float,
    private val onMove: p2_2<(Int, Int) -> Unit>,
) : PointerInputEventHandler {
    override suspend fun L_2.invoke() {
        // Offsets accumulate: an offset of 10 plus a delta of 4 leaves dragOffset at 14, so it
        // measures total travel since drag start reset it.
        l(
            onDragStart = { _ ->
                dragSession.a(b_2.a.f())
                slotId.value = trophy.id
                slotOrigin.value = index
                dragOffset.value = 0.0f
            },
            onDragEnd = {
                onDragEnd()
            },
            onDragCancel = {
                onDragEnd()
            },
            onDrag = { pointer, delta ->
                pointer.a()
                // Horizontal part of the drag, taken from the upper half of the packed offset.
                val moveX = Float.fromBits((delta.t() shr 32).toInt())
                val newOffset = dragOffset.value + moveX
                dragOffset.value = newOffset
                updateDragState(
                    itemHeight = itemHeight,
                    slotIndex = slotId,
                    userTrophies = userTrophies,
                    slotOffsets = slotOffsets,
                    dragOffset = dragOffset,
                    onMove = onMove,
                )
            },
        )
    }
}
