/*
 * Renders a list of purchased articles as Compose UI: a header showing the current species filter
 * above a paged list that supports pull-to-refresh. PurchasedScreen reads the species from the
 * view model and stacks FilterHeader over DataSectionScreen. DataSectionScreen turns the view
 * model's paging flow into LazyPagingItems and branches on the refresh load state to show
 * full-screen loading, an empty view, a full-screen retry, or ItemListArticle. ItemListArticle
 * draws each row with ArticleListItem and adds a footer that depends on the append load state. A
 * click on a row sends the pair of article name and article guid up through onItemClick.
 */
package app.purchased.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle.MyPurchaseException
import app.binding.adapters.FullScreenLoading
import app.binding.adapters.FullScreenTapToRetry
import app.binding.adapters.RawImage
import app.binding.adapters.RawLoadingItem
import app.binding.adapters.RawTapToRetry
import app.binding.adapters.drawDrawable
import app.binding.adapters.bodyTextStyle
import app.binding.adapters.captionTextStyle
import app.binding.adapters.toAttrColor
import app.binding.adapters.titleTextStyle
import app.utils.UiHelper

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DataSectionScreen(
    viewModel: MyPurchaseViewModel,
    onItemClick: (Pair<String, String>) -> Unit = {}
) {
    // pagingData is observed as state, so when the view model emits a different paging flow,
    // recomposition collects that new flow into publicationPagingData.
    val pagingData by viewModel.pagingData.collectAsState()
    val publicationPagingData = pagingData.collectAsLazyPagingItems()
    // Only the user's pull sets this flag, so the pull indicator stays hidden during the first
    // load, when FullScreenLoading is shown instead.
    val isRefreshing = remember { mutableStateOf(false) }
    val refreshLoadState = publicationPagingData.loadState.refresh
    // The effect restarts each time the refresh state changes and clears the flag on both
    // NotLoading and Error, so a failed refresh also stops the indicator.
    LaunchedEffect(refreshLoadState) {
        if (refreshLoadState !is LoadState.Loading) {
            isRefreshing.value = false
        }
    }
    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
            publicationPagingData.refresh()
        },
        modifier = Modifier.fillMaxSize()
    ) {
        publicationPagingData.loadState.apply {
            when (val refreshState = publicationPagingData.loadState.refresh) {
                is LoadState.Loading -> {
                    FullScreenLoading()
                }

                is LoadState.Error -> {
                    val error = refreshState.error
                    // A MyPurchaseException with errorCode 9 is shown as the empty view rather
                    // than as a retry screen; any other code shows its description, or a generic
                    // message when the description is null.
                    if (error is MyPurchaseException) {
                        if (error.errorCode == 9) {
                            EmptyStateView()

                        } else {
                            FullScreenTapToRetry(
                                message = error.description ?: stringResource(R.string.error_please_try_again_later),
                                onTap = { publicationPagingData.retry() })
                        }
                    } else {
                        // Errors of other types fall back to the throwable's own message, or the
                        // generic message when it is null; tapping retries the failed load.
                        FullScreenTapToRetry(
                            message = error.message ?: stringResource(R.string.error_please_try_again_later),
                            onTap = { publicationPagingData.retry() })
                    }
                }

                else -> {
                    // Both NotLoading and a refresh that has finished show the list, even when it
                    // holds zero items.
                    ItemListArticle(publicationPagingData, onItemClick)
                }
            }
        }
    }
}

@Composable
fun EmptyStateView() {
    // The vertical scroll gives the enclosing PullToRefreshBox a scrollable child, so the empty
    // view still takes the pull gesture when there is no list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = UiHelper.getString(R.string.not_data))
    }
}

@Composable
fun FilterHeader(
    species: ArticleSpecies = ArticleSpecies.ALL,
    onSpeciesChange: () -> Unit = {},
) {
    // One interaction source is shared by the title text, the 2dp spacer and the arrow, all with
    // no indication; because all three call onSpeciesChange, the tap area runs from the species
    // name across the gap to the arrow.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .padding(start = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = UiHelper.getString(R.string.label_categories),
                color = R.attr.colorTextPrimary.toAttrColor(),
                style = bodyTextStyle(),
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = species.getTitleArticle(),
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onSpeciesChange,
                ),
                color = R.attr.colorTextPrimary.toAttrColor(),
                style = bodyTextStyle(),
            )
            Spacer(
                modifier = Modifier
                    .width(2.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onSpeciesChange,
                    )
            )
            Image(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier
                    .width(10.dp)
                    .height(10.dp)
                    .align(Alignment.CenterVertically)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onSpeciesChange,
                    ),
                colorFilter = ColorFilter.tint(R.attr.colorTextPrimary.toAttrColor()),
            )
        }
    }
}


@Composable
private fun ItemListArticle(
    pagingItems: LazyPagingItems<MyPurchaseArticle>,
    onItemClick: (Pair<String, String>) -> Unit = {},
) {
    // Once the append side reports the end of pagination, the loading footer below is no longer
    // added.
    val isDisablePaging = pagingItems.loadState.append.endOfPaginationReached
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        state = rememberLazyListState(),
        // Keeps the last item above the navigation bar
        contentPadding = PaddingValues(
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 16.dp
        ),
    ) {
        // The key joins the guid and the index, so duplicate guids still give unique keys; an
        // unloaded slot at index 3 keys as "null_3". peek reads the slot without triggering a page
        // load.
        items(
            count = pagingItems.itemCount,
            key = { "${pagingItems.peek(it)?.articleGuid ?: "null"}_$it" }
        ) { index ->
            val interactionSource = remember { MutableInteractionSource() }
            // Indexing with get tells the pager which item is being shown and can start a load of
            // nearby pages; a null placeholder renders nothing for that slot.
            val item = pagingItems[index] ?: return@items

            Column(
                modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                    onItemClick.invoke(Pair(item.articleName, item.articleGuid))
                }
            ) {
                ArticleListItem(item = item, index = index, itemCount = pagingItems.itemCount)

                // A divider goes between rows only, so no divider follows the last item; with 3
                // items, indexes 0 and 1 get one.
                if (index < pagingItems.itemCount - 1) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = R.attr.colorLine.toAttrColor(),
                    )
                }
            }
        }

        // The loading footer shows whenever append has not failed and the end has not been
        // reached, which includes the idle NotLoading state between page loads.
        if (pagingItems.loadState.append !is LoadState.Error && !isDisablePaging) {
            item {
                RawLoadingItem()
            }
        }

        // On an append error, only a MyPurchaseException whose code is not 9 gets a retry row;
        // code 9 and errors of other types leave an empty footer item.
        when (val loadState = pagingItems.loadState.append) {
            is LoadState.Error -> item {
                val error = loadState.error

                if (error is MyPurchaseException) {
                    if (error.errorCode != 9) {
                        RawTapToRetry(
                            secondaryTextRes = error.description ?: stringResource(R.string.error_please_try_again_later),
                            onTap = { pagingItems.retry() })
                    }
                }
            }

            else -> {

            }
        }
    }
}

@Composable
fun ArticleListItem(item: MyPurchaseArticle, index: Int, itemCount: Int) {
    // The border shape depends on the row's position: with 3 items, index 0 gets the first-item
    // shape, index 2 the last-item shape and index 1 no border; a single item at index 0 uses
    // shape_last_rect_border.
    val shapeImage = when (index) {
        0 -> if (itemCount == 1) R.attr.shape_last_rect_border else R.attr.shape_first_item_rect_border
        itemCount - 1 -> R.attr.shape_last_item_rect_border
        else -> R.attr.shape_no_rect_border
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The shape is drawn first inside the Box, so the Row drawn after it appears on top of it.
        drawDrawable(shapeImage)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail URL is the thumbnail folder, "tiny.gif?" and the picture's edition.
            val link = "${item.thumbnailPath}tiny.gif?${item.thumbnailEdition}"
            RawImage(
                Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(6.dp)),
                link,
            )
            Spacer(Modifier.width(16.dp))

            // A weight of 1 lets the text column take the width left after the 60dp image and the
            // 16dp gap, so long names are ellipsized rather than pushing the row wider.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.articleName,
                    color = R.attr.colorTextPrimary.toAttrColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleTextStyle(),
                )
                Spacer(modifier = Modifier.height(4.dp))
                // When countChapterList is 0, the caption uses the total-chapter plural for
                // totalChapterCount. Otherwise countChapterList picks the plural form, and the
                // format arguments are the total first and then the purchased count, for example
                // 20 then 3.
                val text = when(item.countChapterList ==0){
                    true->UiHelper.getQuantityString(
                        R.plurals.format_total_chapter,
                        item.totalChapterCount,
                        item.totalChapterCount,
                    )
                    false ->  UiHelper.getQuantityString(
                        R.plurals.my_purchased_chapter,
                        item.countChapterList,
                        item.totalChapterCount,
                        item.countChapterList,
                    )
                }

                Text(
                    text = text,
                    color = R.attr.colorTextSecondary.toAttrColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = captionTextStyle(),
                )
            }
        }
    }
}

@Composable
fun PurchasedScreen(
    viewModel: MyPurchaseViewModel,
    getSpeciesFilterName: () -> Unit = {},
    onItemClick: (Pair<String, String>) -> Unit = {},
) {
    // Reading .value on the collected state still subscribes this composable, so a change of
    // species recomposes the header with the new title.
    val species = viewModel.species.collectAsState().value

    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp)
                .background(R.attr.colorSurface.toAttrColor()),
        ) {
            // The header's tap handler is the caller's getSpeciesFilterName; this screen does not
            // change the species itself.
            FilterHeader(
                species = species,
                onSpeciesChange = getSpeciesFilterName,
            )
            // The data section sits below the header inside the same padded, surface-coloured
            // column, so the pull-to-refresh area starts under the filter row.
            DataSectionScreen(viewModel, onItemClick)
        }
    }
}
