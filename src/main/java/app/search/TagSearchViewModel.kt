/*
 * Holds the state of a tag input with search: the chosen tags, the search results, and observable
 * flags and styling for a data-bound search box. Chosen tags live in tagMap keyed by name, and
 * every add or remove rebuilds the TagInputItem list and the group and tag ID lists from it.
 * Writing tagItems fires the init callback, which appends a SearchBarItem and submits the whole
 * list to the adapter. Tag changes therefore reach the screen only once setAdapter has supplied
 * one.
 */
package app.search

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.listitem.SearchBarItem
import app.listitem.TagInputItem
import app.listitem.TagItem
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType

open class TagSearchViewModel : ViewModel() {
    private var adapter: ItemRecyclerAdapter? = null

    val tagItems = ObservableField<List<ListItem2>?>()
    val searchResults = ObservableField<List<ListItem2>?>()

    /**
     * Keeps insertion order, so the tag items and ID lists follow the order tags were first added.
     * Re-adding an existing name replaces its data but keeps its place.
     */
    val tagMap = LinkedHashMap<String, TagData>()
    private val tagNames = ArrayList<String>()

    var tagGroupIds: List<Int> = mutableListOf()
        private set

    var tagIds: List<Int> = mutableListOf()
        private set


    val expandedFlag = ObservableBoolean(false)
    val searchStateObservable = ObservableField("non-searching")

    private fun updateTagList(list: List<ListItem2>) {
        tagItems.set(list)
    }

    fun setExpanded(expandFlag: Boolean) {
        // ObservableBoolean notifies only on a change, so when the value already matches it is
        // flipped first. Observers then see a change even for a repeated call.
        if (expandedFlag.get() == expandFlag) {
            expandedFlag.set(!expandFlag)
        }
        expandedFlag.set(expandFlag)
    }

    init {
        // Re-submits the tag items followed by the search bar whenever the tag list changes
        tagItems.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val field = sender as ObservableField<List<ListItem2>>
                val items = field.get().orEmpty()
                val list = ArrayList<ListItem2>()
                list.addAll(items)
                // The search bar always goes after every tag item. Its fields are declared below
                // this block but are read only when the callback fires, after construction has set
                // them.
                list.add(
                    SearchBarItem(
                        currentText = inputText,
                        searchEditTextHint = errorText,
                        searchEditTextHintSize = rightIconRes,
                        maxLength = itemSpacing,
                        requestFocus = expandedFlag
                    )
                )
                getAdapter()?.submitItems(list)
            }
        })
    }

    val inputText = ObservableField<String>()
    val errorText = ObservableField<String?>()

    val rightIconRes =
        ObservableInt(UiHelper.getResourceDimension(R.dimen.icon_form_delete_size).toInt())
    // The tag bar's title shows it as its start drawable (a drawable resource, not a size).
    val leftIconRes =
        ObservableInt(R.drawable.ic_search)
    val tagHintIcon = ObservableInt(ResourceUtils.getResourceId(R.attr.hashTagText))

    // loading flag
    val emptyFlag = ObservableBoolean(false)
    val clearFlag = ObservableBoolean(false)
    val busyFlag = ObservableBoolean(false)
    val submitEnabled = ObservableBoolean(false)
    val headerItem = TapToRetryItem(false, null, TapToRetryType.NORMAL_ITEM)
    val hintText = ObservableField<String>(UiHelper.getString(R.string.tag_search_hint))
    open val itemSpacing = UiHelper.dpToPx(40f).toInt()

    /**
     * Look of the search box as a host sets it: background colour and horizontal padding in px.
     */
    val backgroundColor = ObservableInt(0)
    val paddingStart = ObservableInt(0)
    val paddingEnd = ObservableInt(0)

    /**
     * Hiding drops the shown results; showing keeps what the last search gave.
     */
    fun showResults(visible: Boolean) {
        if (!visible) {
            searchResults.set(emptyList())
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        emptyFlag.set(visible)
    }

    fun setSubmitEnabled(enabled: Boolean) {
        submitEnabled.set(enabled)
    }

    fun setClearVisible(visible: Boolean) {
        clearFlag.set(visible)
    }

    /**
     * Results are kept in searchResults, apart from the chosen tags in tagItems.
     */
    fun setTagsFromData(tagList: List<TagData>) {
        val items = tagList.map {
            TagItem(tagData = it)
        }
        searchResults.set(items)
    }

    fun setAdapter(itemRecyclerAdapter: ItemRecyclerAdapter?) {
        // Gives the new adapter the current tag items at once, then writes the adapter's item list
        // back to tagItems so the init callback can resubmit it with the search bar.
        adapter = itemRecyclerAdapter
        itemRecyclerAdapter?.submitItems(tagItems.get().orEmpty())
        val items = adapter?.items ?: emptyList()
        updateTagList(items)
    }

    fun getAdapter() = adapter

    fun showMessage(message: String) {
        headerItem.message.set(message)
        headerItem.enabled.set(true)
    }

    fun hideMessage() {
        headerItem.enabled.set(false)
    }

    fun addTags(tagDataList: List<TagData>) {
        tagDataList.forEach {
            val tagName = it.tag_name.orEmpty()
            tagNames.add(tagName)
            tagMap[tagName] = it
        }
        // IDs are refreshed before the items so both reflect the same tagMap; the input text is
        // then cleared for the next tag.
        refreshTagIds()
        updateTagList(buildTagItems())
        inputText.set("")
    }

    /**
     * Builds one TagInputItem per tagMap key, in map order; subclasses may override this to build
     * other items.
     */
    protected open fun buildTagItems(): List<ListItem2> {
        val list = mutableListOf<ListItem2>()
        tagMap.forEach {
            val item = TagInputItem(it.key)
            item.setTagName(it.key)
            list.add(item)
        }
        return list
    }

    fun addTag(tagData: TagData) {
        // A null tag name is stored under the empty string, so two unnamed tags share one map
        // entry.
        val tagName = tagData.tag_name.orEmpty()
        tagNames.add(tagName)
        tagMap[tagName] = tagData
        refreshTagIds()
        val list = buildTagItems()
        updateTagList(list)
        inputText.set("")
    }

    fun containsTag(tag: String): Boolean {
        if (tagMap.containsKey(tag)) {
            return true
        } else {
            var contains = false
            tagMap.forEach {
                if (it.key == tag) {
                    contains = true
                }
            }
            return contains
        }
    }

    fun removeTag(tag: String) {
        tagNames.remove(tag)
        // Removes by key through the iterator. A name that is not present leaves tagMap unchanged
        // but still rebuilds the lists.
        val iter = tagMap.iterator()
        while (iter.hasNext()) {
            val node = iter.next()
            if (node.key == tag) {
                iter.remove()
            }
        }
        refreshTagIds()
        val items = buildTagItems()
        updateTagList(items)

    }

    fun setSearchState(currentState: String) {
        searchStateObservable.set(currentState)
    }

    /**
     * Rebuilds both lists from scratch on each call. A tag whose group ID TagData.isGroupTag
     * accepts contributes that group ID; any other tag contributes its tag ID, never both.
     * Example: tag A (a group tag, group 7) and tag B (tag 12) give tagGroupIds [7] and tagIds
     * [12].
     */
    fun refreshTagIds() {
        val groupIds = mutableListOf<Int>()
        val tagIdResults = mutableListOf<Int>()

        tagMap.forEach {
            val tagData = it.value
            if (TagData.isGroupTag(tagData.tag_group_id)) {
                groupIds.add(tagData.tag_group_id)
            } else {
                tagIdResults.add(tagData.tag_id)
            }
        }
        tagGroupIds = groupIds
        tagIds = tagIdResults
    }

    fun setBusy(busy: Boolean) {
        busyFlag.set(busy)
    }
}
