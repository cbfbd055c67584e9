/*
 * Runs a bottom sheet where the user picks and orders pinned tags, either sub categories or
 * normal/fan tags depending on the setting type. The class keeps a working pin list and several
 * candidate lists: popular tags, sub categories, and related tags merged from per-tag caches. Each
 * change to the pins redraws both the pinned row and the candidates, so a tag never shows in both
 * places. Start-up seeds state from the setting's payload and loads the current pins before any
 * candidates are drawn. On dismiss, the pins are saved only if their order or membership differs
 * from the first load.
 */
package com.dorvoza.readawrite.ui.store.storecategory.dialog

import app.analytics.ThumbnailSize
import app.articles.search.SearchScope
import app.articles.search.ValueSource
import app.articles.search.getCategoryTags
import app.articles.search.getPinTags
import app.articles.search.getRelateTags
import app.articles.search.getTagsWithType
import app.articles.search.loadDefaultFanTags
import app.articles.search.getSubCategory
import app.articles.search.savePinFanTags
import app.articles.search.saveTags
import app.model3.ListItem2
import app.search.SearchSuggestHandler
import app.search.SearchTagPresenter
import app.search.TagSearchPresenterImpl
import app.search.TagSearchView
import app.store.articlecard.toCategoryTagItems
import app.store.articlecard.toFanTagItems
import app.store.articlecard.toPinFanTags
import app.store.articlecard.toPinTagItems
import app.store.articlecard.toSettingPinTagAdapterItem
import app.store.articlecard.toSettingTagItem
import app.store.articlecard.toTagData
import app.store.articlecard.toTagItems
import app.topfantag.AllTopFanTagHost
import app.topfantag.AllTopFanTagView
import app.topfantag.SeparatorItem
import app.utils.CountFormatter
import app.utils.Logger2
import app.ui.util.EventBus
import populartag.PopularTagUpdateEvent
import com.dorvoza.readawrite.business.articles.model.TagType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.SettingPinTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.TagTextSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import managecategory.ColorCycler
import managecategory.ColorOption
import app.listitem.TagSelectItem

/**
 * Tag search and suggestion calls go to the two delegates, which are built from the same view
 * unless other instances are passed in; onSearchQuery and setQuery call them explicitly.
 */
internal class StoreCategorySettingPresenter(
    val view: AllTopFanTagView,
    private val settingTagType: StoreCategorySettingTagType?,
    private val newSearchByTagPresenter: TagSearchView = TagSearchPresenterImpl(view),
    private val tagSearchPresenter: SearchSuggestHandler = SearchTagPresenter(view)
) : AllTopFanTagHost, TagSearchView by newSearchByTagPresenter, SearchSuggestHandler by tagSearchPresenter {

    /**
     * Gives each newly pinned tag its own color, and only when view.hasTags() is true.
     */
    private val colorCycler = ColorCycler()

    /**
     * Candidates for the non-sub-category modes, filled from the payload or by getPopularTag; an
     * empty list is what makes getPopularTag fetch again.
     */
    private var popularItems: List<ListItem2> = emptyList()

    /**
     * Related tags merged from every cached list of the current filters, sorted by summed score
     * and already stripped of names the view has selected.
     */
    var relateTags = emptyList<RelateTags>()

    /**
     * Candidate list for sub category mode; its size also sets the pin limit in addPinTag and is
     * returned by tagCount.
     */
    private var subCategoryItems: List<ListItem2> = emptyList()
    /**
     * Related-tag lists cached by the id of the input tag that produced them, so removeTag can
     * rebuild relateTags without new requests.
     */
    var relateTagsByTagId = mutableMapOf<Int, List<RelateTags>>()

    /**
     * Working pin list in display order; order matters because isPinTagChanged compares positions.
     */
    private val selectedTagItems = mutableListOf<CategoryArticleTagAdapterItem>()

    /**
     * Baseline for change detection, set only while still empty; if the first load had no pins, a
     * later load becomes the baseline.
     */
    private var originalTagItems: List<CategoryArticleTagAdapterItem> = emptyList()

    // tag id -> position in the initially pinned sub categories
    private var pinTagOrder: Map<Int, Int> = emptyMap()

    /**
     * Tags picked before the sheet opened, from the payload; with relateTags it decides whether
     * start-up can skip the popular-tag request.
     */
    private var selectedTags: List<TagData> = emptyList()


    /**
     * Order matters here: the payload is applied first, and doGetCurrentPinTag is awaited before
     * any candidates are drawn, so containsTagId already knows the pinned ids when the candidates
     * are filtered.
     */
    init {
        GlobalScope.launch(Dispatchers.Main) {
            when (val type = settingTagType?.type) {
                is SettingTagType.TypeFanTag -> applyNormalOrFanTag(type.initialPayload)
                is SettingTagType.TypeNormal -> applyNormalOrFanTag(type.initialPayload)
                is SettingTagType.TypeSubCategory -> {
                    type.initialPayload?.let {
                        subCategoryItems = it.allTags.toTagItems()
                        // Maps each preselected tag id to its position, e.g. [7, 3] becomes {7=0,
                        // 3=1}; only the keys are read in this class.
                        pinTagOrder = it.selectedTags.mapIndexed { index, i ->
                            i to index
                        }.toMap()
                    }
                }
                // With no type, no state is seeded, selectedTags stays empty and the popular-tag
                // branch below runs.
                null -> {}
            }

            doGetCurrentPinTag()

            if (settingTagType?.type is SettingTagType.TypeSubCategory) {
                getSubCategory()
            } else if (selectedTags.isEmpty() || relateTags.isEmpty()) {
                getPopularTag()
            } else {
                view.submitTagData(selectedTags)
                showSelectedTagItems()
                showRelatedTags()
            }
        }
    }


    /**
     * Draws the popular candidates minus any tag already pinned, converted to pin adapter items.
     */
    private fun showSelectedTagItems() {
        val showItems = popularItems.filterIsInstance<CategoryArticleTagAdapterItem>()
            .filterNot { containsTagId(it.id) }
            .map { it.toSettingPinTagAdapterItem(view.hasTags()) }
        view.showItems(showItems)
    }

    /**
     * Draws sub category candidates minus pinned ones, with the preselected ids moved to the
     * front.
     */
    private fun showSubCategoryItems() {
        val mappedItems = subCategoryItems.asSequence().filterIsInstance<CategoryArticleTagAdapterItem>()
            .filterNot { containsTagId(it.id) }.map { it.toSettingPinTagAdapterItem(view.hasTags()) }
            .toList()

        // partition keeps the list's own order within each group, not pinTagOrder's: ids [1, 7, 3,
        // 9] with keys {7, 3} give [7, 3, 1, 9].
        val (selectedItems, others) = mappedItems.partition { pinTagOrder.contains(it.id) }
        val sortedItems = selectedItems + others
        view.showItems(sortedItems)


    }

    /**
     * A null tag name is checked as an empty string against the view's selection.
     */
    private fun filterRelateTags(list: List<RelateTags>) {
        relateTags = mergeRelateTags(list).filter { !view.isTagSelected(it.tagName ?: "") }
    }

    /**
     * Clears the working list first, so a reload replaces the pins instead of adding to them; a
     * failure leaves the list empty and shows the error in a toast.
     */
    private suspend fun doGetCurrentPinTag() {
        selectedTagItems.clear()
        view.setRefreshing(true)
        when (settingTagType?.type) {
            is SettingTagType.TypeSubCategory -> {
                val response = getSearchArticleManager().getTagsWithType()
                if (response.isFailure) {
                    val errorMessage = response.error!!
                    view.setRefreshing(false)
                    view.showToast(true, errorMessage)
                    return
                }
                val tags = response.value!!
                val result = ArrayList<ListItem2>()
                val pinTagItems =
                    tags.toTagItems(
                        isStoreTag = true,
                        isTagArticle = true,
                        textSizeType = TagTextSize.TAG_LARGE_SIZE
                    )
                // With no pins, a separator is shown in place of the pinned row.
                if (pinTagItems.isEmpty()) {
                    result.add(SeparatorItem())
                } else {
                    selectedTagItems.addAll(pinTagItems)
                    result.addAll(selectedTagItems)
                }
                if (originalTagItems.isEmpty()) {
                    originalTagItems = pinTagItems
                }
                view.setRefreshing(false)
                view.showSelectedTags(result)
            }        // fan tag
            else -> {
                // The fan branch checks the raw response for emptiness, while the sub category
                // branch checks the converted items.
                getSearchArticleManager().getPinTags(view.hasTags()).onSuccess {
                    val result = ArrayList<ListItem2>()
                    val pinTagItems =
                        it.toPinTagItems(
                            isFanTag = view.hasTags(),
                            isC2cMyFanTag = true,
                            isMyWorkFanTag = true,
                            textSizeType = TagTextSize.TAG_LARGE_SIZE
                        )
                    if (it.isEmpty()) {
                        result.add(SeparatorItem())
                    } else {
                        selectedTagItems.addAll(pinTagItems)
                        result.addAll(selectedTagItems)
                    }
                    if (originalTagItems.isEmpty()) {
                        originalTagItems = pinTagItems
                    }
                    view.setRefreshing(false)
                    view.showSelectedTags(result)
                }.onFailure {
                    view.setRefreshing(false)
                    view.showToast(true, it)
                }
            }
        }
    }

    /**
     * Cached sub categories are redrawn at once; otherwise the view's tags are cleared and a
     * loading state is shown until the request ends.
     */
    private fun getSubCategory() {
        if (subCategoryItems.isNotEmpty()) {
            showSubCategoryItems()
            return
        }
        view.setLoading(true)
        view.clearTags()
        GlobalScope.launch(Dispatchers.Main) {
            val response = getSearchArticleManager().getSubCategory(false, CategoryStyle.ORIGINAL)
            if (response.isFailure) {
                val errorMessage = CountFormatter.toDisplayText(response.error!!)
                view.setLoading(false)
                view.showMessage(isError = true, message = errorMessage)
                return@launch
            }
            val tags = response.value!!
            subCategoryItems = tags.toTagItems()
            view.setLoading(false)
            showSubCategoryItems()
        }
    }

    /**
     * A null payload leaves every list at its default; popular tags are capped at
     * ThumbnailSize.SMALL.size before conversion.
     */
    private fun applyNormalOrFanTag(tag: InitialPayload.NormalOrFanTag?) {
        if (tag == null) return
        popularItems = tag.popularTags.take(ThumbnailSize.SMALL.size).toFanTagItems(
            view.hasTags(), TagTextSize.TAG_LARGE_SIZE
        )
        relateTags = tag.relateTag
        relateTagsByTagId = tag.cachedRelatedTagsByTagId.toMutableMap()
        selectedTags = tag.selectedTags
    }

    /**
     * Returns false only when both lists have the same size and every pin sits at the same index
     * as the same id in the baseline: [A, B] against [B, A] is a change, and so is [A] against [A,
     * B].
     */
    private fun isPinTagChanged(): Boolean {
        val isPositionChange = selectedTagItems.size == originalTagItems.size
                && selectedTagItems.find { fanTag ->
            val originItem = originalTagItems.find { it.id == fanTag.id }
            originItem == null || originalTagItems.indexOf(originItem) != selectedTagItems.indexOf(fanTag)
        } == null
        return !isPositionChange
    }

    private fun containsTagId(tagId: Int): Boolean {
        return selectedTagItems.any { tagId == it.id }
    }

    /**
     * Searches normal or fan tags depending on view.hasTags(), and drops results with no name or
     * already selected; a failed request shows an empty list.
     */
    private fun requestSearchTagSuggest(query: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val tagType = if (view.hasTags()) TagType.FanFic else TagType.Normal
            val response = getSearchArticleManager().searchTagAutoComplete(
                keyword = query,
                valueSource = ValueSource.SixtyValue,
                scope = SearchScope.WideScope,
                tagType = tagType
            )
            if (response.isFailure) {
                showTags(emptyList())
                return@launch
            }
            val tags = response.value?.filter { it.tag_name != null }?.filter { !view.isTagSelected(it.tag_name!!) }
                ?: emptyList()
            showTags(tags)
            view.showTagSuggestions(tags)
        }
    }

    /**
     * Builds the related row from the view's current filters first, then from relateTags, skipping
     * pinned ids; a null id is compared as -1.
     */
    private fun showRelatedTags() {
        val relateTagsToShow = mutableListOf<ListItem2>()
        for ((_, value) in view.getTagFilters().entries) {
            if (!containsTagId(value.tag_id)) {
                relateTagsToShow += value.toSettingPinTagAdapterItem(view.hasTags())
            }
        }
        for (item in relateTags) {
            if (!containsTagId(item.tagId ?: -1)) {
                relateTagsToShow += item.toSettingPinTagAdapterItem(view.hasTags())
            }
        }
        view.showTags(relateTagsToShow)


    }

    /**
     * Sums scores for ids found in both lists, counting a null score as 0, keeps the rest of each
     * list, and sorts by score from high to low. E.g. current [A 0.5, B 0.2] and new [B 0.4, C
     * 0.3] give [B 0.6, A 0.5, C 0.3]; entries whose score stays null sort last.
     */
    private fun mergeRelateTags(list: List<RelateTags>): List<RelateTags> {
        val result = mutableListOf<RelateTags>()
        for (initial in relateTags) {
            val tag = list.find { it.tagId == initial.tagId }
            if (tag == null) {
                result.add(initial)
                continue
            }
            result.add(
                RelateTags(
                    tagId = initial.tagId,
                    tagName = initial.tagName,
                    tagGroupId = initial.tagGroupId,
                    tagType = initial.tagType,
                    score = (initial.score ?: 0.0) + (tag.score ?: 0.0)
                )
            )
        }
        result.addAll(list.filter { item -> relateTags.find { it.tagId == item.tagId } == null })
        result.sortByDescending { it.score }
        return result
    }

    /**
     * Pinning stops at the limit from StoreCategorySettingViewModel and shows a dialog instead; an
     * id that is already pinned is ignored without a message.
     */
    fun addPinTag(viewModel: SettingPinTagAdapterItem) {
        val maxCount = StoreCategorySettingViewModel.maxCountFor(
            isSubCategory = settingTagType?.type is SettingTagType.TypeSubCategory,
            tagCount = subCategoryItems.size
        )
        if (selectedTagItems.size < maxCount) {
            val countTag = selectedTagItems.firstOrNull {
                viewModel.id == it.id
            }
            if (countTag == null) {
                val stringItem = viewModel.toSettingTagItem(
                    isStoreTag = view.hasTags(), color = if (view.hasTags()) nextColorOption().colorValue else null
                )
                selectedTagItems.add(stringItem)
                // The candidate list for the active mode is redrawn so the new pin leaves the
                // candidates.
                if (settingTagType?.type is SettingTagType.TypeSubCategory) {
                    showSubCategoryItems()
                } else {
                    showRelatedTags()
                    showSelectedTagItems()
                }
                view.showSelectedTags(selectedTagItems)
            }
        } else {
            view.showDialogOverPinTag()
        }
    }

    fun nextColorOption(): ColorOption {
        return colorCycler.nextColor()
    }

    /**
     * Removal matches by equality, not by id; the redraw brings the tag back into the candidates.
     */
    override fun removeSelectedTag(viewModel: CategoryArticleTagAdapterItem) {
        selectedTagItems.remove(viewModel)
        if (settingTagType?.type is SettingTagType.TypeSubCategory) {
            showSubCategoryItems()
        } else {
            showRelatedTags()
            showSelectedTagItems()
        }
        view.showSelectedTags(selectedTagItems)
    }

    /**
     * Runs the suspend loader on the main dispatcher for callers outside a coroutine.
     */
    fun getCurrentPinTag() {
        GlobalScope.launch(Dispatchers.Main) {
            doGetCurrentPinTag()
        }
    }

    /**
     * Does nothing while the pins match the baseline. Sub categories are saved as tag data and
     * other pins as pin fan tags; success and failure messages both go through showErrorMessage.
     */
    override fun editPinTag() {
        if (isPinTagChanged()) {
            GlobalScope.launch(Dispatchers.Main) {
                val result = when (settingTagType?.type is SettingTagType.TypeSubCategory) {
                    true -> selectedTagItems.toTagData().let { tagDatas ->
                        getSearchArticleManager().saveTags(tagDatas.toMutableList())
                    }
                    else -> selectedTagItems.toPinFanTags().let { tags ->
                        getSearchArticleManager().savePinFanTags(
                            tags.toMutableList(),
                            view.hasTags()
                        )
                    }
                }
                result.onSuccess {
                    // The store screens showing these tags reload on this event.
                    settingTagType?.let { EventBus.post(PopularTagUpdateEvent(it.type.type)) }
                    view.showErrorMessage("edit pin tag success")
                }.onFailure {
                    view.showErrorMessage(it)
                }
            }
        }
    }

    /**
     * Returns null when the name is not among the view's current filters.
     */
    fun tagIdFor(tagName: String): Int? {
        return view.getTagFilters()[tagName]?.tag_id
    }


    /**
     * Rebuilds related tags from scratch: the cache entry for the removed tag is dropped, then
     * each remaining filter's cached list is merged in, so scores of tags shared by several
     * filters add up again.
     */
    override fun removeTag(tagName: String) {
        relateTags = emptyList()
        relateTagsByTagId.remove(tagIdFor(tagName))
        val tagDataMap = view.getTagFilters()
        if (tagDataMap.isNotEmpty()) {
            for (item in tagDataMap) {
                val key = item.key
                relateTagsByTagId[tagIdFor(key)]?.let {
                    filterRelateTags(it)
                }
            }
        }
        showRelatedTags()
    }

    /**
     * Fetches only when nothing is cached. With no secondValue, the default fan tags are loaded
     * and capped at ThumbnailSize.SMALL.size; otherwise category tags are requested with the
     * view's counts and flags, with no cap.
     */
    override fun getPopularTag() {
        if (popularItems.isEmpty()) {
            view.setLoading(true)
            view.clearTags()
            GlobalScope.launch(Dispatchers.Main) {
                when (settingTagType?.secondValue) {
                    null -> getSearchArticleManager().loadDefaultFanTags().onSuccess {
                        popularItems = it.take(ThumbnailSize.SMALL.size).toPinTagItems(
                            isFanTag = view.hasTags(),
                            isC2cMyFanTag = true,
                            textSizeType = TagTextSize.TAG_LARGE_SIZE
                        )
                        view.setLoading(false)
                        showSelectedTagItems()
                    }.onFailure {
                        view.setLoading(false)
                        view.showMessage(isError = true, message = it)
                    }

                    else -> {
                        getSearchArticleManager().getCategoryTags(
                            newArticle = view.currentCount,
                            newManga = view.totalCount,
                            isAdult = view.hasTags(),
                            isPublisher = view.isTagEditable()
                        ).onSuccess { tags ->
                            popularItems = tags.toCategoryTagItems(
                                view.hasTags(),
                                TagTextSize.TAG_LARGE_SIZE
                            )
                            view.setLoading(false)
                            showSelectedTagItems()
                        }.onFailure {
                            view.setLoading(false)
                            view.showMessage(isError = true, message = it)
                        }
                    }
                }


            }
        } else {
            showSelectedTagItems()
        }

    }

    override fun onTagLongClick(viewModel: CategoryArticleTagAdapterItem) {}

    override fun onCountChanged(count: Int) {}

    /**
     * Tapping a tag only logs it.
     */
    override fun onTagClick(viewModel: CategoryArticleTagAdapterItem) {
        Logger2.logTagged("testTag", "onClickTag ${viewModel.name}")
    }

    override fun onBackPressed() {
        view.onRetry()
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending callback on that handler, so a request
     * is sent only after the text has stayed the same for 400 ms.
     */
    override fun onTextChanged2(searchText: String) {
        getHandler().removeCallbacksAndMessages(null)
        // debounce the suggestion request while the user is typing
        getHandler().postDelayed({ requestSearchTagSuggest(searchText) }, 400L)
    }

    /**
     * The query goes to the search delegate, and the keyboard is hidden afterwards.
     */
    override fun onSearchQuery(searchText: String) {
        newSearchByTagPresenter.onSearchQuery(searchText)
        view.hideKeyboard()
    }

    override fun onDismiss() {
        // Cancels any pending suggestion request so it cannot run after the sheet is gone.
        getHandler().removeCallbacksAndMessages(null)
        // The sheet has no save button: closing it keeps the pins picked (editPinTag saves only a change).
        editPinTag()
    }

    override fun showSearch() {
        view.showResults()
    }

    override fun setQuery(searchText: String?) {
        tagSearchPresenter.setQuery(searchText)
    }

    /**
     * Hides the error toast, then reloads the pins.
     */
    override fun retryPinTag() {
        view.showToast(false)
        getCurrentPinTag()
    }

    /**
     * Emptying the pins puts every pinned tag back into the active candidate list.
     */
    override fun clearSelectedTags() {
        selectedTagItems.clear()
        if (settingTagType?.type is SettingTagType.TypeSubCategory) {
            showSubCategoryItems()
        } else {
            showRelatedTags()
            showSelectedTagItems()
        }
        view.showSelectedTags(selectedTagItems)
    }

    override fun onItemSelected(viewModel: TagSelectItem) {
        onTagSelected(viewModel.tagData)
    }

    override val tagCount: Int
        get() = subCategoryItems.size

    /**
     * Clears the error message, then loads popular tags again, from the cache if it has any.
     */
    override fun retryPopularTag() {
        view.showMessage(isError = false)
        getPopularTag()
    }

    /**
     * Outside sub category mode, a tag that is not yet selected is first passed to the search side
     * as tag data; it is also pinned if it is a pin adapter item.
     */
    override fun onTagSelected(viewModel: TagViewModel) {
        val isFiltered = view.isTagSelected(viewModel?.name ?: "")
        if (settingTagType?.type !is SettingTagType.TypeSubCategory && !isFiltered && viewModel != null) {
            onTagSelected(viewModel.tagData)
        }
        val item = viewModel as? SettingPinTagAdapterItem ?: return
        addPinTag(item)
    }

    /**
     * The result is cached under the input tag's id and merged into relateTags; on failure the
     * current related tags are still redrawn.
     */
    override fun getRelateTagByInputTag(tagId: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            getSearchArticleManager().getRelateTags(tagId, view.hasTags()).onSuccess { list ->
                relateTagsByTagId[tagId] = list
                filterRelateTags(list)
                showRelatedTags()
            }.onFailure {
                showRelatedTags()
            }
        }
    }

}
