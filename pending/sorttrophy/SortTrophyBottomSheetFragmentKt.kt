/*
 * Builds the Compose screen for arranging trophies: a close button, then either an error view or a
 * scrolling body with a reorderable row of highlighted trophies and a wrapping grid of all
 * trophies, and finally a footer with two actions. Every value shown comes from SortTrophyUiState,
 * and every user action leaves through a callback. The only local state is the drag bookkeeping in
 * ReorderableTrophyRow. It follows the dragged item by id, adds up its horizontal offset and calls
 * onMove as soon as the card's centre crosses into another slot, then expects the caller to hand
 * back the reordered list. bleedHorizontally and slotWidthFor give both trophy sections the same
 * edge-to-edge width and card size. animatedSlotPlacement slides the other cards into their new
 * places after each move.
 */
package sorttrophy

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.binding.adapters.CloseIconButton
import app.binding.adapters.ErrorView
import app.binding.adapters.LoadingView
import app.binding.adapters.NetworkImage
import app.binding.adapters.RawComposeButton
import app.binding.adapters.bodyTextStyle
import app.binding.adapters.captionTextStyle
import app.binding.adapters.headerTextStyle
import app.binding.adapters.labelTextStyle
import app.binding.adapters.smallTextStyle
import app.binding.adapters.themeColor
import app.binding.adapters.titleTextStyle
import app.publisher.trophy.SortTrophyItem
import app.publisher.trophy.SortTrophyUiState
import com.dorvoza.readawrite.ui.view.button.RawButton
import kotlin.math.roundToInt
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Spring for the drag / shrink progress of the slots. */
private val slotSlideSpring = spring<Float>(stiffness = 1500f)

/** Spring for scrolling the dropped slot to the middle of the viewport. */
private val dragSlideSpring = spring<Float>(stiffness = 400f)

/**
 * Upper bound returned by slotWidthFor, so wide screens fit more cards instead of larger ones.
 */
private val maxSlotWidth = 64.dp
/**
 * While dragging, the row auto-scrolls whenever the dragged card comes within this distance of
 * either viewport edge.
 */
private val autoScrollEdge = 56.dp
/**
 * Distance scrolled on each frame of auto-scroll, for example 24px per frame at density 2.
 */
private val autoScrollStep = 12.dp
private val verticalPadding = 10.dp
/**
 * Side inset of the body. Both trophy sections bleed out by this same amount and add it back as
 * inner start padding, so their first card lines up with the header text while scrolled or wrapped
 * content can still reach the screen edge.
 */
private val horizontalPadding = 24.dp
private val bottomPadding = 40.dp
private val cardWidth = 90.dp
private val cardShape = RoundedCornerShape(8.dp)
private val itemSpacing = 8.dp

/** Shadow elevation for the dragged card. */
private val dragElevation = 8.dp

/**
 * Stacks the close button, the body and the footer. isError is checked before isLoading and
 * replaces both the body and the footer, leaving only the close button. While loading, a spinner
 * replaces both trophy sections, but the footer stays visible with its actions disabled.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun TrophySortContent(
    state: SortTrophyUiState,
    onClose: () -> Unit = {},
    onMove: (Int, Int) -> Unit = { _, _ -> },
    onPrimaryChipClick: () -> Unit = {},
    onSecondaryChipClick: () -> Unit = {},
    onTrophyClick: (SortTrophyItem) -> Unit = {},
    onHighlightRemove: (SortTrophyItem) -> Unit = {},
    onSecondaryActionClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    val descriptionColor = 2130968703.themeColor()
    val dividerColor = 2130968653.themeColor()
    // This one flag hides the description text and the second chip, and swaps the reorderable row
    // for EmptyHighlightMessage.
    val noHighlights = state.highlightTrophies.isEmpty()
    // The same resource is read in ReorderableTrophyRow, so both trophy sections get the same card
    // width for the same available width.
    val visibleSlotCount = integerResource(2131427406)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(bottom = bottomPadding)
    ) {
        CloseIconButton(
            Modifier.width(40.dp).height(40.dp),
            stringResource(2131953873),
            alignment = Alignment.End,
            onClick = onClose,
        )
        if (state.isError) {
            ErrorView(error = state.error, onRetry = onRetry)
        } else {
            // weight(1f) gives the scrolling body only the height left after the close button and
            // footer are measured, so the footer stays pinned below it instead of scrolling away.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = horizontalPadding)
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                if (state.isLoading) {
                    Spacer(modifier = Modifier.height(24.dp))
                    LoadingView()
                    Spacer(modifier = Modifier.height(24.dp))
                } else {
                    // The count is the current list size over a literal 12, and the same 12 is
                    // passed as the format argument of the limit label below.
                    SectionHeader(stringResource(2131953872), "${state.highlightTrophies.size}/12")
                    if (!noHighlights) {
                        Text(
                            text = stringResource(2131953871),
                            modifier = Modifier.padding(top = 4.dp),
                            color = descriptionColor,
                            style = bodyTextStyle(),
                        )
                    }
                    // The chip row exists only while highlights can be edited. Inside it, the
                    // first chip's label switches on showLimitLabel, and the second chip appears
                    // only when there is at least one highlight.
                    if (state.canEditHighlight) {
                        Row(
                            modifier = Modifier.padding(top = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            if (state.canEditHighlight) {
                                val label = if (state.showLimitLabel) {
                                    stringResource(2131953863, 12)
                                } else {
                                    stringResource(2131953773)
                                }
                                TrophyActionChip(label, onPrimaryChipClick)
                            }
                            if (!noHighlights) {
                                TrophyActionChip(stringResource(2131953864), onSecondaryChipClick)
                            }
                        }
                    }
                    if (!noHighlights) {
                        // Positions are passed as index + 1, so the number on each card follows
                        // the current order and changes as soon as onMove is applied by the
                        // caller.
                        ReorderableTrophyRow(
                            items = state.highlightTrophies,
                            onMove = onMove,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 6.dp),
                        ) { index, item, isDragging ->
                            HighlightTrophyCard(
                                position = index + 1,
                                item = item,
                                isDragging = isDragging,
                                onRemove = { onHighlightRemove(item) },
                            )
                        }
                    } else {
                        EmptyHighlightMessage()
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    HorizontalDivider(color = dividerColor)
                    Spacer(modifier = Modifier.height(24.dp))
                    SectionHeader(
                        stringResource(2131953870),
                        "${state.allTrophies.size}/${state.totalCount}"
                    )
                    // bleedHorizontally widens the measured box by horizontalPadding on each side,
                    // so maxWidth here is the full unpadded width. Subtracting one padding leaves
                    // the width to the right of the FlowRow's start inset. For example, a 312dp
                    // column gives a 360dp maxWidth, and 336dp is passed to slotWidthFor.
                    BoxWithConstraints(
                        modifier = Modifier
                            .fillMaxWidth()
                            .bleedHorizontally(horizontalPadding)
                            .padding(top = 16.dp)
                    ) {
                        val slotWidth = slotWidthFor(maxWidth - horizontalPadding, visibleSlotCount)
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = horizontalPadding),
                            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                            verticalArrangement = Arrangement.spacedBy(itemSpacing),
                        ) {
                            for (trophy in state.allTrophies) {
                                // Keying by id ties each card's composition to its trophy when the
                                // list is filtered or reordered.
                                key(trophy.id) {
                                    InactiveTrophyCard(
                                        item = trophy,
                                        enabled = state.canAddHighlight,
                                        onClick = { onTrophyClick(trophy) },
                                        modifier = Modifier.width(slotWidth),
                                    )
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
            HorizontalDivider(color = dividerColor)
            // Saving or loading disables both footer actions together.
            val actionsEnabled = !state.isSaving && !state.isLoading
            val actionColor = 2130968703.themeColor(actionsEnabled)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(2131953862),
                    modifier = Modifier
                        .clickable(enabled = actionsEnabled, onClick = { onSecondaryActionClick() })
                        .padding(end = 24.dp),
                    color = actionColor,
                    fontWeight = FontWeight.SemiBold,
                    style = labelTextStyle(),
                )
                RawComposeButton(
                    stringResource(2131951694),
                    Modifier.width(120.dp),
                    RawButton.ButtonStyle.PRIMARY_LINK,
                    RawButton.ButtonSize.LARGE,
                    actionsEnabled,
                    onConfirmClick,
                )
            }
        }
    }
}

/** Lets the content extend by [bleed] beyond the horizontal bounds of its parent. */
@Composable
private fun Modifier.bleedHorizontally(bleed: Dp): Modifier {
    // The block is remembered per bleed, so the layout modifier is not rebuilt on every
    // recomposition. The child is measured 2 × bleed wider and reported to the parent at its
    // original width, then placed bleed to the left so it overhangs equally on both sides. Example
    // at density 2 with a 24dp bleed: extra is 96px, a 624px constraint measures the child at
    // 720px, reports 624px and places it at x = −48.
    val measureBlock: MeasureScope.(Measurable, Constraints) -> MeasureResult = remember(bleed) {
        { measurable, constraints ->
            val extra = bleed.roundToPx() * 2
            val placeable = measurable.measure(
                if (constraints.hasBoundedWidth) {
                    constraints.copy(
                        minWidth = constraints.minWidth + extra,
                        maxWidth = constraints.maxWidth + extra,
                    )
                } else {
                    // With unbounded width the constraints pass through unchanged, but the
                    // reported width is still reduced by extra (not below 0) and the child is
                    // still shifted left.
                    constraints
                }
            )
            layout((placeable.width - extra).coerceAtLeast(0), placeable.height) {
                placeable.place(-bleed.roundToPx(), 0)
            }
        }
    }
    return layout(measureBlock)
}

/** Width of one slot so that [visibleSlots] and a half slots fit in [availableWidth]. */
private fun slotWidthFor(availableWidth: Dp, visibleSlots: Int): Dp {
    // Leaves one itemSpacing per full slot and shares the rest among visibleSlots + 0.5 slots, so
    // a half card at the end hints at more content. Example: 280dp and 4 slots gives (280 − 32) /
    // 4.5 ≈ 55.1dp, while 336dp gives about 67.6dp and is capped at 64dp. The result is capped
    // from above only.
    return ((availableWidth - itemSpacing * visibleSlots) / (visibleSlots + 0.5f))
        .coerceAtMost(maxSlotWidth)
}

/** Horizontal row of trophies that can be reordered by long-press dragging. */
@Composable
private fun ReorderableTrophyRow(
    items: List<SortTrophyItem>,
    onMove: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: Dp = horizontalPadding,
    itemContent: @Composable (Int, SortTrophyItem, Boolean) -> Unit,
) {
    val haptic = LocalHapticFeedback.current
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val visibleSlotCount = integerResource(2131427406)
    val autoScrollEdgePx = with(density) { autoScrollEdge.toPx() }
    val autoScrollStepPx = with(density) { autoScrollStep.toPx() }
    // Gesture and loop coroutines outlive recompositions, so they read the list and callback
    // through these holders. Without them, they would keep looking up indices in the list as it
    // was when the drag began.
    val currentItems by rememberUpdatedState(items)
    val currentOnMove by rememberUpdatedState(onMove)
    // A null draggedId means no drag is active. dragOffsetX is how far, in pixels, the dragged
    // card is drawn from its laid-out slot. dragIndex is recorded only at drag start and sets the
    // split of the extra padding.
    var draggedId by remember { mutableStateOf<Int?>(null) }
    var dragOffsetX by remember { mutableStateOf(0f) }
    var dragIndex by remember { mutableStateOf(0) }

    BoxWithConstraints(modifier = modifier.bleedHorizontally(contentPadding)) {
        val slotWidth = slotWidthFor(maxWidth - contentPadding, visibleSlotCount)
        val slotWidthPx = with(density) { slotWidth.toPx() }
        val contentPaddingPx = with(density) { contentPadding.toPx() }
        // Extra room each slot gives up / gains while a drag is in progress.
        val expansion = slotWidth * 0.25f
        // Runs from 0 to 1 as a drag starts and back to 0 when it ends. It scales the spacing and
        // padding changes below.
        val dragAnimatable = remember { Animatable(0f) }
        val isDragging = draggedId != null
        LaunchedEffect(isDragging) {
            dragAnimatable.animateTo(if (isDragging) 1f else 0f)
        }
        // Worked example with a 64dp slot: expansion is 16dp, so spacing goes from 8dp at rest to
        // −8dp during a drag, and the step from one slot to the next shrinks from 72dp to 56dp.
        val spacing = itemSpacing - expansion * dragAnimatable.value
        // Held in updated state because slotStart and reorderIfNeeded run inside gesture and frame
        // coroutines and must use the step as it animates.
        val slotStepPx by rememberUpdatedState(with(density) { (slotWidth + spacing).toPx() })
        // The resting step. Centring happens after the drop, when the drag animation returns to 0,
        // so the resting layout is the one to aim for.
        val settledStepPx = with(density) { (itemSpacing + slotWidth).toPx() }
        val viewportWidthPx = with(density) { maxWidth.toPx() }
        // Spacing loses expansion × progress at each of the lastIndex gaps, and these two paddings
        // add back dragIndex and lastIndex − dragIndex shares of it, so the row's total width does
        // not change. The slot at dragIndex also keeps its x position, because its extra start
        // padding exactly cancels its lost gaps, so the other cards close in around the held one.
        val startExpansion = expansion * dragIndex * dragAnimatable.value
        val endExpansion = expansion * (items.lastIndex - dragIndex).coerceAtLeast(0) * dragAnimatable.value
        // Distance from the row's left edge to slot 0, which the edge loop needs to turn a slot
        // index into a viewport position.
        val leadingOffsetPx by rememberUpdatedState(with(density) { startExpansion.toPx() } + contentPaddingPx)

        // Measured from slot 0, not from the row edge, using the current animated step.
        fun slotStart(index: Int): Float = index * slotStepPx

        // Treats the card's centre, in its laid-out slot plus the drag offset, as the drop point,
        // and turns it into a slot index. Example with a 128px slot and 112px step: from = 1 and
        // offset 70 give (112 + 70 + 64) / 112 ≈ 2.2, so to = 2. The offset then becomes 70 + 112
        // − 224 = −42, which keeps the card under the finger once the caller has moved the item to
        // index 2.
        fun reorderIfNeeded() {
            val id = draggedId ?: return
            val from = currentItems.indexOfFirst { it.id == id }
            if (from < 0) return
            // toInt truncates toward zero and coerceIn clamps the result, so dragging past either
            // end targets the first or last slot.
            val to = ((slotStart(from) + dragOffsetX + slotWidthPx / 2f) / slotStepPx).toInt()
                .coerceIn(0, currentItems.lastIndex)
            if (to != from) {
                dragOffsetX += slotStart(from) - slotStart(to)
                currentOnMove(from, to)
            }
        }

        // A negative index, from a drag that ended without a matching item, is ignored. Example at
        // density 2: padding 48px, index 3, step 144px, slot 128px and viewport 720px give 48 +
        // 432 + 64 − 360 = 184px. animateScrollTo keeps the result within the scroll range, so the
        // first and last cards cannot be fully centred.
        fun centerSlotOnScreen(index: Int) {
            if (index < 0) return
            val target = contentPaddingPx + index * settledStepPx + slotWidthPx / 2f - viewportWidthPx / 2f
            scope.launch {
                scrollState.animateScrollTo(target.roundToInt(), dragSlideSpring)
            }
        }

        // Scrolls the row while the dragged slot is near an edge of the viewport.
        LaunchedEffect(draggedId) {
            // The effect restarts each time draggedId changes, so a new drag starts a fresh loop
            // and clearing the id stops it.
            if (draggedId == null) return@LaunchedEffect
            while (isActive) {
                // Waits for the next frame, so the step is taken once per frame.
                withFrameNanos { }
                val id = draggedId ?: break
                val index = currentItems.indexOfFirst { it.id == id }
                if (index < 0) break
                // The dragged card's left edge in viewport coordinates: its content position minus
                // the current scroll.
                val slotLeft = leadingOffsetPx + slotStart(index) + dragOffsetX - scrollState.value
                val delta = when {
                    slotLeft < autoScrollEdgePx -> -autoScrollStepPx
                    slotLeft + slotWidthPx > viewportWidthPx - autoScrollEdgePx -> autoScrollStepPx
                    else -> 0f
                }
                if (delta != 0f) {
                    // scrollBy returns the distance actually scrolled, which is 0 at either end of
                    // the range. That amount is added to the drag offset so the card stays under
                    // the finger while the content moves beneath it, and the check then runs again
                    // because the card has crossed over new slots.
                    val consumed = scrollState.scrollBy(delta)
                    if (consumed != 0f) {
                        dragOffsetX += consumed
                        reorderIfNeeded()
                    }
                }
            }
        }

        // Used for both end and cancel. It finds the dropped card's index before clearing the id,
        // and zeroes the offset so the card returns to its slot while the row scrolls to centre
        // it.
        val onDragEnd: () -> Unit = {
            val id = draggedId
            val index = if (id != null) currentItems.indexOfFirst { it.id == id } else -1
            draggedId = null
            dragOffsetX = 0f
            centerSlotOnScreen(index)
        }

        Row(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .padding(
                    start = contentPadding + startExpansion,
                    top = verticalPadding,
                    end = contentPadding + endExpansion,
                    bottom = verticalPadding,
                ),
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            // Keys by id so each slot's animation state, placement animation and gesture detector
            // move with their item when the list is reordered.
            items.forEachIndexed { index, item ->
                key(item.id) {
                    val isDragged = item.id == draggedId
                    // dragProgress grows only the dragged card. shrinkProgress shrinks every other
                    // card, and only while some drag is active.
                    val dragProgress by animateFloatAsState(
                        targetValue = if (isDragged) 1f else 0f,
                        animationSpec = slotSlideSpring,
                        label = "trophyDragProgress",
                    )
                    val shrinkProgress by animateFloatAsState(
                        targetValue = if (draggedId != null && !isDragged) 1f else 0f,
                        animationSpec = slotSlideSpring,
                        label = "trophyShrinkProgress",
                    )
                    // zIndex draws the dragged card above the neighbours it passes over.
                    Box(
                        modifier = Modifier
                            .width(slotWidth)
                            .zIndex(if (isDragged) 1f else 0f)
                            .animatedSlotPlacement(!isDragged, dragAnimatable.isRunning)
                            .graphicsLayer {
                                if (isDragged) {
                                    translationX = dragOffsetX
                                }
                                // Scale is 1 at rest, 1.15 for the dragged card and 0.75 for the
                                // others. Example: dragProgress 1 gives 1.15, shrinkProgress 1
                                // gives 0.75, and halfway through shrinking gives 0.875.
                                val scale = dragProgress * (1.15f - 1f) + 1f + shrinkProgress * (0.75f - 1f)
                                scaleX = scale
                                scaleY = scale
                                shadowElevation = if (isDragged) dragElevation.toPx() * dragProgress else 0f
                                shape = cardShape
                                clip = false
                            }
                            .pointerInput(item.id) {
                                // Keyed by item.id, so the detector survives reordering. It reads
                                // the list through currentItems, so each callback sees the latest
                                // order.
                                detectDragGesturesAfterLongPress(
                                    onDragStart = {
                                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                        draggedId = item.id
                                        dragIndex = currentItems.indexOfFirst { it.id == item.id }
                                        dragOffsetX = 0f
                                    },
                                    onDragEnd = onDragEnd,
                                    onDragCancel = onDragEnd,
                                    onDrag = { change, dragAmount ->
                                        change.consume()
                                        dragOffsetX += dragAmount.x
                                        reorderIfNeeded()
                                    },
                                )
                            }
                    ) {
                        // The index passed here is the current position, so numbering follows each
                        // applied move.
                        itemContent(index, item, isDragged)
                    }
                }
            }
        }
    }
}

/** Animates a slot from its previous to its new position when it moves inside its parent. */
@Composable
private fun Modifier.animatedSlotPlacement(
    enabled: Boolean,
    holdPosition: Boolean = false,
): Modifier {
    val offsetAnimatable = remember { Animatable(IntOffset.Zero, IntOffset.VectorConverter) }
    var placement by remember { mutableStateOf<IntOffset?>(null) }
    var hasPlaced by remember { mutableStateOf(false) }
    // Restarts on each new placement, so a second move during a slide continues the animation
    // toward the newer target from its current value.
    LaunchedEffect(placement, enabled, holdPosition) {
        val target = placement ?: return@LaunchedEffect
        if (enabled && hasPlaced && !holdPosition) {
            offsetAnimatable.animateTo(target, spring(stiffness = 400f))
        } else {
            offsetAnimatable.snapTo(target)
            hasPlaced = true
        }
    }
    return this
        .onPlaced { placement = it.positionInParent().round() }
        .offset {
            // Read during placement, so the offset follows each animation frame without
            // recomposing the slot.
            val target = placement
            if (target != null) {
                if (enabled && hasPlaced && !holdPosition) {
                    return@offset offsetAnimatable.value - target
                }
                return@offset IntOffset.Zero
            }
            IntOffset.Zero
        }
}

/**
 * Shows a centred sentence with an outline pill between its two parts, followed by a second line.
 * weight(1f, fill = false) lets the second part shrink and wrap instead of pushing the pill out of
 * the row.
 */
@Composable
private fun EmptyHighlightMessage() {
    val color = 2130968703.themeColor()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 50.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(2131953868),
                color = color,
                style = bodyTextStyle(),
            )
            AddTrophyPill(color, Modifier.padding(horizontal = 6.dp), color)
            Text(
                text = stringResource(2131953869),
                modifier = Modifier.weight(1f, fill = false),
                color = color,
                style = bodyTextStyle(),
            )
        }
        Text(
            text = stringResource(2131953867),
            modifier = Modifier.padding(top = 4.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = bodyTextStyle(),
        )
    }
}

/**
 * Draws an outlined pill label. It adds no click handling of its own, so callers supply any click
 * through the modifier, as InactiveTrophyCard does.
 */
@Composable
private fun AddTrophyPill(
    borderColor: Color,
    modifier: Modifier = Modifier,
    textColor: Color = 2130968699.themeColor(),
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = Color.Transparent,
        border = BorderStroke(1.dp, borderColor),
    ) {
        Text(
            text = stringResource(2131951648),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = smallTextStyle(),
        )
    }
}

/**
 * Draws a small outlined button in one fixed style and size, used for both chips in the highlight
 * section.
 */
@Composable
private fun TrophyActionChip(
    text: String,
    onClick: () -> Unit = {},
) {
    RawComposeButton(
        text,
        Modifier,
        RawButton.ButtonStyle.PRIMARY_TEXT_CARD_BG_LINE2_BORDER,
        RawButton.ButtonSize.SMALL,
        onClick = onClick,
    )
}

/**
 * Shows the position number at the top left, a remove icon at the top right and the shared body
 * below. Only a dragged card gets a filled background and accent border, while a resting card
 * falls back to TrophyCardShell's default border.
 */
@Composable
private fun HighlightTrophyCard(
    position: Int,
    item: SortTrophyItem,
    isDragging: Boolean,
    onRemove: () -> Unit,
) {
    val accentColor = 2130968687.themeColor()
    val contentColor = 2130968703.themeColor()
    val backgroundColor = if (isDragging) {
        2130968645.themeColor()
    } else {
        Color.Transparent
    }
    TrophyCardShell(
        backgroundColor = backgroundColor,
        borderColor = if (isDragging) accentColor else null,
    ) {
        Text(
            text = position.toString(),
            modifier = Modifier.align(Alignment.TopStart),
            color = accentColor,
            style = titleTextStyle(),
        )
        // clickable comes before padding and size, so the tap area covers the padded 24dp region
        // rather than just the 16dp icon.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(2131953861),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clickable(onClick = { onRemove() })
                .padding(start = 8.dp, bottom = 8.dp)
                .size(16.dp),
            tint = contentColor,
        )
        TrophyCardBody(item, topPadding = 12.dp) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(2131231424),
                    contentDescription = null,
                    tint = contentColor,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(2131953860),
                    color = contentColor,
                    style = captionTextStyle(),
                )
            }
        }
    }
}

/**
 * enabled only changes the pill's text colour and whether the pill takes clicks. The card frame
 * looks the same either way.
 */
@Composable
private fun InactiveTrophyCard(
    item: SortTrophyItem,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val color = 2130968703.themeColor()
    TrophyCardShell(modifier = modifier) {
        TrophyCardBody(item) {
            val textColor = if (enabled) {
                2130968699.themeColor()
            } else {
                color
            }
            AddTrophyPill(
                color,
                Modifier.clickable(enabled = enabled, onClick = { onClick() }),
                textColor,
            )
        }
    }
}

/**
 * fillMaxWidth works with the width the caller passes in, such as the slot width. A null
 * borderColor falls back to a theme colour, so every card has a border.
 */
@Composable
private fun TrophyCardShell(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, cardShape)
            .border(1.dp, borderColor ?: 2130968653.themeColor(), cardShape)
            .padding(8.dp)
    ) {
        content()
    }
}

/**
 * Stacks thumbnail, name and the caller's footer, centred. topPadding defaults to 8dp, and
 * highlight cards pass 12dp to leave room for their number and remove icon.
 */
@Composable
private fun TrophyCardBody(
    item: SortTrophyItem,
    topPadding: Dp = 8.dp,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TrophyThumbnail(item.imageUrl)
        Spacer(modifier = Modifier.height(8.dp))
        TrophyName(item.name)
        Spacer(modifier = Modifier.height(8.dp))
        content()
    }
}

@Composable
private fun SectionHeader(title: String, count: String) {
    // The title takes all free width, which pushes the count to the end of the row.
    val color = 2130968699.themeColor()
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = color,
            style = headerTextStyle(),
        )
        Text(
            text = count,
            color = color,
            style = labelTextStyle(),
        )
    }
}

@Composable
private fun TrophyThumbnail(imageUrl: String) {
    // The same size and circular clip are used for the preview circle and the loaded image, so
    // previews keep the real layout.
    val modifier = Modifier
        .size(48.dp)
        .clip(CircleShape)
    // Previews cannot load remote images, so a plain circle stands in for them.
    if (LocalInspectionMode.current) {
        Box(modifier = modifier.background(2130968653.themeColor()))
        return
    }
    NetworkImage(modifier, imageUrl)
}

/** Name text with a fixed 2-line height so card heights stay aligned. */
@Composable
private fun TrophyName(name: String) {
    // Short names still reserve two lines, and longer names end with an ellipsis after the second
    // line.
    Text(
        text = name,
        color = 2130968699.themeColor(),
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        minLines = 2,
        style = titleTextStyle(),
    )
}
