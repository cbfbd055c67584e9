/*
 * Builds HomeRecyclerViewHorizontalWithTitleAdapterItem rows for a feed: one row from a single
 * CategoryItem, a list of rows from category groups, and rows from campaign tags. Each row gets a
 * ContainerSizeItem tied to the presenter and lifecycle owner, plus the update and failure flows
 * passed in. Except for the simple and typed campaign rows, each row also gets a click handler
 * that reports its CategoryItem through onItemSelected2. All rows built here use backgroundRes 1.
 */
package app.binding.adapters

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import app.article.CategoryGroup
import app.campaign.CampaignTagItem
import app.campaign.ItemClickListener
import app.campaign.CategoryItem
import app.campaign.FeedViewModel
import kotlinx.coroutines.flow.SharedFlow
import app.utils.createChildScope
import app.model3.ListItem2
import kotlinx.coroutines.CoroutineScope

/**
 * Each call gives the row its own child scope of the given scope, and a click sends the given type
 * to the view model's presenter. The visible default is a fresh ObservableBoolean(true) per call,
 * so rows built with the default don't share visibility.
 */
fun FeedViewModel.createItem(
    title: String,
    type: CategoryItem,
    visible: ObservableBoolean? = ObservableBoolean(true),
    showBorder: Boolean = true,
    isSingleRow: Boolean = true,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
    updateItemByType: SharedFlow<ItemUpdate>,
    handleFailByType: SharedFlow<Pair<CategoryItem, String>>
) = HomeRecyclerViewHorizontalWithTitleAdapterItem(
    scope = scope.createChildScope(),
    containerListSize = ContainerSizeItem(
        presenter,
        lifecycleOwner
    ),
    clickHandler = {
        presenter.onItemSelected2(type)
    },
    type = type,
    backgroundRes = 1,
    showBorder = allowed,
    itemTitle = title,
    visible = visible,
    showSubTitle = showBorder,
    isSingleRow = isSingleRow,
    updateItemFunc = updateItemByType,
    handleFailFunc = handleFailByType
)

/**
 * Walks the groups in order, so rows keep the order of their groups, and each row gets its own
 * child scope. An empty group list gives an empty row list.
 */
fun List<CategoryGroup>.createItemList(
    presenter: ItemClickListener,
    showBorder: Boolean,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
    updateItemByType: SharedFlow<ItemUpdate>,
    handleFailByType: SharedFlow<Pair<CategoryItem, String>>
): List<ListItem2> = mutableListOf<ListItem2>().also { itemList ->
    forEach { categoryGroup ->
        if (categoryGroup.isPinned) {
            // A pinned group expands into one row per category, titled by the category name and
            // typed as CategoryItemGroup. For example, a pinned group of three categories followed
            // by an unpinned group yields four rows. A pinned group with no categories adds
            // nothing.
            itemList += categoryGroup.categories.map { categoryInfo ->
                HomeRecyclerViewHorizontalWithTitleAdapterItem(
                    scope = scope.createChildScope(),
                    containerListSize = ContainerSizeItem(
                        presenter,
                        lifecycleOwner
                    ),
                    clickHandler = {
                        presenter.onItemSelected2(
                            CategoryItem.CategoryItemGroup(
                                categoryInfo = categoryInfo
                            )
                        )
                    },
                    type = CategoryItem.CategoryItemGroup(
                        categoryInfo = categoryInfo
                    ),
                    backgroundRes = 1,
                    showBorder = showBorder,
                    itemTitle = categoryInfo.name,
                    updateItemFunc = updateItemByType,
                    handleFailFunc = handleFailByType
                )
            }
        } else {
            // An unpinned group becomes a single row titled by the group name and typed as
            // CategoryGroupItem. Its subtitle is shown unless the group's priority is -1.
            itemList += HomeRecyclerViewHorizontalWithTitleAdapterItem(
                scope = scope.createChildScope(),
                containerListSize = ContainerSizeItem(
                    presenter,
                    lifecycleOwner
                ),
                clickHandler = {
                    presenter.onItemSelected2(
                        CategoryItem.CategoryGroupItem(
                            categoryGroup = categoryGroup
                        )
                    )
                },
                type = CategoryItem.CategoryGroupItem(
                    categoryGroup = categoryGroup
                ),
                backgroundRes = 1,
                showBorder = showBorder,
                itemTitle = categoryGroup.groupName,
                showSubTitle = categoryGroup.priority != -1,
                updateItemFunc = updateItemByType,
                handleFailFunc = handleFailByType
            )
        }
    }
}

/**
 * Chooses the row's shape by the kind of campaign tag. Unlike createItemList, the row runs in the
 * childScope passed in rather than a new child scope. Here the lifecycle owner and both flows may
 * be null.
 */
fun CampaignTagItem.createChildItem(
    type: CategoryItem,
    presenter: ItemClickListener,
    showBorder: Boolean,
    lifecycleOwner: LifecycleOwner?,
    childScope: CoroutineScope,
    updateItemByType: SharedFlow<ItemUpdate>?,
    handleFailByType: SharedFlow<Pair<CategoryItem, String>>?
): HomeRecyclerViewHorizontalWithTitleAdapterItem {
    // Paged campaigns give a clickable row. Simple and typed campaigns give a row that starts
    // hidden, has load-more turned off and has no click handler. That row is filled at once with a
    // single CampaignItem built from the type and the campaign data, passed to appendItems with
    // false.
    return when (this) {
        is CampaignTagItem.PagedCampaignItem,
        -> HomeRecyclerViewHorizontalWithTitleAdapterItem(
            scope = childScope,
            containerListSize = ContainerSizeItem(
                presenter,
                lifecycleOwner
            ),
            clickHandler = {
                presenter.onItemSelected2(type)
            },
            type = type,
            backgroundRes = 1,
            showBorder = showBorder,
            itemTitle = campaignData.campaign_name,
            updateItemFunc = updateItemByType,
            handleFailFunc = handleFailByType
        ).also { item ->
            presenter.onItemSelected2(type)
        }
        is CampaignTagItem.SimpleCampaignItem,
        is CampaignTagItem.CampaignTypedItem,
        -> HomeRecyclerViewHorizontalWithTitleAdapterItem(
            scope = childScope,
            containerListSize = ContainerSizeItem(
                presenter,
                lifecycleOwner
            ),
            type = type,
            backgroundRes = 1,
            showBorder = showBorder,
            itemTitle = campaignData.campaign_name,
            visible = ObservableBoolean(false),
            loadMoreEnabled = false,
            updateItemFunc = updateItemByType,
            handleFailFunc = handleFailByType
        ).also { item ->
            item.appendItems(listOf(CampaignItem(type, campaignData)), false)
        }
    }
}

/**
 * Maps each tag to one row in order, wrapping the tag itself in CategoryItem.CampaignItem as the
 * row type. Every row shares the one childScope given, so cancelling that scope reaches all of
 * them.
 */
fun List<CampaignTagItem>.createChildItems(
    presenter: ItemClickListener,
    showBorder: Boolean,
    lifecycleOwner: LifecycleOwner,
    childScope: CoroutineScope,
    updateItemByType: SharedFlow<ItemUpdate>,
    handleFailByType: SharedFlow<Pair<CategoryItem, String>>
): List<HomeRecyclerViewHorizontalWithTitleAdapterItem> = map { campaignTag ->
    campaignTag.createChildItem(
        type = CategoryItem.CampaignItem(campaignTag),
        presenter = presenter,
        showBorder = showBorder,
        lifecycleOwner = lifecycleOwner,
        childScope = childScope,
        updateItemByType = updateItemByType,
        handleFailByType = handleFailByType
    )
}
