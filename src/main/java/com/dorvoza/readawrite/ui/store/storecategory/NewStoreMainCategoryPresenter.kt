/*
 * Runs the store's category filter screen: it loads popular tags, sub categories, pinned tags,
 * related tags and typed-tag suggestions, and pushes each result to the CategoryFilterView.
 * Sub-category selection lives in an insertion-ordered id set capped at two entries. The view
 * models in subCategoryItems mirror that set, and sortSubCategories lists selected items first,
 * then pinned ones. Related tags are cached per input tag id and merged into one score-sorted
 * list; removing a tag rebuilds that list from the tags still left. start() triggers the first
 * loads, and most of the network work is launched on the main dispatcher.
 */
package com.dorvoza.readawrite.ui.store.storecategory

import app.articles.search.ValueSource
import app.articles.search.getPopularTagCategory
import app.articles.search.getRelateTags
import app.articles.search.getSubCategory
import app.articles.search.getTagsWithType
import app.articles.search.SearchScope
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import app.article.cache.ArticleStoreCache
import category.CategoryFilterListener
import app.store.category.CategoryFilterView
import com.dorvoza.readawrite.business.articles.model.TagType
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemViewModel
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.TagTextSize
import app.callback3.Either
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.store.filter.IconItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.listitem.TagSelectItem
import app.article.list2.fromRelateTag
import tagsearch.SearchTagSelectionPresenter
import app.store.category.TagSelectionView
import app.utils.Logger2
import app.utils.CountFormatter

/**
 * Members of TagSelectionView that are not overridden here are handled by a
 * SearchTagSelectionPresenter built from the same view.
 */
class NewStoreMainCategoryPresenter(
    private val scope: CoroutineScope,
    private val view: CategoryFilterView
) : CategoryFilterListener,
    TagSelectionView by SearchTagSelectionPresenter(view) {

    private val userState: UserManager = ManagerLocator.getUserManager()
    private val categoryRepository: ArticleStoreCache = ManagerLocator.getArticleRepository()

    /**
     * Empty means not loaded, so getPopularTag fetches again; hideTags empties it to force that
     * refetch.
     */
    private var popularTags: List<ListItem2> = emptyList()

    /**
     * The last tag suggestions shown for the typed text.
     */
    private var searchTags: List<TagData> = emptyList()

    /**
     * Built by doGetSubCategoryTag; while it is empty, getSubCategoryTag always does a full fetch.
     */
    private var subCategoryItems = emptyList<SubCategoryItemViewModel>()
    /**
     * The insertion order is the selection order: toggleSubCategory drops the first id when a
     * third is picked, and compareBySelectionOrder ranks by position here. The 2 is only an
     * initial capacity.
     */
    private val selectedSubCategoryIds = LinkedHashSet<Int>(2)

    /**
     * Merged related tags of all input tags, with scores summed per tag id and sorted by score,
     * highest first.
     */
    override var relateTags: List<RelateTags> = emptyList()
    /**
     * Raw related tags per input tag id, kept so onTagRemoved can rebuild relateTags without
     * refetching.
     */
    override val relateTagsByInputTag: MutableMap<Int, List<RelateTags>> = mutableMapOf()

    /**
     * Maps a pinned tag id to its position in the getTagsWithType result; this drives the checked
     * style and the pin ordering.
     */
    private var pinnedTagIndexes = emptyMap<Int, Int>()

    /**
     * Example: with {5, 9} selected, tapping 12 deselects 5 and leaves {9, 12}, then hands the
     * selection to onFilterSubCategorySelected.
     */
    private fun toggleSubCategory(
        model: SubCategoryItemViewModel
    ) {
        if (!selectedSubCategoryIds.contains(model.tagId)) {
            // At most two sub categories stay selected; the oldest one is dropped
            if (selectedSubCategoryIds.size >= 2) {
                // Only loaded items are searched, so if the oldest id has no item nothing is
                // deselected, but the id is still removed.
                subCategoryItems.filter { selectedSubCategoryIds.contains(it.tagId) }
                    .let { items ->
                        selectedSubCategoryIds.firstOrNull()?.let { firstId ->
                            items.firstOrNull { it.tagId == firstId }.apply {
                                this?.deselect()
                            }
                            selectedSubCategoryIds.remove(firstId)
                        }
                    }
            }
            model.select()
            selectedSubCategoryIds.add(model.tagId)
            // The set is rebuilt from this list, so ids with no loaded item drop out of the
            // selection.
            onFilterSubCategorySelected(
                getSelectedTagViewModels()
            )
        } else {
            model.deselect()
            selectedSubCategoryIds.remove(model.tagId)
            onFilterSubCategorySelected(
                getSelectedTagViewModels()
            )
        }
    }

    /**
     * Re-applies the pinned (checked) flag after the pins are refetched, without rebuilding the
     * items.
     */
    private fun refreshSubCategorySelection() {
        subCategoryItems.forEach {
            it.setCacheChecked(pinnedTagIndexes.containsKey(it.tagId))
        }
    }

    override fun onTagClick(viewModel: CategoryArticleTagAdapterItem) {
        onTagSelected(viewModel.tagData)
    }

    /**
     * Sub-category items toggle their selection; any other model is forwarded by its tag data.
     */
    override fun onTagSelected(model: TagViewModel) {
        if (model is SubCategoryItemViewModel) {
            toggleSubCategory(model)
        } else if (model != null) {
            onTagSelected(model.tagData)
        }
    }

    /**
     * The work runs inside a launch, so the set changes only when the coroutine runs. It replaces
     * the selection with the list's ids in list order and syncs every item's state, then shows the
     * sorted sub categories and the same list as suggested tags.
     */
    override fun onFilterSubCategorySelected(subCategories: List<TagViewModel>) {
        GlobalScope.launch(Dispatchers.Main) {
            selectedSubCategoryIds.clear()
            selectedSubCategoryIds.addAll(subCategories.map { it.id })

            subCategoryItems.forEach { item ->
                if (selectedSubCategoryIds.contains(item.tagId)) {
                    item.select()
                } else {
                    item.deselect()
                }
            }

            view.showRelatedTags(sortSubCategories())
            view.showSuggestedTags(subCategories)
        }
    }

    /**
     * Tags already on the view and tags with no name are filtered out. On failure searchTags is
     * emptied, but nothing is sent to the view.
     */
    private fun requestSearchTagSuggest(searchText: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val articleManager = getSearchArticleManager()
            // view.isEnabled picks fan-fiction tags over normal ones.
            val tagType: TagType = if (view.isEnabled) {
                TagType.FanFic
            } else {
                TagType.Normal
            }
            articleManager.searchTagAutoComplete(
                keyword = searchText,
                valueSource = ValueSource.SixtyValue,
                scope = SearchScope.WideScope,
                tagType = tagType
            ).also { result ->
                if (result.isFailure) {
                    searchTags = emptyList()
                } else {
                    val tags = result.success?.filter { it.tag_name != null }?.filter {
                        !view.containsTag(it.tag_name!!)
                    } ?: emptyList()
                    searchTags = tags
                    view.showSearchTags(tags)
                }
            }
        }
    }

    /**
     * A cached list is shown at once. Otherwise the view is emptied and the tags are fetched with
     * the view's current flags.
     */
    override fun getPopularTag() {
        if (popularTags.isEmpty()) {
            // The current user's blocked tag ids are read once, before the request; with no user
            // the set is empty.
            val blockTagIds: Set<Int> =
                (userState.userFlow.value as User?)?.blockTagFlow?.value?.map { it.tag_id }
                    ?.toSet() ?: emptySet()

            view.clearTags()
            view.showTags(emptyList())
            GlobalScope.launch(Dispatchers.Main) {
                getSearchArticleManager().getPopularTagCategory(
                    newArticle = view.currentCount,
                    newManga = view.totalCount,
                    isFanFic = view.isEnabled,
                    isAdult = view.isSelected,
                    isPublisher = view.flag
                )
                    .onSuccess { list ->
                        popularTags = list.filter {
                            // Pinned tags are kept even when blocked. Example: blocked {3, 4} and
                            // tags 3 (pinned), 4 and 7 leave 3 and 7.
                            if (it.isPinTag) {
                                true
                            } else {
                                it.id !in blockTagIds
                            }
                        }
                        // Loading is turned off only on success; a failure only shows the error as
                        // the title.
                        view.setLoading(false)
                        view.showTags(popularTags)
                    }
                    .onFailure { error ->
                        view.showTitle(error)
                    }
            }
        } else {
            view.showTags(popularTags)
        }
    }

    /**
     * Does nothing when items are already loaded and isCache is false. Pins are always refetched
     * first, so the checked flags built later use fresh indexes.
     */
    override fun getSubCategoryTag(isCache: Boolean) {
        val clearFlag = subCategoryItems.isEmpty()
        if (clearFlag || isCache) {
            GlobalScope.launch(Dispatchers.Main) {
                doGetPinSubCategoryTag()
                // With items already loaded, only the pinned flags and the order are refreshed;
                // the sub categories themselves are not fetched again.
                if (!clearFlag) {
                    refreshSubCategorySelection()
                    view.showRelatedTags(
                        sortSubCategories()
                    )
                    return@launch
                }

                // On a failed fetch the view keeps its old list, because doGetSubCategoryTag has
                // already shown the error.
                if (!doGetSubCategoryTag()) return@launch
                view.showRelatedTags(
                    sortSubCategories()
                )
            }
        }
    }

    /**
     * Each related tag becomes a medium-size item. It is highlighted when the view already holds
     * its name, with a null name checked as empty text. view.isEnabled selects the strong border.
     */
    private fun updateRelateTagViews() {
        val titles = relateTags.map {
            val size = TagTextSize.TAG_MEDIUM_SIZE
            it.fromRelateTag(
                tagStyleColor = size.labelSize,
                selected = size.paddingSize,
                isHighlighted = view.containsTag(it.tagName ?: ""),
                useStrongBorder = view.isEnabled
            )
        }
        view.showItems(titles)
    }

    override fun getRelateTagByInputTag(input: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            getSearchArticleManager().getRelateTags(
                tagId = input,
                isAdult = view.isSelected
            ).onSuccess {
                // A second fetch for the same input tag overwrites its cached list.
                relateTagsByInputTag[input] = it

                // Merge with the existing relate tags, summing the scores of duplicate tags
                mergeRelateTags(it)
                updateRelateTagViews()
            }.onFailure {
                // Errors are ignored
            }
        }
    }

    /**
     * Rebuilds relateTags from the cached lists of the tags still in the view's map, merged in
     * that map's order. Example: A {x: 1.0} and B {x: 0.5, y: 2.0} give y 2.0, then x 1.5.
     */
    override fun onTagRemoved(tagName: String) {
        relateTags = emptyList()
        // The removed tag's id is looked up by name in the view's map.
        relateTagsByInputTag.remove(getTagIdByName(tagName))
        val allTagData = view.getTagDataMap()
        if (allTagData.isNotEmpty()) {
            allTagData.forEach { (name, _) ->
                relateTagsByInputTag[getTagIdByName(name)]?.let {
                    mergeRelateTags(it)
                }
            }
        }

        updateRelateTagViews()
    }

    private fun mergeRelateTags(list: List<RelateTags>) {
        val combined = combineRelateTagScores(list)
        relateTags = combined
    }

    /**
     * Forces the pinned refresh in getSubCategoryTag even when items are loaded.
     */
    override fun onReload() {
        getSubCategoryTag(true)
        view.refreshTags()
    }

    override fun setTagListener(viewModel: IconItem) {
        viewModel.checked.set(!viewModel.checked.get())
    }

    /**
     * Runs on the injected scope rather than the global one, and is skipped when the view already
     * shows tags. A failed fetch returns silently.
     */
    override fun loadDonateAlertStore() {
        scope.launch {
            if (view.hasTags()) return@launch
            val currentDonatedDataCount = view.currentCount
            categoryRepository.fetchRecentDonations(
                firstLoadCount = currentDonatedDataCount,
                sortType = view.tagStyle.code,
                pageType = view.pageType,
                species = view.species,
                categoryId = view.categoryId,
                totalLoadCount = view.totalCount,
                categoryGroupType = view.groupType
            ).also { result ->
                if (result.isFailure) return@launch
                val list = result.success!!
                view.showRecentDonations(list)
                Logger2.logTagged("loadDonateAlertStore", "success=$list")
            }
        }
    }

    override fun onItemSelected(viewModel: TagSelectItem) {
        onTagSelected(viewModel.tagData)
    }

    override fun onTagLongClick(viewModel: CategoryArticleTagAdapterItem) {}

    /**
     * Search chip: loads or reshows popular tags, turns off free-only, flips its checked state,
     * clears the view, and sets busy to the new state. Default chip: flips its state and sets
     * visibility to match.
     */
    override fun onViewModelClicked(model: StoreCategoryItem) {
        when (model) {
            is StoreCategoryItem.SearchCategoryItem -> {
                getPopularTag()
                view.setFreeOnly(false)
                model.checkedState.set(!model.checkedState.get())
                view.clearAll()
                view.setBusy(model.checkedState.get())
            }

            is StoreCategoryItem.DefaultCategoryItem -> {
                model.checked.set(!model.checked.get())
                view.setVisibleFlag(model.checked.get())
            }

            is StoreCategoryItem.FlexCategoryItem -> {
                // Passes the presenter's own list and set instances; the view receives references,
                // not copies.
                if (model.isSubCategory) {
                    view.setCategoryData(
                        data = Either.Left(
                            subCategoryItems to selectedSubCategoryIds
                        )
                    )
                } else {
                    view.setCategoryData(
                        data = Either.Right(
                            Triple(
                                popularTags, relateTags, relateTagsByInputTag
                            )
                        )
                    )
                }
            }
        }
    }

    /** The filter row's chips (the switch, the tag search, the tag setting) bind this presenter as their click listener. */
    override fun onCategoryClick(item: StoreCategoryItem) = onViewModelClicked(item)

    /**
     * Emptying popularTags makes the next getPopularTag call fetch again.
     */
    override fun hideTags() {
        view.clearTags()
        view.showTags(emptyList())
        popularTags = emptyList()
    }

    fun getView() = view

    /**
     * Sub categories load here only if none are loaded yet.
     */
    fun start() {
        getPopularTag()
        getSubCategoryTag(false)
        loadDonateAlertStore()
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler, so only text left
     * unchanged for 400 ms triggers a request.
     */
    override fun showTagMessage(searchText: String) {
        // Debounce the suggestion request while the text is being typed
        getHandler().removeCallbacksAndMessages(null)
        getHandler().postDelayed({
            requestSearchTagSuggest(searchText)
        }, 400)
    }

    /**
     * Existing tags keep their place, and a match by tagId sums the scores, with a null score
     * counted as 0. Tags new to the list are appended, then all are sorted by score, highest
     * first, with null scores last. Example: [a 2.0, b 1.0] plus [b 1.5, c 0.5] gives b 2.5, a
     * 2.0, c 0.5.
     */
    private fun combineRelateTagScores(
        rightRelateTags: List<RelateTags>
    ): List<RelateTags> {
        val newList = mutableListOf<RelateTags>()
        this.relateTags.forEach { leftTag ->
            val rightTag = rightRelateTags.firstOrNull { it.tagId == leftTag.tagId }
            if (rightTag == null) {
                newList.add(leftTag)
            } else {
                leftTag.let {
                    RelateTags(
                        tagId = it.tagId,
                        tagName = it.tagName,
                        tagGroupId = it.tagGroupId,
                        tagType = it.tagType,
                        score = (it.score ?: 0.0) + (rightTag.score ?: 0.0)
                    )
                }.also { newList.add(it) }
            }
        }
        rightRelateTags.forEach { rightTag ->
            // If no matching tag, add to list
            if (this.relateTags.firstOrNull { it.tagId == rightTag.tagId } == null) {
                newList.add(rightTag)
            }
        }
        newList.sortByDescending { it.score }
        return newList
    }

    /**
     * Null when the view's map has no such name.
     */
    override fun getTagIdByName(tagName: String): Int? {
        return view.getTagDataMap()[tagName]?.tag_id
    }

    /**
     * On failure the old pin map is kept. A null success gives an empty map, and if a tag id
     * repeats, toMap keeps its last index.
     */
    private suspend fun doGetPinSubCategoryTag(): Boolean {
        val result = getSearchArticleManager().getTagsWithType()
        if (result.isFailure) return false

        pinnedTagIndexes = result.success?.mapIndexed { index, tag ->
            tag.tag_id to index
        }?.toMap() ?: emptyMap()
        return true
    }

    /**
     * On failure the formatted error is shown in a separate main-thread launch and false is
     * returned. On success the items are rebuilt: checked when pinned, and selected again when
     * already in the selection set.
     */
    private suspend fun doGetSubCategoryTag(): Boolean {
        val result = getSearchArticleManager().getSubCategory(
            isPublisher = false,
            categoryStyle = CategoryStyle.ORIGINAL
        )
        return when {
            result.isFailure -> {
                result.failure?.let { error ->
                    GlobalScope.launch(Dispatchers.Main) {
                        view.showTitle(CountFormatter.toMessage(error))
                    }
                }
                false
            }

            else -> {
                result.success!!.map { data ->
                    SubCategoryItemViewModel(
                        _tagData = data,
                        styles = SubCategoryItemViewModel.Styles.CachePage(
                            checked = pinnedTagIndexes.containsKey(data.tag_id)
                        )
                    )
                        .apply {
                            if (selectedSubCategoryIds.contains(tagId)) {
                                select()
                            }
                        }
                }.also { items ->
                    subCategoryItems = items
                }
                true
            }
        }
    }

    /**
     * Example: pins {20: 0, 30: 1}, items [10, 30, 20, 40] and selection {40} give [40, 20, 30,
     * 10]. sortedWith is stable, so unpinned items keep the server order.
     */
    private fun sortSubCategories(): List<TagViewModel> {
        val selected = mutableListOf<SubCategoryItemViewModel>()
        val unselected = mutableListOf<SubCategoryItemViewModel>()

        subCategoryItems.forEach { item ->
            if (selectedSubCategoryIds.contains(item.tagId)) {
                selected.add(item)
            } else {
                unselected.add(item)
            }
        }

        val selectedList = selected
            .sortedWith { a, b ->
                compareBySelectionOrder(a, b)
            }

        val unselectedList = unselected.sortedWith { a, b ->
            compareByPin(a, b)
        }

        return selectedList + unselectedList
    }

    /**
     * A tag with no pin index gets -1 and sorts after every pinned tag; pinned tags sort by their
     * index.
     */
    private fun compareByPin(a: SubCategoryItemViewModel, b: SubCategoryItemViewModel): Int {
        val aIndex = pinnedTagIndexes[a.tagId] ?: -1
        val bIndex = pinnedTagIndexes[b.tagId] ?: -1
        return when {
            aIndex == bIndex -> 0
            aIndex == -1 -> 1
            bIndex == -1 -> -1
            aIndex < bIndex -> -1
            else -> 1
        }
    }

    private fun compareBySelectionOrder(
        a: SubCategoryItemViewModel,
        b: SubCategoryItemViewModel
    ): Int {
        // indexOf on the LinkedHashSet gives the insertion position, so earlier picks come first.
        val aIndex = selectedSubCategoryIds.indexOf(a.tagId)
        val bIndex = selectedSubCategoryIds.indexOf(b.tagId)
        return when {
            aIndex == bIndex -> 0
            aIndex == -1 -> 1
            bIndex == -1 -> -1
            aIndex < bIndex -> -1
            else -> 1
        }
    }

    /**
     * Follows the selection order and skips ids that have no loaded item.
     */
    private fun getSelectedTagViewModels(): List<TagViewModel> {
        return selectedSubCategoryIds.mapNotNull { id ->
            subCategoryItems.firstOrNull { it.tagId == id }
        }
    }
}
