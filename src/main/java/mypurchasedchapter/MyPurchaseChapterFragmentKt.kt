/*
 * Shows the user's purchased chapters as a scrollable list inside a pull-to-refresh container,
 * driven by the view model's state flow. MyPurchaseChapterScreen collects that state and picks a
 * full-screen view or the list for each state variant. A local isRefreshing flag is set when the
 * user pulls and cleared once a state other than IdleState arrives. ItemListChapter lays out one
 * ChapterListItem per chapter with dividers between them, and forwards a tapped row's chapterGuid
 * to onChapterClick.
 */
package mypurchasedchapter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvoza.readawrite.R
import app.binding.adapters.FullScreenLoading
import app.binding.adapters.FullScreenTapToRetry
import app.binding.adapters.attrToColorCompose
import app.binding.adapters.drawDrawable
import app.binding.adapters.bodyTextStyle
import app.purchased.screen.EmptyStateView
import androidx.compose.ui.res.stringResource

@Composable
fun ChapterListItem(
    item: MyPurchaseChapter,
    index: Int,
    itemCount: Int
) {
    // The background is chosen by position so the rows together read as one rounded block. With
    // itemCount 3, index 0 gets the top shape, 1 the normal one and 2 the bottom one. With
    // itemCount 1, index 0 is checked first, so it gets the single shape rather than the bottom
    // one.
    val selector = when {
        index == 0 -> {
            when {
                itemCount == 1 -> R.attr.selector_item_list_single_rounded_8dp
                else -> R.attr.selector_item_list_top_rounded_8dp
            }
        }
        index == itemCount - 1 -> R.attr.selector_item_list_bottom_rounded_8dp
        else -> R.attr.selector_item_list_normal
    }

    Box(
        Modifier
            .fillMaxWidth()
            .height(60.dp)
    ) {
        // Drawn first in the Box, so it lies behind the Row holding the title.
        drawDrawable(selector)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Kept to one ellipsized line so long titles fit the fixed 60dp row height.
            Text(
                text = item.chapterTitle,
                color = attrToColorCompose(R.attr.readerTextThirdThemeDay),
                style = bodyTextStyle(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        
    }

}

@Composable
private fun ItemListChapter(
    list: List<MyPurchaseChapter>,
    onChapterClick: (String) -> Unit = {}
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(start = 0.dp, end = 0.dp, top = 16.dp, bottom = 16.dp)
    ) {
        // Keys use chapterGuid so rows keep their state when the list changes; an index that is
        // out of range falls back to its own index string.
        items(
            count = list.size,
            key = { index -> list.getOrNull(index)?.chapterGuid ?: index.toString() }
        ) { index ->
            val interactionSource = remember { MutableInteractionSource() }
            // If the index is past the end of a changed list, the slot renders nothing.
            val item = list.getOrNull(index) ?: return@items
            Column(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { onChapterClick(item.chapterGuid) }
            ) {
                ChapterListItem(item, index, list.size)
                // The divider goes only between rows: with 3 rows, it follows indices 0 and 1 but
                // not the last one.
                if (index < list.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = attrToColorCompose(R.attr.readerSeparatorThemeDay),
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyPurchaseChapterScreen(
    viewModel: MyPurchaseChapterViewModel,
    onChapterClick: (String) -> Unit = {}
) {
    val uiState by viewModel.state.collectAsState()
    // This is local UI state, so it resets when the composable leaves composition.
    var isRefreshing by remember { mutableStateOf(false) }

    // Stop refreshing once the state is no longer idle
    LaunchedEffect(uiState) {
        // Because the effect is keyed on uiState, it reruns on each new state. A refresh that goes
        // from Success to Loading clears the spinner, while a move into IdleState leaves it
        // showing.
        if (uiState !is MyPurchaseChapterState.IdleState) {
            isRefreshing = false
        }
    }

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = {
            isRefreshing = true
            viewModel.refresh()
        },
        modifier = Modifier.fillMaxSize()
    ) {
        when (uiState) {
            MyPurchaseChapterState.LoadingState -> {
                EmptyStateView()
            }
            is MyPurchaseChapterState.Error -> {
                // The explicit cast is needed because a delegated `by` property cannot be
                // smart-cast.
                val errorState = uiState as MyPurchaseChapterState.Error
                FullScreenTapToRetry(
                    message = errorState.myPurchaseException.description ?: stringResource(R.string.action_retry),
                    onTap = {
                        viewModel.retry()
                    }
                )
            }
            MyPurchaseChapterState.EmptyState -> {
                FullScreenLoading()
            }
            MyPurchaseChapterState.IdleState -> {
                // Do nothing - pull to refresh handles this
            }
            is MyPurchaseChapterState.Success -> {
                val successState = uiState as MyPurchaseChapterState.Success
                ItemListChapter(
                    list = successState.chapters,
                    onChapterClick = onChapterClick
                )
            }
        }
    }
}
