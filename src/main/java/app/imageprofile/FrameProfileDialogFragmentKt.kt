/*
 * Renders the frame-picking UI in two forms: a scrollable grid of frame cards and a modal bottom
 * sheet with a swipeable frame carousel over the user's profile picture. Both forms read their
 * data from `FrameProfileDialogViewModel` flows through `collectAsStateWithLifecycle`. Every
 * composable here obtains the view model with `viewModel()`, which returns the same instance for
 * the same owner, so the grid, the sheet wrapper, the pager and its button share one selected id
 * and one set of loading flags. In the sheet, `SelectFrameProfilePagerStateFul` creates the
 * `PagerState` and passes it to the title, the pages, the dot indicator and the select button. The
 * button then sends the chosen frame back to the view model through `updateFrameProfile` inside a
 * coroutine.
 */
package app.imageprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.lerp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.binding.adapters.FullScreenLoading
import app.binding.adapters.FullScreenTapToRetry
import app.binding.adapters.RawBottomSheetHeader
import app.binding.adapters.RawButton
import app.binding.adapters.RawImage
import app.binding.adapters.attrToColorCompose
import app.binding.adapters.captionTextStyle
import app.binding.adapters.toColorCompose
import app.binding.adapters.itemTitleTextStyle
import app.binding.adapters.titleTextStyle
import app.velrino.FrameProfile
import app.utils.UiHelper
import app.utils.Urls
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.button.RawButton as RawButtonView
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Default list for `FrameProfileListGrid`. The two sample frames carry ids 1 and 2, so they
 * satisfy the grid's unique-key rule.
 */
private val defaultFrames = listOf(createSampleFrame(1), createSampleFrame(2))

/**
 * Full-height column that puts a header with a close button above the frame grid. Closing calls
 * `onDismiss` directly, with no hide animation.
 */
@Composable
fun FrameProfileBottomSheet(
    title: String = stringResource(2131952819),
    onDismiss: () -> Unit = {},
    onItemClick: (FrameProfile) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RawBottomSheetHeader(title = title, onClose = onDismiss)
        FrameProfileContent(onItemClick = onItemClick)
    }
}

@Composable
fun FrameProfileContent(onItemClick: (FrameProfile) -> Unit = {}) {
    // The context is used only to choose the column count.
    val context = LocalContext.current
    val viewModel: FrameProfileDialogViewModel = viewModel()
    val frameItems by viewModel.frameItemsLiveData.collectAsStateWithLifecycle()
    val frames = rememberUpdatedState(frameItems)
    val selectedId by viewModel.selectedFrameIdLiveData.collectAsStateWithLifecycle()
    val isLoading by viewModel.loadingLiveData.collectAsStateWithLifecycle()
    val errorState by viewModel.uiStateLiveData.collectAsStateWithLifecycle()
    val gridState = rememberLazyGridState()
    // Large screens get 3 columns and others get 2. The same number is passed down to each item to
    // size its card.
    val columns = if (UiHelper.isLargeScreen(context)) 3 else 2

    Box(modifier = Modifier.fillMaxSize()) {
        // A load failure replaces the grid with a tap-to-retry view, and tapping it asks the view
        // model to reload.
        if (errorState.loadFail) {
            FullScreenTapToRetry(
                message = errorState.textError,
                onTap = { viewModel.reload() }
            )
        } else {
            FrameProfileListGrid(gridState, frames.value, selectedId, columns, onItemClick)
        }
        // `Box` draws its children in order, so the loading overlay covers whichever branch was
        // drawn above.
        if (isLoading) FullScreenLoading()
    }
}

@Composable
fun SelectFrameProfileBottomSheetStateFul(onDismiss: () -> Unit = {}, selectedFrameId: Int = 0) {
    val viewModel: FrameProfileDialogViewModel = viewModel()
    val frames by viewModel.frameItemsLiveData.collectAsStateWithLifecycle()
    val isUploading by viewModel.updatingLiveData.collectAsStateWithLifecycle()
    SelectFrameProfileBottomSheet(frames, isUploading, onDismiss, selectedFrameId)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectFrameProfileBottomSheet(
    items: List<FrameProfile>,
    isUploading: Boolean = false,
    onDismiss: () -> Unit = {},
    selectedFrameId: Int = 0
) {
    val scope = rememberCoroutineScope()
    // With partial expansion skipped, the sheet opens straight to its full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
        containerColor = attrToColorCompose(com.dorvoza.readawrite.R.attr.set_background_color),
        scrimColor = toColorCompose(2131099722),
        dragHandle = {
            RawBottomSheetHeader(
                title = "",
                onClose = {
                    scope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                }
            )
        }
    ) {
        SelectFrameProfileSheetContent(items, selectedFrameId, isUploading)
    }
}

@Composable
fun SelectFrameProfileSheetContent(
    items: List<FrameProfile>,
    selectedFrameId: Int = 0,
    isUploading: Boolean = false
) {
    // Stacks the pager and, while uploading, a spinner centered on top of it.
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        SelectFrameProfilePagerStateFul(items, selectedFrameId)
        if (isUploading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(38.dp),
                color = attrToColorCompose(com.dorvoza.readawrite.R.attr.circular_progress_indicator),
                strokeWidth = 5.dp
            )
        }
    }
}

@Composable
fun SelectFrameProfilePagerStateFul(items: List<FrameProfile> = emptyList(), selectedFrameId: Int = 0) {
    val viewModel: FrameProfileDialogViewModel = viewModel()
    // Finds the index of the frame whose id matches `selectedFrameId`, falling back to page 0. For
    // example, frame ids [5, 7, 9] with selected id 7 give page 1, and selected id 4 or an empty
    // list give page 0.
    val initialPage = items.indexOfFirst { it.frameId == selectedFrameId }.takeIf { it != -1 } ?: 0
    // `initialPage` only takes effect when the state is first created. The page-count lambda reads
    // `items`, so the count follows later list updates.
    val pagerState = rememberPagerState(initialPage = initialPage) { items.size }
    // Moves to the selected frame once the list that contains it has loaded.
    LaunchedEffect(initialPage) { pagerState.scrollToPage(initialPage) }
    val scope = rememberCoroutineScope()
    // The screen width in dp is used only to cap the pager width.
    val maxWidth = LocalConfiguration.current.screenWidthDp.dp
    val isUploading by viewModel.updatingLiveData.collectAsStateWithLifecycle()
    SelectFrameProfilePager(pagerState, items, viewModel, maxWidth, isUploading, scope)
}

/**
 * Lays out, from top to bottom, the current frame's title, the profile picture with the frame
 * carousel over it, the page dots and the select button.
 */
@Composable
private fun SelectFrameProfilePager(
    pagerState: PagerState,
    items: List<FrameProfile>,
    viewModel: FrameProfileDialogViewModel = FrameProfileDialogViewModel(),
    maxWidth: Dp,
    isUploading: Boolean,
    scope: CoroutineScope
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(5.dp))
        // The title follows `currentPage`. `getOrNull` yields an empty title when the list is
        // empty.
        Text(
            text = items.getOrNull(pagerState.currentPage)?.frameTitle ?: "",
            modifier = Modifier.wrapContentSize(),
            color = attrToColorCompose(R.attr.itemTextNormalTextColor),
            style = titleTextStyle()
        )
        Spacer(modifier = Modifier.height(10.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The picture is drawn first in the `Box`, so the centered 120 dp page of the pager
            // lands on top of this 75 dp circle and frames it.
            RawImage(
                modifier = Modifier
                    .size(75.dp)
                    .aspectRatio(1f)
                    .align(Alignment.Center)
                    .clip(CircleShape),
                model = viewModel.getProfileImageUrl()
            )
            // Worked example: on a 360 dp screen the pager is 360 dp wide, and one third of that
            // is padding on each side. That leaves a 120 dp centered page, which matches the frame
            // image size, with neighbours peeking in. At the 400 dp cap the page is about 133 dp.
            val pagerWidth = min(400.dp, maxWidth)
            // A fling never moves the pager more than one page from where it started.
            val flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(1)
            )
            // Swiping is turned off while an upload runs, so the page cannot change under an
            // update in progress.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .height(120.dp)
                    .width(pagerWidth)
                    .pointerInput(Unit) {
                        // Consumes vertical drags made over the pager
                        detectVerticalDragGestures { change, _ -> change.consume() }
                    },
                contentPadding = PaddingValues(start = pagerWidth / 3, end = pagerWidth / 3),
                flingBehavior = flingBehavior,
                userScrollEnabled = !isUploading
            ) { page ->
                PagerContent(items, page, pagerState, scope)
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        PagerIndicator(pagerState = pagerState)
        HandledSelectFrameProfileButton(pagerState, scope, viewModel, items)
    }
}

/**
 * Wires the select button to the page currently shown. It decides between "select" and "already
 * worn" by comparing the view model's selected id with the frame id of `currentPage`.
 */
@Composable
private fun HandledSelectFrameProfileButton(
    pagerState: PagerState,
    scope: CoroutineScope,
    viewModel: FrameProfileDialogViewModel,
    items: List<FrameProfile>
) {
    val selectedFrameId by viewModel.selectedFrameIdLiveData.collectAsStateWithLifecycle()
    // This flag disables only the unselected variant of the button while an update is running.
    val isUpdating by viewModel.loadingSelectDialogLiveData.collectAsStateWithLifecycle()
    // The id must be non-null, so on an empty list (`getOrNull` returns null) the page is never
    // treated as selected.
    val isCurrentFrameSelected = selectedFrameId != null &&
        selectedFrameId == items.getOrNull(pagerState.currentPage)?.frameId
    SelectFrameProfileButton(
        isSelected = isCurrentFrameSelected,
        isUpdating = isUpdating,
        onClick = {
            scope.launch {
                // The item is read again at click time because the page may have changed since
                // composition; it is null when the list is empty. On the frame already worn the
                // button takes it off (no frame is sent).
                viewModel.updateFrameProfile(if (isCurrentFrameSelected) null else items.getOrNull(pagerState.currentPage))
            }
        }
    )
}

/**
 * One carousel page. Tapping any visible page animates the pager to it; `indication` is null, so
 * no ripple is shown, and long clicks do nothing.
 */
@Composable
private fun PagerContent(
    items: List<FrameProfile>,
    page: Int,
    pagerState: PagerState,
    scope: CoroutineScope
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = {},
                onClick = { scope.launch { pagerState.animateScrollToPage(page) } }
            )
            .graphicsLayer {
                // `pageOffset` is this page's distance from the pager's scroll position, counted
                // in pages. For example, with `currentPage` 2 and fraction 0.25, page 3 gets |2 -
                // 3 + 0.25| = 0.75. After clamping, alpha becomes lerp(0.3, 1, 0.25) = 0.475 and
                // scale becomes lerp(0.6667, 1, 0.25) = 0.75. Pages one or more away stay at 0.3
                // alpha and two-thirds size.
                val pageOffset = abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction)
                // These values are read inside the `graphicsLayer` block, so scrolling updates
                // only the layer and does not recompose.
                alpha = lerp(0.3f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                val scale = lerp(0.6667f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                scaleX = scale
                scaleY = scale
            },
        contentAlignment = Alignment.Center
    ) {
        // An index outside the list gives a null frame, and the URL is then built from 0 for both
        // arguments.
        val frame = items.getOrNull(page)
        val url = Urls.getFrameProfileUrl(
            frame?.frameId ?: 0,
            frame?.thumbnailFrameEdition ?: 0
        )
        RawImage(
            modifier = Modifier
                .size(120.dp)
                .aspectRatio(1f),
            model = url
        )
    }
}

/**
 * Shows one of two full-width buttons with different text and style depending on whether the
 * current frame is the one already selected. Both variants call the same `onClick`.
 */
@Composable
private fun SelectFrameProfileButton(
    isSelected: Boolean = false,
    isUpdating: Boolean = false,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
    ) {
        if (isSelected) {
            RawButton(
                text = stringResource(2131953648),
                modifier = Modifier.fillMaxWidth(),
                rawButtonType = RawButtonView.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER,
                rawButtonSize = RawButtonView.ButtonSize.LARGE,
                onClick = onClick
            )
        } else {
            // Only this variant receives `isUpdating`, passed as `enable`, which blocks repeated
            // taps while an update runs.
            RawButton(
                text = stringResource(2131954171),
                modifier = Modifier.fillMaxWidth(),
                rawButtonType = RawButtonView.ButtonType.PRIMARY_LINK,
                rawButtonSize = RawButtonView.ButtonSize.LARGE,
                enable = !isUpdating,
                onClick = onClick
            )
        }
    }
}

/**
 * Fixed-width dot row for the pager. It can hold `pageCount + 2` dots but shows only about
 * `indicatorCount` of them at once, and it scrolls only from code, never by touch. With the
 * defaults the row is 5 × 5 dp + 4 × 3 dp = 37 dp wide.
 */
@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    indicatorCount: Int = 5,
    indicatorSize: Dp = 5.dp,
    indicatorShape: Shape = CircleShape,
    space: Dp = 3.dp,
    activeColor: Color = attrToColorCompose(com.dorvoza.readawrite.R.attr.slider_color),
    inActiveColor: Color = attrToColorCompose(com.dorvoza.readawrite.R.attr.image_binding_adapter_background)
) {
    val listState = rememberLazyListState()
    val totalWidth = indicatorCount * indicatorSize + (indicatorCount - 1) * space
    val indicatorSizePx = with(LocalDensity.current) { indicatorSize.toPx() }
    // `derivedStateOf` makes this change only when the whole page index changes, not on every
    // offset fraction during a swipe.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }
    val pageCount = pagerState.pageCount
    // Keeps the dot of the current page centered in the indicator row
    LaunchedEffect(currentPage) {
        // The viewport size is read once per restart of the effect. `collect` never completes, so
        // the effect runs until `currentPage` changes and restarts it.
        val viewportSize = listState.layoutInfo.viewportSize
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }.collect {
            // `currentPage + 1` skips the leading placeholder. The negative offset is half of
            // (viewport − dot), which centers the dot. For example, a 74 px viewport and a 10 px
            // dot give −32 px, which puts the dot at 32–42 px, centered on 37 px.
            listState.animateScrollToItem(
                currentPage + 1,
                -((viewportSize.width - indicatorSizePx) / 2f).roundToInt()
            )
        }
    }
    LazyRow(
        modifier = modifier.width(totalWidth),
        state = listState,
        contentPadding = PaddingValues(vertical = space),
        horizontalArrangement = Arrangement.spacedBy(space),
        userScrollEnabled = false
    ) {
        indicatorItems(pageCount, currentPage, indicatorShape, activeColor, inActiveColor, indicatorSize, listState)
    }
}

/**
 * Emits the dots for `PagerIndicator`. Each dot's size depends on whether it is the current page,
 * inside the visible window, or at the window's edge.
 */
private fun LazyListScope.indicatorItems(
    pageCount: Int,
    currentPage: Int,
    shape: Shape,
    activeColor: Color,
    inActiveColor: Color,
    indicatorSize: Dp,
    listState: LazyListState
) {
    // One transparent placeholder dot on each side of the page dots
    items(pageCount + 2) { index ->
        val pageIndex = (index - 1).coerceIn(0, maxOf(pageCount - 1, 0))
        // Each dot remembers a derived view of the visible items, so it only re-reads when the
        // list of visible items changes.
        val visibleItems = remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo } }
        val isSelected = pageIndex == currentPage
        // The first and last visible dots count as edges. An edge dot shrinks to 0.6 unless it is
        // the current page, dots that are visible but not at an edge keep full size, and
        // off-screen dots shrink to 0.1.
        val isEdge = visibleItems.value.isNotEmpty() &&
            (index == visibleItems.value.first().index || index == visibleItems.value.last().index)
        val isVisible = visibleItems.value.isNotEmpty() &&
            visibleItems.value.any { it.index == index } && !isEdge
        Box(
            modifier = Modifier
                .graphicsLayer {
                    val scale = if (isSelected || isVisible) 1f else if (isEdge) 0.6f else 0.1f
                    scaleX = scale
                    scaleY = scale
                }
                .clip(shape)
                .size(indicatorSize)
                .background(
                    if (index != 0 && index != pageCount + 1) {
                        if (isSelected) activeColor else inActiveColor
                    } else {
                        Color.Transparent
                    },
                    shape
                )
        )
    }
}

/**
 * Fixed-column grid of frame cards with 30 dp side padding. Items are keyed by `frameId`; the lazy
 * grid requires unique keys, so a list with a repeated id throws.
 */
@Composable
fun FrameProfileListGrid(
    state: LazyGridState = LazyGridState(),
    frames: List<FrameProfile> = defaultFrames,
    selectedId: Int? = null,
    columns: Int = 2,
    onItemClick: (FrameProfile) -> Unit = {}
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 30.dp, end = 30.dp),
        state = state
    ) {
        items(frames, key = { it.frameId }) { frame ->
            FrameProfileListItem(
                frame = frame,
                isSelected = frame.frameId == selectedId,
                columns = columns,
                onClick = onItemClick
            )
        }
    }
}

/**
 * One grid card showing the frame thumbnail, its title and a label that appears only for the
 * selected frame. Tapping the card reports that frame through `onClick`.
 */
@Composable
fun FrameProfileListItem(
    frame: FrameProfile = createSampleFrame(1),
    isSelected: Boolean = false,
    columns: Int = 2,
    onClick: (FrameProfile) -> Unit = {}
) {
    // Re-read on each recomposition, so the card width follows configuration changes such as
    // rotation.
    val screenWidthDp by rememberUpdatedState(LocalConfiguration.current.screenWidthDp)
    Box(
        modifier = Modifier
            .wrapContentSize()
            .clickable { onClick(frame) },
        contentAlignment = Alignment.Center
    ) {
        Column {
            Spacer(modifier = Modifier.height(24.dp))
            Card(
                modifier = Modifier
                    .width((screenWidthDp / columns - 45).dp)
                    .height(150.dp)
                    .border(1.dp, attrToColorCompose(com.dorvoza.readawrite.R.attr.image_binding_adapter_background), RoundedCornerShape(16.dp)),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = attrToColorCompose(com.dorvoza.readawrite.R.attr.set_background_color))
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(top = 16.dp)
                ) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        val url = Urls.getFrameProfileUrl(frame.frameId, frame.thumbnailFrameEdition)
                        RawImage(
                            modifier = Modifier
                                .width(60.dp)
                                .height(60.dp)
                                .align(Alignment.CenterHorizontally),
                            model = url
                        )
                        Box(modifier = Modifier.fillMaxSize()) {
                            Column(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .align(Alignment.BottomCenter)
                            ) {
                                Text(
                                    text = frame.frameTitle,
                                    modifier = Modifier.align(Alignment.CenterHorizontally),
                                    color = attrToColorCompose(R.attr.itemTextNormalTextColor),
                                    style = itemTitleTextStyle()
                                )
                                Spacer(modifier = Modifier.height(4.dp))
                                // The label is always laid out but made transparent when the frame
                                // is not selected, so selected and unselected cards keep the same
                                // height. It uses the same string resource as the pager's
                                // unselected button.
                                Text(
                                    text = stringResource(2131954171),
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .alpha(if (isSelected) 1f else 0f),
                                    color = attrToColorCompose(com.dorvoza.readawrite.R.attr.slider_color),
                                    style = captionTextStyle()
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds a placeholder frame with fixed text fields. The given `frameId` is passed as the second
 * constructor argument and becomes its key in the grid.
 */
private fun createSampleFrame(frameId: Int): FrameProfile {
    return FrameProfile(0, frameId, "Frame Title", "", "")
}
