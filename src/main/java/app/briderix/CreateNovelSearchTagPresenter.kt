/*
 * Manages the tag picker of the create-novel flow. Picked tags are kept by lowercase name in pick
 * order and mirrored into group-id and tag-id lists that go with each search request. A pick,
 * whether tapped or typed, adds the tag and refreshes the selected list in the view. It then
 * fetches related suggestions for that name, at most once per cached text. Those results are
 * cached per text and merged into one flat suggestion list. Typed queries wait 400 ms on a Handler
 * before searching, and onDismiss hands the selection back with a changed flag.
 */
package app.briderix

import android.os.Handler
import app.articles.search.ISearchArticleManager
import app.articles.search.SearchTagCallback
import app.articles.search.getSuggestTags
import app.callback3.ManagerLocator
import app.chatnovel.create.cleanText
import app.coin.ui.TagSelectionListener
import app.model3.ListItem2
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateNovelSearchTagPresenter(
    val view: TagListView,
    private val viewModel: TagSelectionViewModel
) : TagSelectionView, TagSelectionListener {

    /**
     * Set to true by every add or remove, including re-adding a name already picked; onDismiss
     * passes it to the view as the changed flag.
     */
    private var hasChanges = false
    /**
     * The repository is resolved from ManagerLocator on first use, so building the presenter does
     * not touch the locator.
     */
    private val tagRepositoryLazy: Lazy<ISearchArticleManager> = lazy { createTagRepository() }
    /**
     * Keys are lowercase tag names, so "Magic" and "magic" share one entry and the later pick
     * replaces the earlier. Insertion order is what clearSearch uses to find the most recent pick.
     */
    private val selectedTags: LinkedHashMap<String, TagData> = LinkedHashMap()
    /**
     * Rebuilt by updateTagIds after every add and remove, and sent with each searchTags request
     * together with tagIds.
     */
    private var groupIds: List<Int> = ArrayList()
    private var tagIds: List<Int> = ArrayList()
    /**
     * Suggestions per seed text; the "" key holds the seedless request made by showTags. A key
     * that is present blocks a refetch for that text.
     */
    private val suggestCache: HashMap<String, List<TagData>> = HashMap()
    /**
     * Flattened union of cached lists that is handed to showResults; rebuilt by rebuildSuggestions
     * and appended to by launchMergeCoroutine.
     */
    private val suggestedTags: MutableList<TagData> = ArrayList()
    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so the
     * presenter has to be created on a thread that has one.
     */
    private val searchHandler = Handler()
    private val maxSuggestCount = 100

    companion object {
        private fun createTagRepository(): ISearchArticleManager {
            return ManagerLocator.getRecommendManager()
        }
    }

    /**
     * Missing id or group becomes -1 before the tag goes through the same path as a tapped tag.
     */
    override fun onTagSelected(tagViewModel: TagViewModel) {
        val tag = TagData()
        tag.tag_id = tagViewModel?.id ?: -1
        tag.tag_group_id = tagViewModel?.tagData?.tag_group_id ?: -1
        tag.tag_name = tagViewModel?.name
        onTagClicked(tag)
    }

    /**
     * At the limit only hideRetry runs and nothing is added; otherwise the tag is added and its
     * name seeds a suggestion fetch.
     */
    override fun onTagClicked(tag: TagData) {
        if (isTagLimitReached()) {
            view.hideRetry()
        } else {
            addSelectedTag(tag)

            tag.tag_name?.let {
                fetchSuggestTagsIfNeeded(it)
            }
        }
    }

    /**
     * Drops the tag by name and recomputes suggestions without that name's cached entry.
     */
    override fun onTagTextChanged(tagName: String?) {
        tagName ?: return
        removeSelectedTag(tagName)
        rebuildSuggestions(tagName)
    }

    override fun onSearchResult(isNotEmpty: Boolean, currentText: String) {

    }

    /**
     * Checks run in order: null or blank text is ignored, then the limit, then a duplicate name,
     * which gets showRetry instead of a second entry.
     */
    override fun onTextChanged(text: String) {
        val cleanText = cleanText(text) ?: return
        if (cleanText.isBlank() || cleanText.isEmpty()) {
            return
        } else if (isTagLimitReached()) {
            view.hideRetry()
            return
        } else if (isTagSelected(cleanText)) {
            view.showRetry()
            return
        }
        val tag = TagData()
        // Reuse the id and group of a known tag with the same name, if any
        val findTagViewModel = findTagByName(viewModel.resultList.get(), cleanText)
            ?: findTagByName(viewModel.suggestions.get(), cleanText)
        tag.apply {
            tag_name = cleanText
            tag_group_id = findTagViewModel?.tagData?.tag_group_id ?: -1
            tag_id = findTagViewModel?.id ?: -1
        }
        addSelectedTag(tag)
        tag.tag_name?.let {
            fetchSuggestTagsIfNeeded(it)
        }
    }

    override fun onSearchQuery(searchText: String) {
    }

    /**
     * Clears both suggestion stores first, so the seedless "" fetch always runs. It then re-adds
     * each given tag and fetches suggestions for each name.
     */
    override fun showTags(tags: List<TagViewModel>?) {
        suggestCache.clear()
        suggestedTags.clear()
        fetchSuggestTagsIfNeeded("")

        if (tags != null) {
            for (tag in tags) {
                val tagData = TagData()
                tagData.tag_id = tag.id
                tagData.tag_group_id = tag.tagData.tag_group_id
                tagData.tag_name = tag.name
                addSelectedTag(tagData)

                this.fetchSuggestTagsIfNeeded(tag.name)
            }
        }
    }

    override fun onDismiss() {
        val tags = TagViewModelMapper.toTagViewModels(selectedTags)
        view.updateList(tags, hasChanges)
    }

    /**
     * Each call cancels any pending search, so only text that stays unchanged for 400 ms reaches
     * requestSuggestTags.
     */
    override fun showError(currentText: String) {
        // Debounce: only the last text within 400 ms is searched
        searchHandler.removeCallbacksAndMessages(null)
        searchHandler.postDelayed({ runDelayedSearch(currentText) }, 400)
    }

    /**
     * Uses a strict greater-than, unlike isTagLimitReached: with maxTagCount 5, five picks count
     * as reached but not exceeded, and six are needed here.
     */
    override fun isSelectionLimited(): Boolean {
        if (isTagLimitExceeded) {
            view.clearSearch()
            return true
        }
        return false
    }

    /**
     * Removes the most recently picked tag. Suggestions are rebuilt with the tag's stored name,
     * because the cache is keyed by the name as fetched and not by the lowercase map key.
     */
    override fun clearSearch() {
        if (!selectedTags.isEmpty()) {
            val selectedTags = selectedTags
            val lastIndex = selectedTags.size - 1
            // The keys are copied into a list so the last inserted one can be read by index.
            val lastTagName = ArrayList(selectedTags.keys)[lastIndex]
            val lastTagOriginalName = selectedTags[lastTagName]?.tag_name ?: lastTagName
            removeSelectedTag(lastTagName)
            rebuildSuggestions(lastTagOriginalName)
        }
    }

    private val isTagLimitExceeded: Boolean
        get() = selectedTags.size > viewModel.maxTagCount

    private fun isTagLimitReached(): Boolean {
        return selectedTags.size >= viewModel.maxTagCount
    }

    private val tagRepository: ISearchArticleManager
        get() = tagRepositoryLazy.value


    /**
     * A tag with no name is ignored. Putting an existing key replaces the value but keeps its
     * original position in the LinkedHashMap.
     */
    private fun addSelectedTag(tagData: TagData) {
        val key = tagData.tag_name?.lowercase() ?: return
        selectedTags[key] = tagData
        updateTagIds()
        val list = TagViewModelMapper.toSearchTagItems(selectedTags, view.isSearchActive())
        view.showSelected(list)
        view.showEmptyState()
        hasChanges = true
    }

    /**
     * Iterates over a copy of the map so that removing entries during the loop does not throw
     * ConcurrentModificationException.
     */
    private fun removeSelectedTag(tagName: String) {
        for (i in HashMap(selectedTags).keys) {
            if (i == tagName.lowercase()) {
                selectedTags.remove(i)
            }
        }
        updateTagIds()
        val list = TagViewModelMapper.toSearchTagItems(selectedTags, view.isSearchActive())
        view.showSelected(list)
        hasChanges = true
    }


    /**
     * Only the presence of a cache entry is checked, so an empty list cached for a text still
     * blocks a refetch.
     */
    private fun fetchSuggestTagsIfNeeded(text: String) {
        if (suggestCache.get(text) != null) {
            return
        }
        loadSuggestTags(text)
    }

    /**
     * The style sent with every request follows the view's search-active state at the moment of
     * the call.
     */
    private val categoryTagStyle: CategoryTagStyle
        get() = if (view.isSearchActive()) {
            CategoryTagStyle.TagFanFic
        } else {
            CategoryTagStyle.TagOriginal
        }

    /**
     * Asks for 10 tags using the current group and tag id lists, and shows only results whose name
     * is not already picked.
     */
    private fun requestSuggestTags(text: String) {
        tagRepository.searchTags(
            text,
            groupIds,
            tagIds,
            10,
            categoryTagStyle,
            object : SearchTagCallback {
                override fun onTagsLoaded(tag_list: List<TagData>, total: Int) {
                    val tagList: MutableList<TagData> = ArrayList()
                    for (tag in tag_list) {
                        val tagName = tag.tag_name ?: continue
                        if (!isTagSelected(tagName)) {
                            tagList.add(tag)
                        }
                    }
                    view.showSuggestions(tagList)
                }

                override fun onFailure(failureType: Int, failureDescription: String, e: Throwable) {}
            })
    }

    /**
     * A group tag contributes its group id and any other tag contributes its tag id, so each
     * selected entry lands in exactly one list.
     */
    private fun updateTagIds() {
        val groupIds: MutableList<Int> = ArrayList()
        val tagIds: MutableList<Int> = ArrayList()
        for ((_, value) in selectedTags) {
            if (TagData.isGroupTag(value.tag_group_id)) {
                groupIds.add(value.tag_group_id)
            } else {
                tagIds.add(value.tag_id)
            }
        }

        this.groupIds = groupIds
        this.tagIds = tagIds
    }

    private fun isTagSelected(name: String): Boolean {
        val lowerCase = name.lowercase()
        return selectedTags.containsKey(lowerCase) || selectedTags.keys.any { it == name.lowercase() }
    }

    /**
     * Loading is switched on before the coroutine starts. An empty text sends an empty seed list;
     * success merges the result and failure turns loading off.
     */
    private fun loadSuggestTags(text: String) {
        view.setLoading(true)
        GlobalScope.launch(Dispatchers.Main) {
            val repository = tagRepository
            val selectedText = if (text.isEmpty()) {
                emptyList()
            } else {
                listOf(text)
            }
            val selectedCount = view.getSelectedCount()
            val style = categoryTagStyle
            val result = repository.getSuggestTags(selectedText, selectedCount, style)
            result.onSuccess { tags ->
                launchMergeCoroutine(text, tags)
            }.onFailure { message: String? ->
                resetLoading(
                    message = message ?: ""
                )
            }
        }
    }
    /**
     * Rebuilds from the remaining entries in HashMap iteration order. The cap is checked before
     * each list is added, so the total can pass 100: 98 items plus a 5-item list gives 103.
     */
    private fun rebuildSuggestions(text: String) {
        suggestCache.remove(text)
        suggestedTags.clear()
        for ((_, value) in suggestCache) {
            if (suggestedTags.size >= maxSuggestCount) {
                continue
            }
            suggestedTags.addAll(value)
        }
        val copy = suggestedTags.toList()
        view.showResults(copy)
    }

    /**
     * Related tags whose id matches a current suggestion are skipped; a null id never matches. A
     * null id or group becomes 0.
     */
    private fun launchMergeCoroutine(text: String, tags: List<RelateTags>) {
        GlobalScope.launch(Dispatchers.Main) {
            val tagList: MutableList<TagData> = ArrayList()
            val tempSuggestions: List<TagData> = suggestedTags.toList()

            // Convert related tags that are not already suggested
            for (relateTag in tags) {
                val matchingTag = tempSuggestions.firstOrNull {
                    relateTag.tagId?.let { id -> (it.tag_id == id) } ?: false
                }

                if (matchingTag != null) {
                    continue
                }

                val tagData = TagData()
                tagData.tag_name = relateTag.tagName
                tagData.tag_id = relateTag.tagId ?: 0
                tagData.tag_group_id = relateTag.tagGroupId ?: 0
                tagList.add(tagData)
            }
            // A seeded text keeps at most 5 new tags (8 related tags store the first 5), while the
            // seedless "" entry is stored whole.
            if (text.isNotEmpty() && tagList.size > 5) {
                suggestCache[text] = tagList.subList(0, 5)
            } else {
                suggestCache[text] = tagList
            }
            // The whole cached list is appended only when the flat list is still below
            // maxSuggestCount.
            if (suggestedTags.size < maxSuggestCount) {
                suggestedTags.addAll(suggestCache[text] ?: emptyList())
            }
            val copy = suggestedTags.toList()
            view.showResults(copy)
            view.setLoading(false)
        }
    }

    private fun resetLoading(message: String) {
        view.setLoading(false)
    }

    /**
     * Matches the exact, case-sensitive name, and only among TagViewModel items.
     */
    private fun findTagByName(list: List<ListItem2>?, name: String): TagViewModel? {
        return list?.firstOrNull { item ->
            item is TagViewModel && item.name == name
        } as? TagViewModel
    }

    /**
     * Runs on the Handler's thread after the 400 ms debounce.
     */
    private fun runDelayedSearch(text: String) {
        requestSuggestTags(text)
    }
}
